/*
 * Loads one page of GetDiscountPushBean entries for a user id and adCode and reports it to a
 * V_GetDiscountPush view. getGetDiscountPush fills a fresh GetDiscountPushModel with the user id,
 * adCode, page number and page size. It sends the model with RequestUrl.discountPush through
 * HttpHelper.requestGetBySyn. The callback gives a parsed list to the success method and routes
 * failures and token callbacks to the view.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetDiscountPushBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetDiscountPushModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetDiscountPush;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetDiscountPush;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

public class GetDiscountPushPersenter implements I_GetDiscountPush {

    V_GetDiscountPush discountPush;
    GetDiscountPushModel discountPushModel;

    public GetDiscountPushPersenter(V_GetDiscountPush discountPush) {

        this.discountPush = discountPush;
    }

    @Override
    public void getGetDiscountPush(String userId, String adCode, String pageNum, String pageSize) {
        discountPushModel = new GetDiscountPushModel();
        discountPushModel.setUserId(userId);
        discountPushModel.setAdCode(adCode);
        discountPushModel.setPageNum(pageNum);
        discountPushModel.setPageSize(pageSize);
        HttpHelper.requestGetBySyn(RequestUrl.discountPush, discountPushModel, new HttpResponseCallback() {

            @Override
            public void onSuccess(String result) {
                // An exact "[]" and a body that parses to null both report status 6 with the raw
                // body, so the view must inspect the message to tell an empty page from unreadable
                // data.
                if (!result.equals("[]")) {
                    List<GetDiscountPushBean> messages = JsonUtility.fromList(result, GetDiscountPushBean.class);
                    if (messages != null) {
                        discountPush.getGetDiscountPush_success(messages);
                    } else {
                        discountPush.getGetDiscountPush_fail(6, result);
                    }
                } else {
                    discountPush.getGetDiscountPush_fail(6, result);
                }
            }

            @Override
            public void onFailed(int status, String message) {
                discountPush.getGetDiscountPush_fail(status, message);
            }

            @Override
            public void onSacveToken(int err, String msg) {
                discountPush.user_token(err, msg);
            }


        });
    }
}
