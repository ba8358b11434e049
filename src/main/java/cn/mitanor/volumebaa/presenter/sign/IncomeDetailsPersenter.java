/*
 * Fetches income details for a single user id and delivers the parsed IncomeDetailsBean, or a
 * status and message, to the V_IncomeDetails view.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.IncomeDetailsBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.IncomeDetailsModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_IncomeDetails;
import cn.mitanor.volumebaa.presenter.sign.V.V_IncomeDetails;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class IncomeDetailsPersenter implements I_IncomeDetails {

    V_IncomeDetails details;
    IncomeDetailsModel detailsModel;

    public IncomeDetailsPersenter(V_IncomeDetails details) {
        this.details = details;
    }

    @Override
    public void setIncomeDetails(String userId) {

        // Only the user id is set on the new model; unlike the paged request, there are no page or
        // time fields.
        detailsModel = new IncomeDetailsModel();
        detailsModel.setUserId(userId);
        HttpHelper.requestGetBySyn(RequestUrl.incomeDetails, detailsModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Both no-data paths use status 1: an exact "[]" carries the no-data text, and a
                // failed parse carries an empty message. Status values other than 1 reach the view
                // only when the helper itself calls onFailed.
                if (!result.equals("[]")) {
                    IncomeDetailsBean ls_bean = JsonUtility.fromBean(result,IncomeDetailsBean.class);
                    if (ls_bean!=null) {
                        details.getIncomeDetails_success(ls_bean);
                    }else {
                        onFailed(1,"");
                    }
                }else {
                    onFailed(1,"暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                details.getIncomeDetails_fail(status,message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                details.user_token(status,message);
            }
        });
    }
}
