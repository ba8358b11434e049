/*
 * Binds a bank card for a user. getAddCard copies its five arguments into a new AddBankCardsModel
 * and posts it to RequestUrl.addBankCards. On success the raw reply string goes unparsed to the
 * V_AddCard view. Failures and onSacveToken calls are forwarded to the view with their status and
 * message.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.AddBankCardsModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_AddBankCard;
import cn.mitanor.volumebaa.presenter.sign.V.V_AddCard;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 绑定银行卡
 */

public class AddBankCardPersenter implements I_AddBankCard {

    /**
     * Rebuilt on every call; holds the last submitted card details.
     */
    AddBankCardsModel cardsModel;
    V_AddCard addCard;

    public AddBankCardPersenter(V_AddCard addCard) {
        this.addCard = addCard;
    }

    @Override
    public void getAddCard(String userId, String bankCard, String realName, String cardNo, String mobile) {
        cardsModel = new AddBankCardsModel();
        cardsModel.setUserId(userId);
        cardsModel.setBankCard(bankCard);
        cardsModel.setRealName(realName);
        cardsModel.setCardNo(cardNo);
        cardsModel.setMobile(mobile);

        HttpHelper.post(RequestUrl.addBankCards, cardsModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // No parsing happens here, so the view must interpret the reply itself.
                addCard.getAddCard_success(result);
            }

            @Override
            public void onFailed(int status, String message) {
                addCard.getAddCard_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                addCard.user_token(status, message);
            }

        });
    }
}
