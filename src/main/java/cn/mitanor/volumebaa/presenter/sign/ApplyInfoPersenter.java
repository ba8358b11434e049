/*
 * Loads the details of an order and hands a parsed ApplyInfoBean to a V_ApplyInfo view.
 * setApplyInfo puts the order id in a new ApplyInfoModel and requests RequestUrl.applyInfo through
 * HttpHelper.requestGetBySyn. The callback parses the reply and reports success, failure or the
 * token status.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.ApplyInfoBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.ApplyInfoModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_ApplyInfo;
import cn.mitanor.volumebaa.presenter.sign.V.V_ApplyInfo;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 查看详情接口
 */
public class ApplyInfoPersenter implements I_ApplyInfo {

    /**
     * Overwritten on each setApplyInfo call.
     */
    ApplyInfoModel applyModel;
    V_ApplyInfo apply;

    public ApplyInfoPersenter(V_ApplyInfo apply) {
        this.apply = apply;

    }

    @Override
    public void setApplyInfo(String orderId) {
        applyModel = new ApplyInfoModel();
        applyModel.setOrderId(orderId);
        HttpHelper.requestGetBySyn(RequestUrl.applyInfo, applyModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // A literal "[]" reply and a null parse both end in onFailed with status 1 and the
                // no-data text, so the view gets the same failure for either case.
                if (!result.equals("[]")) {
                    ApplyInfoBean ls_bean = JsonUtility.fromBean(result, ApplyInfoBean.class);
                    if (ls_bean != null) {
                        apply.getApplyInfo_success(ls_bean);
                    } else {
                        onFailed(1, "暂无数据");
                    }
                } else {
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                apply.getApplyInfo_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                apply.user_token(status, message);
            }

        });
    }
}
