package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_IncomeDetailsAdd {
    /**
     * Same parameter shape as getMetionNomList: pageNum and pageSize are ints, the times strings.
     */
    void setIncomeDetailsAdd(String userId,int pageNum,int pageSize,String startTime,String endTime);
}
