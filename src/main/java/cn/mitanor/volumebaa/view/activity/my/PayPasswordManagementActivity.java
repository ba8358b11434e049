/*
 * Sets the user's payment password. It asks the code presenter to send a verification code to the
 * phone stored in preferences, and starts a 60-second countdown on the get-code label once the
 * send succeeds. Submitting sends the code, the password and its confirmation through the
 * add-password presenter. The presenter callbacks dismiss the progress dialog and show the
 * message; only a successful add closes the screen, and token callbacks go to UserToken.
 */
package cn.mitanor.volumebaa.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.configure.UserToken;
import cn.mitanor.volumebaa.presenter.sign.AddPayPasswordPersenter;
import cn.mitanor.volumebaa.presenter.sign.PayPasswordCodePersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_AddPayPassword;
import cn.mitanor.volumebaa.presenter.sign.V.V_PayPasswordCode;
import cn.mitanor.volumebaa.view.BaseActivity;

import com.my.fakerti.util.ToastUtility;

/**
 * 支付密码
 */
public class PayPasswordManagementActivity extends BaseActivity implements View.OnClickListener ,V_AddPayPassword,V_PayPasswordCode{
   private ImageView returns;
   private TextView getCode,sendToPhone;
   private EditText payPhoneCode,newPassword,resetNewPassword;
   private Button payPasswordButton;
   SharedPreferences     sharedPreferences;
   AddPayPasswordPersenter payPasswordPersenter;
   PayPasswordCodePersenter codePersenter;
    /**
     * Created in initData, started after each successful code send, and cancelled in onDestroy.
     */
    private   TimeCount time;
    private String   phone,code,password,resetPassword;

    public static void newIntent(Context context){
        Intent  intent =new Intent(context,PayPasswordManagementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_password_management);
    }

    @Override
    public void initViews() {
        //返回键
        returns=(ImageView)findViewById(R.id.returns);
        returns.setOnClickListener(this);
        //获取验证码
        getCode=(TextView)findViewById(R.id.getCode);
        getCode.setOnClickListener(this);
        //手机号
        sharedPreferences =getSharedPreferences("user_info", MODE_PRIVATE );
        // Read from the private "user_info" preferences; when no phone is stored, the label shows
        // only its prefix. The label is set before any code has been requested.
        phone=sharedPreferences.getString("phone","");
        sendToPhone=(TextView)findViewById(R.id.sendToPhone);
        sendToPhone.setText("验证码已发送至"+phone);
        //验证码
         payPhoneCode=(EditText)findViewById(R.id.payPhoneCode);
        //新密码
        newPassword=(EditText)findViewById(R.id.newPassword);
        // The password variation masks input, and it takes effect only together with
        // TYPE_CLASS_TEXT.
        newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        //确认密码
        resetNewPassword=(EditText)findViewById(R.id.resetNewPassword);
        resetNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        //完成
        payPasswordButton=(Button)findViewById(R.id.payPasswordButton);
        payPasswordButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        payPasswordPersenter=new AddPayPasswordPersenter(PayPasswordManagementActivity.this);
        codePersenter=new PayPasswordCodePersenter(PayPasswordManagementActivity.this);
        //验证码倒计时
        time=new  TimeCount(60000, 1000);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returns:
                finish();//返回
                break;
            case R.id.getCode:
                // An empty user id stops the request before the presenter is called.
                if (UserId.userIdFeng.equals("")){
                    T.show(PayPasswordManagementActivity.this,"用户id为空！");
                    break;
                }
                codePersenter.getPayPasswordCode(UserId.userIdFeng);
                break;
            //完成
            case R.id.payPasswordButton:
                // Trims the code and removes spaces and hyphens, the same cleaning used for both
                // password fields below.
                code=   payPhoneCode.getText().toString().trim().replace(" ","").replace("-","");
                if (TextUtils.isEmpty(code)){
                    T.show(PayPasswordManagementActivity.this,"验证码不可为空！");
                    break;
                }
                password=   newPassword.getText().toString().trim().replace(" ","").replace("-","");
                if (TextUtils.isEmpty(password)){
                    T.show(PayPasswordManagementActivity.this,"支付密码不可为空！");
                    break;
                }
                resetPassword=   resetNewPassword.getText().toString().trim().replace(" ","").replace("-","");
                // Only emptiness is checked here; this class never compares the two passwords, and
                // it passes both on.
                if (TextUtils.isEmpty(resetPassword)){
                    T.show(PayPasswordManagementActivity.this,"确认支付密码不可为空！");
                    break;
                }
                showProgressDialog(getString(R.string.progress), false);
                payPasswordPersenter.getAddPayPassword(UserId.userIdFeng,password,resetPassword,code);
                break;
        }
    }
    @Override
    public void getAddPayPassword_success(String msg) {
        dismissProgressDialog();
        T.show(PayPasswordManagementActivity.this,msg);
        finish();
    }

    @Override
    public void getAddPayPassword_fail(int code, String msg) {
        dismissProgressDialog();
        T.show(PayPasswordManagementActivity.this,msg);
    }

  //获取验证码
    @Override
    public void getPayPasswordCode_success(String msg) {
        dismissProgressDialog();
        ToastUtility.showToast(msg);
        // The countdown starts only after a successful send, so a failed send leaves the label
        // clickable at once.
        time.start();
    }

    @Override
    public void getPayPasswordCode_fail(int code, String msg) {
        dismissProgressDialog();
        T.show(PayPasswordManagementActivity.this,msg);
    }

    @Override
    public void user_token(int type, String msg) {
        dismissProgressDialog();
        UserToken.getUserToken(PayPasswordManagementActivity.this, type, msg);
    }

    /**
     * An inner class, so it can update getCode directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {         //计时完毕时触发
            getCode.setText("重新验证");
            getCode.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished){  //计时过程显示
            // Kept unclickable on every tick; onFinish makes the label clickable again.
            getCode.setClickable(false);
            // Integer division rounds down, so a tick at 59,999 ms shows 59.
            getCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further ticks from touching views after the screen is destroyed.
        time.cancel();
    }
}
