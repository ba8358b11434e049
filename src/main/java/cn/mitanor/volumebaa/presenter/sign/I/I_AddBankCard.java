/*
 * Declares one void call taking five Strings: the user id first and the mobile number last.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_AddBankCard {
    void getAddCard(String userId,String bankCard,String realName,String cardNo,String mobile);
}
