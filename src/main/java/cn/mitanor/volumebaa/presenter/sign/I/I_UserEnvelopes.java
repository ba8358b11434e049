package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_UserEnvelopes {
    /**
     * Same single userId shape as I_UserEnvelopes2.
     */
    void getUserEnvelopes(String userId);
}
