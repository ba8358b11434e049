/*
 * Splash screen that fades its view in and then checks the fine-location permission, requesting it
 * when missing. Whatever the answer, it calls requestInitData, which opens MainActivity with the
 * image and url fields and finishes. A tap on the start image skips straight to requestInitData.
 * getGetSecondFloor_success fills image and url and saves them to the "ImageInFo" preferences.
 * Until that callback runs, both fields are null, and null is what MainActivity receives.
 */
package cn.mitanor.volumebaa.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.GetSecondFloorBean;
import cn.mitanor.volumebaa.presenter.sign.GetSecondFloorPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetSecondFloor;
import cn.mitanor.volumebaa.view.MainActivity;

import com.my.fakerti.util.PreferencesUtility;

import java.util.Set;

/**
 * 启动页
 */

public class AppStartActivity extends AppCompatActivity implements V_GetSecondFloor {

    private static final int MPOS_CODE = 100;
    private static final int SETTING_CODE = 101;
    private static final int GPS_REQUEST_CODE = 10;

    private Context mContext;

    GetSecondFloorPersenter floorPersenter;
    //开屏广告页面
    private ImageView ivStarterPage;
    private View view;
    private String image;
    private String url;

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, AppStartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(this, R.layout.activity_app_start, null);
        setContentView(view);
        mContext = this;
        inifView();
    }

    /**
     * If the permission is already granted, the app goes straight on. Otherwise it requests with
     * code 200, and onRequestPermissionsResult handles the reply.
     */
    public void permissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 200);

        } else {
            requestInitData();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For code 200, a grant, a denial (with a toast) and an empty result from a cancelled
        // request all continue to requestInitData, so startup never stops on this permission.
        // Other request codes are ignored.
        switch (requestCode) {
            case 200:

                if (grantResults.length>0){

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        requestInitData();
                    }else {
                        Toast.makeText(this, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
                        requestInitData();

                    }
                }else {
                    requestInitData();

                }


                break;
            default:
                break;

        }
    }

    /**
     * The whole view fades from 0.6 to 1.0 alpha over 1000 ms. When the fade ends, the location
     * permission is checked, unless a tap on the image has already skipped straight to
     * requestInitData and finished the screen.
     */
    private void inifView() {
        ivStarterPage = (ImageView) findViewById(R.id.StarterPage);
        ivStarterPage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestInitData();
            }
        });
        AlphaAnimation fadeIn = new AlphaAnimation(0.6f, 1.0f);
        //初始化动画时间
        fadeIn.setDuration(1000);
        //加载动画
        view.startAnimation(fadeIn);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
              if (!isFinishing()) {
                  permissions();
              }
            }
        });
    }

    /**
     * "times" counts only whether the app has started before: a stored 0 becomes 1 and is saved.
     * Both branches open MainActivity the same way. finish() removes the splash from the back
     * stack, which also makes the isFinishing check in inifView skip a second launch after a tap.
     */
    public void requestInitData() {
        int times = PreferencesUtility.getPreferencesAsInt("times");
        if (times == 0) {
            MainActivity.newIntent(this,image,url);
            times++;
            PreferencesUtility.setPreferencesField("times", times);
        } else {
                MainActivity.newIntent(this,image,url);
        }
        finish();
    }


    @Override
    public void user_token(int errorcode, String message) {

    }

    @Override
    public void getGetSecondFloor_success(GetSecondFloorBean ls_bean) {

        // A null bean leaves everything unchanged. A null image or url keeps the field's previous
        // value, and the pair is saved either way.
        if (ls_bean!=null){
            if (ls_bean.getImage()!=null){
                image = ls_bean.getImage();
            }
            if (ls_bean.getUrl()!=null){
                url = ls_bean.getUrl();
            }
            WriteUserInfo(image,url);
        }
    }

    /**
     * The file is named "ImageInFo" while the keys are "ImageInfo" and "UrlInfo", and readers must
     * use these exact spellings. commit writes synchronously.
     */
    private void WriteUserInfo(String image,String url) {

        SharedPreferences userInfo =getSharedPreferences("ImageInFo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor=userInfo.edit();

        editor.putString("ImageInfo", image);
        editor.putString("UrlInfo", url);


        editor.commit();
    }

    /**
     * The presenter's error message is shown as a toast, and startup carries on regardless.
     */
    @Override
    public void getGetSecondFloor_fail(int errorcode, String message) {
        T.show(this,message);
    }


    /**
     * Registers the given alias with JPush for push delivery; the callback ignores the result
     * code.
     */
    private void setAlias(final String alia) {
        JPushInterface.setAlias(this, alia, new TagAliasCallback() {

            @Override
            public void gotResult(int resultCode, String alias, Set<String> tags) {


            }

        });
    }

}
