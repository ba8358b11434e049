/*
 * Runs a login screen that accepts a phone number and password, or a QQ or WeChat authorization.
 * On success it saves the user's phone and id in the "user_info" preferences and in static fields
 * of UserId and HttpHelper, then opens MainActivity. Clicks go through onClick, which checks the
 * input and hands the request to a presenter; each presenter answers through the V_ callback
 * methods below. At setup the screen also asks presenters for an agreement link and a second-floor
 * image and url, keeps them in fields, and passes them on to later screens. Social login goes
 * through the Umeng share API, whose activity result must be forwarded from onActivityResult; on
 * completion it gives the token and openid to the QQ or WeChat presenter, chosen by the type
 * field.
 */
package cn.mitanor.volumebaa.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitanor.utils.T;
import cn.mitanor.utils.permission.PermissionHelper;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.GetSecondFloorBean;
import cn.mitanor.volumebaa.bean.LoginQQBean;
import cn.mitanor.volumebaa.bean.LoginWXBean;
import cn.mitanor.volumebaa.bean.request.SysUser;
import cn.mitanor.volumebaa.configure.HttpHelper;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.presenter.sign.GetAgreementPersenter;
import cn.mitanor.volumebaa.presenter.sign.GetSecondFloorPersenter;
import cn.mitanor.volumebaa.presenter.sign.LoginPersenter;
import cn.mitanor.volumebaa.presenter.sign.LoginQQPersenter;
import cn.mitanor.volumebaa.presenter.sign.LoginWXPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetAgreement;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetSecondFloor;
import cn.mitanor.volumebaa.presenter.sign.V.V_Login;
import cn.mitanor.volumebaa.presenter.sign.V.V_LoginQQ;
import cn.mitanor.volumebaa.presenter.sign.V.V_LoginWX;
import cn.mitanor.volumebaa.view.BaseActivity;
import cn.mitanor.volumebaa.view.MainActivity;
import cn.mitanor.volumebaa.view.web.InvitationCodeActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.utils.Log;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

/**
 * Implements one view interface per presenter, so each presenter created in initData reports back
 * through the matching success and fail methods here.
 */
public class LogonActivity extends BaseActivity implements View.OnClickListener, V_GetAgreement, V_GetSecondFloor, V_Login, V_LoginQQ, V_LoginWX {

    private String TAG = getClass().getSimpleName();

    private ImageView returns;
    private TextView forget_text, usePassword;

    private EditText account_edit, passwrod_edit;
    private Button login_btn;
    private RelativeLayout miemie, weixinRe, qqRe;

    /**
     * Phone and password as typed, after trimming and removing every space and hyphen; they are
     * set only when the login button is clicked.
     */
    private String mPhone, mPasswrod;
    LoginPersenter loginPersenter;
    LoginQQPersenter loginQQPersenter;
    LoginWXPersenter loginWXPersenter;

    GetAgreementPersenter agreementPersenter;
    GetSecondFloorPersenter floorPersenter;
    /**
     * Agreement link from the agreement presenter; it stays null until that call succeeds, and it
     * is what the user-agreement row opens.
     */
    private String greement;

    private SharedPreferences sharedPreferences;
    /**
     * phone and userIds are refilled from each login response and read by WriteUserInfo, which
     * saves them.
     */
    public String phone;
    private String userIds;

