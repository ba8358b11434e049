/*
 * Turns a parameter bean into an OkHttp request, sends it on one shared client and routes every
 * outcome through deliver, which posts to the main looper. Gson flattens the bean to a JsonObject
 * whose top-level fields become query or form pairs. send parses the reply envelope, and the
 * envelope's status picks the callback. A request method therefore returns before any callback
 * runs, even when the request fails before it is sent.
 */
package com.my.fakerti.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.my.fakerti.net.callback.HttpResponseCallback;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request off the main thread and answers its callback once, on the main thread, after the
 * call has returned. The model's fields are the request parameters: in the query for GET, a form
 * body for POST and PUT. The reply is the envelope {status, message, data}.
 */
public class HttpHelper {
    private static final String NET_ERROR = "网络异常，请稍后重试";
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void requestGetBySyn(String url, Object params, HttpResponseCallback callback) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, JsonElement> e : fields(params).entrySet()) {
                // The first pair opens with '?' and later ones with '&'; values are URL-encoded,
                // so {a:"1", b:"x y"} becomes "?a=1&b=x+y".
                query.append(query.length() == 0 ? "?" : "&").append(e.getKey()).append('=')
                        .append(URLEncoder.encode(e.getValue().getAsString(), "UTF-8"));
            }
        } catch (IOException e) {
            deliver(callback, -1, NET_ERROR, null);
            return;
        }
        send(new Request.Builder().url(url + query).get(), callback);
    }

    public static void post(String url, Object params, HttpResponseCallback callback) {
        send(new Request.Builder().url(url).post(form(params)), callback);
    }

    public static void put(String url, Object params, HttpResponseCallback callback) {
        send(new Request.Builder().url(url).put(form(params)), callback);
    }

    private static JsonObject fields(Object params) {
        // A null bean sends no parameters: an empty query or an empty form body.
        return params == null ? new JsonObject() : new Gson().toJsonTree(params).getAsJsonObject();
    }

    private static FormBody form(Object params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, JsonElement> e : fields(params).entrySet()) {
            body.add(e.getKey(), e.getValue().getAsString());
        }
        return body.build();
    }

    private static void send(Request.Builder request, final HttpResponseCallback callback) {
        final Request built;
        try {
            built = request.build();
        } catch (IllegalArgumentException e) {
            deliver(callback, -1, NET_ERROR, null);
            return;
        }
        client.newCall(built).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures carry status -1, which deliver sends to onFailed.
                deliver(callback, -1, NET_ERROR, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // The body is read whole before the HTTP code is checked, which also closes the
                // response.
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    // A non-2xx reply passes the HTTP code as the status, so an HTTP 401 reaches
                    // onSacveToken and an HTTP 500 reaches onFailed, both with NET_ERROR.
                    deliver(callback, code, NET_ERROR, null);
                    return;
                }
                int status;
                String message;
                String data;
                try {
                    JsonObject env = JsonParser.parseString(body).getAsJsonObject();
                    status = env.get("status").getAsInt();
                    message = env.has("message") && !env.get("message").isJsonNull() ? env.get("message").getAsString() : "";
                    JsonElement d = env.get("data");
                    // Data comes out as text in three ways: null or missing falls back to the
                    // message, a JSON string is unquoted ("abc" gives abc), and anything else is
                    // re-serialized, so {"x":1} gives the text {"x":1}.
                    if (d == null || d.isJsonNull()) {
                        data = message;
                    } else if (d.isJsonPrimitive() && d.getAsJsonPrimitive().isString()) {
                        data = d.getAsString();
                    } else {
                        data = d.toString();
                    }
                } catch (RuntimeException e) {
                    deliver(callback, code, NET_ERROR, null);
                    return;
                }
                // From here the envelope's status, not the HTTP code, chooses the callback.
                deliver(callback, status, message, data);
            }
        });
    }

    private static void deliver(final HttpResponseCallback callback, final int status, final String message, final String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only 200 counts as success and only 401 as a refused token; every other status,
                // including -1, goes to onFailed.
                if (status == 200) {
                    callback.onSuccess(data);
                } else if (status == 401) {
                    callback.onSacveToken(status, message);
                } else {
                    callback.onFailed(status, message);
                }
            }
        });
    }
}
