/*
 * Shows an agent's income screen: a profile header with team, balance and income totals, a
 * today/yesterday order-and-income figure, and a list of income records. initData creates the
 * presenter and sends the first request, and the today/yesterday buttons send the same request
 * again. The presenter answers through getIncomeDetails_success or getIncomeDetails_fail, and each
 * of these dismisses the progress dialog. The success handler refills the header and rebuilds
 * mDatas, the list the adapter was built over. The types field, set before each request, decides
 * which day's figures the header shows when the response arrives.
 */
package cn.mitanor.volumebaa.view.activity.my;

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

import cn.mitanor.utils.CircleImageView;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.IncomeDetailsBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.presenter.sign.IncomeDetailsPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_IncomeDetails;
import cn.mitanor.volumebaa.view.adapter.SwitchAgentAdapter;
import cn.mitanor.volumebaa.view.fragment.base.FragmentMain;
import cn.mitanor.volumebaa.view.web.InvitationCodeActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.my.fakerti.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能 切换代理商
 */
public class SwitchAgentActivity extends BaseActivity implements View.OnClickListener ,V_IncomeDetails {


    //定义返回控件
    private ImageView returns;
    //定义没有数据时的页面
    private LinearLayout wushujuLinear;
    //定义列表页面
    private LinearLayout youLinear;
    //列表数据
    private List<Map<String,Object>> mDatas;
    //定义recyclerView
    private RecyclerView recyclerView;
    /**
     * Built in initViews over mDatas; the success handler refills that same list in place and then
     * calls notifyDataSetChanged.
     */
    private SwitchAgentAdapter adapter;
    //定义推广码
    private RelativeLayout codeExtension;
    //定义团队和余额
    private RelativeLayout teamRe,balanceRe;

    //定义获取的控件
    private CircleImageView agentHead;
    private TextView agentName;
    private TextView agentSwitch;
    private TextView teamNumber,balanceNumber;
    private TextView totalHarvestNumber;
    private TextView recommendNumber;
    private TextView platformNumber;
    private TextView groupNumber;
    private TextView masterNumber;
    private TextView incomeMoney;
    private TextView lookAll;
    //昨日数据
    private TextView zuorishuju;
    //今日数据
    private TextView jinrishuju;

    //定义下拉刷新控件
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    //设置类型
    private int type = 1;
    private int page = 1;
    //今日or昨日
    private String types = "1";

    /**
     * The four day figures from the latest response, kept as strings, so the header can show
     * either today's or yesterday's without another lookup.
     */
    private String todayOrder;
    private String todayMoney;
    private String yesterdayOrder;
    private String yesterdayMoney;

    //定义持有对象
    IncomeDetailsPersenter detailsPersenter;



    /**
     * Starts this screen from any Context and passes no extras; all data comes from the request
     * sent in initData.
     */
    public static void newIntent(Context context){

        Intent intent = new Intent(context,SwitchAgentActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_agent);
    }

    @Override
    public void initViews() {

        returns= (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);
        //没有数据时的控件
        wushujuLinear = (LinearLayout) findViewById(R.id.wushujuLinear);
        youLinear = (LinearLayout) findViewById(R.id.youLinear);
        //列表数据绑定
        mDatas = new ArrayList<Map<String, Object>>();

        recyclerView = (RecyclerView) findViewById(R.id.agent_recycler);

        // The item click callback is empty, so tapping a row does nothing.
        adapter = new SwitchAgentAdapter(SwitchAgentActivity.this, mDatas, new SwitchAgentAdapter.Click() {
            @Override
            public void onClick(View view, int position) {

            }
        });

        //列表交给布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //Adapter交给RecyclerView
        recyclerView.setAdapter(adapter);

        codeExtension = (RelativeLayout) findViewById(R.id.codeExtension);
        codeExtension.setOnClickListener(this);
        teamRe = (RelativeLayout) findViewById(R.id.teamRe);
        balanceRe = (RelativeLayout) findViewById(R.id.balanceRe);
        teamRe.setOnClickListener(this);
        balanceRe.setOnClickListener(this);
        //获取的控件
        agentHead= (CircleImageView) findViewById(R.id.agentHead);
        agentName= (TextView) findViewById(R.id.agentName);
        agentSwitch= (TextView) findViewById(R.id.agentSwitch);
        teamNumber= (TextView) findViewById(R.id.teamNumber);
        balanceNumber= (TextView) findViewById(R.id.balanceNumber);
        totalHarvestNumber= (TextView) findViewById(R.id.totalHarvestNumber);
        recommendNumber= (TextView) findViewById(R.id.recommendNumber);
        platformNumber= (TextView) findViewById(R.id.platformNumber);
        groupNumber= (TextView) findViewById(R.id.groupNumber);
        masterNumber= (TextView) findViewById(R.id.masterNumber);
        incomeMoney= (TextView) findViewById(R.id.incomeMoney);
        lookAll= (TextView) findViewById(R.id.lookAll);
        lookAll.setOnClickListener(this);
        zuorishuju= (TextView) findViewById(R.id.zuorishuju);
        jinrishuju= (TextView) findViewById(R.id.jinrishuju);
        zuorishuju.setOnClickListener(this);
        jinrishuju.setOnClickListener(this);

    }

