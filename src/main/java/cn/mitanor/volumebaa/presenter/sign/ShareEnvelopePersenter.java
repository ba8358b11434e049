/*
 * Loads the share envelope data for an order. The order id goes into a ShareEnvelopeModel
 * requested with HttpHelper.requestGetBySyn from RequestUrl.shareEnvelope, and a parsed
 * ShareEnvelopeBean goes to the V_ShareEnvelope view. Failures reach getShareEnvelope_fail, and
 * token callbacks reach user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.ShareEnvelopeBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.ShareEnvelopeModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_ShareEnvelope;
import cn.mitanor.volumebaa.presenter.sign.V.V_ShareEnvelope;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class ShareEnvelopePersenter implements I_ShareEnvelope {
    V_ShareEnvelope shareEnvelope;
    ShareEnvelopeModel shareEnvelopeModel;
    public ShareEnvelopePersenter(V_ShareEnvelope shareEnvelope) {
        this.shareEnvelope = shareEnvelope;
    }


    @Override
    public void getShareEnvelope(String orderId) {
        shareEnvelopeModel =new ShareEnvelopeModel();
        shareEnvelopeModel.setOrderId(orderId);
        HttpHelper.requestGetBySyn(RequestUrl.shareEnvelope, shareEnvelopeModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Only a body other than the exact string "[]" is handed to the parser; "[]" fails
                // with status 1 and the no-data text.
                if (!result.equals("[]")){
                    ShareEnvelopeBean ls_bean = JsonUtility.fromBean(result,ShareEnvelopeBean.class);
                    // The two failure paths differ. A null parse result calls the view directly
                    // with status 1 and the raw body as the message, while the "[]" case goes
                    // through this callback's onFailed. Editing onFailed therefore affects only
                    // the "[]" and transport cases, not this one.
                    if (ls_bean != null){
                        shareEnvelope.getShareEnvelope_success(ls_bean);
                    }else {
                        shareEnvelope.getShareEnvelope_fail(1,result);
                    }
                }else {
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                shareEnvelope.getShareEnvelope_fail(status,errorMessage);
            }

            @Override
            public void onSacveToken(int status, String message) {
                shareEnvelope.user_token(status,message);
            }
        });
    }

}
