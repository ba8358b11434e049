package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.ConponBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.ConponModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_Conpon;
import cn.mitanor.volumebaa.presenter.sign.V.V_Conpon;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 订单优惠列表
 */

public class ConponPersenter implements I_Conpon {
    /**
     * Rebuilt for each getConpon call, carrying only the order id.
     */
    ConponModel conponModel;
    V_Conpon conpon;

    public ConponPersenter(V_Conpon conpon){
        this.conpon=conpon;
    }

    @Override
    public void getConpon(String orderId) {
        conponModel =new ConponModel();
        conponModel.setOrderId(orderId);
        HttpHelper.requestGetBySyn(RequestUrl.conpon, conponModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Parsing is attempted only when the body is not an empty JSON array. A null parse
                // result is reported directly to getConpon_fail with status 6, which sets it apart
                // from server failures; an empty array fails with status 1 and the no-data text.
                if(!result.equals("[]")) {
                    ConponBean shopCoupons = JsonUtility.fromBean(result, ConponBean.class);
                    if (shopCoupons!=null) {
                        conpon.getConpon_success(shopCoupons);
                    }else
                        conpon.getConpon_fail(6,result);
                }else {
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                conpon.getConpon_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                conpon.user_token(status,message);
            }
        });
    }
}
