/*
 * Callback whose success method receives a List of ContextShowCommentShowBean entries; fail and
 * user_token both take an int code and a message string, so they differ only by name.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.ContextShowCommentShowBean;

import java.util.List;

public interface V_ContextShowCommentShow {

    void getContextShowCommentShow_success(List<ContextShowCommentShowBean> data);
    void getContextShowCommentShow_fail(int code, String msg);

    void user_token(int code, String msg);
}
