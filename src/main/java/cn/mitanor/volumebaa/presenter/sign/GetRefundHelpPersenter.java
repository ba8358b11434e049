/*
 * Fetches refund help content with a parameterless GET to RequestUrl.getRefundHelp and forwards
 * the outcome to the view given in the constructor. The body is passed on as a raw string with no
 * "[]" check or parsing, so the view decodes it.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetRefundHelp;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetRefundHelp;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 退款帮助
 */

public class GetRefundHelpPersenter implements I_GetRefundHelp {
    V_GetRefundHelp getRefundHelp;
    public GetRefundHelpPersenter(V_GetRefundHelp getRefundHelp) {
        this.getRefundHelp = getRefundHelp;
    }

    @Override
    public void getGetRefundHelp() {
        HttpHelper.requestGetBySyn(RequestUrl.getRefundHelp, null, new HttpResponseCallback() {
            @Override
            public void onSuccess(String data) {
                getRefundHelp.getGetRefundHelp_success(data);
            }

            @Override
            public void onFailed(int error_code, String message) {
                getRefundHelp.getGetRefundHelp_fail(error_code, message);
            }

            @Override
            public void onSacveToken(int error_code, String message) {
                // Token events go to user_token, separately from failures.
                getRefundHelp.user_token(error_code,message);
            }
        });

    }
}
