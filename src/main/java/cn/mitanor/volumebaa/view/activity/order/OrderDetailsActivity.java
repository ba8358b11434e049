/*
 * Loads one order by its id each time the screen resumes, then fills the header, info text, coupon
 * list and refund-step list from the result. GetorderDetailsPersenter and OrdersCancelPersenter
 * report back through the V_GetorderDetails and V_OrdersCancel callbacks in this class. Each
 * request first opens a progress dialog, and every callback closes it. The status code from the
 * load decides which action buttons show. The shop and refund ids from the load are kept for the
 * buttons that open other screens.
 */
package cn.mitanor.volumebaa.view.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.GetorderDetailsBean;
import cn.mitanor.volumebaa.bean.OrderRefundDetailsBean;
import cn.mitanor.volumebaa.configure.UserToken;
import cn.mitanor.volumebaa.presenter.sign.GetorderDetailsPersenter;
import cn.mitanor.volumebaa.presenter.sign.OrdersCancelPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetorderDetails;
import cn.mitanor.volumebaa.presenter.sign.V.V_OrdersCancel;
import cn.mitanor.volumebaa.view.activity.main.confirm.PurchaseSuccessActivity;
import cn.mitanor.volumebaa.view.adapter.DetailsCouponAdapter;
import cn.mitanor.volumebaa.view.adapter.DetailsRefundAdapter;
import cn.mitanor.volumebaa.view.fragment.base.FragmentOrder;

