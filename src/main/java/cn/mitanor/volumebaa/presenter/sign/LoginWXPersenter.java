/*
 * Posts WeChat sign-in values (access token, openid, nickname, head image and unionid) with
 * HttpHelper.post. It reports the parsed LoginWXBean, or a failure, to the V_LoginWX view.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.LoginWXBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.LoginWXModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_LoginWX;
import cn.mitanor.volumebaa.presenter.sign.V.V_LoginWX;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 描   述：微信登录
 */
public class LoginWXPersenter implements I_LoginWX {

    V_LoginWX loginWX;
    LoginWXModel loginWXModel;

    public LoginWXPersenter(V_LoginWX loginWX) {
        this.loginWX = loginWX;
    }
    @Override
    public void getLoginWX(String accessToken, String openid, String nickname, String headImage,String unionid) {
        loginWXModel = new LoginWXModel();
        loginWXModel.setAccessToken(accessToken);
        loginWXModel.setOpenid(openid);
        loginWXModel.setNickname(nickname);
        loginWXModel.setHeadImage(headImage);
        // unionid is the one field this request has beyond the QQ request; like the others, it is
        // set without any check.
        loginWXModel.setUnionid(unionid);
        HttpHelper.post(RequestUrl.loginWX, loginWXModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // As in the QQ login, both "[]" and an unparseable body become status 1 with the
                // raw body as message, so "[]" yields fail(1, "[]").
                if (!result.equals("[]")) {
                    LoginWXBean ls_bean = JsonUtility.fromBean(result,LoginWXBean.class);
                    if (ls_bean!=null) {
                        loginWX.getLoginWX_success(ls_bean);
                    }else {
                        onFailed(1,result);
                    }
                }else {
                    onFailed(1,result);
                }
            }

            @Override
            public void onFailed(int status, String message) {
                // Helper failures and both status 1 cases all reach the view through this single
                // method.
                loginWX.getLoginWX_fail(status,message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                loginWX.user_token(status,message);
            }
        });
    }


}
