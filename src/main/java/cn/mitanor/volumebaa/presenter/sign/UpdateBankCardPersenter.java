/*
 * Updates a user's bank card details. The user id, bank card, real name, card number and mobile go
 * into an UpdateBankCardsModel sent with HttpHelper.put to RequestUrl.updateBankCards. The outcome
 * reaches the V_UpdateCard view unparsed, and the failure status and message and the token
 * callbacks are passed through as received.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.UpdateBankCardsModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_UpdateBankCard;
import cn.mitanor.volumebaa.presenter.sign.V.V_UpdateCard;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

public class UpdateBankCardPersenter implements I_UpdateBankCard {
    V_UpdateCard updateCard;
    UpdateBankCardsModel cardsModel;
   public UpdateBankCardPersenter(V_UpdateCard updateCard) {
        this.updateCard =updateCard;
    }

    @Override
    public void getUpdateCard(String userId, String bankCard, String realName, String cardNo, String mobile) {
        // A new model on each call keeps earlier values out of a later request. The five fields
        // are sent as given, with no local validation.
        cardsModel =new UpdateBankCardsModel();
        cardsModel.setUserId(userId);
        cardsModel.setBankCard(bankCard);
        cardsModel.setRealName(realName);
        cardsModel.setCardNo(cardNo);
        cardsModel.setMobile(mobile);
        HttpHelper.put(RequestUrl.updateBankCards, cardsModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                updateCard.getUpdateCard_success(result);
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                updateCard.getUpdateCard_fail(status,errorMessage);
            }

            @Override
            public void onSacveToken(int status, String message) {
                updateCard.user_token(status,message);
            }
        });
    }
}