import com.bumptech.glide.Glide;
import com.my.fakerti.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One order: its coupon codes and refund steps, and what can be done with it (cancel while unpaid;
 * refund and show the codes while paid; follow its last refund).
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener, V_GetorderDetails, V_OrdersCancel {
    /**
     * The extra key that newIntent writes and initViews reads back, so both sides must use this
     * one constant.
     */
    private static final String ORDERID = "orderId";
    /**
     * orderId comes from the launching intent. shopId and orderRefundId stay null until the first
     * successful load and are replaced on each later one.
     */
    private String orderId, orderRefundId, shopId;
    private ImageView icon;
    private TextView shopName, couponName, status, orderInfo;
    private View cancelOrder, refundProgress, applyRefund, lookCoupon;
    /**
     * Backing lists handed to the two adapters. They are cleared and refilled in place and never
     * reassigned, so each adapter keeps seeing the same list object.
     */
    private List<Map<String, Object>> couponDatas, refundDatas;
    private DetailsCouponAdapter couponAdapter;
    private DetailsRefundAdapter refundAdapter;
    GetorderDetailsPersenter detailsPersenter;
    OrdersCancelPersenter cancelPersenter;

    /**
     * Starts this screen for one order; the order id is the only extra it carries.
     */
    public static void newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra(ORDERID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
    }

    @Override
    public void initViews() {
        // Read once here, then reused by the load, cancel, refund and coupon actions.
        orderId = getIntent().getStringExtra(ORDERID);
        findViewById(R.id.returns).setOnClickListener(this);
        icon = (ImageView) findViewById(R.id.icon);
        shopName = (TextView) findViewById(R.id.shopName);
        couponName = (TextView) findViewById(R.id.couponName);
        status = (TextView) findViewById(R.id.status);
        orderInfo = (TextView) findViewById(R.id.orderInfo);
        cancelOrder = findViewById(R.id.cancelOrder);
        refundProgress = findViewById(R.id.refundProgress);
        applyRefund = findViewById(R.id.applyRefund);
        lookCoupon = findViewById(R.id.lookCoupon);
        cancelOrder.setOnClickListener(this);
        refundProgress.setOnClickListener(this);
        applyRefund.setOnClickListener(this);
        lookCoupon.setOnClickListener(this);
        // The lists must exist before the adapters are built, because each adapter is given these
        // exact list objects.
        couponDatas = new ArrayList<>();
        refundDatas = new ArrayList<>();
        couponAdapter = new DetailsCouponAdapter(this, couponDatas, null);
        refundAdapter = new DetailsRefundAdapter(this, refundDatas, null);
        RecyclerView couponRecycler = (RecyclerView) findViewById(R.id.coupon_recycler);
        couponRecycler.setLayoutManager(new LinearLayoutManager(this));
        couponRecycler.setAdapter(couponAdapter);
        RecyclerView refundRecycler = (RecyclerView) findViewById(R.id.refund_recycler);
        refundRecycler.setLayoutManager(new LinearLayoutManager(this));
        refundRecycler.setAdapter(refundAdapter);
    }

    @Override
    public void initData() {
        // Both presenters take this activity as their callback. onResume calls detailsPersenter,
        // so it relies on this having run first.
        detailsPersenter = new GetorderDetailsPersenter(this);
        cancelPersenter = new OrdersCancelPersenter(this);
    }

    /** Reloaded on every return, so a refund made meanwhile shows. */
    @Override
    protected void onResume() {
        super.onResume();
        showProgressDialog(getString(R.string.progress), false);
        // The answer arrives in getGetorderDetails_success or getGetorderDetails_fail, and both
        // close the dialog opened just above.
        detailsPersenter.getGetorderDetails(orderId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.returns:
                finish();
                break;
            case R.id.cancelOrder:
                // The screen closes only when the cancel succeeds; on failure it stays with the
                // same data.
                showProgressDialog(getString(R.string.progress), false);
                cancelPersenter.getOrdersCancel(orderId);
                break;
            case R.id.refundProgress:
                // Uses the refund id from the latest load; this button shows only when that id is
                // non-empty.
                RefundProgressActivity.newIntent(this, orderRefundId);
                break;
            case R.id.applyRefund:
                ApplyRefundActivity.newIntent(this, orderId);
                break;
            case R.id.lookCoupon:
                // shopId comes from the latest load, and the fourth argument is passed as an empty
                // string.
                PurchaseSuccessActivity.newIntent(this, orderId, shopId, "");
                break;
        }
    }

    @Override
    public void getGetorderDetails_success(GetorderDetailsBean data) {
        dismissProgressDialog();
        shopId = data.getShopId();
        orderRefundId = data.getOrderRefundId();
        Glide.with(this).load(data.getIcon()).into(icon);
        shopName.setText(data.getShopName());
        couponName.setText(data.getCouponName());
        // The numeric status is used as an index into FragmentOrder.STATE to pick its label, so it
        // must lie within that array.
        status.setText(FragmentOrder.STATE[data.getStatus()]);
        // Builds the info block line by line. Status 0 or 4 stops after the order time; any other
        // status appends a pay-time line. For example, status 1 ends with 支付时间 followed by the
        // payTime value.
        orderInfo.setText("订单号：" + data.getOrderId() + "\n数量：" + data.getCouponNumber() + "张\n红包抵扣：￥"
                + data.getEnvelopeMoney() + "\n实付金额：￥" + data.getTotalAmount() + "\n下单时间：" + data.getCreateTime()
                + (data.getStatus() == 0 || data.getStatus() == 4 ? "" : "\n支付时间：" + data.getPayTime()));
        // Status 0 shows only cancel, status 1 shows refund and view-coupons, and any other status
        // shows none of the three. The refund-progress button follows the refund id rather than
        // the status.
        cancelOrder.setVisibility(data.getStatus() == 0 ? View.VISIBLE : View.GONE);
        applyRefund.setVisibility(data.getStatus() == 1 ? View.VISIBLE : View.GONE);
        lookCoupon.setVisibility(data.getStatus() == 1 ? View.VISIBLE : View.GONE);
        refundProgress.setVisibility(orderRefundId == null || orderRefundId.equals("") ? View.GONE : View.VISIBLE);
        // Cleared first because onResume reloads on every return; without this, each return would
        // append the same coupons again.
        couponDatas.clear();
        // Each coupon becomes a map with the keys "couponText" and "isUse" for
        // DetailsCouponAdapter.
        for (GetorderDetailsBean.CouponBean coupon : data.getCoupon()) {
            Map<String, Object> map = new HashMap<>();
            map.put("couponText", coupon.getCouponText());
            map.put("isUse", coupon.getIsUse());
            couponDatas.add(map);
        }
        couponAdapter.notifyDataSetChanged();
        refundDatas.clear();
        // Refund steps use the same three keys as RefundProgressActivity, so both screens give
        // DetailsRefundAdapter the same row shape.
        for (OrderRefundDetailsBean.StepBean refund : data.getRefund()) {
            Map<String, Object> map = new HashMap<>();
            map.put("refundState", refund.getRefundState());
            map.put("refundContext", refund.getRefundContext());
            map.put("refundTiem", refund.getRefundTiem());
            refundDatas.add(map);
        }
        refundAdapter.notifyDataSetChanged();
    }

    @Override
    public void getGetorderDetails_fail(int code, String msg) {
        dismissProgressDialog();
        // Shows the message and leaves the views as the previous load left them.
        T.show(this, msg);
    }

    /** A cancelled order leaves this screen; the list reloads when it comes back. */
    @Override
    public void getOrdersCancel_success(String data) {
        dismissProgressDialog();
        T.show(this, data);
        finish();
    }

    @Override
    public void getOrdersCancel_fail(int code, String msg) {
        dismissProgressDialog();
        T.show(this, msg);
    }

    @Override
    public void user_token(int code, String msg) {
        dismissProgressDialog();
        UserToken.getUserToken(this, code, msg);
    }
}
