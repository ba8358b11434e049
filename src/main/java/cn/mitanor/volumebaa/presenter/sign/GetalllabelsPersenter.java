/*
 * Fetches every label for a type id and passes the parsed list to the view given in the
 * constructor. getalllabels fills a new model and sends it to RequestUrl.getalllabels. The
 * callback routes a parsed list to getGetalllabels_success and anything else to
 * getGetalllabels_fail, and it sends token events to user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetalllabelsBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetalllabelsModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_Getalllabels;
import cn.mitanor.volumebaa.presenter.sign.V.V_Getalllabels;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

/**
 * 查询标签
 */

public class GetalllabelsPersenter implements I_Getalllabels {

    GetalllabelsModel getalllabelsModel;  //标签

    V_Getalllabels getalllabels;

    public  GetalllabelsPersenter(V_Getalllabels getalllabels){
        this.getalllabels=getalllabels;
    }

    @Override
    public void getalllabels(String typeId) {
        getalllabelsModel=new GetalllabelsModel();
        getalllabelsModel.setTypeId(typeId);
        HttpHelper.requestGetBySyn(RequestUrl.getalllabels, getalllabelsModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // An exact "[]" body fails with status 1 and the no-data text.
                if(!result.equals("[]")){
                    List<GetalllabelsBean> labels = JsonUtility.fromList(result, GetalllabelsBean.class);
                    if(labels !=null){
                        getalllabels.getGetalllabels_success(labels);
                    }else {
                        // Status 6 with the raw body marks a body that fromList returned as null,
                        // which the view can tell apart from the status 1 empty case.
                        getalllabels.getGetalllabels_fail(6, result);
                    }
                }else {
                    // Going through onFailed keeps a single place where failures reach the view.
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                // The status and message from HttpHelper are forwarded without change.
                getalllabels.getGetalllabels_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                getalllabels.user_token(status, message);
            }
        });
    }
}
