/*
 * Links a WX account to a user. setBindWX copies the access token, openid, nickname, head image,
 * unionid and user id into a new BindWXModel and posts it to RequestUrl.bindWX. The V_BindWX view
 * gets the raw reply on success, and the status and message on failure or from onSacveToken.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.BindWXModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_BindWX;
import cn.mitanor.volumebaa.presenter.sign.V.V_BindWX;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 绑定微信接口
 */
public class BindWXPersneter implements I_BindWX {

    /**
     * Rebuilt on each call and not read afterwards in this class.
     */
    private BindWXModel bindWXModel;
    V_BindWX bindWX;

    public BindWXPersneter(V_BindWX bindWX) {
        this.bindWX = bindWX;

    }

    @Override
    public void setBindWX(String accessToken, String openid, String nickname, String headImage, String unionid, String userId) {
        bindWXModel = new BindWXModel();
        bindWXModel.setAccessToken(accessToken);
        bindWXModel.setOpenid(openid);
        bindWXModel.setNickname(nickname);
        bindWXModel.setHeadImage(headImage);
        bindWXModel.setUnionid(unionid);
        bindWXModel.setUserId(userId);
        HttpHelper.post(RequestUrl.bindWX, bindWXModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The reply is not parsed; the view decides what it means.
                bindWX.getBindWX_success(result);
            }

            @Override
            public void onFailed(int status, String message) {
                bindWX.getBindWX_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                bindWX.user_token(status, message);
            }


        });
    }
}
