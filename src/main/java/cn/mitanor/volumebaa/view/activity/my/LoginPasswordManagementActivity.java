/*
 * Lets a user reset the login password by asking for a verification code sent to the stored phone
 * number and then submitting the code with a new password typed twice. Clicks on the code link and
 * the submit button are checked in onClick, which sends requests through GetCodePersenter and
 * SetPassWordPersenter; each request is preceded by a progress dialog that the matching success or
 * fail callback dismisses. A successful code request starts a 60-second TimeCount that blocks
 * further code requests until it ends. The phone number and user id come from static fields on
 * FragmentMain.
 */
package cn.mitanor.volumebaa.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.presenter.sign.GetCodePersenter;
import cn.mitanor.volumebaa.presenter.sign.SetPassWordPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetCode;
import cn.mitanor.volumebaa.presenter.sign.V.V_SetPassWord;
import cn.mitanor.volumebaa.view.BaseActivity;
import cn.mitanor.volumebaa.view.fragment.base.FragmentMain;

/**
 * 重置登录密码
 */
public class LoginPasswordManagementActivity extends BaseActivity implements View.OnClickListener, V_SetPassWord , V_GetCode {

    private ImageView returns;
    private Button loginPasswordButton;
    private EditText loginPhoneCode, newPassword, resetNewPassword;
    private TextView getCode, sendToPhone;
    /**
     * Hold the input last read and normalized in onClick, with spaces and hyphens removed.
     */
    private String password, resetPassword, code;
    GetCodePersenter getCodePersenter;
    /**
     * Created in initData; started only after a code request succeeds and cancelled in onDestroy.
     */
    private TimeCount time;
    SetPassWordPersenter setPassWordPersenter;;

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, LoginPasswordManagementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password_management);

    }

    @Override
    public void initViews() {
        returns = (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);
        getCode = (TextView) findViewById(R.id.getCode);
        getCode.setOnClickListener(this);
        sendToPhone = (TextView) findViewById(R.id.sendToPhone);
        // Shows the phone number from FragmentMain; if that field is null, the text ends in
        // "null".
        sendToPhone.setText("验证码已发送至" + FragmentMain.phone);
        loginPhoneCode = (EditText) findViewById(R.id.loginPhoneCode);
        newPassword = (EditText) findViewById(R.id.newPassword);
        resetNewPassword = (EditText) findViewById(R.id.resetNewPassword);
        loginPasswordButton = (Button) findViewById(R.id.loginPasswordButton);
        loginPasswordButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // 将手机号传入获取验证码接口
        getCodePersenter = new GetCodePersenter(this);
        //倒计时
        time = new TimeCount(60000, 1000);
        // 重置登录密码
        setPassWordPersenter = new SetPassWordPersenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returns:
                finish();
                break;
            case R.id.getCode://发送验证码
                // Both password fields must be filled before a code is sent, though they are only
                // compared on submit; e.g. " ab-c d " becomes "abcd".
                password = newPassword.getText().toString().trim().replace(" ", "").replace("-", "");
                if (TextUtils.isEmpty(password)) {
                    T.show(this, "登录密码不可为空！");
                    return;
                }
                resetPassword = resetNewPassword.getText().toString().trim().replace(" ", "").replace("-", "");
                if (TextUtils.isEmpty(resetPassword)) {
                    T.show(this, "确认登录密码不可为空！");
                    return;
                }
                // Without a phone number no request is sent, so no progress dialog is left open.
                if (FragmentMain.phone != null) {
                    showProgressDialog(getString(R.string.progress), false);
                    getCodePersenter.getCode(FragmentMain.phone);
                } else {
                    T.show(this, "手机号不可为空！");
                }

                break;
            case R.id.loginPasswordButton://提交修改
                code = loginPhoneCode.getText().toString().trim().replace(" ", "").replace("-", "");
                if (TextUtils.isEmpty(code)) {
                    T.show(this, "验证码不可为空！");
                    return;
                }
                password = newPassword.getText().toString().trim().replace(" ", "").replace("-", "");
                if (TextUtils.isEmpty(password)) {
                    T.show(this, "登录密码不可为空！");
                    return;
                }
                resetPassword = resetNewPassword.getText().toString().trim().replace(" ", "").replace("-", "");
                if (TextUtils.isEmpty(resetPassword)) {
                    T.show(this, "确认登录密码不可为空！");
                    return;
                }
                // The comparison uses the normalized strings, so "ab-cd" and "ab cd" both become
                // "abcd" and count as equal.
                if (!password.equals(resetPassword)) {
                    T.show(this, "登录密码不一致！");
                    return;
                }
                showProgressDialog(getString(R.string.progress), false);
                // The submitted password is the normalized one, so spaces and hyphens typed by the
                // user are never sent.
                setPassWordPersenter.getSetPassWord(FragmentMain.userId, password, FragmentMain.phone, code);
                break;
        }
    }

    // 验证码倒计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Makes the code link usable again once the countdown ends.
            getCode.setText("重新验证");
            getCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            getCode.setClickable(false);// 防止重复点击
            // Integer division drops the fraction, e.g. 59 999 ms shows as 59.
            getCode.setText((millisUntilFinished / 1000) + "秒后重新获取");
        }
    }

    @Override
    public void getSetPassWord_success(String ls_bean) {
        dismissProgressDialog();
        T.show(this, ls_bean);
        // Closes the screen only on success; on failure the user stays and can retry with the
        // typed values.
        finish();
    }

    @Override
    public void getSetPassWord_fail(int errorcode, String message) {
        dismissProgressDialog();
        // The error code is not used; only the message is shown.
        T.show(this, message);
    }

    @Override
    public void getCode_success(String ls_bean) {
        dismissProgressDialog();
        T.show( LoginPasswordManagementActivity.this,  ls_bean);
        // The countdown starts only after success, so a failed request leaves the link clickable
        // for an immediate retry.
        time.start();
    }

    @Override
    public void getCode_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show( LoginPasswordManagementActivity.this,  message);
    }

    @Override
    public void user_token(int errorcode, String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer no longer changes the views after the activity is
        // destroyed.
        time.cancel();
    }
}
