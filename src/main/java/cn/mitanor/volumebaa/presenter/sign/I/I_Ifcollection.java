package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_Ifcollection {
    /**
     * Type comes before unionId; a swapped pair still compiles since both are strings.
     */
    void setIfcollection(String type, String unionId);
}
