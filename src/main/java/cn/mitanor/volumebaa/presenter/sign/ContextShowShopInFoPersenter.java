/*
 * Fetches a ContextShowShopInFoBean for an article id and a coordinate pair, and reports the
 * outcome to a V_ContextShowShopInFo view. setContextShowShopInFo copies the article id, latitude
 * and longitude into a fresh ContextShowShopInFoModel. It sends the model with
 * RequestUrl.contextShowShopInFo through HttpHelper.requestGetBySyn. The callback passes a parsed
 * bean to the success method and reports other outcomes through its own onFailed, which forwards
 * to the view. Token callbacks go to user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.ContextShowShopInFoBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.ContextShowShopInFoModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_ContextShowShopInFo;
import cn.mitanor.volumebaa.presenter.sign.V.V_ContextShowShopInFo;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class ContextShowShopInFoPersenter implements I_ContextShowShopInFo {

    ContextShowShopInFoModel showShopInFoModel;
    V_ContextShowShopInFo showShopInFo;

    public ContextShowShopInFoPersenter(V_ContextShowShopInFo showShopInFo) {
        this.showShopInFo = showShopInFo;
    }

    @Override
    public void setContextShowShopInFo(String articleId, String longitude, String latitude) {
        showShopInFoModel = new ContextShowShopInFoModel();
        showShopInFoModel.setArticleId(articleId);
        showShopInFoModel.setLatitude(latitude);
        showShopInFoModel.setLongitude(longitude);

        HttpHelper.requestGetBySyn(RequestUrl.contextShowShopInFo, showShopInFoModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // An exact "[]" body and a body that parses to null both reach onFailed with
                // status 1 and the raw body as the message, so the view sees the same status for
                // either.
                if (!result.equals("[]")) {
                    ContextShowShopInFoBean ls_bean = JsonUtility.fromBean(result, ContextShowShopInFoBean.class);
                    if (ls_bean != null) {
                        showShopInFo.getContextShowShopInFo_success(ls_bean);
                    }else {
                        onFailed(1,result);
                    }
                }else {
                    onFailed(1,result);
                }
            }

            @Override
            public void onFailed(int status, String message) {
                showShopInFo.getContextShowShopInFo_fail(status, message);
            }

            @Override
            public void onSacveToken(int err, String msg) {
                showShopInFo.user_token(err, msg);
            }

        });
    }
}
