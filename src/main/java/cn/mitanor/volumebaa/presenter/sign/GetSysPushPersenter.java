/*
 * Requests paged system push messages for a user and reports the outcome to the view given at
 * construction. Each call to getGetSysPush builds a fresh model from its three arguments and sends
 * it to RequestUrl.sysPush through HttpHelper. The anonymous callback then maps the reply onto the
 * view's success, fail or user_token method.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetSysPushBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetSysPushModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetSysPush;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetSysPush;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

/**
 * 获取系统推送
 */

public class GetSysPushPersenter implements I_GetSysPush {

    /**
     * Replaced on every call, so it only ever holds the parameters of the latest request.
     */
    GetSysPushModel sysPushModel;  //获取系统推送

    V_GetSysPush sysPush;

    public  GetSysPushPersenter(V_GetSysPush sysPush){
        this.sysPush=sysPush;
    }

    @Override
    public void getGetSysPush(String userId ,String pageNum,String pageSize) {
        sysPushModel=new GetSysPushModel();
        sysPushModel.setUserId(userId);
        sysPushModel.setPageNum(pageNum);
        sysPushModel.setPageSize(pageSize);
        HttpHelper.requestGetBySyn(RequestUrl.sysPush, sysPushModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // A body of exactly "[]" and a body that parses to null both fail with status 6
                // and the raw body as message, so the view never receives an empty list from this
                // presenter.
                if(!result.equals("[]")){
                    List<GetSysPushBean> messages = JsonUtility.fromList(result, GetSysPushBean.class);
                    if(messages !=null){
                        sysPush.getGetSysPush_success(messages);
                    }else {
                        sysPush.getGetSysPush_fail(6, result);
                    }
                }else {
                    sysPush.getGetSysPush_fail(6, result);
                }
            }

            @Override
            public void onFailed(int status, String message) {
                sysPush.getGetSysPush_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                sysPush.user_token(status, message);
            }
        });
    }
}
