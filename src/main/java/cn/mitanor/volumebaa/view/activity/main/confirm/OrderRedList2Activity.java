/*
 * Shows the user's red envelopes in a pull-to-refresh list and lets the user pick one, returning
 * its money and id to the caller. initData creates the presenter and makes the first request.
 * Pull-down and pull-up both repeat the same request for UserId.userIdFeng, and
 * getUserEnvelopes2_success replaces mDatas with one map per envelope. The mon, shopid and typeID
 * extras read from the launching intent are copied into every row map. Choosing a row finishes
 * with RESULT_FIRST_USER. Failures show wushujuLinear, and a token error is handed to UserToken.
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
import cn.mitanor.volumebaa.bean.UserEnvelopes2Bean;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.configure.UserToken;
import cn.mitanor.volumebaa.presenter.sign.UserEnvelopes2Persenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_UserEnvelopes2;
import cn.mitanor.volumebaa.view.adapter.OederRedList2Adapter;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.my.fakerti.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderRedList2Activity extends BaseActivity implements View.OnClickListener,V_UserEnvelopes2{
    private RecyclerView recyclerView;
    private OederRedList2Adapter adapter;
    private List<Map<String, Object>> mDatas;
    private ImageView returns;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private int type = 1; //1、下拉刷新，非1加载更多
    /**
     * Reset to 1 on refresh and incremented on each load-more, so two pulls up after a refresh
     * give 3.
     */
    private int page=1;
    UserEnvelopes2Persenter envelopesPersenter;
    private LinearLayout wushujuLinear,youLinear;
    /**
     * Read from the launching intent's extras. newIntent sets none, so when the screen is started
     * that way all three are null.
     */
    private String money,shopid,typeID;
    /**
     *
     * @param context 启动
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, OrderRedList2Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_red_list2);

    }

    @Override
    public void initViews() {
        returns= (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);
        wushujuLinear= (LinearLayout) findViewById(R.id.wushujuLinear);
        youLinear= (LinearLayout) findViewById(R.id.youLinear);
        Intent i=getIntent();
        money=i.getStringExtra("mon");
        shopid=i.getStringExtra("shopid");
        typeID=i.getStringExtra("typeID");
        mDatas=new ArrayList<>();
        mTwinklingRefreshLayout= (TwinklingRefreshLayout) findViewById(R.id.orderRed_swipe);
        SinaRefreshView headerView1 = new SinaRefreshView(this);
        headerView1.setArrowResource(R.mipmap.arrow);
        headerView1.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView1);
        LoadingView loadingView1 = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView1);
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                type = 1;
                page = 1;
                showProgressDialog(getString(R.string.progress),false);
                // This relies on initData having already created envelopesPersenter.
                envelopesPersenter.getUserEnvelopes2(UserId.userIdFeng);
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type = 2;
                page++;
                showProgressDialog(getString(R.string.progress),false);
                envelopesPersenter.getUserEnvelopes2(UserId.userIdFeng);
            }
        });
        recyclerView= (RecyclerView) findViewById(R.id.orderRed_recycler);
        adapter = new OederRedList2Adapter(this, mDatas, new OederRedList2Adapter.Click() {
            @Override
            public void onClick1(View view, int position) {
                // A new intent is built, so only money and id reach the caller. The row's value
                // for each of those keys must be non-null, because toString is called on it.
                Intent intent=new Intent();
                intent.putExtra("money", mDatas.get(position).get("money").toString());
                intent.putExtra("id", mDatas.get(position).get("id").toString());
                // RESULT_FIRST_USER, not RESULT_OK, is the code the caller has to check for in
                // onActivityResult.
                setResult(RESULT_FIRST_USER,intent);
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        showProgressDialog(getString(R.string.progress),false);
        envelopesPersenter=new UserEnvelopes2Persenter(this);
        envelopesPersenter.getUserEnvelopes2(UserId.userIdFeng);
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
    public void getUserEnvelopes2_success(List<UserEnvelopes2Bean> ls_bean) {
        dismissProgressDialog();
        // Both are called because this callback does not know whether a refresh or a load-more
        // started the request.
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        // The whole list is replaced on every response, including load-more responses, so rows are
        // never appended.
        mDatas.clear();
        if(ls_bean.size()!=0){
            for (int i = 0; i <ls_bean.size() ; i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("money", ls_bean.get(i).getEnvelopeMoney());
                map.put("exclusiveRed", ls_bean.get(i).getEnvelopeName());
                map.put("conditionRed", ls_bean.get(i).getReductionMoney());
                map.put("orderTiem", ls_bean.get(i).getUsableTime());
                map.put("status", ls_bean.get(i).getStatus());
                map.put("id", ls_bean.get(i).getId());
                map.put("typeId", ls_bean.get(i).getTypeId());
                map.put("shopId", ls_bean.get(i).getShopId());
                // shopid, mon and typeID hold the same value on every row because they come from
                // the launching intent, while shopId, with a capital I, comes from the bean.
                map.put("shopid", shopid);
                map.put("mon", money);
                map.put("typeID", typeID);
                mDatas.add(map);
            }
            adapter.notifyDataSetChanged();
        }else {
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void getUserEnvelopes2_fail(int errorcode, String message) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        wushujuLinear.setVisibility(View.VISIBLE);
        youLinear.setVisibility(View.GONE);
    }

    @Override
    public void user_token(int errorcode, String message) {
            dismissProgressDialog();
            // The code and message are handed to UserToken.getUserToken, with this activity as
            // context.
            UserToken.getUserToken(this, errorcode, message);
    }
}
