/*
 * Callback whose success method takes an ApplyBean; the other two methods take a code and a
 * message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.ApplyBean;

public interface V_Apply {

    void getApply_success(ApplyBean data);
    void getApply_fail(int code, String msg);

    void user_token(int code, String msg);
}
