/*
 * Callback whose success method gets a List of CommentListBean; fail and user_token each receive
 * an int code plus a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.CommentListBean;

import java.util.List;

public interface V_CommentList {

    void getCommentList_success(List<CommentListBean> data);
    void getCommentList_fail(int code, String msg);

    void user_token(int code, String msg);
}
