/*
 * Checks for an app version update and hands the parsed version record to the view. setGetVersion
 * packs type, device type and current version into a new model and sends it to
 * RequestUrl.getVersion. The callback parses the reply as a single object, not a list, before
 * calling getGetVersion_success, and otherwise calls getGetVersion_fail or user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetVersionBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetVersionModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetVersion;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetVersion;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 版本更新
 */

public class GetVersionPersenter implements I_GetVersion {

    GetVersionModel versionModel;

    V_GetVersion  vGetVersion;

    public  GetVersionPersenter(V_GetVersion vGetVersion){
        this.vGetVersion=vGetVersion;
    }

    @Override
    public void setGetVersion(String type ,String deviceType,String version) {
        versionModel=new GetVersionModel();
        versionModel.setType(type);
        versionModel.setDeviceType(deviceType);
        versionModel.setVersion(version);
        HttpHelper.requestGetBySyn(RequestUrl.getVersion, versionModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // An exact "[]" body and a body that fromBean cannot turn into a bean both fail
                // with status 1 and the raw body, so the view receives exactly what the server
                // sent.
                if(!result.equals("[]")){
                    GetVersionBean ls_bean = JsonUtility.fromBean(result, GetVersionBean.class);
                    if(ls_bean !=null){
                        vGetVersion.getGetVersion_success(ls_bean);
                    }else {
                        vGetVersion.getGetVersion_fail(1, result);
                    }
                }else {
                    vGetVersion.getGetVersion_fail(1, result);
                }
            }

            @Override
            public void onFailed(int status, String message) {
                // Errors reported by HttpHelper pass through with their own status and message
                // unchanged.
                vGetVersion.getGetVersion_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                vGetVersion.user_token(status, message);
            }
        });
    }
}
