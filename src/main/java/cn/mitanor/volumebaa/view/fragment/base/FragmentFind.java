/*
 * Shows a two-column staggered feed of discovery articles, with three tabs that pick
 * advertorialTyp, pull-to-refresh, load-more paging and a like toggle on each card. onCreateView
 * inflates the layout, onActivityCreated binds the views, and onResume reads the user id, shares
 * it through UserId and FragmentMain, rebuilds both presenters and asks for page 1. Replies come
 * back through getGetDiscovery_success or getGetDiscovery_fail. These turn each bean into a
 * string-keyed map inside mDatas, the list the adapter draws from. page and advertorialTyp are
 * static, so every instance and the static discovery() share them.
 */
package cn.mitanor.volumebaa.view.fragment.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.GetDiscoveryBean;
import cn.mitanor.volumebaa.bean.Item;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.presenter.sign.ContextShowAddLikePersenter;
import cn.mitanor.volumebaa.presenter.sign.GetDiscoveryPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_ContextShowAddLike;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetDiscovery;
import cn.mitanor.volumebaa.view.activity.CodeLogonActivity;
import cn.mitanor.volumebaa.view.activity.find.FindOneActivity;
import cn.mitanor.volumebaa.view.activity.find.FindThreeActivity;
import cn.mitanor.volumebaa.view.activity.find.FindTwoActivity;
import cn.mitanor.volumebaa.view.adapter.FindAdapter;
import cn.mitanor.volumebaa.view.dialog.IsLoginDialog;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentFind extends Fragment implements View.OnClickListener,V_ContextShowAddLike,V_GetDiscovery{

    /**
     * The root from onCreateView, kept because the views are looked up later in inifView.
     */
    private View view;
    private RelativeLayout main_today, main_yesterday, main_sevendays;
    private TextView main_today_text, main_today_image, main_yesterday_text, main_yesterday_image, main_sevendays_text, main_sevendays_image;
    /**
     * Rebuilt on every onResume; like and unlike requests from the adapter go through it.
     */
    ContextShowAddLikePersenter addLikePersenter;
    /**
     * Static so the static discovery() can reach it. It is assigned in onResume, and discovery()
     * relies on that having happened; onDestroy lets it go so it keeps no destroyed fragment.
     */
    public static GetDiscoveryPersenter discoveryPersenter;

    /**
     * The like checkbox tapped most recently.
     */
    CheckBox check;
    private LinearLayout  wushujuLinear,youLinear;


    //数据
    private List<Map<String, Object>> mDatas;
    //片段集合
    private List<Item> mItems;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private RecyclerView recyclerView;    //瀑布流显示视图
    private FindAdapter adapter;         //适配器

    /**
     * Set to 1 on pull-to-refresh and to 2 on load-more.
     */
    private int type = 1;              //1跟随下拉刷新而变2跟随上拉加载更多而变更
    /**
     * Static, so the page number is shared by all instances and survives recreation of the
     * fragment. Load-more raises it (and lowers it again when that page brings nothing); every
     * other request starts again from page 1.
     */
    private static int page = 1;       //加载第几页数据
    /**
     * Public and static, so it keeps the selected tab across instances; sent as the type argument
     * of every discovery request.
     */
    public static String advertorialTyp = "1";    //1 今日推荐  2 昨日推荐  3 七日推荐
    private String userId;                //用户ID
    private SharedPreferences sharedPreferences;
    IsLoginDialog loginDialog;

    /**
     * The public no-argument constructor lets the framework create the fragment again after
     * recreation.
     */
    public FragmentFind() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_fragment_find, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so view is already inflated when inifView looks up the
        // children.
        inifView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If no "userId" is saved, the empty string is used, and onClick1 treats that as not
        // logged in.
        sharedPreferences = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("userId", "");
        UserId.userIdFeng=userId;
        FragmentMain.userId=userId;
        // Both presenters are created anew and page 1 is requested on every resume, so coming back
        // to this screen reloads the list for the current tab.
        discoveryPersenter =new GetDiscoveryPersenter(this);
        addLikePersenter = new ContextShowAddLikePersenter(this);
        discovery();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        discoveryPersenter = null;
    }

    public static void discovery(){
        // The request is sent when at least one of province and city is known. For example, a
        // province with a null city still sends a request, passing null as the city. When both are
        // null, nothing is requested.
        if (FragmentMain.province != null || FragmentMain.city != null) {
            page = 1;
            // The page size is always "10". page is reset just before, so the success callback
            // clears the list.
            discoveryPersenter.getGetDiscovery(UserId.userIdFeng, advertorialTyp, FragmentMain.province, FragmentMain.city, "10", String.valueOf(page));
        }
    }

    private void inifView() {
        wushujuLinear = (LinearLayout) view.findViewById(R.id.wushujuLinear);
        youLinear = (LinearLayout) view.findViewById(R.id.youLinear);
        main_today = (RelativeLayout) view.findViewById(R.id.main_today);
        main_today.setOnClickListener(this);
        main_yesterday = (RelativeLayout) view.findViewById(R.id.main_yesterday);
        main_yesterday.setOnClickListener(this);
        main_sevendays = (RelativeLayout) view.findViewById(R.id.main_sevendays);
        main_sevendays.setOnClickListener(this);
        main_today_text = (TextView) view.findViewById(R.id.main_today_text);
        main_today_image = (TextView) view.findViewById(R.id.main_today_image);
        // The today tab starts highlighted.
        main_today_text.setTextColor(getResources().getColor(R.color.vip_top));
        main_today_image.setVisibility(View.VISIBLE);
        main_yesterday_text = (TextView) view.findViewById(R.id.main_yesterday_text);
        main_yesterday_image = (TextView) view.findViewById(R.id.main_yesterday_image);
        main_sevendays_text = (TextView) view.findViewById(R.id.main_sevendays_text);
        main_sevendays_image = (TextView) view.findViewById(R.id.main_sevendays_image);
        //初始化数据
        mDatas = new ArrayList<>();
        mTwinklingRefreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.find_swipe);
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        // An opaque ARGB colour for the header text.
        headerView.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        mTwinklingRefreshLayout.setBottomView(loadingView);
        //二级刷新监听加载
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            //下拉刷新
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh goes back to page 1, so the reply replaces the list.
                type = 1;
                page = 1;
                discoveryPersenter.getGetDiscovery(UserId.userIdFeng, advertorialTyp, FragmentMain.province, FragmentMain.city, "10", String.valueOf(page));
            }

            @Override
            //上拉加载更多
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type = 2;
                // The page is raised before the request; getGetDiscovery_fail lowers it again if
                // the request fails.
                page = page + 1;
                discoveryPersenter.getGetDiscovery(UserId.userIdFeng, advertorialTyp, FragmentMain.province, FragmentMain.city, "10", String.valueOf(page));
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.find_recycler);
        // The adapter gets the mDatas reference, and the success callback clears and appends to it
        // in place before notifying. The empty Integer list is passed alongside it.
        List<Integer> list = new ArrayList<>();
        //加载适配器
        adapter = new FindAdapter(getActivity(), list, mDatas, new FindAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                // articleType "1" opens FindTwoActivity, "2" opens FindThreeActivity, and any
                // other value opens FindOneActivity. Each activity gets the article id and like
                // count as strings.
                if (mDatas.get(position).get("articleType").toString().equals("1")) {
                    FindTwoActivity.newIntent(getActivity(),mDatas.get(position).get("articleId").toString(),mDatas.get(position).get("likeNum").toString());
                } else if (mDatas.get(position).get("articleType").toString().equals("2")){
                    FindThreeActivity.newIntent(getActivity(),mDatas.get(position).get("articleId").toString(),mDatas.get(position).get("likeNum").toString());
                } else {
                    FindOneActivity.newIntent(getActivity(),mDatas.get(position).get("articleId").toString(),mDatas.get(position).get("likeNum").toString());
                }


            }

            //点赞
            @Override
            public void onClick1(View view, final int position, CheckBox checkBox, TextView likeNum) {
                // The login state is the FragmentMain.userId set in onResume; an empty string
                // means logged out.
                if (!FragmentMain.userId.equals("")) {
                    check = checkBox;
                    // A checked box is handled as a new like: the shown count goes up by one and
                    // "1" is sent. An unchecked box lowers the count by one and sends "0".
                    if (check.isChecked()) {
                        check.setChecked(true);
                        // Spaces and '-' are stripped before parsing, so "12" becomes 13. Text
                        // that still is not an integer makes parseInt throw NumberFormatException.
                        String num = likeNum.getText().toString().trim().replace(" ", "").replace("-", "");
                        int shuliang = Integer.parseInt(num) + 1;
                        likeNum.setText(String.valueOf(shuliang));
                        addLikePersenter.setContextShowAddLike(UserId.userIdFeng, mDatas.get(position).get("articleId").toString(), "1");
                    } else {
                        check.setChecked(false);
                        String num = likeNum.getText().toString().trim().replace(" ", "").replace("-", "");
                        int shuliang = Integer.parseInt(num) - 1;
                        likeNum.setText(String.valueOf(shuliang));
                        addLikePersenter.setContextShowAddLike(UserId.userIdFeng, mDatas.get(position).get("articleId").toString(), "0");
                    }
                } else {
                    // A logged-out tap is undone at once. One login dialog is created and reused
                    // across taps, and its button opens CodeLogonActivity.
                    checkBox.setChecked(false);
                    if(loginDialog==null){loginDialog=new IsLoginDialog(getActivity());}
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CodeLogonActivity.newIntent(getActivity(), "", "");
                        }
                    });
                    loginDialog.show();
                }
            }
        });
        // Two columns that scroll vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getGetDiscovery_success(List<GetDiscoveryBean> ls_bean) {
        // Both indicators are finished no matter which gesture started the request.
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        // Page 1 comes from a resume, refresh or tab switch, so the old items are dropped; later
        // pages are appended to them.
        if (page == 1) {
            mDatas.clear();
        }
        if (ls_bean.size() != 0) {
            for (int i = 0; i < ls_bean.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("title", ls_bean.get(i).getTitle());
                // The read count is stored with a fixed text label in front of it, ready for
                // display.
                map.put("readNum", "浏览:" + ls_bean.get(i).getReadNum());
                map.put("headImage", ls_bean.get(i).getHeadImage());
                map.put("nickName", ls_bean.get(i).getNickName());
                map.put("likeNum", ls_bean.get(i).getLikeNum());
                // The booleans are stored as "true" or "false" strings.
                map.put("ifLike", String.valueOf(ls_bean.get(i).isIfLike()));
                map.put("ifCollect", String.valueOf(ls_bean.get(i).isIfCollect()));
                map.put("articleType", ls_bean.get(i).getArticleType());
                //articleId尽管收集传递
                map.put("articleId", ls_bean.get(i).getArticleId());
                List<GetDiscoveryBean.ImagesBean> imagesBean = ls_bean.get(i).getImages();
                // Only the first image's url, width and height are kept; articles with no images
                // have no such keys in their map.
                if (imagesBean != null && imagesBean.size() > 0) {
                    map.put("url", imagesBean.get(0).getUrl());
                    map.put("width", imagesBean.get(0).getWidth());
                    map.put("height", imagesBean.get(0).getHeight());
                }
                mDatas.add(map);
            }
            // The adapter is notified once, after the whole batch has been added.
            adapter.notifyDataSetChanged();
            wushujuLinear.setVisibility(View.GONE);
            youLinear.setVisibility(View.VISIBLE);
        } else {
            // An empty reply on any page, a later one included, shows the empty-state layout and
            // hides the list.
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
        }

    }

    @Override
    public void getGetDiscovery_fail(int errorcode, String message) {
        // A failed request ends both indicators. A later page ("[]" past the end or a failure) only
        // takes the page number back and keeps the loaded list; page 1 shows the empty-state layout.
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        if (page > 1) {
            page = page - 1;
        } else {
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each tab sets its type code, goes back to page 1, highlights itself and dims the
            // other two, then asks for page 1. The notify right after the request only redraws the
            // current rows; the new rows arrive through getGetDiscovery_success.
            case R.id.main_today:
                // The tab request starts again from page 1, which replaces the list.
                advertorialTyp = "1";
                page = 1;
                main_today_text.setTextColor(getResources().getColor(R.color.vip_top));
                main_today_image.setVisibility(View.VISIBLE);
                main_yesterday_text.setTextColor(getResources().getColor(R.color.color_383838));
                main_yesterday_image.setVisibility(View.INVISIBLE);
                main_sevendays_text.setTextColor(getResources().getColor(R.color.color_383838));
                main_sevendays_image.setVisibility(View.INVISIBLE);
                discoveryPersenter.getGetDiscovery(UserId.userIdFeng, advertorialTyp, FragmentMain.province, FragmentMain.city, "10", String.valueOf(page));
                adapter.notifyDataSetChanged();
                break;
            case R.id.main_yesterday:
                advertorialTyp = "2";
                page = 1;
                main_yesterday_text.setTextColor(getResources().getColor(R.color.vip_top));
                main_yesterday_image.setVisibility(View.VISIBLE);
                main_today_text.setTextColor(getResources().getColor(R.color.color_383838));
                main_today_image.setVisibility(View.INVISIBLE);
                main_sevendays_text.setTextColor(getResources().getColor(R.color.color_383838));
                main_sevendays_image.setVisibility(View.INVISIBLE);
                discoveryPersenter.getGetDiscovery(UserId.userIdFeng, advertorialTyp, FragmentMain.province, FragmentMain.city, "10", String.valueOf(page));
                adapter.notifyDataSetChanged();
                break;
            case R.id.main_sevendays:
                advertorialTyp = "3";
                page = 1;
                main_sevendays_text.setTextColor(getResources().getColor(R.color.vip_top));
                main_sevendays_image.setVisibility(View.VISIBLE);
                main_yesterday_text.setTextColor(getResources().getColor(R.color.color_383838));
                main_yesterday_image.setVisibility(View.INVISIBLE);
                main_today_text.setTextColor(getResources().getColor(R.color.color_383838));
                main_today_image.setVisibility(View.INVISIBLE);
                discoveryPersenter.getGetDiscovery(UserId.userIdFeng, advertorialTyp, FragmentMain.province, FragmentMain.city, "10", String.valueOf(page));
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void getContextShowAddLike_success(String ls_bean) {
        // The server's reply string is shown as it is.
        T.show(getActivity(),ls_bean);
    }

    @Override
    public void getContextShowAddLike_fail(int errorcode, String message) {
        // The failure message is shown; the count and checkbox already changed in onClick1 stay as
        // they are.
        T.show(getActivity(),message);
    }

    /**
     * Token errors from either presenter are not handled here.
     */
    @Override
    public void user_token(int errorcode, String message) {

    }
}
