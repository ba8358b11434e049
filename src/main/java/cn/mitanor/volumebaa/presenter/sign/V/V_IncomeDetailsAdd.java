/*
 * Callbacks for the IncomeDetailsAdd request: an IncomeDetailsAddBean on success, otherwise a code
 * and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.IncomeDetailsAddBean;

public interface V_IncomeDetailsAdd {

    void getIncomeDetailsAdd_success(IncomeDetailsAddBean data);
    void getIncomeDetailsAdd_fail(int code, String msg);

    void user_token(int code, String msg);
}
