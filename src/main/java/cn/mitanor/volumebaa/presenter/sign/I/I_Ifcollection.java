package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_Ifcollection {
    /**
     * userId comes before shopId; a swapped pair still compiles since both are strings.
     */
    void setIfcollection(String userId, String shopId);
}
