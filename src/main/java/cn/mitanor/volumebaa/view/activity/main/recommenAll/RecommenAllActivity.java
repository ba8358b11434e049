/*
 * Lists recommended merchants in a two-column staggered grid with pull-to-refresh and load-more.
 * initViews builds the refresh layout and an adapter over the shared mDatas list. initData creates
 * the presenter and sends the first request, using location from FragmentMain's static fields.
 * Refresh and load-more both call the presenter again with the same fixed "2" and "1" arguments,
 * and the current page value as the last one. Each success clears and refills mDatas, then toggles
 * between the empty-state and has-data layouts; tapping an item opens that merchant's store
 * detail.
 */
package cn.mitanor.volumebaa.view.activity.main.recommenAll;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.GetlistrecommedBean;
import cn.mitanor.volumebaa.presenter.sign.GetlistrecommedPersneter;
import cn.mitanor.volumebaa.presenter.sign.V.V_Getlistrecommed;
import cn.mitanor.volumebaa.view.BaseActivity;
import cn.mitanor.volumebaa.view.activity.main.details.StoreDetailsActivity;
import cn.mitanor.volumebaa.view.adapter.RecommenAllAdapter;
import cn.mitanor.volumebaa.view.fragment.base.FragmentMain;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多推荐
 */

public class RecommenAllActivity extends BaseActivity implements V_Getlistrecommed{

    private ImageView returns;
    private LinearLayout wushujuLinear;
    private LinearLayout youLinear;

    /**
     * Set to 1 on refresh and to 2 on load-more.
     */
    private int type = 1;//1 是首次加载，2，加载更多
    /**
     * Passed as the presenter's last argument. It is 10 at start and after a refresh, and grows by
     * 10 per load-more: 10, 20, 30.
     */
    private int page = 10;
    /*推荐商家*/
    GetlistrecommedPersneter getlistrecommedPersneter;
    /**
     * This same list instance is handed to the adapter, so the success callback clears and refills
     * it in place rather than assigning a new list.
     */
    private List<Map<String, Object>> mDatas;
    // 下拉刷新
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private RecommenAllAdapter adapter;
    private RecyclerView recyclerView;

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, RecommenAllActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommen_all);
    }

    @Override
    public void initViews() {
        returns = (ImageView) findViewById(R.id.returns);//返回按钮
        returns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        wushujuLinear = (LinearLayout) findViewById(R.id.wushujuLinear);//暂无数据
        youLinear = (LinearLayout) findViewById(R.id.youLinear);//有数据

        //推荐商家
        mDatas = new ArrayList<>();
        mTwinklingRefreshLayout = (TwinklingRefreshLayout) findViewById(R.id.withdrawals_swipe);
        // Pull-down header with a custom arrow and text color; a LoadingView serves as the bottom
        // view for load-more.
        SinaRefreshView headerView1 = new SinaRefreshView(this);
        headerView1.setArrowResource(R.mipmap.arrow);
        headerView1.setTextColor(0xff745d5c);
        mTwinklingRefreshLayout.setHeaderView(headerView1);
        LoadingView loadingView1 = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView1);
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {//刷新事件监听
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                type = 1;//1 是首次加载，2，加载更多
                // Resets the value to 10, so the next load-more asks for 20.
                page = 10;
                getlistrecommedPersneter.setGetlistrecommed(FragmentMain.cityId, String.valueOf(FragmentMain.lat), String.valueOf(FragmentMain.lng), "2", String.valueOf(1), String.valueOf(page));
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type = 2;//1 是首次加载，2，加载更多
                // After two load-mores from the start, page goes from 10 to 20 to 30, and "30" is
                // sent.
                page = page+10;
                getlistrecommedPersneter.setGetlistrecommed(FragmentMain.cityId, String.valueOf(FragmentMain.lat), String.valueOf(FragmentMain.lng), "2", String.valueOf(1), String.valueOf(page));
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.withdrawals_recycler);
        // Reads the "merchantId" key that the success callback stores in each map, so the two key
        // names must match.
        adapter = new RecommenAllAdapter(this, mDatas,new RecommenAllAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                StoreDetailsActivity.newIntent(RecommenAllActivity.this, mDatas.get(position).get("merchantId").toString());
            }
        });
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        // Dismissed by whichever presenter callback arrives.
        showProgressDialog(getString(R.string.progress), true);
        getlistrecommedPersneter = new GetlistrecommedPersneter(this);
        getlistrecommedPersneter.setGetlistrecommed(FragmentMain.cityId, String.valueOf(FragmentMain.lat), String.valueOf(FragmentMain.lng), "2", "1", String.valueOf(page));
    }
    @Override
    public void getGetlistrecommed_success(GetlistrecommedBean ls_bean) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();//下拉刷新
        mTwinklingRefreshLayout.onFinishLoadMore();//加载更多
        mDatas.clear();
        if (ls_bean.getList().size() != 0){
            for (int i = 0; i < ls_bean.getList().size(); i++) {
                // Each item becomes a map; the "merchantId" entry is what the item click handler
                // uses to open the store detail.
                Map<String, Object> map = new HashMap<>();
                map.put("recommendedShopName", ls_bean.getList().get(i).getName());//商铺名字
                map.put("recommendedShopDiscounts", ls_bean.getList().get(i).getProName());//优惠
                map.put("recommendedImage", ls_bean.getList().get(i).getIcon());//商铺图片：
                map.put("merchantId", ls_bean.getList().get(i).getMerchantId());//商铺的id
                mDatas.add(map);
            }
            adapter.notifyDataSetChanged();
            wushujuLinear.setVisibility(View.GONE);//暂无数据
            youLinear.setVisibility(View.VISIBLE);//有数据
        }else{
            wushujuLinear.setVisibility(View.VISIBLE);//暂无数据
            youLinear.setVisibility(View.GONE);//有数据
        }
    }

    @Override
    public void getGetlistrecommed_fail(int errorcode, String message) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();//下拉刷新
        mTwinklingRefreshLayout.onFinishLoadMore();//加载更多
        wushujuLinear.setVisibility(View.VISIBLE);//暂无数据
        youLinear.setVisibility(View.GONE);//有数据
    }

    @Override
    public void user_token(int errorcode, String message) {

    }
}
