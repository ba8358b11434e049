/*
 * Callbacks for the merchant-list request: a GetlistmerchantBean on success, otherwise a code and
 * message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetlistmerchantBean;

public interface V_Getlistmerchant {

    void getGetlistmerchant_success(GetlistmerchantBean data);
    void getGetlistmerchant_fail(int code, String msg);

    void user_token(int code, String msg);
}
