/*
 * Shows the user's team: three totals (all, users, agents) and a member list in a pull-to-refresh
 * layout. initData creates the presenter and sends the first request. Pull-down and pull-up both
 * resend the same request with a changed page value, and the presenter answers through
 * getTeamList_success or getTeamList_fail. Each response clears mDatas and rebuilds it, so the
 * list always shows exactly what the latest response returned.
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
import android.widget.TextView;

import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.TeamListBean;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.presenter.sign.TeamListPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_TeamList;
import cn.mitanor.volumebaa.view.adapter.TeamAdapter;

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
 * Both refresh callbacks and initData send the team request; the success and fail callbacks end
 * the progress dialog and both refresh animations.
 */
public class TeamActivity extends BaseActivity implements View.OnClickListener ,V_TeamList { //团队

    //返回
    private ImageView returns;
    //定义没有数据时的页面
    private LinearLayout wushujuLinear;
    //定义列表页面
    private LinearLayout youLinear;
    //列表数据
    private List<Map<String,Object>> mDatas;
    //定义recyclerView
    private RecyclerView recyclerView;
    private TeamAdapter adapter;

    //定义下拉刷新控件
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    //设置类型
    private int type = 1;
    /**
     * Sent as the third request argument, after a constant 1. It starts at 10, is reset to 10 on
     * pull-down and grows by 10 on each pull-up.
     */
    private int page = 10;
    //定义持有对象
    TeamListPersenter listPersenter;

    private TextView totalNumber,userNumber,agentNumber;

    public static void newIntent(Context context){
        Intent intent = new Intent(context,TeamActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
    }

    @Override
    public void initViews() {

        returns= (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);
        wushujuLinear = (LinearLayout) findViewById(R.id.wushujuLinear);
        youLinear = (LinearLayout) findViewById(R.id.youLinear);
        //获取的控件
        totalNumber= (TextView) findViewById(R.id.totalNumber);
        userNumber= (TextView) findViewById(R.id.userNumber);
        agentNumber= (TextView) findViewById(R.id.agentNumber);
        //列表数据绑定
        mDatas = new ArrayList<Map<String, Object>>();
        //绑定刷新控件
        mTwinklingRefreshLayout = (TwinklingRefreshLayout) findViewById(R.id.team_swipe);
        // A Sina-style header with a custom arrow and text colour for pull-down, and a LoadingView
        // footer for pull-up.
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView);
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

                // Pull-down goes back to the first 10 by resetting page before the request.
                type=1;
                page=10;
                showProgressDialog(getString(R.string.progress),true);
                listPersenter.getTeamList(UserId.userIdFeng,1,page);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

                // Pull-up asks for more by raising page: 10, then 20, then 30. Since success
                // clears the list, each response replaces all rows rather than adding to them.
                type=2;
                page=page+10;
                showProgressDialog(getString(R.string.progress),true);
                listPersenter.getTeamList(UserId.userIdFeng,1,page);
            }
        });
        //recyclerView的使用
        recyclerView = (RecyclerView) findViewById(R.id.team_recycler);
        // Built over mDatas; the success handler fills this same list and then notifies. The row
        // click callback is empty.
        adapter = new TeamAdapter(TeamActivity.this, mDatas, new TeamAdapter.Click() {
            @Override
            public void onClick(View view, int position) {

            }
        });

        //列表交给布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //Adapter交给RecyclerView
        recyclerView.setAdapter(adapter);

    }

    /**
     * listPersenter is only assigned here, and both refresh callbacks use it.
     */
    @Override
    public void initData() {
        //创建对象
        showProgressDialog(getString(R.string.progress),true);
        listPersenter =new TeamListPersenter(this);
        listPersenter.getTeamList(UserId.userIdFeng,1,page);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.returns://返回

                this.finish();

                break;

        }

    }



    @Override
    public void user_token(int errorcode, String message) {

    }

    /**
     * Ends both the refresh and the load-more animation, since nothing records which gesture
     * started the request. It then writes the three totals and rebuilds the rows.
     */
    @Override
    public void getTeamList_success(TeamListBean ls_bean) {

        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mDatas.clear();

        totalNumber.setText(String.valueOf(ls_bean.getTotalNumber()));
        userNumber.setText(String.valueOf(ls_bean.getUserNumber()));
        agentNumber.setText(String.valueOf(ls_bean.getAgentNumber()));
        // A null page info, a null list or an empty list each lead to the no-data page; only a
        // non-empty list fills the rows and shows the list area.
        if(ls_bean.getPageInfo()!=null){
            if(ls_bean.getPageInfo().getList()!=null){
                if(ls_bean.getPageInfo().getList().size()!=0){

                    List<TeamListBean.PageInfoBean.ListBean> pageInfo = ls_bean.getPageInfo().getList();
                    for (int i=0;i<pageInfo.size();i++) {

                        // One map per member. The keys, spelled as they stand, must match what
                        // TeamAdapter reads from the maps it gets through mDatas.
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("teamName", pageInfo.get(i).getName());
                        map.put("teamPhone", pageInfo.get(i).getPhone());
                        map.put("teamTiem", pageInfo.get(i).getTime());
                        map.put("teamHead", pageInfo.get(i).getHeadPortrait());
                        mDatas.add(map);

                    }

                    adapter.notifyDataSetChanged();

                    wushujuLinear.setVisibility(View.GONE);
                    youLinear.setVisibility(View.VISIBLE);

                }else{
                    wushujuLinear.setVisibility(View.VISIBLE);
                    youLinear.setVisibility(View.GONE);
                }
            }else{
                wushujuLinear.setVisibility(View.VISIBLE);
                youLinear.setVisibility(View.GONE);
            }
        }else{
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
        }

    }

    /**
     * Also ends both animations so a failed pull does not leave the header or footer spinning.
     */
    @Override
    public void getTeamList_fail(int errorcode, String message) {

        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        //报错判断
        // Members already loaded stay shown; the no-data page is only for an empty list.
        if (mDatas.isEmpty()) {
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
        }

    }

}
