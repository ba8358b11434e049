/*
 * Callbacks for the merchant-info request; success reuses GetlistmerchantBean, otherwise a code
 * and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetlistmerchantBean;

public interface V_GetlistmerchantInfo {

    void getGetlistmerchantInfo_success(GetlistmerchantBean data);
    void getGetlistmerchantInfo_fail(int code, String msg);

    void user_token(int code, String msg);
}
