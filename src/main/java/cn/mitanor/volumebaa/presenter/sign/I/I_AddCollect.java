package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * userId, articleId and type are all Strings; keep call order exact.
 */
public interface I_AddCollect {
    void getAddCollect( String userId, String articleId, String type);
}
