/*
 * Loads one merchant's detail for a given position. lat, lng and merchantId fill a new
 * GetMerchantDetailModel sent by GET to RequestUrl.getmerchantdetail, and the reply is parsed into
 * a single GetMerchantDetailBean. Success hands the bean to the view; an empty-array body, a null
 * parse, a server failure or a token event goes to its fail or user_token method.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetMerchantDetailBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetMerchantDetailModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetMerchantDetail;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetMerchantDetail;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 商家详情
 */

public class GetMerchantDetailPersenter implements I_GetMerchantDetail{
    /**
     * Query model rebuilt on every call, so each request carries only that call's coordinates and
     * id.
     */
    GetMerchantDetailModel detailModel;
    V_GetMerchantDetail merchantDetail;
    public GetMerchantDetailPersenter(V_GetMerchantDetail merchantDetail) {
        this.merchantDetail = merchantDetail;
    }

    @Override
    public void getGetMerchantDetail(String lat, String lng, String merchantId) {
        detailModel = new GetMerchantDetailModel();
        detailModel.setLat(lat);
        detailModel.setLng(lng);
        // Coordinates are passed on as the strings given; no range or format check happens here.
        detailModel.setMerchantId(merchantId);
        HttpHelper.requestGetBySyn(RequestUrl.getmerchantdetail, detailModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String data) {
                // The detail is a single object, yet the same "[]" guard applies: that exact body
                // fails with status 1 and the no-data text.
                if (!data.equals("[]")) {
                    GetMerchantDetailBean bean = JsonUtility.fromBean(data, GetMerchantDetailBean.class);
                    if (bean!=null){
                        merchantDetail.getGetMerchantDetail_success(bean);

                    }else{
                        // A null parse gives code 6 with the fixed retry text, and the raw body is
                        // dropped.
                        merchantDetail.getGetMerchantDetail_fail(6, "暂时无法登录,请稍后重试");
                    }
                } else {
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int error_code, String message) {
                // Receives both server errors and the internal code 1 raised for an empty array.
                merchantDetail.getGetMerchantDetail_fail(error_code, message);
            }

            @Override
            public void onSacveToken(int error_code, String message) {
                merchantDetail.user_token(error_code, message);
            }
        });
    }
}
