/*
 * Requests a page of collect entries for a user near a location and gives them to the
 * V_CollectInfo view as a list of CollectInfoBean. setCollectInfo copies its six string arguments
 * into a new model and sends a GET to RequestUrl.collect. The anonymous callback forwards success,
 * failure and token events to the matching view methods. The coordinates and paging values are
 * passed on as strings, and this class does not check them.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.CollectInfoBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.CollectInfoModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_CollectInfo;
import cn.mitanor.volumebaa.presenter.sign.V.V_CollectInfo;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

/**
 * 归集
 */

public class CollectInfoPersenter implements I_CollectInfo {
    CollectInfoModel collectInfoModel;
    V_CollectInfo collectInfo;

    public CollectInfoPersenter(V_CollectInfo collectInfo){
        this.collectInfo=collectInfo;
    }

    @Override
    public void setCollectInfo(String userId,String collectClass,String longitude,String latitude,String pageNum,String pageSize) {
        // The model is recreated for each request rather than reused, so values from an earlier
        // call never carry into the next one.
        collectInfoModel =new CollectInfoModel();
        collectInfoModel.setUserId(userId);
        collectInfoModel.setCollectClass(collectClass);
        collectInfoModel.setLongitude(longitude);
        collectInfoModel.setLatitude(latitude);
        collectInfoModel.setPageNum(pageNum);
        collectInfoModel.setPageSize(pageSize);
        HttpHelper.requestGetBySyn(RequestUrl.collect, collectInfoModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Failures here pass the raw body as the message. An empty result therefore
                // reaches the view as status 1 with the message "[]", and a body that fromList
                // cannot turn into a list reaches it as status 1 with that body.
                if(!result.equals("[]")) {
                    List<CollectInfoBean> ls_bean = JsonUtility.fromList(result, CollectInfoBean.class);
                    if (ls_bean!=null) {
                        collectInfo.getCollectInfo_success(ls_bean);
                    }else
                        onFailed(1,result);
                }else onFailed(1,result);
            }

            @Override
            public void onFailed(int status, String message) {
                collectInfo.getCollectInfo_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                collectInfo.user_token(status,message);
            }
        });
    }
}
