package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_IncomeDetails {
    /**
     * Only a start time is passed, as a string, with no paging.
     */
    void setIncomeDetails(String startTime);
}
