/*
 * Shows the user's saved items in two tabs, saved shops and saved articles, which share one
 * pull-to-refresh layout and one RecyclerView. Switching tabs calls bookMark or theCollection,
 * which rebuild the data list, the refresh listener and the adapter on those shared views. A
 * request then goes to CollectPersenter (second argument "0") or CollectInfoPersenter (second
 * argument "1"). The presenters answer through the V_Collect and V_CollectInfo callbacks here,
 * which rebuild the whole list from each reply and switch between the empty and content
 * containers. Article likes go through ContextShowAddLikePersenter, behind a login check.
 */
package cn.mitanor.volumebaa.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.CollectBean;
import cn.mitanor.volumebaa.bean.CollectInfoBean;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.presenter.sign.CollectInfoPersenter;
import cn.mitanor.volumebaa.presenter.sign.CollectPersenter;
import cn.mitanor.volumebaa.presenter.sign.ContextShowAddLikePersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_Collect;
import cn.mitanor.volumebaa.presenter.sign.V.V_CollectInfo;
import cn.mitanor.volumebaa.presenter.sign.V.V_ContextShowAddLike;
import cn.mitanor.volumebaa.view.BaseActivity;
import cn.mitanor.volumebaa.view.activity.CodeLogonActivity;
import cn.mitanor.volumebaa.view.activity.find.FindOneActivity;
import cn.mitanor.volumebaa.view.activity.find.FindThreeActivity;
import cn.mitanor.volumebaa.view.activity.find.FindTwoActivity;
import cn.mitanor.volumebaa.view.activity.main.details.StoreDetailsActivity;
import cn.mitanor.volumebaa.view.adapter.BookMarkAdapter;
import cn.mitanor.volumebaa.view.adapter.TheCollectionAdapter;
import cn.mitanor.volumebaa.view.dialog.IsLoginDialog;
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
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener, V_ContextShowAddLike,V_Collect, V_CollectInfo {

    private ImageView returns;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Paging state for the shop tab. type records whether the last request was a refresh (1) or a
     * load-more (2), and page is the count sent as the last request argument, starting at 10.
     */
    private int type = 1;
    private int page = 10;
    /**
     * The same pair for the article tab, moved independently of the shop tab's values.
     */
    private int theCollectionType = 1;
    private int theCollectionPage = 10;
    private List<Map<String, Object>> mDatas;
    private BookMarkAdapter adapter;
    private TextView theCollectionImage;
    private TextView bookMarkImage;
    private RecyclerView theCollectionRecyclerView;
    private TheCollectionAdapter theCollectionAdapter;
    private List<Map<String, Object>> mtheCollectionDatas;
    private TwinklingRefreshLayout mtheCollectionTwinklingRefreshLayout;
    /**
     * Empty-state container, shown in place of youLinear (the content container) whenever a
     * callback has nothing to list or fails.
     */
    private LinearLayout wushujuLinear;
    private LinearLayout youLinear;
    /**
     * Created on the first not-logged-in like tap and reused for later ones.
     */
    IsLoginDialog loginDialog;
    CollectPersenter collectPersenter;
    CollectInfoPersenter infoPersenter;
    ContextShowAddLikePersenter addLikePersenter;

    /**
     * 跳转
     *
     * @param context
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
    }

    @Override
    public void initViews() {
        returns = (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);
        wushujuLinear = findViewById(R.id.wushujuLinear);
        youLinear = findViewById(R.id.youLinear);
        bookMarkImage = (TextView) findViewById(R.id.bookMarkImage);
        bookMarkImage.setBackgroundResource(R.mipmap.wdsc_huanganniu);
        bookMarkImage.setTextColor(this.getResources().getColor(R.color.color_fff));
        bookMarkImage.setOnClickListener(this);
        theCollectionImage = (TextView) findViewById(R.id.theCollectionImage);
        theCollectionImage.setOnClickListener(this);
        // The shop tab is the default, matching the highlighted bookMarkImage styling set just
        // above.
        bookMark();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only on first start, so the shown tab is fetched
        // again each time. Whichever callback answers dismisses the progress dialog.
        showProgressDialog(getString(R.string.progress), true);
        collectPersenter = new CollectPersenter(this);
        // Reloads the tab that is shown: the article tab puts its own adapter on the shared list.
        if (recyclerView.getAdapter() == theCollectionAdapter) {
            infoPersenter.setCollectInfo(UserId.userIdFeng, "1", String.valueOf(FragmentMain.lng), String.valueOf(FragmentMain.lat), "1", String.valueOf(theCollectionPage));
        } else {
            // The last argument is the current page count, so a return after two load-mores asks
            // for 30.
            collectPersenter.setCollect(UserId.userIdFeng, "0", String.valueOf(FragmentMain.lng), String.valueOf(FragmentMain.lat), "1", String.valueOf(page));
        }
        infoPersenter = new CollectInfoPersenter(this);
        addLikePersenter = new ContextShowAddLikePersenter(this);
    }

    @Override
    public void initData() {


    }


    @Override
    public void user_token(int errorcode, String message) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.returns:
                finish();
                break;
            case R.id.bookMarkImage:
                // Each tab button restyles both buttons and rebuilds that tab's list and adapter
                // on the shared views. It then requests data at the tab's current page count,
                // which is not reset to 10 here.
                bookMarkImage.setBackgroundResource(R.mipmap.wdsc_huanganniu);
                bookMarkImage.setTextColor(this.getResources().getColor(R.color.color_fff));
                theCollectionImage.setBackgroundResource(R.mipmap.wdsc_baianniu);
                theCollectionImage.setTextColor(this.getResources().getColor(R.color.color_ccc));
                bookMark();
                collectPersenter.setCollect(UserId.userIdFeng, "0", String.valueOf(FragmentMain.lng), String.valueOf(FragmentMain.lat), "1", String.valueOf(page));
                break;
            case R.id.theCollectionImage:
                theCollectionImage.setBackgroundResource(R.mipmap.wdsc_huanganniu);
                theCollectionImage.setTextColor(this.getResources().getColor(R.color.color_fff));
                bookMarkImage.setBackgroundResource(R.mipmap.wdsc_baianniu);
                bookMarkImage.setTextColor(this.getResources().getColor(R.color.color_ccc));
                theCollection();
                infoPersenter.setCollectInfo(UserId.userIdFeng, "1", String.valueOf(FragmentMain.lng), String.valueOf(FragmentMain.lat), "1", String.valueOf(theCollectionPage));
                break;
        }
    }

    /**
     * Rebinds the shared refresh layout and RecyclerView to the shop tab: a fresh empty mDatas, a
     * new refresh listener, and a new BookMarkAdapter with a linear layout. Because the list
     * object is new, earlier adapters no longer see its updates.
     */
    public void bookMark() {
        mDatas = new ArrayList<>();
        mTwinklingRefreshLayout = (TwinklingRefreshLayout) findViewById(R.id.bookMark_swipe);
        SinaRefreshView headerView1 = new SinaRefreshView(this);
        headerView1.setArrowResource(R.mipmap.arrow);
        headerView1.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView1);
        LoadingView loadingView1 = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView1);
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down resets the count to 10, and pull-up adds 10 each time (10, then 20,
                // then 30). The whole list up to that count is fetched, and getCollect_success
                // replaces the rows with it rather than appending.
                type = 1;
                page = 10;
                collectPersenter.setCollect(UserId.userIdFeng, "0", String.valueOf(FragmentMain.lng), String.valueOf(FragmentMain.lat), "1", String.valueOf(page));
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type = 2;
                page = page + 10;
                collectPersenter.setCollect(UserId.userIdFeng, "0", String.valueOf(FragmentMain.lng), String.valueOf(FragmentMain.lat), "1", String.valueOf(page));
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.bookMark_recycler);
        adapter = new BookMarkAdapter(MyCollectionActivity.this, mDatas, new BookMarkAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                // Opens the shop's detail page with the merchant id stored under shopId in
                // getCollect_success.
                StoreDetailsActivity.newIntent(MyCollectionActivity.this,mDatas.get(position).get("shopId").toString());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(MyCollectionActivity.this));
        recyclerView.setAdapter(adapter);
    }

    CheckBox check;

    /**
     * Same rebinding as bookMark, but for articles. It looks up the same bookMark_swipe and
     * bookMark_recycler views, so the article listener and adapter replace the shop ones, and a
     * two-column staggered grid replaces the linear layout.
     */
    public void theCollection() {
        mtheCollectionDatas = new ArrayList<>();
        mtheCollectionTwinklingRefreshLayout = (TwinklingRefreshLayout) findViewById(R.id.bookMark_swipe);
        SinaRefreshView headerView1 = new SinaRefreshView(this);
        headerView1.setArrowResource(R.mipmap.arrow);
        headerView1.setTextColor(0xff745D5C);
        mtheCollectionTwinklingRefreshLayout.setHeaderView(headerView1);
        LoadingView loadingView1 = new LoadingView(this);
        mtheCollectionTwinklingRefreshLayout.setBottomView(loadingView1);
        mtheCollectionTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                theCollectionType = 1;
                theCollectionPage = 10;
                infoPersenter.setCollectInfo(UserId.userIdFeng, "1", String.valueOf(FragmentMain.lng), String.valueOf(FragmentMain.lat), "1", String.valueOf(theCollectionPage));
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                theCollectionType = 2;
                theCollectionPage = theCollectionPage + 10;
                infoPersenter.setCollectInfo(UserId.userIdFeng, "1", String.valueOf(FragmentMain.lng), String.valueOf(FragmentMain.lat), "1", String.valueOf(theCollectionPage));
            }

        });

        theCollectionRecyclerView = (RecyclerView) findViewById(R.id.bookMark_recycler);
        // An empty list handed to the adapter alongside the rows. Nothing else here fills it.
        List<Integer> list = new ArrayList<>();
        theCollectionAdapter = new TheCollectionAdapter(MyCollectionActivity.this, list, mtheCollectionDatas, new TheCollectionAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                // articleType picks the detail screen: "1" opens FindTwoActivity, "2" opens
                // FindThreeActivity, and any other value opens FindOneActivity. Each receives the
                // article id and its like count.
                if (mtheCollectionDatas.get(position).get("articleType").toString().equals("1")) {
                    FindTwoActivity.newIntent(MyCollectionActivity.this, mtheCollectionDatas.get(position).get("articleId").toString(), mtheCollectionDatas.get(position).get("likeNum").toString());
                } else if (mtheCollectionDatas.get(position).get("articleType").toString().equals("2")) {
                    FindThreeActivity.newIntent(MyCollectionActivity.this, mtheCollectionDatas.get(position).get("articleId").toString(), mtheCollectionDatas.get(position).get("likeNum").toString());
                } else {
                    FindOneActivity.newIntent(MyCollectionActivity.this, mtheCollectionDatas.get(position).get("articleId").toString(), mtheCollectionDatas.get(position).get("likeNum").toString());
                }
            }

            @Override
            public void onClick1(View view, int position, CheckBox checkBox, TextView likeNum) {

                // Likes are sent only when FragmentMain.userId is non-empty. Otherwise the box the
                // tap just checked is unchecked again and the login dialog is offered.
                if (!FragmentMain.userId.equals("")) {
                    check = checkBox;
                    // The checkbox has already toggled when this runs, so checked means a new like
                    // and unchecked means a removed like.
                    if (check.isChecked()) {
                        check.setChecked(true);
                        //点击赞
                        String num = likeNum.getText().toString().trim().replace(" ", "").replace("-", "");
                        int likes = Integer.parseInt(num) + 1;
                        likeNum.setText(String.valueOf(likes));
                        if (mtheCollectionDatas.get(position).get("articleId").toString() != null) {
                            // The third argument "1" adds a like, and the branch below sends "0"
                            // to remove it.
                            addLikePersenter.setContextShowAddLike(UserId.userIdFeng, mtheCollectionDatas.get(position).get("articleId").toString(), "1");
                        }
                    } else {
                        check.setChecked(false);
                        //取消赞
                        String num = likeNum.getText().toString().trim().replace(" ", "").replace("-", "");
                        int likes = Integer.parseInt(num) - 1;
                        likeNum.setText(String.valueOf(likes));
                        if (mtheCollectionDatas.get(position).get("articleId").toString() != null) {
                            addLikePersenter.setContextShowAddLike(UserId.userIdFeng, mtheCollectionDatas.get(position).get("articleId").toString(), "0");
                        }
                    }
                } else {
                    checkBox.setChecked(false);
                    if (loginDialog == null) {
                        loginDialog = new IsLoginDialog(MyCollectionActivity.this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //去登录
                            CodeLogonActivity.newIntent(MyCollectionActivity.this,"","");
                        }
                    });
                    loginDialog.show();
                }
            }
        });
        theCollectionRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        theCollectionRecyclerView.setAdapter(theCollectionAdapter);
    }

    /**
     * Each reply holds the full list up to the requested count, so the old rows are cleared first.
     * Both indicators are stopped because the reply may answer either a refresh or a load-more.
     */
    @Override
    public void getCollect_success(List<CollectBean> ls_bean) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        mDatas.clear();
        // Only a null reply shows the empty state. A non-null empty list shows the content
        // container with no rows.
        if (ls_bean != null) {
            for (int i = 0; i < ls_bean.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("bookMardShopName", ls_bean.get(i).getName());
                map.put("shopScore", ls_bean.get(i).getScore());
                map.put("shopId", ls_bean.get(i).getMerchantId());
                // shopType is left out of the row when the reply has no type name, so the adapter
                // may find no such key.
                if (ls_bean.get(i).getTypeName() != null) {
                    map.put("shopType", ls_bean.get(i).getTypeName());
                }
                // The key bookMardDistance1 holds the city name, while bookMardDistance holds the
                // distance.
                map.put("bookMardDistance1", ls_bean.get(i).getCityName());
                map.put("bookMardDistance", ls_bean.get(i).getDistance());
                map.put("bookMarkImage", ls_bean.get(i).getIcon());
                mDatas.add(map);
            }
            adapter.notifyDataSetChanged();
            wushujuLinear.setVisibility(View.GONE);
            youLinear.setVisibility(View.VISIBLE);
        } else {
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCollect_fail(int errorcode, String message) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        wushujuLinear.setVisibility(View.VISIBLE);
        youLinear.setVisibility(View.GONE);
        // A message of exactly "[]" gets no toast, only the empty state.
        if (!message.equals("[]")) {
            T.show(MyCollectionActivity.this, message);
        }
    }

    @Override
    public void getCollectInfo_success(List<CollectInfoBean> ls_bean) {
        dismissProgressDialog();
        mtheCollectionTwinklingRefreshLayout.onFinishLoadMore();
        mtheCollectionTwinklingRefreshLayout.onFinishRefresh();
        mtheCollectionDatas.clear();
        // Same flow as getCollect_success, except that here an empty list is what shows the empty
        // state.
        if (ls_bean.size() != 0) {
            for (int i = 0; i < ls_bean.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("title", ls_bean.get(i).getTitle());
                map.put("readNum", ls_bean.get(i).getReadNum());
                map.put("headImage", ls_bean.get(i).getHeadImage());
                map.put("nickName", ls_bean.get(i).getNickName());
                map.put("likeNum", ls_bean.get(i).getLikeNum());
                // The two flags are stored as the strings "true" or "false", not as booleans.
                map.put("ifLike", String.valueOf(ls_bean.get(i).isIfLike()));
                map.put("ifCollect", String.valueOf(ls_bean.get(i).isIfCollect()));
                map.put("articleType", ls_bean.get(i).getArticleType());
                map.put("articleId", ls_bean.get(i).getArticleId());
                List<CollectInfoBean.ImagesBean> imagesBean = ls_bean.get(i).getImages();
                // Only the first image is kept, with its width and height. Articles with no images
                // get no url, width or height keys.
                if (imagesBean != null && imagesBean.size() > 0) {
                    map.put("url", imagesBean.get(0).getUrl());
                    map.put("width", imagesBean.get(0).getWidth());
                    map.put("height", imagesBean.get(0).getHeight());
                }
                mtheCollectionDatas.add(map);
            }
            theCollectionAdapter.notifyDataSetChanged();
            wushujuLinear.setVisibility(View.GONE);
            youLinear.setVisibility(View.VISIBLE);
        } else {
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCollectInfo_fail(int errorcode, String message) {
        dismissProgressDialog();
        mtheCollectionTwinklingRefreshLayout.onFinishLoadMore();
        mtheCollectionTwinklingRefreshLayout.onFinishRefresh();
        wushujuLinear.setVisibility(View.VISIBLE);
        youLinear.setVisibility(View.GONE);
        if (!message.equals("[]")) {
            T.show(MyCollectionActivity.this, message);
        }
    }

    /**
     * 赞同功能
     * @param ls_bean
     */
    @Override
    public void getContextShowAddLike_success(String ls_bean) {
        // The reply text is shown as a toast. The visible count was already changed when the box
        // was tapped.
        T.show(MyCollectionActivity.this,ls_bean);
    }

    @Override
    public void getContextShowAddLike_fail(int errorcode, String message) {
        // On failure only the message is shown. The count and checkbox state set at tap time are
        // left as they are.
        T.show(MyCollectionActivity.this, message);
    }
}
