/*
 * Requests one page of income records for a user between a start time and an end time. It delivers
 * the parsed IncomeDetailsAddBean to the V_IncomeDetailsAdd view, or a status and message on
 * failure.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.IncomeDetailsAddBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.IncomeDetailsAddModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_IncomeDetailsAdd;
import cn.mitanor.volumebaa.presenter.sign.V.V_IncomeDetailsAdd;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class IncomeDetailsAddPersenter implements I_IncomeDetailsAdd {

    V_IncomeDetailsAdd details;
    IncomeDetailsAddModel detailsModel;

    public IncomeDetailsAddPersenter(V_IncomeDetailsAdd details) {
        this.details = details;
    }

    @Override
    public void setIncomeDetailsAdd(String userId, int pageNum, int pageSize,String startTime,String endTime) {

        // pageNum and pageSize are passed through as given; no range check is made here, so zero
        // or negative values go out unchanged.
        detailsModel = new IncomeDetailsAddModel();
        detailsModel.setUserId(userId);
        detailsModel.setPageSize(pageSize);
        detailsModel.setPageNum(pageNum);
        detailsModel.setStartTime(startTime);
        detailsModel.setEndTime(endTime);
        HttpHelper.requestGetBySyn(RequestUrl.incomeDetailsAdd, detailsModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // An exact "[]" gives fail(1, no-data text), while a body that JsonUtility cannot
                // turn into IncomeDetailsAddBean gives fail(1, "") with an empty message. The view
                // can tell these two cases apart only by the message, not by the status.
                if (!result.equals("[]")) {
                    IncomeDetailsAddBean ls_bean = JsonUtility.fromBean(result,IncomeDetailsAddBean.class);
                    if (ls_bean!=null) {
                        details.getIncomeDetailsAdd_success(ls_bean);
                    }else {
                        onFailed(1,"");
                    }
                }else {
                    onFailed(1,"暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                details.getIncomeDetailsAdd_fail(status,message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                details.user_token(status,message);
            }
        });
    }
}
