/*
 * Callbacks for the order-details request: a GetorderDetailsBean on success, otherwise a code and
 * message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetorderDetailsBean;

public interface V_GetorderDetails {

    void getGetorderDetails_success(GetorderDetailsBean data);
    void getGetorderDetails_fail(int code, String msg);

    void user_token(int code, String msg);
}
