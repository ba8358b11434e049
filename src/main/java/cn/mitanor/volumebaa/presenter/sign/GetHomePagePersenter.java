/*
 * Fetches home page data with a parameterless GET to RequestUrl.getHomePage and forwards the
 * outcome to the view given in the constructor. The body is passed on as the raw string, with no
 * "[]" check or parsing, so the view must interpret it.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetHomePage;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetHomePage;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 首页最新推荐
 */

public class GetHomePagePersenter implements I_GetHomePage{
    V_GetHomePage homePage;
    public GetHomePagePersenter(V_GetHomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void getGetHomePage() {
        HttpHelper.requestGetBySyn(RequestUrl.getHomePage, null, new HttpResponseCallback() {
            @Override
            public void onSuccess(String data) {
                homePage.getGetHomePage_success(data);
            }

            @Override
            public void onFailed(int error_code, String message) {
                homePage.getGetHomePage_fail(error_code, message);
            }

            @Override
            public void onSacveToken(int error_code, String message) {
                // Token events go to user_token, apart from the failure path.
                homePage.user_token(error_code, message);
            }
        });

    }
}
