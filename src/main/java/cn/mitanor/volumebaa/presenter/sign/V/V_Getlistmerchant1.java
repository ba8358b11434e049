/*
 * Callbacks for the Getlistmerchant1 request: a Getlistmerchant1Bean on success, otherwise a code
 * and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.Getlistmerchant1Bean;

public interface V_Getlistmerchant1 {

    void getGetlistmerchant1_success(Getlistmerchant1Bean data);
    void getGetlistmerchant1_fail(int code, String msg);

    void user_token(int code, String msg);
}
