/*
 * Shows the user's red envelopes in a pull-to-refresh list, where tapping a row opens MainActivity
 * with an extra instead of returning a result. initData builds the presenter and makes the first
 * request for UserId.userIdFeng. Pull-down and pull-up repeat that same request, and
 * getUserEnvelopes_success replaces mDatas with one six-key map per envelope. The success and
 * failure callbacks both end the refresh animations and dismiss the progress dialog. Failures and
 * empty responses show wushujuLinear, and a token error goes to UserToken.
 */
package cn.mitanor.volumebaa.view.activity.main.confirm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.UserEnvelopesBean;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.configure.UserToken;
import cn.mitanor.volumebaa.presenter.sign.UserEnvelopesPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_UserEnvelopes;
import cn.mitanor.volumebaa.view.MainActivity;
import cn.mitanor.volumebaa.view.adapter.OederRedListAdapter;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.my.fakerti.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderRedListActivity extends BaseActivity implements View.OnClickListener,V_UserEnvelopes{
    private RecyclerView recyclerView;
    /**
     * Used as both the key and the value of the extra sent to MainActivity, so the receiver finds
     * "order" under "order".
     */
    public static final String RESULT = "order";
    private OederRedListAdapter adapter;
    private List<Map<String, Object>> mDatas;
    private ImageView returns;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private int type = 1; //1、下拉刷新，非1加载更多
    /**
     * Reset to 1 on refresh and raised by one on each load-more, so a refresh followed by two
     * loads gives 3.
     */
    private int page=1;
    UserEnvelopesPersenter envelopesPersenter;
    private LinearLayout wushujuLinear,youLinear;
    /**
     *
     * @param context 启动
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, OrderRedListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_red_list);

    }

    @Override
    public void initViews() {
        returns= (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);
        wushujuLinear= (LinearLayout) findViewById(R.id.wushujuLinear);
        youLinear= (LinearLayout) findViewById(R.id.youLinear);
        mDatas=new ArrayList<>();
        mTwinklingRefreshLayout= (TwinklingRefreshLayout) findViewById(R.id.orderRed_swipe);
        SinaRefreshView headerView1 = new SinaRefreshView(this);
        headerView1.setArrowResource(R.mipmap.arrow);
        headerView1.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView1);
        LoadingView loadingView1 = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView1);
        // Both listeners rely on envelopesPersenter having been created in initData.
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                type = 1;
                page = 1;
                showProgressDialog(getString(R.string.progress),false);
                envelopesPersenter.getUserEnvelopes(UserId.userIdFeng);
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type = 2;
                page++;
                showProgressDialog(getString(R.string.progress),false);
                envelopesPersenter.getUserEnvelopes(UserId.userIdFeng);
            }
        });
        recyclerView= (RecyclerView) findViewById(R.id.orderRed_recycler);
        adapter = new OederRedListAdapter(this, mDatas, new OederRedListAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                // This handler does not call finish and does not use the tapped position, so every
                // row sends the same extra.
                Intent intent=new Intent(OrderRedListActivity.this,MainActivity.class);
                intent.putExtra("order",RESULT);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        showProgressDialog(getString(R.string.progress),false);
        envelopesPersenter=new UserEnvelopesPersenter(this);
        envelopesPersenter.getUserEnvelopes(UserId.userIdFeng);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.returns:
                finish();
                break;
        }
    }

    @Override
    public void getUserEnvelopes_success(List<UserEnvelopesBean> ls_bean) {
        dismissProgressDialog();
        // Both are called because this callback cannot tell whether a refresh or a load-more
        // triggered the request.
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        // Each response replaces the whole list, so after a load-more only the rows of the latest
        // response are held.
        mDatas.clear();
        // For three beans, three maps are added in order and the adapter is notified once. For
        // none, the list stays cleared and wushujuLinear is made visible.
        if(ls_bean.size()!=0){
            for (int i = 0; i <ls_bean.size() ; i++) {
                Map<String, Object> map = new HashMap<>();
                // Each row gets six keys, fewer than the other envelope list, which adds shop and
                // type values. The click handler here reads none of them.
                map.put("money", ls_bean.get(i).getEnvelopeMoney());
                map.put("exclusiveRed", ls_bean.get(i).getEnvelopeName());
                map.put("conditionRed", ls_bean.get(i).getReductionMoney());
                map.put("orderTiem", ls_bean.get(i).getUsableTime());
                map.put("status", ls_bean.get(i).getStatus());
                map.put("id", ls_bean.get(i).getId());
                mDatas.add(map);
            }
            adapter.notifyDataSetChanged();
        }else {
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void getUserEnvelopes_fail(int errorcode, String message) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        // Failure always switches to the wushujuLinear panel, even if earlier rows are still in
        // mDatas.
        wushujuLinear.setVisibility(View.VISIBLE);
        youLinear.setVisibility(View.GONE);
    }

    @Override
    public void user_token(int errorcode, String message) {
        dismissProgressDialog();
        UserToken.getUserToken(this, errorcode, message);
    }
}
