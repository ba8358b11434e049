/*
 * Shows profit records for an optional date range inside a pull-to-refresh, load-more layout.
 * initViews wires two date labels, an adapter over mDatas and the refresh listener. initData
 * creates the presenter and makes the first request. Every request goes through load, which reads
 * both labels and the current page size. The presenter answers through the three callbacks:
 * success replaces mDatas and the total, failure shows the message, and token errors go to
 * UserToken. page and mDatas are the state shared between these steps.
 */
package cn.mitanor.volumebaa.view.activity.my;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.IncomeDetailsAddBean;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.configure.UserToken;
import cn.mitanor.volumebaa.presenter.sign.IncomeDetailsAddPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_IncomeDetailsAdd;
import cn.mitanor.volumebaa.view.adapter.SwitchAgentAdapter;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.my.fakerti.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All profit records of a date range and their sum. As in BalanceActivity, page 1 is asked with a
 * size that grows by 10 on load-more, and an unset date is sent as "null".
 */
public class LookAllProfitActivity extends BaseActivity implements View.OnClickListener, V_IncomeDetailsAdd {
    /**
     * This is the page size of a request for page 1, not a page number. It goes 10, 20, 30 and so
     * on, so each load fetches the whole list again from the start.
     */
    private int page = 10;
    private TextView start_time_text, end_time_text, profitTotal;
    /**
     * The adapter holds this same list object. It is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the current rows.
     */
    private List<Map<String, Object>> mDatas;
    private SwitchAgentAdapter adapter;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    IncomeDetailsAddPersenter addPersenter;

    public static void newIntent(Context context) {
        context.startActivity(new Intent(context, LookAllProfitActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_all_profit);
    }

    @Override
    public void initViews() {
        findViewById(R.id.returns).setOnClickListener(this);
        start_time_text = (TextView) findViewById(R.id.start_time_text);
        end_time_text = (TextView) findViewById(R.id.end_time_text);
        start_time_text.setOnClickListener(this);
        end_time_text.setOnClickListener(this);
        profitTotal = (TextView) findViewById(R.id.profitTotal);
        mDatas = new ArrayList<>();
        // Row clicks do nothing on this screen.
        adapter = new SwitchAgentAdapter(this, mDatas, new SwitchAgentAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.profit_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        mTwinklingRefreshLayout = (TwinklingRefreshLayout) findViewById(R.id.profit_swipe);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        mTwinklingRefreshLayout.setHeaderView(headerView);
        mTwinklingRefreshLayout.setBottomView(new LoadingView(this));
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull to refresh asks again for only the first 10 records.
                page = 10;
                load();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // For example, after two load-mores page is 30, so page 1 is asked with size 30.
                // The reply replaces the rows, so nothing is listed twice.
                page = page + 10;
                load();
            }
        });
    }

    @Override
    public void initData() {
        // The presenter reports back to this activity through the V_IncomeDetailsAdd callbacks
        // below. load reads the labels found in initViews, so initViews must have run first.
        addPersenter = new IncomeDetailsAddPersenter(this);
        load();
    }

    private void load() {
        String start = start_time_text.getText().toString();
        String end = end_time_text.getText().toString();
        showProgressDialog(getString(R.string.progress), true);
        // A label still showing its placeholder text means no date was picked. Any other text is a
        // date the picker wrote in year-month-day form.
        addPersenter.setIncomeDetailsAdd(UserId.userIdFeng, 1, page, start.equals("开始时间") ? "null" : start,
                end.equals("结束时间") ? "null" : end);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.returns) {
            finish();
            return;
        }
        // Apart from returns, only the two date labels use this listener. So the view here is
        // whichever label was tapped, and the picked date is written into it.
        final TextView label = (TextView) view;
        // The picker opens on today's date, not on the date the label already shows.
        Calendar cal = Calendar.getInstance();
        new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // DatePicker months count from zero, hence month + 1. For example, month 2 and day
                // 7 of year Y are written as "Y-03-07".
                label.setText(String.format("%d-%02d-%02d", year, month + 1, day));
                // A new date range starts again from the first 10 records.
                page = 10;
                load();
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE)).show();
    }

    @Override
    public void getIncomeDetailsAdd_success(IncomeDetailsAddBean data) {
        dismissProgressDialog();
        // Both finish calls are made whether a refresh or a load-more started the request, so
        // whichever is running stops.
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        // The reply holds every record up to the page size, so the old rows are dropped rather
        // than appended to.
        mDatas.clear();
        profitTotal.setText("合计收益￥" + data.getTotal());
        // Each record is flattened into a map of strings. The store name and coupon name are
        // joined into one title, with the coupon in brackets.
        for (IncomeDetailsAddBean.PageInfoBean.ListBean record : data.getPageInfo().getList()) {
            Map<String, Object> map = new HashMap<>();
            map.put("agentShopName", record.getStoreName() + "【" + record.getCouponName() + "】");
            map.put("userPhone", record.getPhone());
            map.put("rewardType", String.valueOf(record.getType()));
            map.put("rewardMoney", String.valueOf(record.getProfit()));
            map.put("rewardTiem", record.getTime());
            mDatas.add(map);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getIncomeDetailsAdd_fail(int code, String msg) {
        // On failure the old rows stay on screen. Only the indicators stop and the message is
        // shown.
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        T.show(this, msg);
    }

    @Override
    public void user_token(int code, String msg) {
        dismissProgressDialog();
        // Token errors go to UserToken with their code and message, instead of the toast used for
        // other failures.
        UserToken.getUserToken(this, code, msg);
    }
}
