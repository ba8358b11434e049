/*
 * Methods are named getFindallcity_success and getFindallcity_fail, with one Get; success receives
 * a List of GetFindallcityBean entries.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetFindallcityBean;

import java.util.List;

public interface V_GetFindallcity {

    void getFindallcity_success(List<GetFindallcityBean> data);
    void getFindallcity_fail(int code, String msg);

    void user_token(int code, String msg);
}
