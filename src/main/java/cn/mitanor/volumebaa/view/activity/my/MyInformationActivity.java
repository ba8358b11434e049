/*
 * Lets the user edit their profile: it loads the current avatar, takes a nickname and a gender,
 * and replaces the avatar with a new photo or an album image. Submitting checks the nickname and
 * the gender code in type, then hands both to the update presenter; its success callback closes
 * the screen and its failure callback shows the message. The avatar goes through a chain of
 * activity results: the camera or album result goes to a crop screen, and the crop output at a
 * fixed file is recompressed, compressed again and posted with OkHttp. The upload callback runs
 * off the UI thread and switches back to show the bitmap or a failure. The photoUri,
 * photoOutputUri and bitmap fields carry state from one step to the next.
 */
package cn.mitanor.volumebaa.view.activity.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.mitanor.utils.CircleImageView;
import cn.mitanor.utils.T;
import cn.mitanor.utils.util.PicturePickerDialog;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.MyInfoBean;
import cn.mitanor.volumebaa.configure.HttpHelper;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.presenter.sign.MyInfoPersenter;
import cn.mitanor.volumebaa.presenter.sign.UpdateInfomationPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_MyInfo;
import cn.mitanor.volumebaa.presenter.sign.V.V_UpdateInfomation;
import cn.mitanor.volumebaa.view.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.my.fakerti.util.LocImageUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的信息
 */

public class MyInformationActivity extends BaseActivity implements View.OnClickListener,V_UpdateInfomation ,V_MyInfo{
     private ImageView returns;
     private  CircleImageView    circleImageView;
     private Button     myInformationButton;
     private CheckBox boy,girl;
    private EditText nickname;
     private EditText  birthday  ;
     /**
      * name holds the nickname as cleaned in onClick, which is the value sent to the update
      * presenter.
      */
     private String  name,hone,day;
     UpdateInfomationPersenter infomationPersenter;
     MyInfoPersenter myInfoPersenter;
     /**
      * Gender code sent with the update: "0" means none is chosen and blocks submit, "1" is set by
      * the boy box and "2" by the girl box.
      */
     private String type="0";

    /**
     * No extras are passed, so the screen gets all its data from the presenters and the static
     * user id.
     */
    public static void newIntent(Context context){
        Intent  intent =new Intent(context,MyInformationActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_information);
    }

