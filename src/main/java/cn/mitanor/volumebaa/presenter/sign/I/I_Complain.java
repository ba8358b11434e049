package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * The complaint text comes last; all three are Strings.
 */
public interface I_Complain {
    void setComplain(String userId, String shopId, String content);
}
