/*
 * Declares one void call taking a userId and an articleId String.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_ContextShow {
    void setContextShow( String userId, String articleId);
}
