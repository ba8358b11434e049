/*
 * Searches merchants near a position by condition, labels and area, one page per call, and reports
 * the result to the view held since construction. setGetlistmerchant fills a new
 * Getlistmerchant2Model with its seven arguments and sends it to RequestUrl.getlistmerchant, the
 * same endpoint that GetlistmerchantInfoPersneter uses. The callback maps the reply onto the
 * view's success, fail or user_token method.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetlistmerchantBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.Getlistmerchant2Model;
import cn.mitanor.volumebaa.presenter.sign.I.I_Getlistmerchant;
import cn.mitanor.volumebaa.presenter.sign.V.V_Getlistmerchant;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 按条件、标签和区域查询商家
 */

public class GetlistmerchantPersneter  implements I_Getlistmerchant {

    /**
     * The field name matches the one in GetlistmerchantInfoPersneter, but its type is
     * Getlistmerchant2Model, and no type value is set on it.
     */
    Getlistmerchant2Model getlistmerchantModel;  //查询商家

    V_Getlistmerchant getlistmerchant;

    public  GetlistmerchantPersneter(V_Getlistmerchant getlistmerchant){
        this.getlistmerchant=getlistmerchant;
    }

    @Override
    public void setGetlistmerchant(String lat, String lng, String pageNum, String pageSize,String condition, String labels, String areaId) {

        getlistmerchantModel=new Getlistmerchant2Model();
        getlistmerchantModel.setLat(lat);
        getlistmerchantModel.setLng(lng);
        getlistmerchantModel.setPageNum(pageNum);
        getlistmerchantModel.setPageSize(pageSize);
        getlistmerchantModel.setCondition(condition);
        getlistmerchantModel.setLabels(labels);
        getlistmerchantModel.setAreaId(areaId);
        HttpHelper.requestGetBySyn(RequestUrl.getlistmerchant, getlistmerchantModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // An exact "[]" body skips parsing and fails with status 1 and the no-data text. Any
                // other body is parsed as one object.
                if(!result.equals("[]")){
                    GetlistmerchantBean merchants = JsonUtility.fromBean(result, GetlistmerchantBean.class);
                    if(merchants !=null){
                        getlistmerchant.getGetlistmerchant_success(merchants);
                    }else {
                        // Status 6 with the raw body is sent when fromBean returns null.
                        getlistmerchant.getGetlistmerchant_fail(6, result);
                    }
                } else {
                    // The call goes to the callback's own onFailed, so the view sees the empty
                    // case exactly as it sees a status 1 failure reported by HttpHelper.
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                getlistmerchant.getGetlistmerchant_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                getlistmerchant.user_token(status, message);
            }
        });
    }
}
