/*
 * Posts a mobile number and password with HttpHelper.post and parses the reply into a SysUser. It
 * reports that user, or a status and message, to the V_Login view.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.request.SysUser;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.LoginModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_Login;
import cn.mitanor.volumebaa.presenter.sign.V.V_Login;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * function: 账号密码登录
 **/
public class LoginPersenter implements I_Login {

    V_Login login;
    /**
     * Replaced on each getLogin call; the field is not read again after the request is sent.
     */
    LoginModel loginModel;

    public LoginPersenter(V_Login login) {
        this.login = login;
    }

    @Override
    public void getLogin(String mobile, String password) {
        loginModel = new LoginModel();
        loginModel.setMobile(mobile);
        loginModel.setPassword(password);
        HttpHelper.post(RequestUrl.login, loginModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // A body of exactly "[]" fails with status 1 and the no-data text. A body that
                // cannot be read as SysUser goes to getLogin_fail with status 6 and the raw body.
                if (!result.equals("[]")) {
                    SysUser sysUser = JsonUtility.fromBean(result,SysUser.class);
                    if (sysUser!=null) {
                        login.getLogin_success(sysUser);
                    }else {
                        login.getLogin_fail(6,result);
                    }
                }else {
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                // The status and message from the helper pass through untouched; the no-data case
                // also ends here, with status 1.
                login.getLogin_fail(status,message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                // Any user_token notice goes straight to the view, with no retry and no state
                // change in this class.
                login.user_token(status,message);
            }
        });
    }
}
