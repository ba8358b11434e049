/*
 * Lists the user's orders for the chosen status, ten per page, through OrderListPersenteer.
 * TwinklingRefreshLayout drives pull-to-refresh and load-more. Every refresh resets to page 1:
 * resuming while visible, becoming visible, a tab tap or a pull. Load-more asks for the next page.
 * getOrderList_success and getOrderList_fail end the refresh animations, replace or append rows,
 * and switch between the list and the empty view; without a stored user, the login prompt takes
 * the place of the request.
 */
package cn.mitanor.volumebaa.view.fragment.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.OrderListBean;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.configure.UserToken;
import cn.mitanor.volumebaa.presenter.sign.OrderListPersenteer;
import cn.mitanor.volumebaa.presenter.sign.V.V_OrderList;
import cn.mitanor.volumebaa.view.activity.CodeLogonActivity;
import cn.mitanor.volumebaa.view.activity.order.OrderDetailsActivity;
import cn.mitanor.volumebaa.view.adapter.OrderListAdapter;
import cn.mitanor.volumebaa.view.dialog.IsLoginDialog;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The orders tab: the user's orders by status, reloaded whenever the tab is shown or comes back
 * to the front.
 */
public class FragmentOrder extends BaseFragment implements View.OnClickListener, V_OrderList {
    /** Status sent for each tab: all, unpaid, paid/unused, used, refund. */
    private static final String[] STATUS = {"", "0", "1", "2", "3"};
    /** Text shown for an order's status 0 … 4. */
    public static final String[] STATE = {"待付款", "待使用", "已使用", "已退款", "已取消"};
    /**
     * In the same order as STATUS, so tapping tab i sends STATUS[i].
     */
    private TextView[] tabs;
    /**
     * Starts as "", the value of the "all" tab.
     */
    private String status = "";
    /**
     * The 1-based page last asked for; a success on page 1 replaces the rows, and later pages
     * append.
     */
    private int page = 1;
    /**
     * Empty view and list container; each response leaves exactly one of them visible.
     */
    private LinearLayout wushujuLinear, youLinear;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private List<Map<String, Object>> mDatas;
    private OrderListAdapter adapter;
    private OrderListPersenteer orderListPersenteer;
    private IsLoginDialog loginDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initview(View view) {
        tabs = new TextView[]{(TextView) view.findViewById(R.id.order_all), (TextView) view.findViewById(R.id.order_unpaid),
                (TextView) view.findViewById(R.id.order_unused), (TextView) view.findViewById(R.id.order_used),
                (TextView) view.findViewById(R.id.order_refund)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        wushujuLinear = (LinearLayout) view.findViewById(R.id.wushujuLinear);
        youLinear = (LinearLayout) view.findViewById(R.id.youLinear);
        mTwinklingRefreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.order_swipe);
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView);
        mTwinklingRefreshLayout.setBottomView(new LoadingView(getActivity()));
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is raised before asking; if the request fails, getOrderList_fail lowers
                // it again, so page 2 becomes 3 and, on failure, goes back to 2 for the next try.
                page++;
                getOrderList();
            }
        });
        mDatas = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.order_recycler);
        adapter = new OrderListAdapter(getActivity(), mDatas, new OrderListAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                // orderId comes from the map built in getOrderList_success.
                OrderDetailsActivity.newIntent(getActivity(), mDatas.get(position).get("orderId").toString());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initdata() {
        orderListPersenteer = new OrderListPersenteer(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // No reload while another tab covers this one; onHiddenChanged reloads when it is shown
        // again.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabs.length; i++) {
            // The tapped tab turns orange and the rest dark grey, and its index picks the status
            // to send.
            tabs[i].setTextColor(tabs[i] == view ? 0xffFF9F1C : 0xff383838);
            if (tabs[i] == view) {
                status = STATUS[i];
            }
        }
        // A new status always starts again from page 1.
        refresh();
    }

    private void refresh() {
        page = 1;
        getOrderList();
    }

    /** Without a user the login prompt is shown instead of a request. */
    private void getOrderList() {
        // Both animations are ended so a pull or load-more does not keep spinning when no request
        // is sent.
        if (UserId.userIdFeng.equals("")) {
            mTwinklingRefreshLayout.onFinishRefresh();
            mTwinklingRefreshLayout.onFinishLoadMore();
            if (loginDialog == null) {
                loginDialog = new IsLoginDialog(getActivity());
            }
            loginDialog.setOnClickDialog(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CodeLogonActivity.newIntent(getActivity(), "", "");
                }
            });
            loginDialog.show();
            return;
        }
        // Ten orders per page; the answer arrives in getOrderList_success or getOrderList_fail.
        orderListPersenteer.getOrderList(UserId.userIdFeng, status, String.valueOf(page), "10");
    }

    @Override
    public void getOrderList_success(List<OrderListBean> ls_bean) {
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        // Page 1 replaces the rows; any later page appends to them.
        if (page == 1) {
            mDatas.clear();
        }
        for (OrderListBean bean : ls_bean) {
            Map<String, Object> map = new HashMap<>();
            map.put("orderId", bean.getOrderId());
            map.put("icon", bean.getIcon());
            map.put("shopName", bean.getShopName());
            // The bean's status indexes STATE, so it must be 0 to 4; e.g. 2 shows "已使用".
            map.put("status", STATE[bean.getStatus()]);
            map.put("couponName", bean.getCouponName());
            // E.g. 3 coupons with a total of 45 give "共3张  合计：￥45".
            map.put("amount", "共" + bean.getCouponNumber() + "张  合计：￥" + bean.getTotalAmount());
            map.put("createTime", "下单时间：" + bean.getCreateTime());
            mDatas.add(map);
        }
        adapter.notifyDataSetChanged();
        wushujuLinear.setVisibility(View.GONE);
        youLinear.setVisibility(View.VISIBLE);
    }

    /** Status 1 is an empty page: no orders at all on page 1, no more orders after it. */
    @Override
    public void getOrderList_fail(int code, String msg) {
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        // After page 1, the rows stay and the page goes back by one; code 1 means no more orders,
        // e.g. page 3 failing with code 1 returns to page 2 and shows "没有更多订单了".
        if (page > 1) {
            page--;
            T.show(getActivity(), code == 1 ? "没有更多订单了" : msg);
            return;
        }
        // On page 1 the list is emptied and the empty view is shown; code 1 (no orders) shows no
        // toast, while other codes show their message.
        mDatas.clear();
        adapter.notifyDataSetChanged();
        wushujuLinear.setVisibility(View.VISIBLE);
        youLinear.setVisibility(View.GONE);
        if (code != 1) {
            T.show(getActivity(), msg);
        }
    }

    @Override
    public void user_token(int code, String msg) {
        UserToken.getUserToken(getActivity(), code, msg);
    }
}
