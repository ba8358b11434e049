package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_LikeNum {
    /**
     * Looks up by unionId alone.
     */
    void getLikeNum(String unionId);
}
