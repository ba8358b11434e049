/*
 * Callback whose success method receives one BudgetDetailedBean object, while fail and user_token
 * each receive an int code with a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.BudgetDetailedBean;

public interface V_BudgetDetailed {

    void getBudgetDetailed_success(BudgetDetailedBean data);
    void getBudgetDetailed_fail(int code, String msg);

    void user_token(int code, String msg);
}
