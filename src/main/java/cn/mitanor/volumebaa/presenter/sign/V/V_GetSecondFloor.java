/*
 * Callbacks for the second-floor request: a GetSecondFloorBean on success, otherwise a code and
 * message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetSecondFloorBean;

public interface V_GetSecondFloor {

    void getGetSecondFloor_success(GetSecondFloorBean data);
    void getGetSecondFloor_fail(int code, String msg);

    void user_token(int code, String msg);
}
