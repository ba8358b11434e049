/*
 * Binds a phone number to a user id passed in by newIntent. Tapping code_text asks
 * GetCodePersenter for a verification code, and success starts a 60-second TimeCount that keeps
 * the button disabled. Tapping binbingBtu sends the user id, phone and code through
 * BindPhonePersenter. On success, the returned userId and phone are saved to "user_info", which
 * MainActivity.initViews reads, and copied into UserId.userIdFeng and HttpHelper.userId. Then
 * MainActivity opens and this screen finishes. The presenters report back through the V_GetCode
 * and V_BindPhone callbacks, and each callback dismisses the progress dialog.
 */
package cn.mitanor.volumebaa.view.activity;

import android.app.Activity;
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

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.BindPhoneBean;
import cn.mitanor.volumebaa.configure.HttpHelper;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.presenter.sign.BindPhonePersenter;
import cn.mitanor.volumebaa.presenter.sign.GetCodePersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_BindPhone;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetCode;
import cn.mitanor.volumebaa.view.BaseActivity;
import cn.mitanor.volumebaa.view.MainActivity;

/**
 * 绑定手机号页面
 */

public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener, V_GetCode, V_BindPhone {


    /**
     * Intent extra key for the user id that setBindPhone sends.
     */
    private static final String USERID = "userid";
    private EditText account_edit;
    private EditText code_edit;
    private TextView code_text;
    private Button binbingBtu;
    private RelativeLayout weixinRe;
    private RelativeLayout qqRe;
    private RelativeLayout miemie;
    private TextView usePassword;
    private ImageView returns;
    private String mPhone;
    private String mCode;
    GetCodePersenter getCodePersenter;
    /**
     * Created in initData and cancelled in onDestroy.
     */
    TimeCount time;
    BindPhonePersenter phonePersenter;

    public static void newIntent(Context context, String userid) {
        Intent intent = new Intent(context, BindingPhoneActivity.class);
        intent.putExtra(USERID, userid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
    }

    @Override
    public void initViews() {
        returns = (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);

        code_text = (TextView) findViewById(R.id.code_text);
        code_text.setOnClickListener(this);

        usePassword = (TextView) findViewById(R.id.usePassword);
        usePassword.setOnClickListener(this);


        account_edit = (EditText) findViewById(R.id.account_edit);
        code_edit = (EditText) findViewById(R.id.code_edit);

        binbingBtu = (Button) findViewById(R.id.binbingBtu);
        binbingBtu.setOnClickListener(this);

        miemie = (RelativeLayout) findViewById(R.id.miemie);
        miemie.setOnClickListener(this);


    }

    @Override
    public void initData() {
        getCodePersenter = new GetCodePersenter(this);
        time = new TimeCount(60000, 1000);
        phonePersenter = new BindPhonePersenter(this);
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.returns:
                finish();
                break;
            case R.id.code_text:
                // Spaces and dashes are removed, so "138 1234-5678" becomes "13812345678". Input
                // that is empty after stripping shows a toast and returns before any dialog or
                // request.
                mPhone = account_edit.getText().toString().trim().replace(" ", "").replace("-", "");
                if (TextUtils.isEmpty(mPhone)) {
                    T.show(this, "手机号码不可为空！");
                    return;
                }
                // The dialog is dismissed in both getCode callbacks.
                showProgressDialog(getString(R.string.progress), false);
                getCodePersenter.getCode(mPhone);
                break;

            case R.id.binbingBtu:

                mPhone = account_edit.getText().toString().trim().replace(" ", "").replace("-", "");
                if (TextUtils.isEmpty(mPhone)) {
                    T.show(this, "手机号不可为空！");
                    return;
                }
                // The code is normalised the same way as the phone number.
                mCode = code_edit.getText().toString().trim().replace(" ", "").replace("-", "");
                if (TextUtils.isEmpty(mCode)) {
                    T.show(this, "验证码不可为空！");
                    return;
                }

                showProgressDialog(getString(R.string.progress), true);
                // The user id comes from the launch intent; it is null if the screen was not
                // started through newIntent.
                phonePersenter.setBindPhone(getIntent().getStringExtra(USERID), mPhone, mCode);
                break;

        }
    }



    /**
     * Filled from the bind response before WriteUserInfo reads them.
     */
    public String phone;
    private String userIds;


    @Override
    public void getBindPhone_success(BindPhoneBean ls_bean) {
        dismissProgressDialog();

        // These fields must be set before WriteUserInfo, which reads the fields rather than taking
        // parameters.
        userIds = ls_bean.getUserId();
        phone = ls_bean.getPhone();
        WriteUserInfo();;
        MainActivity.newIntent(this,"","");
        finish();
    }

    /**
     * Writes the same file and keys that MainActivity.initViews reads, and also updates the two
     * static user ids. commit finishes before MainActivity is started on the next line of the
     * caller.
     */
    private void WriteUserInfo() {
        dismissProgressDialog();
        SharedPreferences sharedPreferences= getSharedPreferences("user_info",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString("phone",phone);
        editor.putString("userId",userIds);//保存userId
        UserId.userIdFeng=userIds;
        HttpHelper.userId=userIds;
        editor.commit();
    }

    @Override
    public void getBindPhone_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this,message);
    }

    @Override
    public void user_token(int errorcode, String message) {

    }

    /**
     * Shows the server's message and starts the resend countdown only after a successful request.
     */
    @Override
    public void getCode_success(String ls_bean) {
        dismissProgressDialog();
        T.show(this, ls_bean);
        time.start();
    }

    @Override
    public void getCode_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this, message);
    }

    /**
     * Started with 60000 ms and 1000 ms ticks, a tick at 59000 ms left shows "59秒后重新获取". onFinish
     * makes code_text clickable again so a new code can be requested.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕
            code_text.setText("重新验证");
            code_text.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            code_text.setClickable(false);// 防止重复点击
            code_text.setText(millisUntilFinished / 1000 + "秒后重新获取");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown from updating code_text after the screen is gone; this relies on
        // initData having created time.
        time.cancel();
    }
}
