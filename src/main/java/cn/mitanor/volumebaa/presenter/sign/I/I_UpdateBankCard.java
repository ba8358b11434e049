package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_UpdateBankCard {

    /**
     * uid is the last of five string parameters.
     */
    void getUpdateCard(String cardNumber, String openBankName, String openBankCode, String openMobile, String uid);
}
