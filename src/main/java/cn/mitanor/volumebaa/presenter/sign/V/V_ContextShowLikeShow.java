/*
 * Success delivers a List of ContextShowLikeShowBean entries, not a single bean; fail and
 * user_token each receive an int code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.ContextShowLikeShowBean;

import java.util.List;

public interface V_ContextShowLikeShow {

    void getContextShowLikeShow_success(List<ContextShowLikeShowBean> data);
    void getContextShowLikeShow_fail(int code, String msg);

    void user_token(int code, String msg);
}
