/*
 * Searches merchants near a position, filtered by type, condition, labels and area, page by page,
 * and hands the result to the view set in the constructor. setGetlistmerchantInfo copies its eight
 * string arguments into a new GetlistmerchantModel and sends it to RequestUrl.getlistmerchant. The
 * callback parses the reply into one GetlistmerchantBean and calls the view's success, fail or
 * user_token method.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetlistmerchantBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetlistmerchantModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetlistmerchantInfo;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetlistmerchantInfo;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 按类型、条件、标签和区域查询商家
 */

public class GetlistmerchantInfoPersneter  implements I_GetlistmerchantInfo {

    GetlistmerchantModel getlistmerchantModel;  //查询商家

    V_GetlistmerchantInfo getlistmerchantInfo;

    public  GetlistmerchantInfoPersneter(V_GetlistmerchantInfo getlistmerchantInfo){
        this.getlistmerchantInfo=getlistmerchantInfo;
    }

    @Override
    public void setGetlistmerchantInfo(String lat, String lng, String pageNum, String pageSize, String type,String condition, String labels, String areaId) {

        // GetlistmerchantPersneter calls the same URL and parses the same bean, but with
        // Getlistmerchant2Model. The two presenters differ in the model class, this type parameter
        // and the view interface they call.
        getlistmerchantModel=new GetlistmerchantModel();
        getlistmerchantModel.setLat(lat);
        getlistmerchantModel.setLng(lng);
        getlistmerchantModel.setPageNum(pageNum);
        getlistmerchantModel.setPageSize(pageSize);
        getlistmerchantModel.setType(type);
        getlistmerchantModel.setCondition(condition);
        getlistmerchantModel.setLabels(labels);
        getlistmerchantModel.setAreaId(areaId);
        HttpHelper.requestGetBySyn(RequestUrl.getlistmerchant, getlistmerchantModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The body is read as one object. An exact "[]" body skips parsing and
                // fails with status 1 and the no-data text.
                if(!result.equals("[]")){
                    GetlistmerchantBean merchants = JsonUtility.fromBean(result, GetlistmerchantBean.class);
                    if(merchants !=null){
                        getlistmerchantInfo.getGetlistmerchantInfo_success(merchants);
                    }else {
                        // A reply that fromBean cannot map fails with status 6 and the raw body,
                        // separate from the status 1 used for "[]".
                        getlistmerchantInfo.getGetlistmerchantInfo_fail(6, result);
                    }
                } else {
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                getlistmerchantInfo.getGetlistmerchantInfo_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                getlistmerchantInfo.user_token(status, message);
            }
        });
    }
}
