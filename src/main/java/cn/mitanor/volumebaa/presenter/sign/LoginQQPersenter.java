/*
 * Posts QQ sign-in values (access token, openid, nickname and head image) with HttpHelper.post. It
 * reports the parsed LoginQQBean, or a failure, to the V_LoginQQ view.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.LoginQQBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.LoginQQModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_LoginQQ;
import cn.mitanor.volumebaa.presenter.sign.V.V_LoginQQ;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 描   述：QQ登录
 */
public class LoginQQPersenter implements I_LoginQQ {

    V_LoginQQ loginQQ;
    LoginQQModel loginQQModel;

    public LoginQQPersenter(V_LoginQQ loginQQ) {
        this.loginQQ = loginQQ;
    }

    @Override
    public void getLoginQQ(String accessToken, String openid, String nickname, String headImage) {
        // The four values go into a fresh model as given; none of them is checked for null or
        // empty here.
        loginQQModel = new LoginQQModel();
        loginQQModel.setAccessToken(accessToken);
        loginQQModel.setOpenid(openid);
        loginQQModel.setNickname(nickname);
        loginQQModel.setHeadImage(headImage);
        HttpHelper.post(RequestUrl.loginQQ, loginQQModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Both failure paths use status 1 with the raw body as message: an exact "[]"
                // yields fail(1, "[]"), and an unparseable body such as plain text yields fail(1,
                // that text). Status 6 is never used here.
                if (!result.equals("[]")) {
                    LoginQQBean ls_bean = JsonUtility.fromBean(result,LoginQQBean.class);
                    if (ls_bean!=null) {
                        loginQQ.getLoginQQ_success(ls_bean);
                    }else {
                        onFailed(1,result);
                    }
                }else {
                    onFailed(1,result);
                }
            }

            @Override
            public void onFailed(int status, String message) {
                loginQQ.getLoginQQ_fail(status,message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                loginQQ.user_token(status,message);
            }
        });
    }
}
