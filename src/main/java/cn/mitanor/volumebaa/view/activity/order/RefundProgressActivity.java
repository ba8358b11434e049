/*
 * Fetches one refund by the id passed in its intent, then shows its amount, reason and application
 * time above a list of its steps. The request is sent only from initData, through
 * OrderRefundDetailsPersenter. The answer comes back through the V_OrderRefundDetails callbacks
 * here. Each callback closes the progress dialog that was opened before the request.
 */
package cn.mitanor.volumebaa.view.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.OrderRefundDetailsBean;
import cn.mitanor.volumebaa.configure.UserToken;
import cn.mitanor.volumebaa.presenter.sign.OrderRefundDetailsPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_OrderRefundDetails;
import cn.mitanor.volumebaa.view.adapter.DetailsRefundAdapter;

import com.my.fakerti.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One refund: amount, reason and its steps.
 */
public class RefundProgressActivity extends BaseActivity implements View.OnClickListener, V_OrderRefundDetails {
    /**
     * The extra key shared by newIntent and initData.
     */
    private static final String ORDERREFUNDID = "orderRefundId";
    private TextView refundInfo;
    /**
     * Step rows for DetailsRefundAdapter, keyed "refundState", "refundContext" and "refundTiem",
     * the same as the refund rows on the order screen.
     */
    private List<Map<String, Object>> mDatas;
    private DetailsRefundAdapter adapter;
    OrderRefundDetailsPersenter refundDetailsPersenter;

    public static void newIntent(Context context, String orderRefundId) {
        Intent intent = new Intent(context, RefundProgressActivity.class);
        intent.putExtra(ORDERREFUNDID, orderRefundId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_progress);
    }

    @Override
    public void initViews() {
        findViewById(R.id.returns).setOnClickListener(this);
        refundInfo = (TextView) findViewById(R.id.refundInfo);
        mDatas = new ArrayList<>();
        adapter = new DetailsRefundAdapter(this, mDatas, null);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.refund_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The dialog opens before the presenter is built, so it covers the whole request. Unlike
        // the order screen, this screen does not reload on resume.
        showProgressDialog(getString(R.string.progress), false);
        refundDetailsPersenter = new OrderRefundDetailsPersenter(this);
        // If the extra is missing, null is what reaches the presenter.
        refundDetailsPersenter.getOrderRefundDetails(getIntent().getStringExtra(ORDERREFUNDID));
    }

    @Override
    public void onClick(View view) {
        // Only the back view has this listener, so any click reaching here closes the screen.
        finish();
    }

    @Override
    public void getOrderRefundDetails_success(OrderRefundDetailsBean data) {
        dismissProgressDialog();
        refundInfo.setText("退款金额：￥" + data.getAmount() + "\n退款原因：" + data.getReason() + "\n申请时间：" + data.getCreateTime());
        // mDatas starts empty and is not cleared here, so rows are added in the order the steps
        // arrive.
        for (OrderRefundDetailsBean.StepBean step : data.getSteps()) {
            Map<String, Object> map = new HashMap<>();
            map.put("refundState", step.getRefundState());
            map.put("refundContext", step.getRefundContext());
            map.put("refundTiem", step.getRefundTiem());
            mDatas.add(map);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderRefundDetails_fail(int code, String msg) {
        dismissProgressDialog();
        // On failure the info text and list stay empty, and the message is shown.
        T.show(this, msg);
    }

    @Override
    public void user_token(int code, String msg) {
        dismissProgressDialog();
        // Closes the dialog, then passes the code and message unchanged to UserToken.getUserToken.
        UserToken.getUserToken(this, code, msg);
    }
}
