package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_EvaluationManagement {
    /**
     * pageNum and pageSize are ints, unlike the String paging elsewhere.
     */
    void getEvaluationManagement(String shopId, int pageNum, int pageSize);
}
