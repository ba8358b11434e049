/*
 * Callbacks for the version request: a GetVersionBean on success, otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetVersionBean;

public interface V_GetVersion {

    void getGetVersion_success(GetVersionBean data);
    void getGetVersion_fail(int code, String msg);

    void user_token(int code, String msg);
}
