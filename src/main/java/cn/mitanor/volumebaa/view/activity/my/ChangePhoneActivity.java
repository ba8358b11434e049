/*
 * Changes the user's phone number in two steps: a code request for the typed new number, then a
 * bind request with that number and the code. A successful code request starts the TimeCount
 * countdown, which keeps the get-code label unclickable and shows the seconds left until it
 * finishes. The bind request sends UserId.userIdFeng, the number and the code, and success closes
 * the screen.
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

import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.BindPhoneBean;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.presenter.sign.BindPhonePersenter;
import cn.mitanor.volumebaa.presenter.sign.GetCodePersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_BindPhone;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetCode;
import cn.mitanor.volumebaa.view.BaseActivity;

/**
 * 功能：修改手机号
 */

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener, V_GetCode, V_BindPhone {
    GetCodePersenter getCodePersenter;
    private TextView getCode;
    private ImageView returns;
    private EditText changePhoneCode, newPhone;
    private String phone, code;
    private Button changeButton;
    TimeCount time;
    BindPhonePersenter phonePersenter;

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
    }

    @Override
    public void initViews() {
        returns = (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);
        newPhone = (EditText) findViewById(R.id.newPhone);
        changePhoneCode = (EditText) findViewById(R.id.changePhoneCode);
        getCode = (TextView) findViewById(R.id.getCode);
        getCode.setOnClickListener(this);
        changeButton = (Button) findViewById(R.id.changeButton);
        changeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getCodePersenter = new GetCodePersenter(this);
        // 60000 ms in total with a tick every 1000 ms gives a 60-second countdown in one-second
        // steps.
        time = new TimeCount(60000, 1000);
        phonePersenter = new BindPhonePersenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returns:
                finish();
                break;
            case R.id.getCode:
                // Spaces and hyphens are removed, so "138 0000-0000" is sent as "13800000000".
                phone = newPhone.getText().toString().trim().replace(" ", "").replace("-", "");
                if (TextUtils.isEmpty(phone)) {
                    cn.mitanor.utils.T.show(this, "新手机号码不可为空！");
                } else {
                    showProgressDialog(getString(R.string.progress), false);
                    getCodePersenter.getCode(phone);
                }
                break;
            case R.id.changeButton:
                // The number is read again here rather than reused from the code request, so the
                // bind uses whatever the field holds now.
                phone = newPhone.getText().toString().trim().replace(" ", "").replace("-", "");
                if (TextUtils.isEmpty(phone)) {
                    cn.mitanor.utils.T.show(this, "新手机号码不可为空！");
                } else {
                    code = changePhoneCode.getText().toString().trim().replace(" ", "").replace("-", "");
                    if (TextUtils.isEmpty(code)) {
                        cn.mitanor.utils.T.show(this, "验证码不可为空！");
                    } else {
                        showProgressDialog(getString(R.string.progress), true);
                       phonePersenter.setBindPhone(UserId.userIdFeng,phone,code);
                    }
                }
                break;
        }
    }

    @Override
    public void getBindPhone_success(BindPhoneBean ls_bean) {
        dismissProgressDialog();
        cn.mitanor.utils.T.show(this, "绑定成功");

        finish();
    }

    @Override
    public void getBindPhone_fail(int errorcode, String message) {
        dismissProgressDialog();
        cn.mitanor.utils.T.show(this, message);
    }

    /**
     * Token errors are ignored on this screen.
     */
    @Override
    public void user_token(int errorcode, String message) {

    }

    /**
     * The countdown starts only after the server confirms the code request; a failed request
     * leaves the label clickable.
     */
    @Override
    public void getCode_success(String ls_bean) {
        dismissProgressDialog();
        cn.mitanor.utils.T.show(this, ls_bean);
        time.start();
    }

    @Override
    public void getCode_fail(int errorcode, String message) {
        dismissProgressDialog();
        cn.mitanor.utils.T.show(this, message);
    }

    /**
     * Moves the get-code label between its countdown and retry states; as an inner class it can
     * reach getCode directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * When time runs out, the label shows a retry prompt and takes clicks again.
         */
        @Override
        public void onFinish() {
            getCode.setText("重新验证");
            getCode.setClickable(true);
        }

        /**
         * Integer division drops the fraction, so 45500 ms shows 45; clickable is cleared on each
         * tick, which keeps the label locked for the whole countdown.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            getCode.setClickable(false);
            getCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }

    /**
     * Cancelling stops further ticks from touching the label after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        time.cancel();
    }
}
