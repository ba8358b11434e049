package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_EvaluationManagement {
    /**
     * page and pageSize are ints, unlike the String paging elsewhere.
     */
    void getEvaluationManagement(String userId, int page, int pageSize);
}
