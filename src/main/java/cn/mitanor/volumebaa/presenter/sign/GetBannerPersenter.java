/*
 * Loads a list of GetBannerBean for a city id and hands it to a V_GetBanner view. getGetBanner
 * stores the city id in a fresh GetBannerModel and sends it with RequestUrl.getbanner through
 * HttpHelper.requestGetBySyn. The callback gives a parsed list to the success method. It sends
 * failures and token callbacks to the matching view methods.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetBannerBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetBannerModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetBanner;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetBanner;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

public class GetBannerPersenter implements I_GetBanner {

    V_GetBanner banner;
    GetBannerModel bannerModel;

    public GetBannerPersenter(V_GetBanner banner) {

        this.banner = banner;
    }

    @Override
    public void getGetBanner(String cityId) {

        // Each call replaces the stored model, so the presenter holds only the latest city id.
        bannerModel = new GetBannerModel();
        bannerModel.setCityId(cityId);

        HttpHelper.requestGetBySyn(RequestUrl.getbanner, bannerModel, new HttpResponseCallback() {

            @Override
            public void onSuccess(String result) {
                // A body of exactly "[]" fails with status 1 and the no-data text.
                if (!result.equals("[]")) {
                    List<GetBannerBean> banners = JsonUtility.fromList(result, GetBannerBean.class);
                    if (banners != null) {
                        banner.getGetBanner_success(banners);
                    } else {
                        // A body that parses to null reports status 6 with a fixed retry-later
                        // message instead of the body.
                        banner.getGetBanner_fail(6, "暂时无法登录,请稍后重试");
                    }
                } else {
                    onFailed(1, "暂无数据");
                }

            }

            @Override
            public void onFailed(int status, String message) {
                banner.getGetBanner_fail(status, message);
            }

            @Override
            public void onSacveToken(int err, String msg) {
                banner.user_token(err, msg);
            }


        });
    }

}
