/*
 * Runs a phone login screen that offers three routes: an SMS code, QQ and WeChat. For the SMS
 * route, the typed number is cleaned and checked, then GetCodePersenter requests a code, and a
 * 60-second resend countdown starts once it succeeds. GetLoginCodePersenter then receives the
 * number and code. For the social routes, the Umeng SDK returns a profile, and its token and
 * openid go to the QQ or WeChat presenter. Presenters answer through the V_ callbacks implemented
 * here; a login that yields a phone is saved by WriteUserInfo, then MainActivity opens with this
 * screen's image and url extras and the screen finishes.
 */
package cn.mitanor.volumebaa.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.mitanor.utils.T;
import cn.mitanor.utils.permission.PermissionHelper;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.LoginQQBean;
import cn.mitanor.volumebaa.bean.LoginWXBean;
import cn.mitanor.volumebaa.bean.request.SysUser;
import cn.mitanor.volumebaa.configure.HttpHelper;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.configure.UserToken;
import cn.mitanor.volumebaa.presenter.sign.GetAgreementPersenter;
import cn.mitanor.volumebaa.presenter.sign.GetCodePersenter;
import cn.mitanor.volumebaa.presenter.sign.GetLoginCodePersenter;
import cn.mitanor.volumebaa.presenter.sign.LoginQQPersenter;
import cn.mitanor.volumebaa.presenter.sign.LoginWXPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetAgreement;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetCode;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetLoginCode;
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

/*
* 验证码登入界面
* */
public class CodeLogonActivity extends BaseActivity implements View.OnClickListener,V_GetAgreement,V_GetCode,V_GetLoginCode,V_LoginQQ,V_LoginWX {
    private String TAG=getClass().getSimpleName();
    /**
     * Extra keys written by newIntent; each successful login reads them back from getIntent() so
     * the same values reach MainActivity.
     */
    private static final String IMAGE = "image";
    private static final String URL = "url";
    private ImageView returns;
    /**
     * Holds the account phone: onStart loads it from "user_info", each login success callback
     * overwrites it, and WriteUserInfo persists it.
     */
    public String phone;
    private TextView code_text,usePassword;
    private EditText account_edit, code_edit;
    private Button codeLogin_btn;
    private String mPhone, userIds;
    /**
     * greement holds the agreement content; it stays null until getGetAgreement_success receives a
     * non-null value, and the agreement click passes whatever it holds at that moment.
     */
    private String mCode,greement;
    GetCodePersenter getCodePersenter;
    private String image_url;
    private String name;
    /**
     * Preferences file "kk", where the social authorization callback stores the profile image and
     * name, kept apart from the "user_info" file that holds phone and userId.
     */
    private SharedPreferences sp;
    private TimeCount time;
    private SharedPreferences sharedPreferences;
    GetAgreementPersenter agreementPersenter;//获取用户协议
    private RelativeLayout miemie,weixinRe,qqRe;//用户协议
    GetLoginCodePersenter loginCodePersenter;
    LoginQQPersenter loginQQPersenter;
    LoginWXPersenter loginWXPersenter;
    /**
     * Set to "qq" or "wx" just before authorization starts; onComplete treats any value other than
     * "qq" as WeChat, so it must be set before the SDK callback runs.
     */
    private String type = "";

    /**
     * Starts this screen and carries image and url as extras, which are forwarded untouched to
     * MainActivity after a successful login.
     */
    public static void newIntent(Context context, String image, String url) {
        Intent intent = new Intent(context, CodeLogonActivity.class);
        intent.putExtra(IMAGE, image);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the layout is set here; view lookup and presenter creation live in the initViews
        // and initData overrides of BaseActivity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_logon);
    }

