/*
 * Sends a user id and shop id pair through HttpHelper.requestGetBySyn and passes the reply,
 * unparsed, to the V_Ifcollection view.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.IfcollectionModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_Ifcollection;
import cn.mitanor.volumebaa.presenter.sign.V.V_Ifcollection;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

public class IfcollectionPersenter implements I_Ifcollection {

    V_Ifcollection details;
    IfcollectionModel detailsModel;

    public IfcollectionPersenter(V_Ifcollection details) {
        this.details = details;
    }

    @Override
    public void setIfcollection(String userId,String shopId) {

        detailsModel = new IfcollectionModel();
        detailsModel.setUserId(userId);
        detailsModel.setShopId(shopId);
        // Nothing checks for "[]" and nothing is parsed here: whatever body arrives, including an
        // empty array, goes to getIfcollection_success as a raw string, so the view must interpret
        // it.
        HttpHelper.requestGetBySyn(RequestUrl.ifcollection, detailsModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                details.getIfcollection_success(result);
            }

            @Override
            public void onFailed(int status, String message) {
                details.getIfcollection_fail(status,message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                // user_token receives the status and message unchanged.
                details.user_token(status,message);
            }
        });
    }
}
