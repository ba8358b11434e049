package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * Only orderId is passed; there is no other filter parameter.
 */
public interface I_ApplyInfo {
    void setApplyInfo(String orderId);
}
