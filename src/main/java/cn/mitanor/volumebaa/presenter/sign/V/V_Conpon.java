/*
 * Success receives a single ConponBean; fail and user_token each take an int code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.ConponBean;

public interface V_Conpon {

    void getConpon_success(ConponBean data);
    void getConpon_fail(int code, String msg);

    void user_token(int code, String msg);
}
