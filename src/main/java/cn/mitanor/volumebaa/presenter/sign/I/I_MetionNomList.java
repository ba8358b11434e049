package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_MetionNomList {
    /**
     * Same parameter shape as setIncomeDetailsAdd; page and types are ints.
     */
    void getMetionNomList(String years,int types,int page,String month,String hours);
}
