/*
 * Requests one page of records for a user between a start time and an end time through
 * HttpHelper.requestGetBySyn. It hands the parsed MentionNomListBena, or a status and message, to
 * the V_MentionNomList view.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.MentionNomListBena;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.MentionNowListModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_MetionNomList;
import cn.mitanor.volumebaa.presenter.sign.V.V_MentionNomList;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class MentionNomListPersenter implements I_MetionNomList {

    V_MentionNomList nomList;
    MentionNowListModel nowListModel;

    public MentionNomListPersenter(V_MentionNomList nomList) {
        this.nomList = nomList;
    }

    @Override
    public void getMetionNomList(String userId,int pageNum,int pageSize,String startTime,String endTime) {

        // Page number, page size and the time strings are set as given; no range or format check
        // happens here.
        nowListModel = new MentionNowListModel();
        nowListModel.setUserId(userId);
        nowListModel.setPageNum(pageNum);
        nowListModel.setPageSize(pageSize);
        nowListModel.setStartTime(startTime);
        nowListModel.setEndTime(endTime);
        HttpHelper.requestGetBySyn(RequestUrl.mentionNowList, nowListModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The mapping matches the income list: an exact "[]" gives fail(1, no-data text)
                // and a failed parse gives fail(1, ""), so the status alone does not separate the
                // two.
                if (!result.equals("[]")) {
                    MentionNomListBena ls_bean = JsonUtility.fromBean(result,MentionNomListBena.class);
                    if (ls_bean!=null) {
                        nomList.getMentionNomList_success(ls_bean);
                    }else {
                        onFailed(1,"");
                    }
                }else {
                    onFailed(1,"暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                nomList.getMentionNomList_fail(status,message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                // user_token receives the status and message unchanged.
                nomList.user_token(status,message);
            }
        });
    }
}
