/*
 * Callbacks for the merchant-detail request: a GetMerchantDetailBean on success, otherwise a code
 * and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetMerchantDetailBean;

public interface V_GetMerchantDetail {

    void getGetMerchantDetail_success(GetMerchantDetailBean data);
    void getGetMerchantDetail_fail(int code, String msg);

    void user_token(int code, String msg);
}
