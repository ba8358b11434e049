package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * 获取评论的数据接口
 */

public interface I_ContextShowCommentShow {
    /**
     * pageNum and pageSize are Strings, passed after articleId.
     */
    void setContextShowCommentShow(String articleId, String pageNum, String pageSize);
}
