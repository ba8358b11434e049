/*
 * Asks the server for a reduction amount for one merchant and user, and hands the outcome to the
 * V_Getsharereduction view given at construction. Each call to getGetsharereduction builds a fresh
 * model and sends it through HttpHelper.requestGetBySyn. An anonymous callback then turns the
 * reply into exactly one success, fail or user_token call on the view.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetsharereductionBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetsharereductionModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_Getsharereduction;
import cn.mitanor.volumebaa.presenter.sign.V.V_Getsharereduction;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * function: 可及优惠金额
 **/
public class GetsharereductionPersneter implements I_Getsharereduction {

    /**
     * View that receives every outcome; it is set once in the constructor and never replaced.
     */
    V_Getsharereduction sharereduction;
    /**
     * Holds only the model of the latest call; it is overwritten on each call and not read
     * anywhere else in this class.
     */
    GetsharereductionModel getsharereductionModel;

    public GetsharereductionPersneter(V_Getsharereduction sharereduction) {
        this.sharereduction = sharereduction;
    }

    @Override
    public void getGetsharereduction(String merchantId, String userId) {
        getsharereductionModel = new GetsharereductionModel();
        getsharereductionModel.setMerchantId(merchantId);
        getsharereductionModel.setUserId(userId);
        // For the empty-array case the callback calls its own onFailed, so that path reaches the
        // view through the same fail method as helper-reported failures.
        HttpHelper.requestGetBySyn(RequestUrl.getsharereduction, getsharereductionModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // A body of exactly "[]" fails with status 1 and the no-data text. Any other body that
                // fails to parse is reported through getGetsharereduction_fail with status 6 and
                // the unparsed body as message.
                if (!result.equals("[]")) {
                    GetsharereductionBean reduction = JsonUtility.fromBean(result,GetsharereductionBean.class);
                    if (reduction!=null) {
                        sharereduction.getGetsharereduction_success(reduction);
                    }else {
                        sharereduction.getGetsharereduction_fail(6,result);
                    }
                } else {
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                sharereduction.getGetsharereduction_fail(status,message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                sharereduction.user_token(status,message);
            }
        });
    }
}
