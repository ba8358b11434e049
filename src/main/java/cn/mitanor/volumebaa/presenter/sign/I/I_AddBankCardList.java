/*
 * Declares one void call that takes only a userId String.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_AddBankCardList {
    void getAddCard(String userId);
}
