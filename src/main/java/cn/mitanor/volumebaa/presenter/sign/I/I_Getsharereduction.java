package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_Getsharereduction {
    /**
     * Both parameters are strings, so swapping user id and type still compiles.
     */
    void getGetsharereduction(String userId,String type);
}
