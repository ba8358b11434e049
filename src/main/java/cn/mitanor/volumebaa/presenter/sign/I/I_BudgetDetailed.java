package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * endDate comes before beginDate; pageNo, pageSize and type are ints.
 */
public interface I_BudgetDetailed {
    void setBudgetDetailed(String userId, int pageNo, int pageSize, String endDate, String beginDate, int type);
}
