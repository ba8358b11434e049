package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_MetionNomList {
    /**
     * Same parameter shape as setIncomeDetailsAdd; pageNum and pageSize are ints.
     */
    void getMetionNomList(String userId,int pageNum,int pageSize,String startTime,String endTime);
}
