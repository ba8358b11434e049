package cn.mitanor.volumebaa.configure;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app's own requests: the logged-in user's id and the file upload.
 */
public class HttpHelper {
    public static String userId;

    /**
     * Multipart POST of the params and of each file (field name to local path); the callback runs
     * on OkHttp's thread.
     */
    public static void post_file(String url, HashMap<String, Object> params, HashMap<String, String> files, Callback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
        }
        for (Map.Entry<String, String> e : files.entrySet()) {
            File file = new File(e.getValue());
            body.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        }
        new OkHttpClient().newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(callback);
    }
}
