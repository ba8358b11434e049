package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * 提交评论的实现接口
 */

public interface I_ContextShowComment {
    /**
     * The third argument is the comment text.
     */
    void setContextShowComment(String articleId, String userId, String commentContent);
}
