/*
 * Callback whose success method receives an AddBankCardsListBean; fail and user_token each get an
 * int code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.AddBankCardsListBean;

public interface V_AddCardList {

    void getAddCardList_success(AddBankCardsListBean data);
    void getAddCardList_fail(int code, String msg);

    void user_token(int code, String msg);
}
