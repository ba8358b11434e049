package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_IncomeDetails {
    /**
     * Only the user id is passed, as a string, with no paging.
     */
    void setIncomeDetails(String userId);
}
