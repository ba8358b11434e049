/*
 * Fetches the home type list and hands the result to the view given in the constructor. A GET goes
 * to RequestUrl.gethometype, and the body is parsed into GetHomeTypeBean objects. Success, failure
 * and token events each reach their own view method.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetHomeTypeBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetHomeType;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetHomeType;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

/**
 *  首页类型列表
 *
 */

public class GetHomeTypePersenter implements I_GetHomeType{
    /**
     * View that receives every outcome of the request; it is assigned in the constructor.
     */
    V_GetHomeType homeType;
    public GetHomeTypePersenter(V_GetHomeType homeType) {
        this.homeType = homeType;
    }

    /**
     * Loads the home type list with no parameters.
     */
    @Override
    public void getGetHomeType() {
        HttpHelper.requestGetBySyn(RequestUrl.gethometype, null, new HttpResponseCallback() {
            @Override
            public void onSuccess(String data) {
                // A body of exactly "[]" skips parsing and reports code 1 through onFailed below.
                if (!data.equals("[]")) {
                    List<GetHomeTypeBean> homeBeanList = JsonUtility.fromList(data, GetHomeTypeBean.class);
                    if (homeBeanList!=null){
                        homeType.getGetHomeType_success(homeBeanList);

                    }else{
                        // A null parse result becomes code 6 with a fixed retry text rather than
                        // the raw body.
                        homeType.getGetHomeType_fail(6, "暂时无法登录,请稍后重试");
                    }
                } else {
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int error_code, String message) {
                // Receives both server errors and the code 1 raised above for an empty array.
                homeType.getGetHomeType_fail(error_code, message);
            }

            @Override
            public void onSacveToken(int error_code, String message) {
                homeType.user_token(error_code, message);
            }
        });

    }
}
