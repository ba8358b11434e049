/*
 * Searches merchants by typed text and lists them with pull-to-refresh and load-more. A pull, a
 * load-more or the search button each cleans the text and, if anything is left, asks
 * Getlistmerchant1Persneter for results around FragmentMain.lat and FragmentMain.lng. The
 * presenter answers through the V_Getlistmerchant1 callbacks. The success callback replaces the
 * whole list with the response, so load-more works by asking for a larger count rather than by
 * appending. The fields type and page carry state between requests and callbacks: which kind of
 * request ran and how many items to ask for.
 */
package cn.mitanor.volumebaa.view.activity.main.shopList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.Getlistmerchant1Bean;
import cn.mitanor.volumebaa.presenter.sign.Getlistmerchant1Persneter;
import cn.mitanor.volumebaa.presenter.sign.V.V_Getlistmerchant1;
import cn.mitanor.volumebaa.view.BaseActivity;
import cn.mitanor.volumebaa.view.activity.main.details.StoreDetailsActivity;
import cn.mitanor.volumebaa.view.adapter.MerchantAdapter;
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
 *
 * 商家列表搜索
 */
public class HomeSeachActivity extends BaseActivity implements View.OnClickListener, V_Getlistmerchant1 {
    private ImageView returns;
    /**
     * Rows for MerchantAdapter, one map per merchant, keyed by the names set in the success
     * callback; the adapter is given this same list, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<Map<String, Object>> mShopDatas;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private RecyclerView mShopRecyclerView;
    private MerchantAdapter mShopAdapter;
    private Button search_btn;
    private EditText home_seach;
    private String seach;
    /**
     * type is 1 for a pull or a search and 2 for a load-more, so a failure knows which asked; page
     * is the item count requested, not a page number, and grows by 10 on each load-more.
     */
    private int type=1,page = 10;
    /**
     * youLinear holds the results; the callbacks show one of the two views and hide the other.
     */
    private LinearLayout wushujuLinear,youLinear;//无数据

