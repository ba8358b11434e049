/*
 * Fetches a push message's detail from RequestUrl.getPushDetails, choosing between two query
 * models by whether a shop id was given. Both branches parse the reply into a GetPushDetailsBean
 * and pass it to the view. Every other outcome, including an empty-array body, goes to
 * getGetPushDetailsh_fail or user_token. The two callbacks are identical, so a change to one
 * branch's handling must be repeated in the other.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetPushDetailsBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetPushDetailsModel;
import cn.mitanor.volumebaa.model.GetPushDetailsqModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetPushDetails;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetPushDetails;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 推送详情
 */

public class GetPushDetailsPersenter implements I_GetPushDetails{
    /**
     * Query model carrying id and shopId, used when shopId is non-empty.
     */
    GetPushDetailsModel pushDetailsModel;
    /**
     * Query model carrying only id, used when shopId is the empty string.
     */
    GetPushDetailsqModel detailsqModel;
    V_GetPushDetails pushDetails;
    public GetPushDetailsPersenter(V_GetPushDetails pushDetails) {
        this.pushDetails = pushDetails;
    }

    @Override
    public void getGetPushDetail(String id, String shopId) {
        // Both models are recreated on each call; the one not used for the request stays blank.
        pushDetailsModel = new GetPushDetailsModel();
        detailsqModel = new GetPushDetailsqModel();
        // Example: getGetPushDetail("5", "") takes the else branch and sends only id 5, while
        // getGetPushDetail("5", "9") sends both id 5 and shopId 9.
        if (!shopId.equals("")) {
            pushDetailsModel.setId(id);
            pushDetailsModel.setShopId(shopId);
            HttpHelper.requestGetBySyn(RequestUrl.getPushDetails, pushDetailsModel, new HttpResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    if (!data.equals("[]")) {
                        GetPushDetailsBean bean = JsonUtility.fromBean(data, GetPushDetailsBean.class);
                        if (bean!=null){
                            pushDetails.getGetPushDetails_success(bean);

                        }else{
                            // A parse failure reports code 6 with the raw body as its message.
                            pushDetails.getGetPushDetailsh_fail(6, data);
                        }
                    }else{
                        // An exact "[]" body is reported as a failure
                        // with code 6. This means every successful response reaches the view one
                        // way or the other.
                        pushDetails.getGetPushDetailsh_fail(6,data);

                    }
                }

                @Override
                public void onFailed(int error_code, String message) {
                    // Only server errors arrive here, since the empty-array case calls the view
                    // directly with code 6.
                    pushDetails.getGetPushDetailsh_fail(error_code,message);


                }

                @Override
                public void onSacveToken(int error_code, String message) {
                    pushDetails.user_token(error_code,message);
                }
            });
        } else {
            // Same URL as above; only the query model differs, leaving out shopId.
            detailsqModel.setId(id);
            HttpHelper.requestGetBySyn(RequestUrl.getPushDetails, detailsqModel, new HttpResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    if (!data.equals("[]")) {
                        GetPushDetailsBean bean = JsonUtility.fromBean(data, GetPushDetailsBean.class);
                        if (bean!=null){
                            pushDetails.getGetPushDetails_success(bean);

                        }else{
                            pushDetails.getGetPushDetailsh_fail(6, data);
                        }
                    }else{
                        // As in the first branch, "[]" is reported with code 6 and the body itself
                        // as message, unlike the code 1 used by other presenters in this package.
                        pushDetails.getGetPushDetailsh_fail(6,data);

                    }
                }

                @Override
                public void onFailed(int error_code, String message) {
                    // Only server errors arrive here; parse and empty-array outcomes call the view
                    // directly.
                    pushDetails.getGetPushDetailsh_fail(error_code,message);


                }

                @Override
                public void onSacveToken(int error_code, String message) {
                    pushDetails.user_token(error_code,message);
                }
            });

        }
    }
}
