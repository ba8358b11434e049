/*
 * Drives the account settings screen. Most rows open another settings screen only when
 * FragmentMain.userId is non-empty; otherwise a shared login dialog offers to open
 * CodeLogonActivity. initData shows a progress dialog and requests both the bank-card list and the
 * profile. getMyInfo_success then records the QQ and WeChat bind flags, which decide whether a
 * later tap on those rows unbinds or starts authorization. Authorization goes through UMShareAPI,
 * and its onComplete forwards the returned token and ids to the bind presenter chosen by the type
 * field. Each bind or unbind success re-requests the profile, so the flags and labels are
 * refreshed from the server response.
 */
package cn.mitanor.volumebaa.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.AddBankCardsListBean;
import cn.mitanor.volumebaa.bean.MyInfoBean;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.presenter.sign.AddBankCardListPersenter;
import cn.mitanor.volumebaa.presenter.sign.BindQQPersneter;
import cn.mitanor.volumebaa.presenter.sign.BindWXPersneter;
import cn.mitanor.volumebaa.presenter.sign.MyInfoPersenter;
import cn.mitanor.volumebaa.presenter.sign.UNBindQQPersneter;
import cn.mitanor.volumebaa.presenter.sign.UNBindWXPersneter;
import cn.mitanor.volumebaa.presenter.sign.V.V_AddCardList;
import cn.mitanor.volumebaa.presenter.sign.V.V_BindQQ;
import cn.mitanor.volumebaa.presenter.sign.V.V_BindWX;
import cn.mitanor.volumebaa.presenter.sign.V.V_MyInfo;
import cn.mitanor.volumebaa.presenter.sign.V.V_UNBindQQ;
import cn.mitanor.volumebaa.presenter.sign.V.V_UNBindWX;
import cn.mitanor.volumebaa.view.BaseActivity;
import cn.mitanor.volumebaa.view.activity.CodeLogonActivity;
import cn.mitanor.volumebaa.view.dialog.IsLoginDialog;
import cn.mitanor.volumebaa.view.fragment.base.FragmentMain;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.utils.Log;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the view for six presenters; each V_ interface adds a success and fail callback pair
 * that its presenter calls with the outcome of a request.
 */
public class SetUpActivity extends BaseActivity implements View.OnClickListener , V_MyInfo , V_UNBindQQ , V_BindQQ , V_UNBindWX , V_BindWX , V_AddCardList {
    private ImageView returns;
    private LinearLayout payPasswordManagement;
    private LinearLayout loginPasswordManagement;
    private LinearLayout modifyingAgentsBankCard;
    private LinearLayout aboutUs;
    private LinearLayout changePhone;
    private Button exitAccount;
    /**
     * Real name and ID card number, filled from the bank-card list response only when that
     * response contains a card.
     */
    private String name;
    private String idCard;
    private String mPhone;
    private String mCode;
    private String greement;
    private LinearLayout lin_bindWX;
    private LinearLayout lin_bindQQ;
    private TextView bindWx;
    private TextView bindQQ;
    /**
     * Bind flags held as strings, where "1" means bound. They are set only in getMyInfo_success,
     * so they stay null until the profile arrives, and a tap before then is treated as not bound.
     */
    private String bindqq;
    private String bindWX;
    /**
     * Preferences file that onComplete writes the avatar URL and nickname into.
     */
    private SharedPreferences sp;
    private static final String BINDQQ = "bindqq";
    private static final String BINDWX = "bindWX";
    /**
     * Avatar URL and nickname from the last authorization; they keep their previous values when
     * the platform response lacks the matching keys.
     */
    private String image_url;
    private String nickname;
    private String TAG = getClass().getSimpleName(); // 页面标识
    private String type = ""; // 授权类型 "qq" 或 "wx"
    /**
     * Created on first need and reused by every login-gated row; its click listener is replaced
     * before each show.
     */
    IsLoginDialog loginDialog;

