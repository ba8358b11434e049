/*
 * Searches merchants by name near a position, one page at a time, and gives the result to the view
 * held since construction. setGetlistmerchant1 copies latitude, longitude, page number, page size
 * and name into a new model and sends it to RequestUrl.getlistmerchant1. The callback parses the
 * reply into one Getlistmerchant1Bean and calls the view's success, fail or user_token method.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.Getlistmerchant1Bean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.Getlistmerchant1Model;
import cn.mitanor.volumebaa.presenter.sign.I.I_Getlistmerchant1;
import cn.mitanor.volumebaa.presenter.sign.V.V_Getlistmerchant1;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 按名称查询商家
 */

public class Getlistmerchant1Persneter implements I_Getlistmerchant1 {

    /**
     * Holds only the model of the latest request, because each call builds a new one rather than
     * reusing it.
     */
    Getlistmerchant1Model getlistmerchant1Model;  //查询商家

    V_Getlistmerchant1 getlistmerchant1;

    public  Getlistmerchant1Persneter(V_Getlistmerchant1 getlistmerchant1){
        this.getlistmerchant1=getlistmerchant1;
    }

    @Override
    public void setGetlistmerchant1(String lat, String lng, String pageNum, String pageSize ,String name) {

        // All arguments are passed on as strings unchanged, so the caller decides the format of
        // the coordinates and paging values.
        getlistmerchant1Model=new Getlistmerchant1Model();
        getlistmerchant1Model.setLat(lat);
        getlistmerchant1Model.setLng(lng);
        getlistmerchant1Model.setPageNum(pageNum);
        getlistmerchant1Model.setPageSize(pageSize);
        getlistmerchant1Model.setName(name);
        HttpHelper.requestGetBySyn(RequestUrl.getlistmerchant1, getlistmerchant1Model, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The body is read as one object, not a list. An exact "[]" body skips parsing and
                // fails with status 1 and the no-data text.
                if(!result.equals("[]")){
                    Getlistmerchant1Bean merchants = JsonUtility.fromBean(result, Getlistmerchant1Bean.class);
                    if(merchants !=null){
                        getlistmerchant1.getGetlistmerchant1_success(merchants);
                    }else {
                        // Status 6 carries the raw body when fromBean returns null.
                        getlistmerchant1.getGetlistmerchant1_fail(6, result);
                    }
                } else {
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                getlistmerchant1.getGetlistmerchant1_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                getlistmerchant1.user_token(status, message);
            }
        });
    }
}
