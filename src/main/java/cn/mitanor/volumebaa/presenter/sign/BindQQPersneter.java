/*
 * Links a QQ account to a user. setBindQQ copies the access token, openid, nickname, head image
 * and user id into a new BindQQModel and posts it to RequestUrl.bindQQ. The raw reply reaches
 * V_BindQQ on success. Failures and onSacveToken calls go to the view's fail and user_token
 * methods with their status and message.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.BindQQModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_BindQQ;
import cn.mitanor.volumebaa.presenter.sign.V.V_BindQQ;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 绑定qq接口
 */
public class BindQQPersneter implements I_BindQQ {

    /**
     * Rebuilt on each call; this class never reads it after the request.
     */
    private BindQQModel bindQQModel;
    V_BindQQ bindQQ;

    public BindQQPersneter(V_BindQQ bindQQ) {
        this.bindQQ = bindQQ;

    }

    @Override
    public void setBindQQ(String accessToken, String openid, String nickname, String headImage, String userId) {
        bindQQModel = new BindQQModel();
        bindQQModel.setAccessToken(accessToken);
        bindQQModel.setOpenid(openid);
        bindQQModel.setNickname(nickname);
        bindQQModel.setHeadImage(headImage);
        bindQQModel.setUserId(userId);
        HttpHelper.post(RequestUrl.bindQQ, bindQQModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The reply is passed through unparsed.
                bindQQ.getBindQQ_success(result);
            }

            @Override
            public void onFailed(int status, String message) {
                bindQQ.getBindQQ_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                bindQQ.user_token(status, message);
            }

        });
    }
}
