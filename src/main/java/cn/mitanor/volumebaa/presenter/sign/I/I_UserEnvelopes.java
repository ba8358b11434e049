package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_UserEnvelopes {
    /**
     * Same single uid shape as I_UserEnvelopes2.
     */
    void getUserEnvelopes(String uid);
}
