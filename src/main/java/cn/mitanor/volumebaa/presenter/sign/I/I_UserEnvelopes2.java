package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_UserEnvelopes2 {
    /**
     * Separate interface, but the same userId parameter as I_UserEnvelopes.
     */
    void getUserEnvelopes2(String userId);
}
