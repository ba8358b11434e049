package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_Shopcollection {
    /**
     * type comes last, after userId and shopId.
     */
    void getShopcollection(String userId,String shopId,String type);
}