    @Override
    public void initViews() {
        returns = (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);
        sp = getSharedPreferences("kk", MODE_PRIVATE);
        code_text = (TextView) findViewById(R.id.code_text);//获取验证码
        code_text.setOnClickListener(this);
        usePassword = (TextView) findViewById(R.id.usePassword);
        usePassword.setOnClickListener(this);
        account_edit = (EditText) findViewById(R.id.account_edit);
        code_edit = (EditText) findViewById(R.id.code_edit);
        codeLogin_btn = (Button) findViewById(R.id.codeLogin_btn);
        codeLogin_btn.setOnClickListener(this);
        miemie= (RelativeLayout) findViewById(R.id.miemie);//用户协议
        miemie.setOnClickListener(this);
        weixinRe= (RelativeLayout) findViewById(R.id.weixinRe);//微信登入
        weixinRe.setOnClickListener(this);
        qqRe= (RelativeLayout) findViewById(R.id.qqRe);//QQ登入
        qqRe.setOnClickListener(this);
        // Blanks the stored userId each time the views are built, while the stored phone is left
        // as is, so onStart later reads back an empty id but can still prefill the number.
        SharedPreferences userInfo = getSharedPreferences("user_info",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userInfo.edit();
        edit.putString("userId", "");
        edit.commit();
    }

    @Override
    public void initData() {
        PermissionHelper permissionHelper = new PermissionHelper();
        // Each of the three permissions is checked in turn, and every call passes the same full
        // group of camera, storage and phone permissions.
        permissionHelper.isHavePM(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE});
        permissionHelper.isHavePM(this, Manifest.permission.CAMERA, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE});
        permissionHelper.isHavePM(this, Manifest.permission.CALL_PHONE, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE});
        getCodePersenter = new GetCodePersenter(this);
        // 60000 ms total with 1000 ms ticks, so the resend label counts down roughly from 59
        // seconds before onFinish re-enables it.
        time = new TimeCount(60000, 1000);
        loginCodePersenter = new GetLoginCodePersenter(this);
        //获取用户协议
        agreementPersenter = new GetAgreementPersenter(this);
        // The agreement is fetched at startup so greement is ready before the user taps the
        // agreement link; failure leaves it null.
        agreementPersenter.getGetAgreement();
        loginQQPersenter = new LoginQQPersenter(this);//QQ登入
        loginWXPersenter = new LoginWXPersenter(this);//微信登入
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returns://返回键
            finish();
                break;
            case R.id.code_text://获取验证码
                // Trims and strips spaces and hyphens, so "138 1234-5678" becomes "13812345678"
                // before validation.
                mPhone = account_edit.getText().toString().trim().replace(" ", "").replace("-", "");//获取输入的电话号码
                // Any number that fails isMobileNO, not only an empty one, stops here with the
                // empty-number message.
                if (!isMobileNO(mPhone)) {
                    T.show(this, "手机号不可为空！");
                    return;
                }
                showProgressDialog(getString(R.string.progress), false);
                // The outcome arrives in getCode_success or getCode_fail; the countdown starts
                // only on success, so a failed request leaves the button usable.
                getCodePersenter.getCode(mPhone);
                break;
            case R.id.usePassword://使用密码登入
                LogonActivity.newIntent(this);
                break;
            case R.id.miemie://用户协议
                InvitationCodeActivity.newIntent(this, greement, "用户协议");
                break;
                case R.id.weixinRe://微信登入
                weiXinLogin(v);
                break;
                case R.id.qqRe://QQ登入
                qqLogin(v);
                break;
            case R.id.codeLogin_btn:
                mPhone = account_edit.getText().toString().trim().replace(" ", "").replace("-", "");//获取输入的电话号码
                if (!isMobileNO(mPhone)) {
                    T.show(this, "手机号不可为空！");
                    return;
                }
                // The code gets the same trimming and space/hyphen removal as the number; only an
                // empty result is rejected, not its length or content.
                mCode = code_edit.getText().toString().trim().replace(" ", "").replace("-", "");//获取输入的验证码
                if (TextUtils.isEmpty(mCode)) {
                    T.show(this, "验证码不可为空！");
                    return;
                }
                showProgressDialog(getString(R.string.progress),false);
                // The outcome arrives in getLoginCode_success or getLoginCode_fail, both of which
                // dismiss the progress dialog.
                loginCodePersenter.getLoginCode(mPhone, mCode);
                break;
        }
    }

    @Override//登入成功结果回调
    public void getLoginCode_success(SysUser ls_bean) {
        dismissProgressDialog();
        // The server's userId and phone replace the fields before WriteUserInfo, so the saved
        // values come from the response rather than from the typed number.
        userIds=ls_bean.getUserId();//接收用户ID
        phone = ls_bean.getPhone();//接收用户电话
        WriteUserInfo();//保存到本地
        MainActivity.newIntent(CodeLogonActivity.this,getIntent().getStringExtra(IMAGE),getIntent().getStringExtra(URL));
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing on stop keeps a pending request's dialog from remaining attached while
        // another screen is in front.
        dismissProgressDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
        dismissProgressDialog();
        // Reloads the saved account every time the screen becomes visible, so a phone saved by an
        // earlier login prefills the number field.
        sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        phone = sharedPreferences.getString("phone", "");//获取手机号
        userIds = sharedPreferences.getString("userId", "");
        account_edit.setText(phone);//设置手机号



    }

    /*
    * 写入本地
    * */
    private void WriteUserInfo() {
        // Persists the current phone and userIds fields, so callers must set both first; the
        // success callbacks do this just before calling it.
        dismissProgressDialog();
        SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("phone", phone);
        edit.putString("userId",userIds);
        // The same id is also copied into static fields on UserId and HttpHelper, making it
        // readable by other classes without going through preferences.
        UserId.userIdFeng=userIds;
        HttpHelper.userId=userIds;
        // commit writes synchronously, so the values are stored before the caller starts
        // MainActivity.
        edit.commit();
    }


    @Override//登入失败结果回调
    public void getLoginCode_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this, message);//弹出信息
    }

    @Override//验证码结果返查询回调
    public void getCode_success(String ls_bean) {
        dismissProgressDialog();
        T.show(this, ls_bean);//弹出信息
        // Starting the timer here disables the resend label through onTick until the 60 seconds
        // run out.
        time.start();//开启计时器
    }

    @Override//验证码结果返查询回调
    public void getCode_fail(int errorcode, String message) {
        dismissProgressDialog();
            T.show(this, message);//弹出信息
    }

    @Override//token过期回调
    public void user_token(int errorcode, String message) {
        dismissProgressDialog();
        // A token-expiry error code and message are handed to UserToken.getUserToken, which
        // decides what happens next.
        UserToken.getUserToken(this, errorcode, message);
    }

    @Override//用户协议成功结果回调
    public void getGetAgreement_success(String ls_bean) {
    if(ls_bean!=null){
        greement=ls_bean;
    }
    }
    @Override//用户协议失败结果回调
    public void getGetAgreement_fail(int errorcode, String message) {

    }
    @Override//微信登入成功回调
    public void getLoginWX_success(LoginWXBean ls_bean) {
        dismissProgressDialog();
        userIds=ls_bean.getUserId();
        phone=ls_bean.getPhone();
        // An empty phone sends the user to BindingPhoneActivity with the new userId; nothing is
        // saved and this screen stays open underneath.
        if(phone.equals("")){
            BindingPhoneActivity.newIntent(CodeLogonActivity.this,userIds);
        }else {
            WriteUserInfo();
            MainActivity.newIntent(CodeLogonActivity.this,getIntent().getStringExtra(IMAGE),getIntent().getStringExtra(URL));
            finish();
        }

    }
 /*
 * QQ登入成功回调
 * */
    @Override
    public void getLoginQQ_success(LoginQQBean ls_bean) {
        dismissProgressDialog();
        userIds=ls_bean.getUserId();
        phone=ls_bean.getPhone();
        // Same branching as the WeChat callback: an empty phone means binding first, otherwise
        // save, open MainActivity and finish.
        if(phone.equals("")){
            BindingPhoneActivity.newIntent(CodeLogonActivity.this,userIds);

        }else {
            WriteUserInfo();
            MainActivity.newIntent(CodeLogonActivity.this,getIntent().getStringExtra(IMAGE),getIntent().getStringExtra(URL));
            finish();
        }
    }
    @Override
    public void getLoginWX_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(CodeLogonActivity.this,message);

    }
    @Override
    public void getLoginQQ_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(CodeLogonActivity.this,message);
    }
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label text and clickability that onTick removed, allowing another code
            // request.
            code_text.setText("重新验证");
            code_text.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            code_text.setClickable(false);
            // Whole seconds left, truncated: 42700 ms shows "42秒后重新获取".
            code_text.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }
    private void setAlias(String alias) {
        JPushInterface.setAlias(this, alias, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
            }
        });
    }
    /**
     * 正则表达式判断手机号是否正确
     */
    public static boolean isMobileNO(String mobiles) {
        // Matches exactly 11 digits: a leading 1, a second digit from 1 to 9, then nine more, so
        // "13812345678" passes and "10812345678" fails.
        String telRegex = "[1][123456789]\\d{9}";
        // Null or empty input returns false here before any matching; other input goes through
        // String.matches, which must cover the whole string.
        if (TextUtils.isEmpty(mobiles) && telRegex.length() != 11)
            return false;
        else
            return mobiles.matches(telRegex);
    }
    public void qqLogin(View view) {
        type = "qq";
        authorization(SHARE_MEDIA.QQ);
    }
    public void weiXinLogin(View view) {
        type = "wx";
        authorization(SHARE_MEDIA.WEIXIN);
    }
    private void authorization(SHARE_MEDIA platform) {
        // Asks the Umeng SDK for the chosen platform's profile; the result comes back
        // asynchronously through this listener, and onError and onCancel only log.
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                //授权开始的回调
                Log.d(TAG, "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.d(TAG, "onComplete 授权完成");
                //授权完成的回调，可以通过map获取资料
                Set<String> keys = data.keySet();
                SharedPreferences.Editor edit = sp.edit();
                // Picks the avatar and display name out of the returned map; when a key is absent,
                // the field keeps the value from an earlier authorization, null on the first.
                for (String key : keys) {
                    if (key.equals("profile_image_url")) {
                        image_url = data.get(key);
                        Log.i("-------image", image_url);
                    }
                    if (key.equals("screen_name")) {
                        name = data.get(key);
                    }
                }
                // The avatar and name go to the "kk" preferences under "image" and "name",
                // separate from the account data in "user_info".
                edit.putString("image", image_url);
                edit.putString("name", name);
                edit.commit();
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(CodeLogonActivity.this));
                DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
                // Values for the server login are read from a separate set of keys, and each is
                // null when the platform did not return that key.
                String uid = data.get("uid");
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                String accessToken = data.get("access_token");
                String expiration = data.get("expires_in");
                String screen_name = data.get("name");
                String gender = data.get("gender");
                String iconurl = data.get("iconurl");
                Log.e("openid", "onStart授权完成: " + openid);
                Log.e("unionid", "onStart授权完成: " + unionid);
                Log.e("expires_in", "onStart授权完成: " + expiration);
                Log.e("uid", "onStart授权完成: " + uid);
                Log.e("name", "onStart授权完成: " + screen_name);
                Log.e("gender", "onStart授权完成: " + gender);
                Log.e("iconurl", "onStart授权完成: " + iconurl);
                // Only QQ receives the token, openid, name and icon; WeChat additionally receives
                // unionid. Replies come back through getLoginQQ_* or getLoginWX_*.
                if (type.equals("qq")) {
                    loginQQPersenter.getLoginQQ(accessToken, openid, screen_name, iconurl);
                } else {
                    loginWXPersenter.getLoginWX(accessToken, openid, screen_name, iconurl, unionid);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                //授权出错
                Log.d(TAG, "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                //授权取消的回调
                Log.d(TAG, "onCancel 授权取消");
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Umeng SDK needs this forwarded result so the platform's authorization reply can
        // reach the UMAuthListener in authorization.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng instance held for this screen and cancels the countdown, so no tick
        // runs against the views of a destroyed screen.
        UMShareAPI.get(this).release();
        time.cancel();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the Umeng SDK store its state in the same bundle, so an authorization still in
        // progress can carry over if the screen is recreated.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

}