    /**
     * Takes no extras; the search text comes only from the field on this screen.
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, HomeSeachActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_seach);
    }

    @Override
    public void initViews() {
        search_btn = (Button) findViewById(R.id.search_btn);
        search_btn.setOnClickListener(this);
        returns = (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wushujuLinear = (LinearLayout) findViewById(R.id.wushujuLinear);
        youLinear = (LinearLayout) findViewById(R.id.youLinear);
        home_seach = (EditText) findViewById(R.id.home_seach);
        // Clicks on the field reach onClick, where only the button id has a case, so they fall to
        // the default branch.
        home_seach.setOnClickListener(this);
        mShopDatas = new ArrayList<>();
        mTwinklingRefreshLayout = (TwinklingRefreshLayout) findViewById(R.id.nearbyShop_swipe);

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView);

        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
             // A pull goes back to 10 items, undoing any growth from earlier load-mores.
             type=1;
                page=10;
                // Spaces and hyphens are removed anywhere in the text, so "a-b c" is sent as
                // "abc". Input that is blank after this sends no request and ends the pull.
                seach = home_seach.getText().toString().trim().replace(" ","").replace("-","");
                if (!TextUtils.isEmpty(seach)) {
                    // The fourth argument is the literal "1" and the fifth is the requested count;
                    // the reply arrives in getGetlistmerchant1_success or
                    // getGetlistmerchant1_fail.
                    getlistmerchant1Persneter.setGetlistmerchant1(String.valueOf(FragmentMain.lat), String.valueOf(FragmentMain.lng), "1", String.valueOf(page), seach);

                } else {
                    // No request goes out here, so no callback will stop the header spinner; it
                    // has to be stopped now.
                    mTwinklingRefreshLayout.onFinishRefresh();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
              type=2;
                // Each load-more asks for 10 more than the last (10, then 20, then 30). page is
                // raised before the blank check, so it still grows when the text is empty.
                page =page+10;
                seach = home_seach.getText().toString().trim().replace(" ","").replace("-","");
                if (!TextUtils.isEmpty(seach)) {
                    getlistmerchant1Persneter.setGetlistmerchant1(String.valueOf(FragmentMain.lat), String.valueOf(FragmentMain.lng), "1", String.valueOf(page), seach);

                } else {
                    // As with a pull, no callback will come, so the footer spinner is stopped
                    // here.
                    mTwinklingRefreshLayout.onFinishLoadMore();
                }
            }
        });

        mShopRecyclerView = (RecyclerView) findViewById(R.id.nearbyShop_recycler);
        mShopAdapter = new MerchantAdapter(this, mShopDatas, new MerchantAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                // position indexes mShopDatas, the list the adapter shows; merchantId is the value
                // stored from the response in the success callback.
                StoreDetailsActivity.newIntent(HomeSeachActivity.this, mShopDatas.get(position).get("merchantId").toString());

            }
        });
        mShopRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mShopRecyclerView.setAdapter(mShopAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                seach = home_seach.getText().toString().trim().replace(" ","").replace("-","");
                if (!TextUtils.isEmpty(seach)) {
                    // The button keeps the current page, so a search after two load-mores asks for
                    // 30 items. Only this path shows the progress dialog; both callbacks dismiss
                    // it.
                    type=1;
                    showProgressDialog(getString(R.string.progress), true);
                    getlistmerchant1Persneter.setGetlistmerchant1(String.valueOf(FragmentMain.lat), String.valueOf(FragmentMain.lng), "1", String.valueOf(page),seach);

                }
                break;
            default:
                break;
        }

    }

    @Override
    public void initData() {
       // Every request path calls this presenter, so this must have run before any search, pull or
       // load-more.
       getlistmerchant1Persneter=new Getlistmerchant1Persneter(this);
    }
    Getlistmerchant1Persneter getlistmerchant1Persneter;
    @Override
    public void getGetlistmerchant1_success(Getlistmerchant1Bean ls_bean) {
        dismissProgressDialog();
        // One callback serves pulls, load-mores and searches, so both spinners are stopped
        // whichever one started the request.
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        // Clearing before rebuilding makes each response replace the list. For example, after a
        // load-more that asks for 20 and gets 20 back, the list holds those 20, not the 10 old
        // rows plus 20.
        mShopDatas.clear();
        if (ls_bean.getList().size()!=0){
            for (int i = 0; i < ls_bean.getList().size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("shopImage", ls_bean.getList().get(i).getIcon());
                map.put("shopCouponName", ls_bean.getList().get(i).getProName());
                map.put("shopName", ls_bean.getList().get(i).getName());
                map.put("shopScore", String.valueOf(ls_bean.getList().get(i).getTotal_score()));
                map.put("shopType", ls_bean.getList().get(i).getTypeName());
                map.put("shopBrandText", ls_bean.getList().get(i).getBoard());
                // Joins the city name, the literal 距离 and the distance; for city X and distance
                // 1.5 the text is X距离1.5.
                map.put("shopDistance", ls_bean.getList().get(i).getCityName() + "距离" + ls_bean.getList().get(i).getDistance());
                map.put("lng", ls_bean.getList().get(i).getLng());
                map.put("lat", ls_bean.getList().get(i).getLat());
                map.put("isRecommed", String.valueOf(ls_bean.getList().get(i).getIsRecommed()));
                map.put("status", String.valueOf(ls_bean.getList().get(i).getStatus()));
                map.put("merchantId", ls_bean.getList().get(i).getMerchantId());
                mShopDatas.add(map);
            }
            mShopAdapter.notifyDataSetChanged();
            wushujuLinear.setVisibility(View.GONE);
            youLinear.setVisibility(View.VISIBLE);
        }else{
            // An empty response shows the no-data view in place of the results.
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
        }

    }

    @Override
    public void getGetlistmerchant1_fail(int errorcode, String message) {

        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        // A failed load-more keeps the items already loaded; a failed pull or search hides the
        // results view.
        if (type == 1) {
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
        }

    }

    @Override
    public void user_token(int errorcode, String message) {

    }
}