    @Override
    public void initViews() {
        //返回键
        returns=(ImageView)findViewById(R.id.returns);
        returns.setOnClickListener(this);
        //头像
        circleImageView=(CircleImageView)findViewById(R.id.circleImageView);
        circleImageView.setOnClickListener(this);
        //完成
        myInformationButton=(Button)findViewById(R.id.myInformationButton);
        myInformationButton.setOnClickListener(this);
        //性别
        boy=(CheckBox)findViewById(R.id.boy);
        // The two boxes act as an exclusive pair. Checking one clears the other and sets type.
        // Unchecking leaves both clear and puts type back to "0", so submit is refused until a
        // gender is picked again. For example, tapping boy gives "1", and tapping girl next gives
        // "2" with boy unchecked.
        boy.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (boy.isChecked()) {
                    boy.setChecked(true);
                    girl.setChecked(false);
                     type = "1";

                    T.show(MyInformationActivity.this, type);
                } else {
                    boy.setChecked(false);
                    girl.setChecked(false);
                    type = "0";

                }
            }
        });

        girl=(CheckBox)findViewById(R.id.girl);
        girl.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (girl.isChecked()) {
                    girl.setChecked(true);
                    boy.setChecked(false);
                    type = "2";

                    T.show(MyInformationActivity.this, type);
                } else {
                    girl.setChecked(false);
                    boy.setChecked(false);
                    type = "0";

                }
            }
        });

        nickname=(EditText)findViewById(R.id.nickname);
        birthday=(EditText)findViewById(R.id.birthday);

    }

    @Override
    public void initData() {
        myInfoPersenter=new MyInfoPersenter(this);
        // The profile load starts as soon as data setup runs, keyed by the static user id; of its
        // result, only the head image is used here.
        myInfoPersenter.setMyInfo(UserId.userIdFeng);

        infomationPersenter=new UpdateInfomationPersenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circleImageView:
                showPicturePicker( v);
                break;
            case R.id.returns:
                finish();//返回
                break;
            case R.id.myInformationButton:
                // Trims the nickname and removes every space and hyphen, so " Li-Ming 1 " becomes
                // "LiMing1"; input made only of spaces or hyphens becomes empty and is rejected.
                name=nickname.getText().toString().trim().replace(" ","").replace("-","");
                if (TextUtils.isEmpty(name)){
                    T.show(MyInformationActivity.this,"昵称不可为空！");
                    break;
                }
                // Checks run in order, so a user who leaves out both the nickname and the gender
                // sees only the nickname message.
                if(type.equals("0")){
                    T.show(MyInformationActivity.this,"请选择性别！");
                    break;
                }
                // Both update callbacks dismiss this dialog, whichever way the request ends.
                showProgressDialog(getString(R.string.progress), true);
                infomationPersenter.getUpdateInfomation(UserId.userIdFeng, name, type);
                break;
        }
    }

    @Override
    public void getMyInfo_success(MyInfoBean result) {
        // A null head image leaves the picture the layout already shows in place.
        if(result.getHeadImage()!=null) {
            Glide.with(MyInformationActivity.this).load(result.getHeadImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(circleImageView);
        }
    }
    @Override
    public void getUpdateInfomation_success(String msg) {
        dismissProgressDialog();
        T.show(MyInformationActivity.this,msg);
        finish();
    }
    @Override
    public void getUpdateInfomation_fail(int code, String msg) {
        dismissProgressDialog();
        T.show(MyInformationActivity.this,msg);
    }

    @Override
    public void user_token(int type, String msg) {

    }

    @Override
    public void getMyInfo_fail(int code, String msg) {
        T.show(MyInformationActivity.this,msg);
    }
    //==============================头像


    /**
     * 点击照相或者相册选择
     */
    public void showPicturePicker(View v){
        PicturePickerDialog  dialog = new PicturePickerDialog(MyInformationActivity.this);
        dialog.show(new PicturePickerDialog.PicturePickerCallBack() {
            @Override
            public void onPhotoClick() {
                // The camera path needs the runtime CAMERA permission; the album path asks for
                // none.
                if (ContextCompat.checkSelfPermission(MyInformationActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // When permission is missing, this branch only makes the request; the camera
                    // is not started here.
                    ActivityCompat.requestPermissions(MyInformationActivity.this,
                            new String[]{Manifest.permission.CAMERA}, TAKE_PHOTO_PERMISSION_REQUEST_CODE);
                } else {
                    startCamera();
                }
            }

            @Override
            public void onAlbumClick() {
                choiceFromAlbum();
            }
        });

    }
    private static final int TAKE_PHOTO_PERMISSION_REQUEST_CODE = 0;
    /**
     * Request codes route results in onActivityResult: 3 for the camera, 333 for the album, 5 for
     * the crop.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 3;
    private static final int CROP_PHOTO_REQUEST_CODE = 5;
    /**
     * Set by startCamera and read when the camera result arrives; photoOutputUri is set by
     * cropPhoto and read when the crop result arrives.
     */
    private Uri photoUri = null;
    private Uri photoOutputUri = null;
    private Uri photoOutputUriImage = null;
    private Uri imageUri;
    private String settlePicture_back_Path;
    private static final int TAKE_PHOTO_REQUEST_ONE = 333;
    /**
     * Runs on the UI thread, and only after the upload reports status 200.
     */
    public void    image(Bitmap   avatar){
        circleImageView.setImageBitmap(avatar);
        T.show(MyInformationActivity.this,"上传头像成功！");
    }
    public void    showUploadFailed(){
        T.show(MyInformationActivity.this,"失败，请重试！");
    }
    /**
     * Decoded from the crop output before the upload; this in-memory image is what is shown once
     * the server confirms.
     */
    private Bitmap  bitmap;/**
     * 拍照
     */

    private void startCamera() {

        // Deletes any earlier capture file and creates an empty one, so the camera always writes
        // to a fresh image.jpg in the external cache. An IOException is only printed, and the
        // intent still launches.
        File outputImage = new File(getExternalCacheDir(), "image.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this, "cn.mitanor.volumebaaJS.fileProvider", outputImage);
        } else {
            photoUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to photoUri, which is why the camera
        // result case never reads data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
    }
    private static final int TAKE_PHOTO_REQUEST_TWO = 444;
    /**
     * 选择相册中的图片
     */
    private void choiceFromAlbum() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, TAKE_PHOTO_REQUEST_ONE);
    }
    /**
     * 裁剪图片
     */

    private void cropPhoto(Uri inputUri) {
        Intent intentCrop = new Intent("com.android.camera.action.CROP");
        intentCrop.setDataAndType(inputUri, "image/*");
        // Every crop writes to this same fixed file, overwriting the previous one.
        photoOutputUri = Uri.parse("file:////sdcard/image_output.jpg");
        intentCrop.putExtra(MediaStore.EXTRA_OUTPUT, photoOutputUri);
        // Lets the crop app read inputUri, which is a content URI from FileProvider or from the
        // picker.
        intentCrop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intentCrop, CROP_PHOTO_REQUEST_CODE);
    }
    /**
     * Activity回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PHOTO_REQUEST_CODE:
                // Any result except cancel, failure codes included, goes on to cropping.
                if (resultCode == RESULT_CANCELED) {

                    Toast.makeText(this, "点击取消从拍照选择", Toast.LENGTH_LONG).show();
                } else {
                    cropPhoto(photoUri);
                }
                break;
            case TAKE_PHOTO_REQUEST_ONE:
                if (resultCode == RESULT_CANCELED) {

                    Toast.makeText(this, "点击取消从相册选择", Toast.LENGTH_LONG).show();
                } else if (data != null) {

                    cropPhoto(data.getData());
                }
                break;
            case CROP_PHOTO_REQUEST_CODE:

                // A cancelled crop, or one that left no output file, uploads nothing: the file at
                // the fixed path may still hold an earlier crop.
                String settleFilePath = photoOutputUri.getPath();
                File settleFile = new File(settleFilePath);
                // Kept so the compress utility below gets the same path that was just rewritten.
                settlePicture_back_Path = settleFilePath;
                if (resultCode == RESULT_CANCELED || !settleFile.exists()) {
                    Toast.makeText(this, "找不到照片", Toast.LENGTH_SHORT).show();
                } else {
                    OutputStream settleout = null;
                    // The file is decoded once, then rewritten in place as JPEG at quality 30, so
                    // the file that is compressed and uploaded is the recompressed one. The bitmap
                    // kept in memory is the full decoded image.
                    bitmap = BitmapFactory.decodeFile(photoOutputUri.getPath());
                    try {
                        settleout = new FileOutputStream(settleFile);
                        //压缩图片
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, settleout);
                        settleout.flush();

                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Closing in finally releases the stream even when compress or flush
                        // throws.
                        if (settleout != null) {
                            try {
                                settleout.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    {
                        //通知图库刷新照片
                        LocImageUtility.NotifyPhonePicture(this, settleFilePath);
                        //压缩图片大小后,获得缩略图路径
                        LocImageUtility.getCompressBitmapPath(settlePicture_back_Path, 1, new LocImageUtility.PictureCompress() {

                            //压缩成功后回调的方法
                            @Override
                            public void CompressPath(final String CompressPath) {
                                // 用OkHttp上传图片
                                final String RequestURL = RequestUrl.myurl+"/v1/s-1/users/updateHeadImage";
                                // Plain form fields go in params. fileMap maps the form field
                                // "img" to the compressed file's path.
                                HashMap<String, Object> params = new HashMap<String, Object>();
                                //图片文件
                                HashMap<String, String> fileMap = new HashMap<String, String>();

                                // The form sends a userId field and the compressed file under the
                                // part "img".
                                params.put("userId", UserId.userIdFeng);
                                fileMap.put("img", CompressPath);

                                // OkHttp calls these methods on its worker thread, so every view
                                // update is posted through runOnUiThread.
                                HttpHelper.post_file(RequestURL, params, fileMap, new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showUploadFailed();
                                            }
                                        });

                                    }

                                    // Any response that arrives leads here, whatever its status
                                    // code. Reading the body also closes it. Only a reply whose
                                    // status is 200 shows the bitmap decoded above; any other
                                    // shows the failure message.
                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        // Starts at 0, so a body that is not JSON, or that has no
                                        // status key, counts as a failure. An IOException while
                                        // reading the body passes out of onResponse.
                                        int status = 0;
                                        try {
                                            status = new JSONObject(response.body().string()).optInt("status");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Worked out here on the worker thread and kept final so
                                        // the Runnable can capture it.
                                        final boolean stored = status == 200;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (stored) {
                                                    image(bitmap);
                                                } else {
                                                    showUploadFailed();
                                                }

                                            }
                                        });
                                    }
                                });

                            }
                        });
                    }
                }

                break;
        }
    }
}
