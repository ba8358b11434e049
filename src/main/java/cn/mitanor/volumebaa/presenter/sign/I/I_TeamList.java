package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_TeamList {
    /**
     * page and types are ints, unlike the string paging of getOrderList.
     */
    void getTeamList(String uid,int page,int types);
}
