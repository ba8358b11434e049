/*
 * Loads one page of a user's team. The user id and the integer paging values go into a
 * TeamListModel requested by HttpHelper.requestGetBySyn from RequestUrl.teamList. The body is
 * parsed into a single TeamListBean for the V_TeamList view. Failures go to getTeamList_fail and
 * token callbacks to user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.TeamListBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.TeamListModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_TeamList;
import cn.mitanor.volumebaa.presenter.sign.V.V_TeamList;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class TeamListPersenter implements I_TeamList {
    V_TeamList list;
    TeamListModel listModel;
    public TeamListPersenter(V_TeamList list) {
        this.list =list;
    }

    @Override
    public void getTeamList(String userId, int pageNum, int pageSize) {
        listModel =new TeamListModel();
        listModel.setUserId(userId);
        listModel.setPageNum(pageNum);
        listModel.setPageSize(pageSize);
        HttpHelper.requestGetBySyn(RequestUrl.teamList, listModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The exact body "[]" fails with status 1 and the no-data message. Any other body
                // is parsed, and a null result fails with status 1 and an empty message. Both
                // cases go through this callback's own onFailed.
                if (!result.equals("[]")){
                    TeamListBean ls_bean = JsonUtility.fromBean(result,TeamListBean.class);
                    if (ls_bean != null){
                        list.getTeamList_success(ls_bean);
                    }else {
                        onFailed(1,"");
                    }
                }else {
                    onFailed(1,"暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                list.getTeamList_fail(status,errorMessage);
            }

            @Override
            public void onSacveToken(int status, String message) {
                list.user_token(status,message);
            }
        });
    }
}
