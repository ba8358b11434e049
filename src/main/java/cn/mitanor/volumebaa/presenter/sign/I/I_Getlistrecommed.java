package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_Getlistrecommed {
    /**
     * Latitude comes before longitude here; all six values, page numbers included, are strings.
     */
    void setGetlistrecommed(String sort, String unionId, String page, String pageSize, String userLatitude, String userLongitude);
}
