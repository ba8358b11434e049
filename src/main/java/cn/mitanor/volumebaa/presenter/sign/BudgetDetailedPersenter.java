/*
 * Fetches one page of a user's budget detail records and gives the parsed BudgetDetailedBean to a
 * V_BudgetDetailed view. setBudgetDetailed fills a new BudgetDetailedModel with the user id, page
 * number and size, start and end time and a type code. It then requests RequestUrl.budgetDetailed
 * through HttpHelper.requestGetBySyn. The callback parses the reply and sends it to the view's
 * success, fail or user_token method.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.BudgetDetailedBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.BudgetDetailedModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_BudgetDetailed;
import cn.mitanor.volumebaa.presenter.sign.V.V_BudgetDetailed;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 预算详情接口
 */
public class BudgetDetailedPersenter implements I_BudgetDetailed {

    /**
     * Private and replaced on each call.
     */
    private BudgetDetailedModel detailedModel;
    V_BudgetDetailed detailed;

    public BudgetDetailedPersenter(V_BudgetDetailed detailed) {
        this.detailed = detailed;

    }

    /**
     * pageNum and pageSize are passed through unchecked, so zero or negative values reach the
     * request as given, and the int type is forwarded without mapping.
     */
    @Override
    public void setBudgetDetailed(String userId, int pageNum, int pageSize, String startTime, String endTime,int type) {
        detailedModel = new BudgetDetailedModel();
        detailedModel.setUserId(userId);
        detailedModel.setPageNum(pageNum);
        detailedModel.setPageSize(pageSize);
        detailedModel.setStartTime(startTime);
        detailedModel.setEndTime(endTime);
        detailedModel.setType(type);
        HttpHelper.requestGetBySyn(RequestUrl.budgetDetailed, detailedModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // A null parse is reported straight to getBudgetDetailed_fail with status 1 and
                // the raw reply as the message. This does not go through onFailed; an empty "[]"
                // does, with the no-data text.
                if (!result.equals("[]")) {
                    BudgetDetailedBean ls_bean = JsonUtility.fromBean(result, BudgetDetailedBean.class);
                    if (ls_bean != null) {
                        detailed.getBudgetDetailed_success(ls_bean);
                    } else {
                        detailed.getBudgetDetailed_fail(1, result);
                    }
                } else {
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                // Request failures and the empty-reply case both arrive here.
                detailed.getBudgetDetailed_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                // Token status from onSacveToken goes to user_token, kept apart from
                // getBudgetDetailed_fail.
                detailed.user_token(status, message);
            }


        });
    }
}
