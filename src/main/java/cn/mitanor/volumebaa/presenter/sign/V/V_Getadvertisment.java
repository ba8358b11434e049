/*
 * Callbacks for the Getadvertisment request: a list of GetadvertismentBean on success, otherwise a
 * code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetadvertismentBean;

import java.util.List;

public interface V_Getadvertisment {

    void getGetadvertisment_success(List<GetadvertismentBean> data);
    void getGetadvertisment_fail(int code, String msg);

    void user_token(int code, String msg);
}
