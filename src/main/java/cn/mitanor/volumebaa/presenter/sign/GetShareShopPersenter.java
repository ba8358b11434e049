/*
 * Requests share data for a shop on behalf of a user. userId and shopId fill a new
 * GetShareShopModel sent by GET to RequestUrl.getShareShop, and the reply is parsed into a
 * GetShareShop bean for the view. A null parse gives code 6 with the raw body, while server
 * failures and token events pass their codes through unchanged.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetShareShop;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetShareShopModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetShareShop;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetShareShop;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 阐述 ：分享店铺
 */

public class GetShareShopPersenter implements I_GetShareShop {
    V_GetShareShop shareShop;
    /**
     * Query model rebuilt on every call, holding the last userId and shopId.
     */
    GetShareShopModel getShareShopModel;
    public GetShareShopPersenter(V_GetShareShop shareShop) {
        this.shareShop = shareShop;
    }

    @Override
    public void getShareShop(String userId, String shopId) {
        getShareShopModel = new GetShareShopModel();
        getShareShopModel.setUserId(userId);
        getShareShopModel.setShopId(shopId);
        HttpHelper.requestGetBySyn(RequestUrl.getShareShop, getShareShopModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String data) {
                // An exact "[]" body fails with status 1 and the no-data text.
                if (!data.equals("[]")) {
                    GetShareShop bean = JsonUtility.fromBean(data, GetShareShop.class);
                    if (bean!=null){
                        shareShop.getGetShareShop_success(bean);

                    }else{
                        // The raw body, not a fixed text, becomes the code 6 message.
                        shareShop.getGetShareShop_fail(6, data);

                    }
                } else {
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int error_code, String message) {
                // Both server errors and the internal code 1 empty-array case arrive here.
                shareShop.getGetShareShop_fail(error_code, message);

            }

            @Override
            public void onSacveToken(int error_code, String message) {
                // Token events go to user_token, separately from failures.
                shareShop.user_token(error_code, message);
            }
        });
    }
}
