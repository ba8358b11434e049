package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * The text parameter is named context; all three are Strings.
 */
public interface I_Complain {
    void setComplain(String userId, String orderId, String context);
}
