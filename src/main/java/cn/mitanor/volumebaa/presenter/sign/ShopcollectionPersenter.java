/*
 * Sends a user id, a shop id and a type in a ShopcollectionModel with HttpHelper.put to
 * RequestUrl.shopcollection. The raw result, the failure status and message, or the token callback
 * is then forwarded unchanged to the V_Shopcollection view held in the field named list.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.ShopcollectionModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_Shopcollection;
import cn.mitanor.volumebaa.presenter.sign.V.V_Shopcollection;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

public class ShopcollectionPersenter implements I_Shopcollection {
    V_Shopcollection list;
    ShopcollectionModel listModel;

    public ShopcollectionPersenter(V_Shopcollection list) {
        this.list = list;
    }


    @Override
    public void getShopcollection(String userId, String shopId, String type) {
        listModel = new ShopcollectionModel();
        listModel.setUserId(userId);
        listModel.setShopId(shopId);
        // No value is checked or parsed here, and the view receives the response string exactly as
        // HttpHelper delivers it.
        listModel.setType(type);
        HttpHelper.put(RequestUrl.shopcollection, listModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                list.getShopcollection_success(result);
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                list.getShopcollection_fail(status, errorMessage);
            }

            @Override
            public void onSacveToken(int status, String message) {
                list.user_token(status, message);
            }
        });
    }
}
