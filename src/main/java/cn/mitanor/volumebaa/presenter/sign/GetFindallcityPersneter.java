/*
 * Fetches the full city list and hands the result to the view given in the constructor. A GET goes
 * to RequestUrl.getFindallcity, and the callback parses the body into GetFindallcityBean objects.
 * Each outcome is routed to the matching view method: success, failure or a token event.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetFindallcityBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetFindallcity;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetFindallcity;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

/**
 * 获取全部城市
 */

public class GetFindallcityPersneter implements I_GetFindallcity{
    /**
     * View that receives every outcome of the request; it is assigned in the constructor.
     */
    V_GetFindallcity findallcity;
    public GetFindallcityPersneter(V_GetFindallcity findallcity) {
        this.findallcity = findallcity;
    }

    /**
     * Requests the full city list with no parameters.
     */
    @Override
    public void setFindallcity() {
        HttpHelper.requestGetBySyn(RequestUrl.getFindallcity, null, new HttpResponseCallback() {
            @Override
            public void onSuccess(String data) {
                // A body of exactly "[]" skips parsing and reports code 1 through onFailed below.
                if (!data.equals("[]")) {
                    List<GetFindallcityBean> homeBeanList = JsonUtility.fromList(data, GetFindallcityBean.class);
                    if (homeBeanList!=null){
                        findallcity.getFindallcity_success(homeBeanList);

                    }else{
                        // A null parse result is reported as code 6 with a fixed retry text, and
                        // the raw body is dropped.
                        findallcity.getFindallcity_fail(6, "暂时无法登录,请稍后重试");
                    }
                } else {
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int error_code, String message) {
                // Receives both server errors and the code 1 raised above for an empty array.
                findallcity.getFindallcity_fail(error_code, message);
            }

            @Override
            public void onSacveToken(int error_code, String message) {
                findallcity.user_token(error_code, message);
            }
        });

    }
}
