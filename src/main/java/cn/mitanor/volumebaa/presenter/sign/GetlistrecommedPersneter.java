/*
 * Loads a paged recommendation list for a city and position and delivers it to the view given in
 * the constructor. setGetlistrecommed copies the city id, latitude, longitude, the isHome value
 * and the paging values into a new model and sends it to RequestUrl.getlistrecommed. The callback
 * parses the reply into one GetlistrecommedBean for getGetlistrecommed_success, and otherwise
 * reports getGetlistrecommed_fail or user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetlistrecommedBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetlistrecommedModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_Getlistrecommed;
import cn.mitanor.volumebaa.presenter.sign.V.V_Getlistrecommed;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 按城市和位置查询推荐列表
 */

public class GetlistrecommedPersneter implements I_Getlistrecommed {

    GetlistrecommedModel getlistrecommedModel;

    V_Getlistrecommed getlistrecommed;

    public  GetlistrecommedPersneter(V_Getlistrecommed getlistrecommed){
        this.getlistrecommed=getlistrecommed;
    }

    @Override
    public void setGetlistrecommed(String cityId, String lat, String lng, String isHome, String pageNum, String pageSize) {
        getlistrecommedModel=new GetlistrecommedModel();
        getlistrecommedModel.setCityId(cityId);
        getlistrecommedModel.setLat(lat);
        getlistrecommedModel.setLng(lng);
        // isHome is sent as a plain string like the other fields, and this presenter neither
        // checks nor converts it.
        getlistrecommedModel.setIsHome(isHome);
        getlistrecommedModel.setPageNum(pageNum);
        getlistrecommedModel.setPageSize(pageSize);
        HttpHelper.requestGetBySyn(RequestUrl.getlistrecommed, getlistrecommedModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // An exact "[]" body skips parsing and fails with status 1 and the no-data text. Any
                // other body is read as one object, not a list.
                if(!result.equals("[]")){
                    GetlistrecommedBean recommended = JsonUtility.fromBean(result, GetlistrecommedBean.class);
                    if(recommended !=null){
                        getlistrecommed.getGetlistrecommed_success(recommended);
                    }else {
                        // A body that fromBean cannot map yields status 6 with a fixed retry text,
                        // as in GetTopTypePersenter, so the raw body does not reach the view.
                        getlistrecommed.getGetlistrecommed_fail(6, "暂时无法登录,请稍后重试");
                    }
                } else {
                    // Status 1 here goes through the callback's own onFailed, the same method that
                    // forwards failures from HttpHelper.
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                getlistrecommed.getGetlistrecommed_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                getlistrecommed.user_token(status, message);
            }
        });
    }
}
