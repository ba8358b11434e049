/*
 * Loads the advertisement list for a city and delivers it to the view supplied at construction.
 * getGetadvertisment builds a new model holding only the city id and sends it to
 * RequestUrl.getadvertisment. The callback parses the reply as a list of beans before calling the
 * view's success, fail or user_token method.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetadvertismentBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetadvertismentModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_Getadvertisment;
import cn.mitanor.volumebaa.presenter.sign.V.V_Getadvertisment;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询广告
 */

public class GetadvertismentPersenter implements I_Getadvertisment {

    GetadvertismentModel  getadvertismentModel;

    V_Getadvertisment getadvertisment;

    public GetadvertismentPersenter(V_Getadvertisment getadvertisment) {
        this.getadvertisment=getadvertisment;
    }


    @Override
    public void getGetadvertisment(String cityId) {
        getadvertismentModel=new GetadvertismentModel();
        getadvertismentModel.setCityId(cityId);
        HttpHelper.requestGetBySyn(RequestUrl.getadvertisment, getadvertismentModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Here an exact "[]" body counts as success, so the view must accept an empty
                // list; this is the only presenter in these files that reports an empty reply as
                // success rather than failure.
                if(!result.equals("[]")){
                    List<GetadvertismentBean> ads = JsonUtility.fromList(result, GetadvertismentBean.class);
                    if(ads !=null){
                        getadvertisment.getGetadvertisment_success(ads);
                    }else {
                        // A null result fails with status 6 and the fixed text "暂无数据".
                        getadvertisment.getGetadvertisment_fail(6, "暂无数据");
                    }
                }else {
                    // A new list is built on each call, so the view is not handed an instance
                    // shared with any other call.
                    getadvertisment.getGetadvertisment_success(new ArrayList<GetadvertismentBean>());
                }
            }

            @Override
            public void onFailed(int status, String message) {
                getadvertisment.getGetadvertisment_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                getadvertisment.user_token(status, message);
            }
        });
    }
}