    /**
     * sp is the "kk" preferences file, where a social login's screen name and avatar url are
     * stored.
     */
    private SharedPreferences sp;
    private String name;
    private String image_url;
    /**
     * Records which social platform the pending authorization is for, "qq" or "wx", so onComplete
     * knows which presenter to call.
     */
    private String type = "";
    /**
     * image and url come from the second-floor response and are forwarded to CodeLogonActivity and
     * MainActivity; they stay null if that response has not arrived or lacked them.
     */
    private String image,url;

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, LogonActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logon);
    }

    @Override
    public void initViews() {
        returns = (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);

        sp = getSharedPreferences("kk", Context.MODE_PRIVATE);
        forget_text = (TextView) findViewById(R.id.forget_text);
        forget_text.setOnClickListener(this);
        usePassword = (TextView) findViewById(R.id.usePassword);
        usePassword.setOnClickListener(this);

        account_edit = (EditText) findViewById(R.id.account_edit);
        passwrod_edit = (EditText) findViewById(R.id.passwrod_edit);
        login_btn = (Button) findViewById(R.id.login_btn);
        login_btn.setOnClickListener(this);

        miemie = (RelativeLayout) findViewById(R.id.miemie);
        miemie.setOnClickListener(this);

        weixinRe = (RelativeLayout) findViewById(R.id.weixinRe);
        weixinRe.setOnClickListener(this);

        qqRe = (RelativeLayout) findViewById(R.id.qqRe);
        qqRe.setOnClickListener(this);

        // Blanks the stored userId each time the views are set up, but leaves the stored phone,
        // which onStart puts back into the account field.
        SharedPreferences user_info = getSharedPreferences("user_info", MODE_PRIVATE);
        SharedPreferences.Editor edit = user_info.edit();
        edit.putString("userId", "");
        edit.commit();

    }

    @Override
    public void initData() {
        PermissionHelper pmHelper = new PermissionHelper();
        // Three checks, one per permission, each given the same list of camera, storage and
        // phone-call permissions.
        pmHelper.isHavePM(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE});
        pmHelper.isHavePM(this, Manifest.permission.CAMERA, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE});
        pmHelper.isHavePM(this, Manifest.permission.CALL_PHONE, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE});

        loginPersenter = new LoginPersenter(this);

        agreementPersenter = new GetAgreementPersenter(this);
        agreementPersenter.getGetAgreement();

        floorPersenter = new GetSecondFloorPersenter(this);
        // An empty argument is sent; the answer fills image and url in getGetSecondFloor_success.
        floorPersenter.getGetSecondFloor("");

        loginQQPersenter = new LoginQQPersenter(this);
        loginWXPersenter = new LoginWXPersenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.returns://返回
                finish();
                break;
            case R.id.forget_text://忘记密码
                // Forgot-password and SMS-code login both open the same CodeLogonActivity with the
                // same image and url.
                CodeLogonActivity.newIntent(this,image,url);
                break;
            case R.id.usePassword://使用短信验证码登录
                CodeLogonActivity.newIntent(this,image,url);
                break;
            case R.id.login_btn://登录
                // For example " 12-34 56 " becomes "123456": trim drops the outer spaces, then
                // every inner space and hyphen is removed.
                mPhone = account_edit.getText().toString().trim().replace(" ", "").replace("-", "");
                if (TextUtils.isEmpty(mPhone)) {
                    T.show(this, "手机号不可为空！");
                    return;
                }
                // The password gets the same cleanup, so any spaces or hyphens inside it are also
                // removed before sending.
                mPasswrod = passwrod_edit.getText().toString().trim().replace(" ", "").replace("-", "");
                if (TextUtils.isEmpty(mPasswrod)) {
                    T.show(this, "密码不可为空！");
                    return;
                }
                // The dialog stays up until a login callback or onStop dismisses it.
                showProgressDialog(getString(R.string.progress), true);
                loginPersenter.getLogin(mPhone, mPasswrod);

                break;
            case R.id.miemie://用户协议
                // greement may still be null if the agreement request has not yet succeeded.
                InvitationCodeActivity.newIntent(this, greement, "用户协议");
                break;
            case R.id.weixinRe://微信
                weiXinLogin(view);
                break;
            case R.id.qqRe://qq
                qqLogin(view);
                break;
        }
    }

    //--------登录接口回调--------
    @Override
    public void getLogin_success(SysUser ls_bean) {
        dismissProgressDialog();
        // Copies the id and phone into fields, because WriteUserInfo reads them from there rather
        // than from parameters.
        userIds = ls_bean.getUserId();
        phone = ls_bean.getPhone();
        WriteUserInfo();
        // Like the QQ and WeChat paths, this one finishes the screen; it passes on the
        // second-floor image and url.
        MainActivity.newIntent(this,image,url);
        finish();
    }

    @Override
    public void getLogin_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this, message);
    }

    @Override
    protected void onStop() {
        // Dismisses the progress dialog when the screen stops, so one shown before leaving the
        // screen is not left open.
        super.onStop();
        dismissProgressDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
        dismissProgressDialog();
        // Reloads the saved phone each time the screen becomes visible and shows it in the account
        // field; this uses account_edit, so initViews must have run first. Because initViews
        // blanks userId, userIds is empty here unless a login has written it since then.
        sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        phone = sharedPreferences.getString("phone", "");
        userIds = sharedPreferences.getString("userId", "");
        account_edit.setText(phone);
    }

    /**
     * 保存用户信息
     */
    private void WriteUserInfo() {
        dismissProgressDialog();
        // Writes to the same "user_info" file that onStart reads. The id is also copied into
        // UserId.userIdFeng and HttpHelper.userId, which are set before commit, so they change
        // even if the write returns false.
        SharedPreferences user_info = getSharedPreferences("user_info", MODE_PRIVATE);
        SharedPreferences.Editor edit = user_info.edit();
        edit.putString("phone", phone);
        edit.putString("userId", userIds);

        UserId.userIdFeng = userIds;
        HttpHelper.userId = userIds;
        edit.commit();
    }


    /**
     * 获取qq登录
     *
     * @param view
     */
    public void qqLogin(View view) {
        // type must be set before authorization, because onComplete reads it to choose the
        // presenter.
        type = "qq";
        authorization(SHARE_MEDIA.QQ);
    }

    /**
     * 获取微信登陆
     *
     * @param view
     */
    public void weiXinLogin(View view) {
        type = "wx";
        authorization(SHARE_MEDIA.WEIXIN);
    }

    private void authorization(SHARE_MEDIA share_media) {
        // getPlatformInfo reports through this listener; the result from the other app's screen
        // reaches the SDK through onActivityResult below.
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d(TAG, "onStart 授权开始");

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.d(TAG, "onComplete 授权完成");
                // Scans every key and keeps profile_image_url and screen_name; if one is absent,
                // image_url or name keeps its value from an earlier authorization, or stays null.
                Set<String> keys = map.keySet();

                SharedPreferences.Editor edit = sp.edit();
                for (String key : keys) {

                    if (key.equals("profile_image_url")) {
                        image_url = map.get(key);
                        Log.i("-------image", image_url);
                    }
                    if (key.equals("screen_name")) {
                        name = map.get(key);
                    }

                }

                edit.putString("image", image_url);
                edit.putString("name", name);
                edit.commit();

                // Initializes the shared ImageLoader with the default configuration for this
                // activity.
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(LogonActivity.this));
                DisplayImageOptions iconOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();


                String uid = map.get("uid");
                String openid = map.get("openid");
                String unionid = map.get("unionid");
                String access_token = map.get("access_token");
                String refresh_token = map.get("refresh_token");
                String expires_in = map.get("expires_in");
                // This local name hides the field, so the presenter gets the map's "name" value,
                // while the "kk" file got screen_name.
                String name = map.get("name");
                String gender = map.get("gender");
                String iconurl = map.get("iconurl");
                Log.e("openid", "onStart授权完成: " + openid);
                Log.e("unionid", "onStart授权完成: " + unionid);
                Log.e("expires_in", "onStart授权完成: " + expires_in);
                Log.e("uid", "onStart授权完成: " + uid);
                Log.e("name", "onStart授权完成: " + name);
                Log.e("gender", "onStart授权完成: " + gender);
                Log.e("iconurl", "onStart授权完成: " + iconurl);

                // Any type other than "qq" goes to WeChat, which also receives unionid; both
                // presenters get the avatar from profile_image_url, not iconurl.
                if (type.equals("qq")) {
                    loginQQPersenter.getLoginQQ(access_token, openid, name, image_url);
                } else {
                    loginWXPersenter.getLoginWX(access_token, openid, name, image_url, unionid);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Failure and cancel are only logged; the user sees no message.
                Log.d(TAG, "onError 授权失败");

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d(TAG, "onCancel 授权取消");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Umeng SDK receive the outcome of the authorization screen
        // that it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getGetSecondFloor_success(GetSecondFloorBean ls_bean) {
        // image and url are each replaced only when the response carries a non-null value, so a
        // missing field keeps its earlier value.
        if (ls_bean != null) {
            if(ls_bean.getImage()!=null){
                image = ls_bean.getImage();
            }
            if(ls_bean.getUrl()!=null){
                url = ls_bean.getUrl();
            }
        }
    }

    @Override
    public void getGetSecondFloor_fail(int errorcode, String message) {
        T.show(this, message);
    }

    @Override
    public void getLoginWX_success(LoginWXBean ls_bean) {
        dismissProgressDialog();
        userIds = ls_bean.getUserId();
        phone = ls_bean.getPhone();
        // An empty phone means the account has no bound phone. In that case the user goes to
        // BindingPhoneActivity with the id, nothing is saved, and this screen stays open.
        // Otherwise the login is saved and MainActivity opens with empty image and url, unlike the
        // password path.
        if (phone.equals("")) {
            BindingPhoneActivity.newIntent(this,userIds);

        } else {
            WriteUserInfo();
            MainActivity.newIntent(this,"","");
            finish();
        }
    }

    @Override
    public void getLoginQQ_success(LoginQQBean ls_bean) {
        // Uses the same branching as the WeChat callback: bind a phone if none is returned,
        // otherwise save and open MainActivity.
        dismissProgressDialog();
        userIds = ls_bean.getUserId();
        phone = ls_bean.getPhone();
        if (phone.equals("")) {
            BindingPhoneActivity.newIntent(this,userIds);

        } else {
            WriteUserInfo();
            MainActivity.newIntent(this,"","");
            finish();
        }
    }

    @Override
    public void getLoginWX_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this, message);
    }

    @Override
    public void getLoginQQ_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this, message);
    }

    @Override
    public void user_token(int errorcode, String message) {
    }

    @Override
    public void getGetAgreement_success(String ls_bean) {
        // A null agreement leaves greement unchanged.
        if (ls_bean != null) {
            greement = ls_bean;
        }
    }

    @Override
    public void getGetAgreement_fail(int errorcode, String message) {
        // The agreement and second-floor failures only show a toast and do not touch the progress
        // dialog.
        T.show(this, message);
    }
}
