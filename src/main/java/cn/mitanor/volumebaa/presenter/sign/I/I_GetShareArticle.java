/*
 * Declares one void call taking a userId and an articleId String.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * 分享文章的接口
 */

public interface I_GetShareArticle {
    void getShareArticle(String userId, String articleId);
}
