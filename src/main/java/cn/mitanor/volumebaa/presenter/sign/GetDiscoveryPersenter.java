/*
 * Loads one page of GetDiscoveryBean entries for a user id, an advertorialTyp value, a province
 * and a city, and reports it to a V_GetDiscovery view. getGetDiscovery copies its six string
 * arguments into a fresh GetDiscoveryModel. It sends the model with RequestUrl.getdiscovery
 * through HttpHelper.requestGetBySyn. The callback gives a parsed list to the success method and
 * routes every failure and token callback to the view.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetDiscoveryBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetDiscoveryModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetDiscovery;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetDiscovery;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

public class GetDiscoveryPersenter implements I_GetDiscovery {

    V_GetDiscovery discovery;
    GetDiscoveryModel discoveryModel;

    public GetDiscoveryPersenter(V_GetDiscovery discovery) {
        this.discovery = discovery;
    }

    @Override
    public void getGetDiscovery(String userId, String advertorialTyp, String province, String city, String pageSize, String pageNum) {
        discoveryModel = new GetDiscoveryModel();
        discoveryModel.setUserId(userId);
        discoveryModel.setAdvertorialTyp(advertorialTyp);
        discoveryModel.setProvince(province);
        discoveryModel.setCity(city);
        discoveryModel.setPageSize(pageSize);
        discoveryModel.setPageNum(pageNum);

        HttpHelper.requestGetBySyn(RequestUrl.getdiscovery, discoveryModel, new HttpResponseCallback() {

            @Override
            public void onSuccess(String result) {
                if (!result.equals("[]")) {
                    List<GetDiscoveryBean> articles = JsonUtility.fromList(result, GetDiscoveryBean.class);
                    if (articles != null) {
                        discovery.getGetDiscovery_success(articles);
                    } else {
                        // Status 6 covers both non-success cases in onSuccess: a fixed retry-later
                        // message when parsing yields null, and the raw "[]" body when the list is
                        // empty.
                        discovery.getGetDiscovery_fail(6, "暂时无法登录,请稍后重试");
                    }
                } else {
                    discovery.getGetDiscovery_fail(6, result);
                }
            }

            @Override
            public void onFailed(int status, String message) {
                discovery.getGetDiscovery_fail(status, message);
            }

            @Override
            public void onSacveToken(int err, String msg) {
                discovery.user_token(err, msg);
            }


        });
    }
}
