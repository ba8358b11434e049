/*
 * Callback whose success method gets a List of EvaluationManagementBean items; fail and user_token
 * each receive an int code with a message string.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.EvaluationManagementBean;

import java.util.List;

public interface V_EvaluationManagement {

    void getEvaluationManagement_success(List<EvaluationManagementBean> data);
    void getEvaluationManagement_fail(int code, String msg);

    void user_token(int code, String msg);
}
