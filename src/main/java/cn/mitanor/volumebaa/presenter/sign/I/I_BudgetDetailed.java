package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * startTime comes before endTime; pageNum, pageSize and type are ints.
 */
public interface I_BudgetDetailed {
    void setBudgetDetailed(String userId, int pageNum, int pageSize, String startTime, String endTime, int type);
}
