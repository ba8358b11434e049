/*
 * Declares one void call taking articleId and pageSize, with no pageNum.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * 获取喜欢的数据接口
 */

public interface I_ContextShowLikeShow {
    void setContextShowLikeShow( String articleId, String pageSize);
}
