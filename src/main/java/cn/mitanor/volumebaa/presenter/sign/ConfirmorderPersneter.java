/*
 * Fetches the details needed to confirm an order for a shop, optionally with a coupon, and hands
 * them to the V_Confirmorder view as one ConfirmorderBean. setConfirmorder sends a GET with the
 * shop id and coupon id to RequestUrl.confirmorder. The callback sends a parsed bean to the
 * success method. It routes no-data, failure and token events to the view's other methods.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.ConfirmorderBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.ConfirmorderModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_Confirmorder;
import cn.mitanor.volumebaa.presenter.sign.V.V_Confirmorder;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 确认订单
 */

public class ConfirmorderPersneter implements I_Confirmorder {
    ConfirmorderModel confirmorderModel;
    V_Confirmorder confirmorder;
    public ConfirmorderPersneter(V_Confirmorder confirmorder){
        this.confirmorder=confirmorder;
    }

    @Override
    public void setConfirmorder(String shopId,String ucouponId) {
        // A new model per call keeps the shop and coupon pair of one request separate from the
        // next.
        confirmorderModel = new ConfirmorderModel();
        confirmorderModel.setShopId(shopId);
        confirmorderModel.setUcouponId(ucouponId);
        HttpHelper.requestGetBySyn(RequestUrl.confirmorder, confirmorderModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The reply is parsed as a single object with fromBean. An empty array or a null
                // parse both call onFailed with status 1 and the raw body, so "[]" gives
                // getConfirmorder_fail(1, "[]").
                if(!result.equals("[]")) {
                    ConfirmorderBean ls_bean = JsonUtility.fromBean(result, ConfirmorderBean.class);
                    if (ls_bean!=null) {
                        confirmorder.getConfirmorder_success(ls_bean);
                    }else
                        onFailed(1,result);
                }else onFailed(1,result);
            }

            @Override
            public void onFailed(int status, String message) {
                confirmorder.getConfirmorder_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                confirmorder.user_token(status,message);
            }
        });
    }
}
