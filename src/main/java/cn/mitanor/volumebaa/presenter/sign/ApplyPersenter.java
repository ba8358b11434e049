/*
 * Submits an after-sales request for an order. setApply puts the order id, coupon id, reason and
 * amount into a new ApplyModel and sends it with HttpHelper.put to RequestUrl.apply. A successful
 * reply is parsed into ApplyBean for the V_Apply view. Other outcomes go to the view's fail or
 * user_token method.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.ApplyBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.ApplyModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_Apply;
import cn.mitanor.volumebaa.presenter.sign.V.V_Apply;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 申请售后接口
 */
public class ApplyPersenter implements I_Apply {

    /**
     * Replaced on each setApply call.
     */
    ApplyModel applyModel;
    V_Apply apply;

    public ApplyPersenter(V_Apply apply) {
        this.apply = apply;

    }

    @Override
    public void setApply(String orderId, String couponId, String reason, String amount) {
        applyModel = new ApplyModel();
        applyModel.setOrderId(orderId);
        applyModel.setCouponId(couponId);
        applyModel.setReason(reason);
        applyModel.setAmount(amount);

        HttpHelper.put(RequestUrl.apply, applyModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Both a "[]" reply and a null parse call getApply_fail directly, with status 1
                // and the raw reply as the message. For example, "[]" reaches the view as (1,
                // "[]").
                if (!result.equals("[]")) {
                    ApplyBean ls_bean = JsonUtility.fromBean(result, ApplyBean.class);
                    if (ls_bean != null) {
                        apply.getApply_success(ls_bean);
                    } else {
                        apply.getApply_fail(1, result);
                    }
                } else {
                   apply.getApply_fail(1, result);
                }
            }

            @Override
            public void onFailed(int status, String message) {
                apply.getApply_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                apply.user_token(status, message);
            }

        });
    }
}
