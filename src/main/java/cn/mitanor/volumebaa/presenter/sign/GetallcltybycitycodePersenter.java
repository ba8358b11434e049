/*
 * Looks up the districts of a city by city code and reports them to the view held since
 * construction. getallcltybycitycode puts the code into a new model and sends it to
 * RequestUrl.getallcltybycitycode. The callback passes a parsed list to
 * getGetallcltybycitycode_success. Parse failures, empty replies and transport errors all end in
 * getGetallcltybycitycode_fail, while token events go to user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetallcltybycitycodeBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetallcltybycitycodeModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_Getallcltybycitycode;
import cn.mitanor.volumebaa.presenter.sign.V.V_Getallcltybycitycode;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

/**
 * 区县查询
 */

public class GetallcltybycitycodePersenter implements I_Getallcltybycitycode {

    /**
     * Reassigned at every call. HttpHelper receives the object that is current at the moment of
     * the call, and a later call creates a new object rather than altering that earlier request's
     * arguments.
     */
    GetallcltybycitycodeModel getallcltybycitycodeModel;  //区县

    V_Getallcltybycitycode getallcltybycitycode;

    public  GetallcltybycitycodePersenter(V_Getallcltybycitycode getallcltybycitycode){
        this.getallcltybycitycode=getallcltybycitycode;
    }

    @Override
    public void getallcltybycitycode(String cityCode) {
        getallcltybycitycodeModel=new GetallcltybycitycodeModel();
        getallcltybycitycodeModel.setCityCode(cityCode);
        HttpHelper.requestGetBySyn(RequestUrl.getallcltybycitycode, getallcltybycitycodeModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // An exact "[]" body fails with status 1 and the no-data text.
                if(!result.equals("[]")){
                    List<GetallcltybycitycodeBean> areas = JsonUtility.fromList(result, GetallcltybycitycodeBean.class);
                    if(areas !=null){
                        getallcltybycitycode.getGetallcltybycitycode_success(areas);
                    }else {
                        // A body that does not parse fails with status 6 and the raw body, which
                        // keeps it distinct from the status 1 used for "[]".
                        getallcltybycitycode.getGetallcltybycitycode_fail(6, result);
                    }
                }else {
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                getallcltybycitycode.getGetallcltybycitycode_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                getallcltybycitycode.user_token(status, message);
            }
        });
    }
}
