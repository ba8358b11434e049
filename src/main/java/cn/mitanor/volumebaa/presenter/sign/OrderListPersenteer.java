/*
 * Loads one page of a user's orders, filtered by status. The four string parameters go into an
 * OrderListModel sent by HttpHelper.requestGetBySyn to RequestUrl.orderList. The body is parsed as
 * a list of OrderListBean for the V_OrderList view. Empty and unparsable bodies end in
 * getOrderList_fail, as transport failures do, and token callbacks go to user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.OrderListBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.OrderListModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_OrderList;
import cn.mitanor.volumebaa.presenter.sign.V.V_OrderList;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

public class OrderListPersenteer implements I_OrderList {
    V_OrderList orderList;
    OrderListModel orderListModel;

    public OrderListPersenteer(V_OrderList orderList) {
        this.orderList = orderList;
    }

    @Override
    public void getOrderList(String userId, String status, String pageNum, String pageSize) {
        orderListModel = new OrderListModel();
        orderListModel.setUserId(userId);
        orderListModel.setStatus(status);
        orderListModel.setPageNum(pageNum);
        orderListModel.setPageSize(pageSize);
        HttpHelper.requestGetBySyn(RequestUrl.orderList, orderListModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // A body of "[]" gives onFailed(1, no-data message). A body the parser turns into
                // null gives onFailed(1, result), so the raw body becomes the error text. Both
                // route through this callback's onFailed, so changing that method changes both
                // paths.
                if (!result.equals("[]")){
                    List<OrderListBean> ls_bean = JsonUtility.fromList(result,OrderListBean.class);
                    if (ls_bean != null){
                        orderList.getOrderList_success(ls_bean);
                    }else {
                        onFailed(1,result);
                    }
                }else {
                    onFailed(1,"暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                orderList.getOrderList_fail(status,errorMessage);
            }

            @Override
            public void onSacveToken(int status, String message) {
                orderList.user_token(status,message);
            }
        });
    }

}
