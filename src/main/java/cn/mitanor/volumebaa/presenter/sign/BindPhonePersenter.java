/*
 * Binds a mobile number to a user. setBindPhone fills a new BindPhoneModel with the user id,
 * mobile and validation code and sends it with HttpHelper.put to RequestUrl.bindPhone. The reply
 * is parsed into BindPhoneBean for the V_BindPhone view. Failures and onSacveToken calls are
 * forwarded with their status and message.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.BindPhoneBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.BindPhoneModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_BindPhone;
import cn.mitanor.volumebaa.presenter.sign.V.V_BindPhone;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 绑定手机号接口
 */

public class BindPhonePersenter implements I_BindPhone {

    /**
     * Private, unlike the view field, and rebuilt on every setBindPhone call.
     */
    private BindPhoneModel bindPhoneModel;
    V_BindPhone bindPhone;

    public BindPhonePersenter(V_BindPhone bindPhone) {

        this.bindPhone = bindPhone;

    }

    @Override
    public void setBindPhone(String userId, String mobile, String validateCode) {
        bindPhoneModel = new BindPhoneModel();
        bindPhoneModel.setUserId(userId);
        bindPhoneModel.setMobile(mobile);
        bindPhoneModel.setValidateCode(validateCode);
        HttpHelper.put(RequestUrl.bindPhone, bindPhoneModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // A "[]" reply or a null parse goes through this callback's onFailed with status 1
                // and the raw reply text. For example, an empty list reaches the view as
                // getBindPhone_fail(1, "[]").
                if (!result.equals("[]")) {
                    BindPhoneBean ls_bean = JsonUtility.fromBean(result, BindPhoneBean.class);
                    if (ls_bean != null) {
                        bindPhone.getBindPhone_success(ls_bean);
                    } else {
                        onFailed(1, result);
                    }
                } else {
                    onFailed(1, result);
                }
            }

            @Override
            public void onFailed(int status, String message) {
                bindPhone.getBindPhone_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                bindPhone.user_token(status, message);
            }

        });
    }
}
