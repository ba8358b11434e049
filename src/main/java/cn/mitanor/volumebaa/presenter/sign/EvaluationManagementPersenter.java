/*
 * Loads one page of EvaluationManagementBean entries for a shop id and reports them to a
 * V_EvaluationManagement view. getEvaluationManagement fills a fresh EvaluationManagementModel
 * with the shop id, page number and page size. It sends the model with
 * RequestUrl.evaluationManagement through HttpHelper.requestGetBySyn. The callback gives a parsed
 * list to the success method, sends every failure to getEvaluationManagement_fail and forwards
 * token callbacks to user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.EvaluationManagementBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.EvaluationManagementModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_EvaluationManagement;
import cn.mitanor.volumebaa.presenter.sign.V.V_EvaluationManagement;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

public class EvaluationManagementPersenter implements I_EvaluationManagement {
    V_EvaluationManagement management;
    EvaluationManagementModel evaluationManagementModel;

    public EvaluationManagementPersenter(V_EvaluationManagement management) {
        this.management = management;
    }

    @Override
    public void getEvaluationManagement(String shopId, int pageNum, int pageSize) {
        evaluationManagementModel = new EvaluationManagementModel();
        evaluationManagementModel.setShopId(shopId);
        evaluationManagementModel.setPageNum(pageNum);
        evaluationManagementModel.setPageSize(pageSize);

        HttpHelper.requestGetBySyn(RequestUrl.evaluationManagement, evaluationManagementModel, new HttpResponseCallback() {

            @Override
            public void onSuccess(String result) {
                // The failure outcomes differ only in status and message: status 6 with the raw
                // body when parsing yields null, status 1 with the "[]" body itself when the array
                // is empty, and the transport's own values in onFailed.
                if (!result.equals("[]")) {
                    List<EvaluationManagementBean> listBean = JsonUtility.fromList(result, EvaluationManagementBean.class);
                    if (listBean != null) {
                        management.getEvaluationManagement_success(listBean);
                    } else {
                        management.getEvaluationManagement_fail(6, result);
                    }
                } else {
                    management.getEvaluationManagement_fail(1, result);
                }
            }

            @Override
            public void onFailed(int status, String message) {
                management.getEvaluationManagement_fail(status, message);
            }

            @Override
            public void onSacveToken(int err, String msg) {
                management.user_token(err, msg);
            }


        });
    }
}
