package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_TeamList {
    /**
     * pageNum and pageSize are ints, unlike the string paging of getOrderList.
     */
    void getTeamList(String userId,int pageNum,int pageSize);
}
