/*
 * Callbacks for the system-push request: a list of GetSysPushBean on success, otherwise a code and
 * message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetSysPushBean;

import java.util.List;

public interface V_GetSysPush {

    void getGetSysPush_success(List<GetSysPushBean> data);
    void getGetSysPush_fail(int code, String msg);

    void user_token(int code, String msg);
}
