/*
 * Success delivers a List of FindhomecategoryBean entries; fail and user_token each take an int
 * code and a message string.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.FindhomecategoryBean;

import java.util.List;

public interface V_Findhomecategory {

    void getFindhomecategory_success(List<FindhomecategoryBean> data);
    void getFindhomecategory_fail(int code, String msg);

    void user_token(int code, String msg);
}