    /**
     * Starts this screen with both flags attached as extras under the BINDQQ and BINDWX keys.
     */
    public static void newIntent(Context context, String bindqq,String bindWX) {
        Intent intent = new Intent(context, SetUpActivity.class);
        intent.putExtra(BINDQQ, bindqq);
        intent.putExtra(BINDWX, bindWX);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up);
    }


    /**
     * Looks up each row and attaches this activity as its listener, so onClick tells the rows
     * apart by view id. The two bind labels get no listener, because their enclosing rows take the
     * taps.
     */
    @Override
    public void initViews() {
        returns = (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);

        // onComplete stores the avatar URL under "image" and the nickname under "name" in this file.
        sp = getSharedPreferences("kk", MODE_PRIVATE);

        payPasswordManagement = (LinearLayout) findViewById(R.id.payPasswordManagement);
        payPasswordManagement.setOnClickListener(this);

        loginPasswordManagement = (LinearLayout) findViewById(R.id.loginPasswordManagement);
        loginPasswordManagement.setOnClickListener(this);

        modifyingAgentsBankCard = (LinearLayout) findViewById(R.id.modifyingAgentsBankCard);
        modifyingAgentsBankCard.setOnClickListener(this);

        aboutUs = (LinearLayout) findViewById(R.id.aboutUs);
        aboutUs.setOnClickListener(this);

        changePhone = (LinearLayout) findViewById(R.id.changePhone);
        changePhone.setOnClickListener(this);

        exitAccount = (Button) findViewById(R.id.exitAccount);
        exitAccount.setOnClickListener(this);

        bindWx = (TextView) findViewById(R.id.bindWx);
        bindQQ = (TextView) findViewById(R.id.bindQQ);

        lin_bindWX = (LinearLayout) findViewById(R.id.lin_bindWX);
        lin_bindWX.setOnClickListener(this);
        lin_bindQQ = (LinearLayout) findViewById(R.id.lin_bindQQ);
        lin_bindQQ.setOnClickListener(this);
    }



    /**
     * Creates all presenters here, so onClick and the callbacks depend on this having run before
     * any tap or response.
     */
    @Override
    public void initData() {
        // One dialog covers two requests. Whichever success or fail callback arrives first
        // dismisses it, except getMyInfo_fail, which only shows its message.
        showProgressDialog(this.getString(R.string.progress), true);
        listPersenter = new AddBankCardListPersenter(this);
        listPersenter.getAddCard(UserId.userIdFeng);

        bindQQPersneter = new BindQQPersneter(this);
        bindWXPersneter = new BindWXPersneter(this);
        unBindQQPersneter = new UNBindQQPersneter(this);
        unBindWXPersneter = new UNBindWXPersneter(this);
        myInfoPersenter = new MyInfoPersenter(this);
        myInfoPersenter.setMyInfo(FragmentMain.userId);
    }

    private AddBankCardListPersenter listPersenter;
    BindQQPersneter bindQQPersneter;
    BindWXPersneter bindWXPersneter;
    UNBindQQPersneter unBindQQPersneter;
    UNBindWXPersneter unBindWXPersneter;
    MyInfoPersenter myInfoPersenter;

    /**
     * An empty FragmentMain.userId counts as logged out for every gated case; the about and exit
     * rows work without a login.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * 返回
             */
            case R.id.returns:
                finish();
                break;
            /**
             * 支付密码管理
             */
            case R.id.payPasswordManagement:
                if(!FragmentMain.userId.equals("")){
                    PayPasswordManagementActivity.newIntent(this);
                }else{
                    // The dialog's button opens the code login screen with empty arguments, and
                    // this screen stays open underneath.
                    if(loginDialog == null){
                        loginDialog = new IsLoginDialog(this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CodeLogonActivity.newIntent(SetUpActivity.this, "", "");
                        }
                    });
                    loginDialog.show();
                }

                break;
            /**
             * 登录密码管理
             */
            case R.id.loginPasswordManagement:
                if(!FragmentMain.userId.equals("")){
                    LoginPasswordManagementActivity.newIntent(this);
                }else{
                    if(loginDialog == null){
                        loginDialog = new IsLoginDialog(this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CodeLogonActivity.newIntent(SetUpActivity.this, "", "");
                        }
                    });
                    loginDialog.show();
                }

                break;
            /**
             * 更换手机号
             */
            case R.id.changePhone:
                if(!FragmentMain.userId.equals("")){
                    ChangePhoneActivity.newIntent(this);
                }else{
                    if(loginDialog == null){
                        loginDialog = new IsLoginDialog(this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CodeLogonActivity.newIntent(SetUpActivity.this, "", "");
                        }
                    });
                    loginDialog.show();
                }

                break;

            /**
             * 绑定微信号
             */
            case R.id.lin_bindWX:
                if(!FragmentMain.userId.equals("")){
                    // With bindWX equal to "1", the row sends an unbind request through the
                    // presenter. Any other value, including null before the profile loads, starts
                    // WeChat authorization so the account can be bound.
                    if("1".equals(bindWX)){
                        showProgressDialog(this.getString(R.string.progress), true);
                        unBindWXPersneter.setUNBindWX(FragmentMain.userId);
                    }else{
                        weiXinLogin(v);
                    }
                }else{
                    if(loginDialog == null){
                        loginDialog = new IsLoginDialog(this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CodeLogonActivity.newIntent(SetUpActivity.this, "", "");
                        }
                    });
                    loginDialog.show();
                }
                break;

            /**
             * 绑定qq号
             */
            case R.id.lin_bindQQ:
                // Same rule as the WeChat row: bindqq equal to "1" sends an unbind request, and
                // anything else starts QQ authorization.
                if(!FragmentMain.userId.equals("")){
                    if("1".equals(bindqq)){
                        showProgressDialog(this.getString(R.string.progress), true);
                        unBindQQPersneter.setUNBindQQ(FragmentMain.userId);
                    }else{
                        qqLogin(v);
                    }
                }else{
                    if(loginDialog == null){
                        loginDialog = new IsLoginDialog(this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CodeLogonActivity.newIntent(SetUpActivity.this, "", "");
                        }
                    });
                    loginDialog.show();
                }

                break;
            /**
             * 修改开卡银行卡
             */
            case R.id.modifyingAgentsBankCard:
                if(!FragmentMain.userId.equals("")){
                    MyBankCardActivity.newIntent(this);
                }else{
                    if(loginDialog == null){
                        loginDialog = new IsLoginDialog(this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CodeLogonActivity.newIntent(SetUpActivity.this, "", "");
                        }
                    });
                    loginDialog.show();
                }

                break;
            /**
             * 关于我们
             */
            case R.id.aboutUs:
                // Opens without a login check, unlike the rows above.
                AboutUsActivity.newIntent(this);
                break;
            /**
             * 退出账户
             */
            case R.id.exitAccount:
                // Exit only opens the code login screen; this method clears no stored state and
                // does not finish this screen.
                CodeLogonActivity.newIntent(this, "", "");
                break;
        }
    }

    /**
     *  qq登录
     *
     * @param v
     */
    public void qqLogin(View v) {
        // type must be set before authorization, because onComplete reads it to choose between the
        // QQ and WeChat bind presenters.
        type = "qq";
        authorization(SHARE_MEDIA.QQ);
    }
    /**
     * 微信登录
     *
     * @param v
     */
    public void weiXinLogin(View v) {
        type = "wx";
        // 微信授权
        authorization(SHARE_MEDIA.WEIXIN);
    }

    /**
     * Asks the sharing SDK for the user's profile on the given platform. Results arrive
     * asynchronously on the listener, and only onComplete goes on to a server request. Errors and
     * cancellations are just logged, and no progress dialog is open at that point.
     */
    private void authorization(final SHARE_MEDIA platform) {
        UMShareAPI.get(this).getPlatformInfo(SetUpActivity.this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d(TAG, "onStart " + "授权开始");

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.d(TAG, "onComplete " + "授权完成");

                // Scans the returned keys once for the avatar and nickname entries. For example, a
                // map holding profile_image_url and screen_name sets both fields, while a map
                // lacking them leaves the earlier values in place.
                Set<String> key = data.keySet();
                SharedPreferences.Editor edit = sp.edit();
                Iterator<String> iterator = key.iterator();

                while (iterator.hasNext()) {
                    String k = iterator.next();
                    if(k.equals("profile_image_url")) {
                        image_url = data.get(k);
                        Log.i("-------image", image_url);
                    }
                    if(k.equals("screen_name")){
                        nickname = data.get(k);
                    }
                }
                // Written under "image" and "name" in the "kk" preferences; commit writes
                // synchronously before the method continues.
                edit.putString("image", image_url);
                edit.putString("name", nickname);
                edit.commit();
                // Initializes the shared ImageLoader with default settings on each completed
                // authorization.
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(SetUpActivity.this));
                DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

                // The bind request uses access_token, openid, name and iconurl, and unionid is
                // sent only for WeChat. Keys missing from the map come back as null and are passed
                // on as such.
                String userId = data.get("uid");
                String openId = data.get("openid");
                String unionId = data.get("unionid");
                String accessToken = data.get("access_token");
                String refreshToken = data.get("refresh_token");
                String expiration = data.get("expires_in");
                String name = data.get("name");
                String sex = data.get("gender");
                String imgurl = data.get("iconurl");


                Log.e("openid", "onStart授权完成: " + openId);
                Log.e("unionid", "onStart授权完成: " + unionId);
                Log.e("expires_in", "onStart授权完成: " + expiration);

                Log.e("uid", "onStart授权完成: " + userId);
                Log.e("name", "onStart授权完成: " + name);
                Log.e("gender", "onStart授权完成: " + sex);
                Log.e("iconurl", "onStart授权完成: " + imgurl);

                // Opened here and closed by the matching getBindQQ or getBindWX callback.
                showProgressDialog(SetUpActivity.this.getString(R.string.progress), true);
                // type is "qq" only after qqLogin; anything else, including the initial empty
                // string, goes to the WeChat bind.
                if(type.equals("qq")){
                     bindQQPersneter.setBindQQ(accessToken,openId,name,imgurl,FragmentMain.userId);
                }else{
                     bindWXPersneter.setBindWX(accessToken,openId,name,imgurl,unionId,FragmentMain.userId);
                }

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.d(TAG, "onError " + "授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.d(TAG, "onCancel " + "授权取消");
            }
        });
    }
    /**
     * Passes the platform's result to the sharing SDK, so an authorization started in
     * authorization() can finish and reach its listener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getBindQQ_success(String ls_bean) {
        dismissProgressDialog();
        T.show(this,ls_bean);
        myInfoPersenter.setMyInfo(FragmentMain.userId);
    }

    @Override
    public void getBindQQ_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this,message);
    }

    @Override
    public void getBindWX_success(String ls_bean) {
        dismissProgressDialog();
        T.show(this,ls_bean);
        myInfoPersenter.setMyInfo(FragmentMain.userId);
    }

    @Override
    public void getBindWX_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this,message);
    }

    @Override
    public void getMyInfo_success(MyInfoBean ls_bean) {
        dismissProgressDialog();

        if(ls_bean.getBindWeChat() != null){
             bindWX = ls_bean.getBindWeChat();
             if(bindWX.equals("1")){
                 bindWx.setText("解除绑定");
             }else{
                 bindWx.setText("未绑定");
             }
        }

        if(ls_bean.getBindQQ() != null){
            bindqq = ls_bean.getBindQQ();
            if(bindqq.equals("1")){
                bindQQ.setText("解除绑定");
            }else{
                bindQQ.setText("未绑定");
            }
        }

    }

    @Override
    public void getUNBindQQ_success(String ls_bean) {
        dismissProgressDialog();
        if(ls_bean != null){
            T.show(this,ls_bean);
            bindQQ.setText("未绑定");
            myInfoPersenter.setMyInfo(FragmentMain.userId);
        }
    }

    @Override
    public void getUNBindQQ_fail(int errorcode, String message) {
        // Failure only closes the dialog: the flag and label stay as they were and no message is
        // shown.
        dismissProgressDialog();
    }

    @Override
    public void getUNBindWX_success(String ls_bean) {
        dismissProgressDialog();
        if(ls_bean != null){
            T.show(this,ls_bean);
            bindWx.setText("未绑定");
            myInfoPersenter.setMyInfo(FragmentMain.userId);
        }
    }

    @Override
    public void getUNBindWX_fail(int errorcode, String message) {
        dismissProgressDialog();
    }

    @Override
    public void getMyInfo_fail(int errorcode, String message) {
        T.show(this,message);
    }

    @Override
    public void getAddCardList_success(AddBankCardsListBean ls_bean) {
        dismissProgressDialog();
        // Name and ID card are taken only when the response holds a card; otherwise they keep
        // their earlier values.
        if(ls_bean.getBankCard() != null){
            name = ls_bean.getRealName();
            idCard = ls_bean.getUserIdCard();
        }
    }

    @Override
    public void getAddCardList_fail(int errorcode, String message) {
        dismissProgressDialog();
    }

    @Override
    public void user_token(int errorcode, String message) {

    }
}
