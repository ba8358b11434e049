/*
 * Fetches join information with a parameterless GET to RequestUrl.getJoin and forwards the outcome
 * to the view given in the constructor. The body is passed on as a raw string with no "[]" check
 * or parsing, so the view decodes it.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetJoin;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetJoin;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 获取加盟信息
 */

public class GetJoinPersenter implements I_GetJoin{
    V_GetJoin getJoin;
    public GetJoinPersenter(V_GetJoin getJoin) {
        this.getJoin = getJoin;
    }

    @Override
    public void getGetJoin() {
        HttpHelper.requestGetBySyn(RequestUrl.getJoin, null, new HttpResponseCallback() {
            @Override
            public void onSuccess(String data) {
                getJoin.getGetJoin_success(data);
            }

            @Override
            public void onFailed(int error_code, String message) {

                getJoin.getGetJoin_fail(error_code, message);
            }

            @Override
            public void onSacveToken(int error_code, String message) {
                // Token events go to user_token, separately from failures.
                getJoin.user_token(error_code, message);
            }
        });
    }
}
