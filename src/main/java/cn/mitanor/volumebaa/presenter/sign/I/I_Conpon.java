package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * The method is named getConpon and takes only userId.
 */
public interface I_Conpon {
    void getConpon(String userId);
}
