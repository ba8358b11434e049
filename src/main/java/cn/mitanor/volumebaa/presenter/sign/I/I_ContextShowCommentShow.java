package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * 获取评论的数据接口
 */

public interface I_ContextShowCommentShow {
    /**
     * page is a String and is passed after userId and articleId.
     */
    void setContextShowCommentShow(String userId, String articleId, String page);
}
