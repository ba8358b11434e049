/*
 * Loads a user's bank card list and reports it to a V_AddCardList view. getAddCard puts the user
 * id into a new AddBankCardsListModel and requests RequestUrl.addbankcardsList through
 * HttpHelper.requestGetBySyn. The callback parses the reply into AddBankCardsListBean and sends
 * the outcome to the view's success, fail or user_token method.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.AddBankCardsListBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.AddBankCardsListModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_AddBankCardList;
import cn.mitanor.volumebaa.presenter.sign.V.V_AddCardList;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 钱包银行卡列表
 */
public class AddBankCardListPersenter implements I_AddBankCardList {

    /**
     * Replaced on each getAddCard call, so it only holds the latest query.
     */
    AddBankCardsListModel cardsModel;
    V_AddCardList cardList;

    public AddBankCardListPersenter(V_AddCardList cardList) {
        this.cardList = cardList;
    }

    @Override
    public void getAddCard(String userId) {
        cardsModel = new AddBankCardsListModel();
        cardsModel.setUserId(userId);

        HttpHelper.requestGetBySyn(RequestUrl.addbankcardsList, cardsModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // A literal "[]" reply is not parsed. Any other reply is parsed, and a null parse
                // becomes a failure with status 1 and an empty message through this callback's own
                // onFailed.
                if (!result.equals("[]")) {
                    AddBankCardsListBean ls_bean = JsonUtility.fromBean(result, AddBankCardsListBean.class);
                    if (ls_bean != null) {
                        cardList.getAddCardList_success(ls_bean);
                    } else {
                        onFailed(1, "");
                    }
                } else {
                    // An empty list: the user has no bank card.
                    cardList.getAddCardList_success(new AddBankCardsListBean());
                }
            }

            @Override
            public void onFailed(int status, String message) {
                cardList.getAddCardList_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                cardList.user_token(status, message);
            }

        });
    }
}
