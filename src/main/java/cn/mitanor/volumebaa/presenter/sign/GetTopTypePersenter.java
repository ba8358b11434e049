/*
 * Fetches top-level type entries for a type id and passes them to the view held since
 * construction. getGetTopType fills a new model with the id and sends it to RequestUrl.gettoptype.
 * The callback turns a parsed list into getGetTopType_success and sends every other outcome to
 * getGetTopType_fail or user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetTopTypeBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetTopTypeModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetTopType;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetTopType;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

public class GetTopTypePersenter implements I_GetTopType {

    GetTopTypeModel topTypeModel;

     V_GetTopType topType;

    public  GetTopTypePersenter( V_GetTopType topType){
        this.topType=topType;
    }

    @Override
    public void getGetTopType(String typeId) {
        topTypeModel=new GetTopTypeModel();
        topTypeModel.setTypeId(typeId);
        HttpHelper.requestGetBySyn(RequestUrl.gettoptype, topTypeModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // An exact "[]" body fails with status 1 and the no-data text.
                if(!result.equals("[]")){
                    List<GetTopTypeBean> types = JsonUtility.fromList(result, GetTopTypeBean.class);
                    if(types !=null){
                        topType.getGetTopType_success(types);
                    }else {
                        // Unlike the presenters that echo the body, a reply that does not parse
                        // sends status 6 with a fixed retry text instead of the raw result.
                        topType.getGetTopType_fail(6, "暂时无法登录,请稍后重试");
                    }
                } else {
                    // This calls the callback's own onFailed, so the empty case reaches the view
                    // through the same path as transport failures; changing onFailed changes both.
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                topType.getGetTopType_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                topType.user_token(status, message);
            }
        });
    }
}
