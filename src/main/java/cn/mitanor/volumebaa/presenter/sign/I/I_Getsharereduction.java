package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_Getsharereduction {
    /**
     * Both parameters are strings, so swapping merchant id and user id still compiles.
     */
    void getGetsharereduction(String merchantId,String userId);
}
