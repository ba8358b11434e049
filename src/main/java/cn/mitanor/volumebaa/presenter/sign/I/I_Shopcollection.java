package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_Shopcollection {
    /**
     * Longitude comes before latitude here, the reverse of setGetlistrecommed.
     */
    void getShopcollection(String longitude,String latitude,String shopId);
}
