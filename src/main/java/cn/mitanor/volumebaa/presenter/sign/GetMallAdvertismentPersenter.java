/*
 * Fetches mall home advertisements for a city and type. cityId and typeId are set on a new
 * GetMallAdvertismentModel, sent with a GET to RequestUrl.getMallAdvertisment, and the reply is
 * parsed into a list of GetMallAdvertismentBean for the view. An empty array, a parse failure, a
 * server failure and a token event each reach the view through its fail or user_token method.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetMallAdvertismentBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetMallAdvertismentModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetMallAdvertisment;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetMallAdvertisment;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

/**
 * 商城首页广告
 */

public class GetMallAdvertismentPersenter implements I_GetMallAdvertisment{
    V_GetMallAdvertisment mallAdvertisment;
    /**
     * Query model rebuilt on each call; it holds the last cityId and typeId until the next call.
     */
    GetMallAdvertismentModel advertismentModel;
    public GetMallAdvertismentPersenter(V_GetMallAdvertisment mallAdvertisment) {
        this.mallAdvertisment = mallAdvertisment;
    }

    @Override
    public void getGetMallAdvertisment(String cityId, String typeId) {
        advertismentModel = new GetMallAdvertismentModel();
        advertismentModel.setCityId(cityId);
        advertismentModel.setTypeId(typeId);
        HttpHelper.requestGetBySyn(RequestUrl.getMallAdvertisment, advertismentModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String data) {
                // An exact "[]" reply, meaning no ads, fails with status 1 and the no-data text.
                if (!data.equals("[]")) {
                    // fromList parses the JSON array; a null result leads to code 6 with the fixed
                    // retry text below.
                    List<GetMallAdvertismentBean> homeBeanList = JsonUtility.fromList(data, GetMallAdvertismentBean.class);
                    if (homeBeanList!=null){
                        mallAdvertisment.getGetMallAdvertisment_success(homeBeanList);

                    }else{
                        mallAdvertisment.getGetMallAdvertisment_fail(6, "暂时无法登录,请稍后重试");
                    }
                } else {
                    onFailed(1, "暂无数据");
                }

            }

            @Override
            public void onFailed(int error_code, String message) {
                // Receives both server errors and the internal code 1 raised for an empty array.
                mallAdvertisment.getGetMallAdvertisment_fail(error_code, message);

            }

            @Override
            public void onSacveToken(int error_code, String message) {
                // Token events go to user_token, not the fail method.
                mallAdvertisment.user_token(error_code, message);
            }


        });
    }
}
