package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_IncomeDetailsAdd {
    /**
     * Same parameter shape as getMetionNomList: types and page are ints, date parts strings.
     */
    void setIncomeDetailsAdd(String years,int types,int page,String month,String hours);
}
