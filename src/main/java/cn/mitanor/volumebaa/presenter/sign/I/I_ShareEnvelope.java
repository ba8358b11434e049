package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_ShareEnvelope {
    /**
     * Only a type string is passed.
     */
    void getShareEnvelope(String type);
}
