package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * 提交评论的实现接口
 */

public interface I_ContextShowComment {
    /**
     * Same method name as I_ContextShowCommentShow; the third argument is the comment text.
     */
    void setContextShowCommentShow(String articleId, String userId, String commentContent);
}
