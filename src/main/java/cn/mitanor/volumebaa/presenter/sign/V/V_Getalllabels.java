/*
 * Callbacks for the all-labels request: a list of GetalllabelsBean on success, otherwise a code
 * and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetalllabelsBean;

import java.util.List;

public interface V_Getalllabels {

    void getGetalllabels_success(List<GetalllabelsBean> data);
    void getGetalllabels_fail(int code, String msg);

    void user_token(int code, String msg);
}
