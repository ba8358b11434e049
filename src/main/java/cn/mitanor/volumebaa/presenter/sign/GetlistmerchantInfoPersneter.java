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

    GetlistmerchantModel getlistrecommedModel;  //查询商家

    V_GetlistmerchantInfo getlistrecommed;

    public  GetlistmerchantInfoPersneter(V_GetlistmerchantInfo getlistrecommed){
        this.getlistrecommed=getlistrecommed;
    }

    /**
     * Uses the same endpoint as GetlistmerchantPersneter and parses into the same
     * GetlistmerchantBean. The only extra field sent is type.
     */
    @Override
    public void setGetlistmerchantInfo(String lat, String lng, String pageNum, String pageSize, String type,String condition, String labels, String areaId) {

        // Built fresh on every call, so filters from an earlier query are not carried over.
        getlistrecommedModel=new GetlistmerchantModel();
        getlistrecommedModel.setLat(lat);
        getlistrecommedModel.setLng(lng);
        getlistrecommedModel.setPageNum(pageNum);
        getlistrecommedModel.setPageSize(pageSize);
        getlistrecommedModel.setType(type);
        getlistrecommedModel.setCondition(condition);
        getlistrecommedModel.setLabels(labels);
        getlistrecommedModel.setAreaId(areaId);
        HttpHelper.requestGetBySyn(RequestUrl.getlistmerchant, getlistrecommedModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The body is read as one object. An exact "[]" body skips parsing and
                // fails with status 1 and the no-data text.
                if(!result.equals("[]")){
                    GetlistmerchantBean sysUser = JsonUtility.fromBean(result, GetlistmerchantBean.class);
                    if(sysUser !=null){
                        getlistrecommed.getGetlistmerchantInfo_success(sysUser);
                    }else {
                        // A null parse result fails with status 6, passing the raw body.
                        getlistrecommed.getGetlistmerchantInfo_fail(6, result);
                    }
                } else {
                    onFailed(1, "暂无数据");
                }
            }

            // Transport and server errors pass through unchanged.
            @Override
            public void onFailed(int status, String message) {
                getlistrecommed.getGetlistmerchantInfo_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                getlistrecommed.user_token(status, message);
            }
        });
    }
}
