/*
 * Callbacks for the Getsharereduction request: a GetsharereductionBean on success, otherwise a
 * code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetsharereductionBean;

public interface V_Getsharereduction {

    void getGetsharereduction_success(GetsharereductionBean data);
    void getGetsharereduction_fail(int code, String msg);

    void user_token(int code, String msg);
}