    /**
     * Shows the progress dialog before the request; both presenter callbacks dismiss it.
     */
    @Override
    public void initData() {

        //创建对象
        showProgressDialog(getString(R.string.progress),true);
        // detailsPersenter is only assigned here, and the today and yesterday click cases call it,
        // so those clicks depend on initData having run.
        detailsPersenter=new IncomeDetailsPersenter(this);
        detailsPersenter.setIncomeDetails(UserId.userIdFeng);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.returns://返回

                this.finish();

                break;

            case R.id.codeExtension://代理商推广码
                //接口
                String url = RequestUrl.myurl + "/v1/s-1/share/page/getAgentCode?userId="+ FragmentMain.userId;

                InvitationCodeActivity.newIntent(SwitchAgentActivity.this,url,"推广码");

                break;

            case R.id.teamRe://团队
                TeamActivity.newIntent(SwitchAgentActivity.this);

                break;

            case R.id.balanceRe://余额

                BalanceActivity.newIntent(SwitchAgentActivity.this);

                break;

            // types is set before the request so that the success handler picks today's figures;
            // the two text colours are then swapped so the chosen tab is highlighted.
            case R.id.jinrishuju://今日数据
                types="1";
                showProgressDialog(getString(R.string.progress),true);
                detailsPersenter.setIncomeDetails(UserId.userIdFeng);
                zuorishuju.setTextColor(getResources().getColor(R.color.color_ccc));
                jinrishuju.setTextColor(getResources().getColor(R.color.color_383838));

                break;

            // Same request as the today case; only types = "2" changes, so the success handler
            // shows the yesterday figures and the rest of the screen reloads as well.
            case R.id.zuorishuju://昨日数据
                types="2";
                showProgressDialog(getString(R.string.progress),true);
                detailsPersenter.setIncomeDetails(UserId.userIdFeng);
                zuorishuju.setTextColor(getResources().getColor(R.color.color_383838));
                jinrishuju.setTextColor(getResources().getColor(R.color.color_ccc));

                break;

            case R.id.lookAll://查看所有收益

                LookAllProfitActivity.newIntent(SwitchAgentActivity.this);

                break;

        }

    }




    /**
     * The token callback is left empty, so token errors get no handling here.
     */
    @Override
    public void user_token(int errorcode, String message) {

    }

    /**
     * Fills the header from getAgentResult, stores both days' figures, and shows one day's pair
     * according to types. It then rebuilds mDatas from getIncomeDetailsResult, one map per record,
     * and switches between the list and the no-data page.
     */
    @Override
    public void getIncomeDetails_success(IncomeDetailsBean ls_bean) {

        dismissProgressDialog();
        // Cleared first so that repeated requests, such as switching between today and yesterday,
        // replace the rows instead of appending duplicates.
        mDatas.clear();
        Glide.with(SwitchAgentActivity.this)
                .load(ls_bean.getAgentResult().getHeadPortrait())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(agentHead);
        agentName.setText(ls_bean.getAgentResult().getName());
        agentSwitch.setText(ls_bean.getAgentResult().getAgentLevel());
        teamNumber.setText(String.valueOf(ls_bean.getAgentResult().getTeamPeople()));
        balanceNumber.setText(String.valueOf(ls_bean.getAgentResult().getBalance()));
        totalHarvestNumber.setText(String.valueOf(ls_bean.getAgentResult().getGrossIncome()));
        recommendNumber.setText(String.valueOf(ls_bean.getAgentResult().getRecommend()));
        platformNumber.setText(String.valueOf(ls_bean.getAgentResult().getPlatform()));
        groupNumber.setText(String.valueOf(ls_bean.getAgentResult().getTeamMoney()));
        todayOrder=String.valueOf(ls_bean.getAgentResult().getTodayOrder());
        todayMoney=String.valueOf(ls_bean.getAgentResult().getTodayMoney());
        yesterdayOrder=String.valueOf(ls_bean.getAgentResult().getYesterdayOrder());
        yesterdayMoney=String.valueOf(ls_bean.getAgentResult().getYesterdayMoney());
        // Any value other than "1" falls to the yesterday branch. For example, after tapping
        // yesterday, types is "2", so masterNumber gets yesterdayOrder and incomeMoney gets
        // yesterdayMoney.
        if(types.equals("1")){
            masterNumber.setText(todayOrder);
            incomeMoney.setText(todayMoney);
        }else{
            masterNumber.setText(yesterdayOrder);
            incomeMoney.setText(yesterdayMoney);
        }

        // A record list of size zero shows the no-data page and hides the list area.
        if(ls_bean.getIncomeDetailsResult().size()!=0){

            for (int i=0;i<ls_bean.getIncomeDetailsResult().size();i++) {

                Map<String, Object> map = new HashMap<String, Object>();
                // The row title joins the store name and the coupon name in 【】 brackets; a store
                // "A" with coupon "B" gives "A【B】".
                map.put("agentShopName", ls_bean.getIncomeDetailsResult().get(i).getStoreName()+"【"+ls_bean.getIncomeDetailsResult().get(i).getCouponName()+"】");
                map.put("userPhone", ls_bean.getIncomeDetailsResult().get(i).getPhone());
                // Type and profit are turned into strings with String.valueOf. The map keys,
                // spelled as they stand, are the only link to SwitchAgentAdapter, which receives
                // these maps through mDatas, so a renamed key must be renamed on both sides.
                map.put("rewardType", String.valueOf(ls_bean.getIncomeDetailsResult().get(i).getType()));
                map.put("rewardMoney", String.valueOf(ls_bean.getIncomeDetailsResult().get(i).getProfit()));
                map.put("rewardTiem", ls_bean.getIncomeDetailsResult().get(i).getTime());
                map.put("ordrId", ls_bean.getIncomeDetailsResult().get(i).getOrderId());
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


    /**
     * On failure the no-data page is shown even if earlier rows were loaded; the header text keeps
     * whatever the last success wrote.
     */
    @Override
    public void getIncomeDetails_fail(int errorcode, String message) {

        dismissProgressDialog();
        //报错判断
        wushujuLinear.setVisibility(View.VISIBLE);
        youLinear.setVisibility(View.GONE);

    }

}
