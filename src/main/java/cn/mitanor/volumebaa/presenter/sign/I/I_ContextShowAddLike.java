package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * 喜欢的实现接口
 */

public interface I_ContextShowAddLike {
    /**
     * type is a String, passed after userId and articleId.
     */
    void setContextShowAddLike( String userId, String articleId, String type);
}
