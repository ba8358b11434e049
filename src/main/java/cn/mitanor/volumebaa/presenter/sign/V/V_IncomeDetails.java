/*
 * Callbacks for the income-details request: an IncomeDetailsBean on success, otherwise a code and
 * message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.IncomeDetailsBean;

public interface V_IncomeDetails {

    void getIncomeDetails_success(IncomeDetailsBean data);
    void getIncomeDetails_fail(int code, String msg);

    void user_token(int code, String msg);
}
