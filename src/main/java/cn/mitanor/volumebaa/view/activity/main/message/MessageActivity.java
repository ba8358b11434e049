/*
 * Shows the user's push messages in a pull-to-refresh list with two tabs, system and discount.
 * initData loads the system tab first. Tab clicks, pull-down and pull-up each call one of two
 * presenters, and their success and fail callbacks rebuild the shared mDatas list that
 * MessageAdapter displays. The field typeMsg links these steps: it picks which presenter a refresh
 * calls, and it makes each callback ignore answers meant for the tab not in view. Tapping a row
 * opens one of two detail screens, chosen by that row's shop_id.
 */
package cn.mitanor.volumebaa.view.activity.main.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.GetDiscountPushBean;
import cn.mitanor.volumebaa.bean.GetSysPushBean;
import cn.mitanor.volumebaa.presenter.sign.GetDiscountPushPersenter;
import cn.mitanor.volumebaa.presenter.sign.GetSysPushPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetDiscountPush;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetSysPush;
import cn.mitanor.volumebaa.view.adapter.MessageAdapter;
import cn.mitanor.volumebaa.view.fragment.base.FragmentMain;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.my.fakerti.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener ,V_GetSysPush,V_GetDiscountPush{

    private ImageView returns;

    private LinearLayout wushujuLinear;

    private LinearLayout youLinear;

    private RelativeLayout systemMessage;//系统消息
    private RelativeLayout preferentialMessage;//优惠消息

    private TextView systemText;
    private TextView preferentialText;

    /**
     * Set to 1 by pull-down and 2 by pull-up, recording which gesture sent the latest request.
     */
    private int type=1;//1 下拉刷新 2上拉加载

    /**
     * Number of messages requested; the argument sent before it is always "1", so every request
     * starts from the first message. Pull-up adds 10 (10, 20, 30...) and pull-down resets it to
     * 10. Switching tabs keeps the current value, so after two pull-ups the other tab also loads
     * 30.
     */
    private int page=10;//默认

    /**
     * Tab in view; it is set before each tab's request so that callbacks for the other tab are
     * dropped.
     */
    private String typeMsg="1";//1为系统消息，2为优惠消息
    /**
     * 列表
     */
    private RecyclerView recyclerView;
    /**
     * 数据源
     */
    private List<Map<String,Object>> mDatas;
    /**
     * adapter
     */
    private MessageAdapter adapter;

    private TwinklingRefreshLayout mTwinklingRefreshLayout;

    /**
     * Both presenters are created in initData, and the refresh listener and tab clicks dereference
     * them, so those handlers rely on initData having run.
     */
    private GetSysPushPersenter sysPushPersenter;

    private GetDiscountPushPersenter discountPushPersenter;
    /**
     * 传递过来
     * @param context
     */
    public static void newIntent(Context context) {
        // Starts the screen with no extras; requests take the user id and area code from
        // FragmentMain's static fields.
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    @Override
    public void initViews() {
        returns = (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);

        wushujuLinear = (LinearLayout) findViewById(R.id.wushujuLinear);
        youLinear = (LinearLayout) findViewById(R.id.youLinear);

        systemMessage = (RelativeLayout) findViewById(R.id.systemMessage);
        systemMessage.setOnClickListener(this);

        preferentialMessage = (RelativeLayout) findViewById(R.id.preferentialMessage);
        preferentialMessage.setOnClickListener(this);

        systemText = (TextView) findViewById(R.id.systemText);
        preferentialText = (TextView) findViewById(R.id.preferentialText);

        // This same list instance is handed to MessageAdapter, so callbacks change it in place and
        // then notify. Each row map holds the keys msgTitle, msgContext, id, msgTiem and shop_id.
        mDatas = new ArrayList<>();

        mTwinklingRefreshLayout = (TwinklingRefreshLayout) findViewById(R.id.message_swipe);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView=new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView);
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Pull-down restarts with the first 10 messages of the tab in view.
                type=1;
                page=10;
                if(typeMsg.equals("1")){
                    sysPushPersenter.getGetSysPush(FragmentMain.userId, "1", String.valueOf(page));
                }else{
                    discountPushPersenter.getGetDiscountPush(FragmentMain.userId, FragmentMain.adCode, "1", String.valueOf(page));
                }
            }
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Pull-up asks for 10 more. For example, after one pull-up the request is for 20
                // messages, and the success callback puts all 20 in place of the old 10.
                type=2;
                page=page+10;
                if(typeMsg.equals("1")){
                    sysPushPersenter.getGetSysPush(FragmentMain.userId, "1", String.valueOf(page));
                }else{
                    discountPushPersenter.getGetDiscountPush(FragmentMain.userId, FragmentMain.adCode, "1", String.valueOf(page));
                }
            }
        });


        recyclerView = (RecyclerView) findViewById(R.id.message_recycler);
        // Rows with a non-empty shop_id, which only the discount callback can store, open
        // MessageInFoActivity with the shop id; system rows store "" and open
        // MessageInFo1Activity. Every value is read with toString, so each key must hold a
        // non-null value.
        adapter = new MessageAdapter(this, mDatas, new MessageAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                if(!mDatas.get(position).get("shop_id").toString().equals("")){
                    MessageInFoActivity.newIntent(MessageActivity.this,mDatas.get(position).get("id").toString() , mDatas.get(position).get("shop_id").toString(), mDatas.get(position).get("msgTitle").toString(), mDatas.get(position).get("msgTiem").toString());
                }else{
                    MessageInFo1Activity.newIntent(MessageActivity.this,mDatas.get(position).get("id").toString() , mDatas.get(position).get("msgTitle").toString(), mDatas.get(position).get("msgTiem").toString());
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        // Because typeMsg starts as "1", this dialog is closed by whichever system callback
        // arrives.
        showProgressDialog(getString(R.string.progress), true);
        sysPushPersenter = new GetSysPushPersenter(this);
        sysPushPersenter.getGetSysPush(FragmentMain.userId, "1", String.valueOf(page));

        // The discount presenter sends nothing until the discount tab is picked or refreshed.
        discountPushPersenter = new GetDiscountPushPersenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returns://返回
                finish();
                break;
            case R.id.systemMessage://系统消息
                // typeMsg changes before the request is sent, so a late answer for the old tab is
                // ignored by its callback.
                typeMsg="1";
                systemMessage.setBackgroundResource(R.mipmap.xtxx_xuanze);
                systemText.setTextColor(getResources().getColor(R.color.color_fff));
                preferentialMessage.setBackgroundResource(R.mipmap.xtxx_weixuanze);
                preferentialText.setTextColor(getResources().getColor(R.color.color_383838));
                showProgressDialog(getString(R.string.progress), true);
                sysPushPersenter.getGetSysPush(FragmentMain.userId, "1", String.valueOf(page));
                break;
            case R.id.preferentialMessage://优惠消息
                typeMsg="2";
                preferentialMessage.setBackgroundResource(R.mipmap.xtxx_xuanze);
                preferentialText.setTextColor(getResources().getColor(R.color.color_fff));
                systemMessage.setBackgroundResource(R.mipmap.xtxx_weixuanze);
                systemText.setTextColor(getResources().getColor(R.color.color_383838));
                showProgressDialog(getString(R.string.progress), true);
                // The discount query needs the area code. When the code is empty, the dialog
                // closes at once and a toast asks the user to fetch the location again, while the
                // list keeps showing the previous tab's rows.
                if(!FragmentMain.adCode.equals("")){
                    discountPushPersenter.getGetDiscountPush(FragmentMain.userId, FragmentMain.adCode, "1", String.valueOf(page));
                }else{
                    dismissProgressDialog();
                    T.show(this,"请重新获取位置");
                }
                break;
        }
    }

    @Override
    public void getGetSysPush_success(List<GetSysPushBean> ls_bean) {
        // An answer that arrives after the other tab was picked is dropped.
        if(!typeMsg.equals("1")){
            return;
        }
        dismissProgressDialog();
        // Both finish calls run because the callback cannot tell whether a pull-down, a pull-up or
        // a tab click sent the request.
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        // Each answer holds the whole list from the first message, so the old rows are replaced
        // rather than appended to.
        mDatas.clear();

        if(ls_bean.size()!=0){
            for(int i=0;i<ls_bean.size();i++){
                Map<String,Object> map=new HashMap<>();
                map.put("msgTitle",ls_bean.get(i).getTitle());
                // System messages carry no body text or shop here; the "" shop_id routes their
                // taps to MessageInFo1Activity.
                map.put("msgContext","");
                map.put("id",ls_bean.get(i).getId());
                map.put("msgTiem",ls_bean.get(i).getCreateTime());
                map.put("shop_id","");
                mDatas.add(map);
            }
            adapter.notifyDataSetChanged();
            wushujuLinear.setVisibility(View.GONE);
            youLinear.setVisibility(View.VISIBLE);
        }else{
            // An empty answer shows the no-data layout in place of the list.
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void getGetSysPush_fail(int errorcode, String message) {
        if(!typeMsg.equals("1")){
            return;
        }
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        // On failure, the rows already in mDatas are kept but hidden behind the no-data layout;
        // the error code and message are not shown.
        wushujuLinear.setVisibility(View.VISIBLE);
        youLinear.setVisibility(View.GONE);
    }

    @Override
    public void getGetDiscountPush_success(List<GetDiscountPushBean> ls_bean) {
        // Follows the same flow as the system callback, but only while the discount tab is in
        // view.
        if(!typeMsg.equals("2")){
            return;
        }
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mDatas.clear();

        if(ls_bean.size()!=0){
            for(int i=0;i<ls_bean.size();i++){
                Map<String,Object> map=new HashMap<>();
                map.put("msgTitle",ls_bean.get(i).getTitle());
                map.put("msgContext","");
                map.put("id",ls_bean.get(i).getId());
                map.put("msgTiem",ls_bean.get(i).getCreateTime());
                // Here shop_id comes from the server, so a discount row may open either detail
                // screen depending on whether this value is empty.
                map.put("shop_id",ls_bean.get(i).getShop_id());
                mDatas.add(map);
            }
            adapter.notifyDataSetChanged();
            wushujuLinear.setVisibility(View.GONE);
            youLinear.setVisibility(View.VISIBLE);
        }else{
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void getGetDiscountPush_fail(int errorcode, String message) {
        if(!typeMsg.equals("2")){
            return;
        }
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        wushujuLinear.setVisibility(View.VISIBLE);
        youLinear.setVisibility(View.GONE);
    }

    @Override
    public void user_token(int errorcode, String message) {

    }
}
