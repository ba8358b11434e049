package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_InItOrder {
    /**
     * Six string parameters in fixed order; goodsList is one string, not a list.
     */
    void getInItOrder(String remarks,String goodsList,String addressUid,String addressName,String addressMobie,String orderType);
}
