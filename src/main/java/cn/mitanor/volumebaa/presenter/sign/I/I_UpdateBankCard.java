package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_UpdateBankCard {

    /**
     * userId is the first of five string parameters.
     */
    void getUpdateCard(String userId, String bankCard, String realName, String cardNo, String mobile);
}
