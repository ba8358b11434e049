/*
 * Callbacks for the team-list request: a TeamListBean on success, otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.TeamListBean;

public interface V_TeamList {

    void getTeamList_success(TeamListBean data);
    void getTeamList_fail(int code, String msg);

    void user_token(int code, String msg);
}
