/*
 * Loads a page of collect entries for a user at a given longitude and latitude and hands them to
 * the V_Collect view as a list of CollectBean. setCollect fills a new model from its arguments and
 * issues a GET to RequestUrl.collect. The callback sends a parsed list to getCollect_success.
 * Failures and token events go to their own view methods.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.CollectBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.CollectModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_Collect;
import cn.mitanor.volumebaa.presenter.sign.V.V_Collect;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

/**
 * 归集
 */

public class CollectPersenter implements I_Collect {
    CollectModel collectModel;
    V_Collect collect;

    public CollectPersenter(V_Collect collect){
        this.collect=collect;
    }

    /**
     * Sends the same six parameters to the same RequestUrl.collect endpoint as
     * CollectInfoPersenter, but parses the reply into CollectBean items and reports to a V_Collect
     * view instead.
     */
    @Override
    public void setCollect(String userId,String collectClass,String longitude,String latitude,String pageNum,String pageSize) {
        collectModel =new CollectModel();
        collectModel.setUserId(userId);
        collectModel.setCollectClass(collectClass);
        collectModel.setLongitude(longitude);
        collectModel.setLatitude(latitude);
        collectModel.setPageNum(pageNum);
        collectModel.setPageSize(pageSize);
        HttpHelper.requestGetBySyn(RequestUrl.collect, collectModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Either an empty JSON array or a null result from fromList calls onFailed with
                // status 1 and the raw body. For example, a reply of "[]" yields
                // getCollect_fail(1, "[]").
                if(!result.equals("[]")) {
                    List<CollectBean> ls_bean = JsonUtility.fromList(result, CollectBean.class);
                    if (ls_bean!=null) {
                        collect.getCollect_success(ls_bean);
                    }else
                        onFailed(1,result);
                }else onFailed(1,result);
            }

            @Override
            public void onFailed(int status, String message) {
                collect.getCollect_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                collect.user_token(status,message);
            }
        });
    }
}
