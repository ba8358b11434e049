package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_LikeNum {
    /**
     * Looks up by articleId alone.
     */
    void getLikeNum(String articleId);
}
