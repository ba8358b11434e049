package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetorderDetailsBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetorderDetailsModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetorderDetails;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetorderDetails;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * function: 获取订单详情
 **/
public class GetorderDetailsPersenter implements I_GetorderDetails {

    V_GetorderDetails details;
    GetorderDetailsModel detailModel;

    public GetorderDetailsPersenter(V_GetorderDetails details) {
        this.details = details;
    }

    /**
     * A new model is built on each call and replaces the one held in the field. The view is told
     * the outcome once.
     */
    @Override
    public void getGetorderDetails(String orderId) {
        detailModel = new GetorderDetailsModel();
        detailModel.setOrderId(orderId);
        HttpHelper.requestGetBySyn(RequestUrl.getorderDetails, detailModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The literal "[]" fails with status 1 and the no-data text. Any other body that
                // does not parse into GetorderDetailsBean goes to getGetorderDetails_fail with
                // status 6 and the raw body as the message.
                if (!result.equals("[]")) {
                    GetorderDetailsBean orderDetails = JsonUtility.fromBean(result,GetorderDetailsBean.class);
                    if (orderDetails!=null) {
                        details.getGetorderDetails_success(orderDetails);
                    }else {
                        details.getGetorderDetails_fail(6,result);
                    }
                } else {
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                details.getGetorderDetails_fail(status,message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                details.user_token(status,message);
            }
        });
    }
}
