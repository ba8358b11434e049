/*
 * Shows one article's detail page for the article id passed in as an Intent extra. initData asks a
 * set of presenters for the article, its shop, a page of comments, the liker avatars, the like
 * total and the share metadata, and each matching _success/_fail callback fills or resets its own
 * part of the layout; most of them also close the refresh header and footer. Liking, collecting,
 * commenting and sharing require a non-empty FragmentMain.userId; without one, a shared login
 * dialog is shown instead. The article HTML goes into a WebView whose client injects JavaScript
 * once a page finishes, shrinking images and sending image taps to JavaScriptInterface. A Handler
 * re-posts the run Runnable every 2000 ms to advance the image banner and its dot row, and sharing
 * captures a screenshot first to use as the thumbnail.
 */
package cn.mitanor.volumebaa.view.activity.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mitanor.utils.CircleImageView;
import cn.mitanor.utils.ShangshabanRotateTextView;
import cn.mitanor.utils.T;
import cn.mitanor.utils.UM.Defaultcontent;
import cn.mitanor.utils.util.RewritePopwindow;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.ContextShowBean;
import cn.mitanor.volumebaa.bean.ContextShowCommentShowBean;
import cn.mitanor.volumebaa.bean.ContextShowLikeShowBean;
import cn.mitanor.volumebaa.bean.ContextShowShopInFoBean;
import cn.mitanor.volumebaa.bean.GetShareArticle;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.presenter.sign.AddCollectPersneter;
import cn.mitanor.volumebaa.presenter.sign.ContextShowAddLikePersenter;
import cn.mitanor.volumebaa.presenter.sign.ContextShowCommentPersenter;
import cn.mitanor.volumebaa.presenter.sign.ContextShowCommentShowPersenter;
import cn.mitanor.volumebaa.presenter.sign.ContextShowLikeShowPersenter;
import cn.mitanor.volumebaa.presenter.sign.ContextShowPersenter;
import cn.mitanor.volumebaa.presenter.sign.ContextShowShopInFoPersenter;
import cn.mitanor.volumebaa.presenter.sign.GetShareArticlePersenter;
import cn.mitanor.volumebaa.presenter.sign.LikeNumPersneter;
import cn.mitanor.volumebaa.presenter.sign.V.V_AddCollect;
import cn.mitanor.volumebaa.presenter.sign.V.V_ContextShow;
import cn.mitanor.volumebaa.presenter.sign.V.V_ContextShowAddLike;
import cn.mitanor.volumebaa.presenter.sign.V.V_ContextShowComment;
import cn.mitanor.volumebaa.presenter.sign.V.V_ContextShowCommentShow;
import cn.mitanor.volumebaa.presenter.sign.V.V_ContextShowLikeShow;
import cn.mitanor.volumebaa.presenter.sign.V.V_ContextShowShopInFo;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetShareArticle;
import cn.mitanor.volumebaa.presenter.sign.V.V_LikeNum;
import cn.mitanor.volumebaa.view.BaseActivity;
import cn.mitanor.volumebaa.view.activity.CodeLogonActivity;
import cn.mitanor.volumebaa.view.activity.main.details.StoreDetailsActivity;
import cn.mitanor.volumebaa.view.adapter.AllReplyAdapter;
import cn.mitanor.volumebaa.view.adapter.BannerAdapter;
import cn.mitanor.volumebaa.view.adapter.FindImageAdapter1;
import cn.mitanor.volumebaa.view.dialog.IsLoginDialog;
import cn.mitanor.volumebaa.view.fragment.base.FragmentMain;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every presenter built with this in initData reports back through one pair of _success/_fail
 * methods below, so each view interface listed here corresponds to one request type.
 */
public class FindOneActivity extends BaseActivity implements View.OnClickListener, V_AddCollect,
        V_LikeNum, V_ContextShowAddLike, V_ContextShowLikeShow, V_ContextShowComment,
        V_ContextShowShopInFo, V_ContextShowCommentShow, V_ContextShow, V_GetShareArticle {
    /**
     * Extra keys written by newIntent; every presenter call that needs the article reads ARTICLEID
     * back through getIntent().
     */
    private static final String ARTICLEID = "articleId";
    private static final String LIKENUM = "likeNum";
    private RelativeLayout returns;
    /**
     * Loaded with the shutter click in initViews so that screenshot can play it without delay, and
     * released in onDestroy.
     */
    private MediaActionSound mCameraSound;
    private WebView article;
    /**
     * Placeholder shown when the comment list is empty or fails, always toggled opposite youLinear
     * by the comment-list callbacks.
     */
    private LinearLayout wushujuLinear;
    private LinearLayout youLinear;
    private ScrollView myScrollView;
    /**
     * Comment header; it is made INVISIBLE rather than GONE when there are no comments, so it
     * keeps its space, and it is the scroll target after posting a comment.
     */
    private TextView huifu;
    private TextView findZanNumber;

    /**
     * Created in initViews on the main thread, so run and every postDelayed call execute on the UI
     * thread and may touch views directly.
     */
    private Handler handlers;
    /**
     * One map per banner image, holding its URL under the key "path"; rebuilt in
     * getContextShow_success and handed to BannerAdapter.
     */
    private List<Map<String, String>> mBannerDatas;
    /**
     * 图片轮播
     */
    private ViewPager mian_viewpager;
    private FrameLayout mian_fl;
    private LinearLayout main_ll;
    private TextView mian_oval;

    /**
     * Set from the article's image count; run and onPageSelected both do nothing while it is 0,
     * which also guards the % count steps against division by zero.
     */
    private int count = 0;//轮播图片数量
    /**
     * Index of the highlighted dot inside main_ll, kept in 0..count-1 by the % count steps in run
     * and onPageSelected.
     */
    private int currentPosition = 0;// 当前轮播位置(小圆点)
    /**
     * Set to true while a finger is down or moving on the pager, so run skips its advance but
     * still reschedules itself.
     */
    private boolean isStop = false;//是否停止轮播
    /**
     * Last page reported by onPageSelected; run advances the pager from here rather than from
     * currentPosition.
     */
    private int mBannerPosition = 0;//viewpager轮播位置

    /**
     * 适配器
     */
    private BannerAdapter bannerAdapter;

    /**
     * 店家信息
     */
    RelativeLayout shopInfo;
    /**
     * Only looked up here and then kept; no listener or data is bound to it in this class.
     */
    private RelativeLayout itemNearby;
    private ImageView shopImage;
    ShangshabanRotateTextView rotateTextView;
    private TextView shopCouponName;
    private TextView shopName;
    private TextView shopScore;
    private TextView shopType;
    private ImageView shopBrand;
    private TextView shopBrandText; //品牌
    private TextView shopDistance;
    /**
     * 文章标题加内容
     */
    private TextView titles;
    private TextView findTiem;
    private TextView readNum;

    /**
     * 分享
     */
    private ImageView shopSharing;
    private RelativeLayout findShare;

    /**
     * 点赞+收藏
     */
    private CheckBox dianzan;
    private CheckBox storeCollection;

    /**
     * 点赞图片区域
     */
    private List<Map<String, Object>> mDatas;
    private RecyclerView recyclerView;
    private FindImageAdapter1 likeAdapter;

    /**
     * 作者信息
     */
    private CircleImageView findCircleImageView;
    private TextView nickName;

    /**
     * Every request started by a pull or load-more ends in a callback that calls onFinishRefresh
     * and onFinishLoadMore, since any of the replies may be the one that stops the spinner.
     */
    private TwinklingRefreshLayout mTwinklingRefreshLayout ;//下拉刷新控件
    /**
     * 评论列表
     */
    private List<Map<String, Object>> allReplyDatas;
    private RecyclerView allReplyRecyclerView;
    private AllReplyAdapter allReplyAdapter;

    //评价这篇文字
    private EditText home_seach;
    /**
     * Comment text as sent, with surrounding whitespace, inner spaces and hyphens removed.
     */
    private String seachContext;
    private RewritePopwindow mPopwindow;

    /**
     * Created lazily by the first of the four login prompts and then reused; each prompt sets the
     * same click listener again before showing it.
     */
    IsLoginDialog loginDialog;

    /**
     * 截图
     */
    private Bitmap saveBitmap;
    private Bitmap saveBitmap1;
    String strBitmap;

    /**
     * 微信分享
     */
    String path;
    String urlUM;
    String titleUM;
    String userName;


    View view;


    /**
     * All of these are created in initData; the click and refresh listeners from initViews call
     * them, so they rely on initData having run first.
     */
    ContextShowPersenter showPersenter;//文章详情
    ContextShowShopInFoPersenter inFoPersenter;//店家详情
    ContextShowCommentShowPersenter commentShowPersenter;//评论列表
    ContextShowCommentPersenter commentPersenter;//评论文字
    ContextShowLikeShowPersenter likeShowPersenter;//点赞列表
    ContextShowAddLikePersenter addLikePersenter;//点赞
    LikeNumPersneter likeNumPersneter;//点赞总数
    AddCollectPersneter addCollectPersneter;//文章收藏
    GetShareArticlePersenter getShareArticlePersenter;//文章分享


    /**
     * Starts this screen with the article id, which drives every request, and the like number as
     * extras.
     */
    public static void newIntent(Context context, String articleId, String likeNum) {
        Intent intent = new Intent(context, FindOneActivity.class);
        intent.putExtra(ARTICLEID, articleId);
        intent.putExtra(LIKENUM, likeNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_one);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending banner tick so the Runnable stops re-posting itself after the
        // activity is gone, then frees the loaded shutter sound.
        handlers.removeCallbacks(run);
        mCameraSound.release();
        super.onDestroy();
    }

    /**
     * Binds the views and installs the listeners; the data requests themselves start in initData.
     */
    @Override
    public void initViews() {
        returns = (RelativeLayout) findViewById(R.id.returns);
        returns.setOnClickListener(this);
        mCameraSound = new MediaActionSound();
        mCameraSound.load(MediaActionSound.SHUTTER_CLICK);
        wushujuLinear = (LinearLayout) findViewById(R.id.wushujuLinear);
        youLinear = (LinearLayout) findViewById(R.id.youLinear);

        myScrollView = (ScrollView) findViewById(R.id.myScrollView);
        huifu = (TextView) findViewById(R.id.huifu);
        findZanNumber = (TextView) findViewById(R.id.findZanNumber);
        /**
         * android 图片轮播
         */
        handlers = new Handler();
        //轮播图片数据
        mBannerDatas = new ArrayList<>();
        mian_viewpager = (ViewPager) findViewById(R.id.mian_viewpager);//轮播ViewPager
        mian_fl = (FrameLayout) findViewById(R.id.mian_fl);//轮播fragmentlayout
        main_ll = (LinearLayout) findViewById(R.id.main_ll);//轮播LinearLayout
        mian_oval = (TextView) findViewById(R.id.mian_oval);//大圆

        /**
         * 店家信息
         */
        shopInfo = (RelativeLayout) findViewById(R.id.shopInfo);
        shopInfo.setOnClickListener(this);
        itemNearby = (RelativeLayout) findViewById(R.id.itemNearby);
        shopImage = (ImageView) findViewById(R.id.shopImage);
        shopImage.setOnClickListener(this);
        rotateTextView = (ShangshabanRotateTextView) findViewById(R.id.rotateTextView);
        shopCouponName = (TextView) findViewById(R.id.shopCouponName);
        shopName = (TextView) findViewById(R.id.shopName);
        shopScore = (TextView) findViewById(R.id.shopScore);
        shopType = (TextView) findViewById(R.id.shopType);
        shopBrand = (ImageView) findViewById(R.id.shopBrand);
        shopBrandText = (TextView) findViewById(R.id.shopBrandText);
        shopDistance = (TextView) findViewById(R.id.shopDistance);

        /**
         * 文章标题加内容
         */
        titles = (TextView) findViewById(R.id.title);
        findTiem = (TextView) findViewById(R.id.findTiem);
        readNum = (TextView) findViewById(R.id.readNum);
        article = (WebView) findViewById(R.id.context);
        /**
         * 作者信息
         */
        nickName = (TextView) findViewById(R.id.nickName);
        findCircleImageView = (CircleImageView) findViewById(R.id.findCircleImageView);
        /**
         * 分享
         */
        shopSharing = (ImageView) findViewById(R.id.shopSharing);
        shopSharing.setOnClickListener(this);
        findShare = (RelativeLayout) findViewById(R.id.findShare);
        // Requires a logged-in user; the screenshot is taken before the popup opens, so the
        // thumbnail shows the page without the share panel.
        findShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty FragmentMain.userId is what this class treats as "not logged in" in
                // each of its login checks.
                if (!FragmentMain.userId.equals("")) {
                    screenshot();
                    mPopwindow = new RewritePopwindow(FindOneActivity.this, itemsOnClick);
                    mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    if (loginDialog == null) {
                        loginDialog = new IsLoginDialog(FindOneActivity.this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CodeLogonActivity.newIntent(FindOneActivity.this, "", "");
                        }
                    });
                    loginDialog.show();
                }
            }
        });

        /**
         * 点赞+收藏
         */
        dianzan = (CheckBox) findViewById(R.id.dianzan);
        // By the time onClick runs, the CheckBox has already toggled, so isChecked() is the new
        // state: checked sends "1" and unchecked sends "0". The like request passes
        // UserId.userIdFeng even though the login check reads FragmentMain.userId.
        dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FragmentMain.userId.equals("")) {
                    if (dianzan.isChecked()) {
                        addLikePersenter
                                .setContextShowAddLike(
                                        UserId.userIdFeng,
                                        getIntent().getStringExtra(ARTICLEID), "1");
                        dianzan.setChecked(true);
                    } else if (!dianzan.isChecked()) {
                        addLikePersenter
                                .setContextShowAddLike(
                                        UserId.userIdFeng,
                                        getIntent().getStringExtra(ARTICLEID), "0");
                        dianzan.setChecked(false);
                    }
                } else {
                    // The click has already checked the box, so this undoes it and a logged-out
                    // user never sees a like that was not sent.
                    dianzan.setChecked(false);
                    if (loginDialog == null) {
                        loginDialog = new IsLoginDialog(FindOneActivity.this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CodeLogonActivity.newIntent(FindOneActivity.this, "", "");
                        }
                    });
                    loginDialog.show();
                }
            }
        });
        storeCollection = (CheckBox) findViewById(R.id.storeCollection);
        // Same toggle rule as the like box: the new checked state sends "1", unchecked sends "0",
        // and a logged-out click undoes the toggle before prompting for login.
        storeCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FragmentMain.userId.equals("")) {
                    if (storeCollection.isChecked()) {
                        addCollectPersneter
                                .getAddCollect(FragmentMain.userId,
                                        getIntent().getStringExtra(ARTICLEID), "1");
                        storeCollection.setChecked(true);
                    } else if (!storeCollection.isChecked()) {
                        addCollectPersneter
                                .getAddCollect(FragmentMain.userId,
                                        getIntent().getStringExtra(ARTICLEID), "0");
                        storeCollection.setChecked(false);
                    }
                } else {
                    storeCollection.setChecked(false);
                    if (loginDialog == null) {
                        loginDialog = new IsLoginDialog(FindOneActivity.this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CodeLogonActivity.newIntent(FindOneActivity.this, "", "");
                        }
                    });
                    loginDialog.show();
                }
            }
        });
        // Liker avatars, one map per user under the key "findImage", rebuilt by
        // getContextShowLikeShow_success.
        mDatas = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.findImageRecycleview);
        likeAdapter = new FindImageAdapter1(this,
                mDatas, new FindImageAdapter1.Click() {
            @Override
            public void onClick(View view, int id) {
            }
        });

        // Lays the avatars out eight per row, while the like-list request asks for "6".
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(likeAdapter);

        /**
         * 实时评价
         */
        allReplyDatas = new ArrayList<>();
        mTwinklingRefreshLayout = (TwinklingRefreshLayout) findViewById(R.id.evaluation_swipe);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView);
        // Both gestures re-issue the article, shop, comment, like-list and like-count requests,
        // but not the share request; the only difference between them is the comment page size.
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                type = 1;
                // The comment list is always requested as page "1" with page items, so refresh
                // resets it to 10 and each load-more grows it by 10 (10, 20, 30...). The whole
                // longer list is fetched again, and the list callback replaces allReplyDatas
                // rather than appending.
                page = 10;
                showProgressDialog(getString(R.string.progress), true);
                showPersenter.setContextShow(UserId.userIdFeng, getIntent().getStringExtra(ARTICLEID));
                inFoPersenter.setContextShowShopInFo(getIntent().getStringExtra(ARTICLEID), String.valueOf(FragmentMain.lng), String.valueOf(FragmentMain.lat));
                commentShowPersenter.setContextShowCommentShow(getIntent().getStringExtra(ARTICLEID), "1", String.valueOf(page));
                likeShowPersenter.setContextShowLikeShow(getIntent().getStringExtra(ARTICLEID), "6");
                likeNumPersneter.getLikeNum(getIntent().getStringExtra(ARTICLEID));
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type = 2;
                page = page + 10;
                showProgressDialog(getString(R.string.progress), true);
                showPersenter.setContextShow(UserId.userIdFeng, getIntent().getStringExtra(ARTICLEID));
                inFoPersenter.setContextShowShopInFo(getIntent().getStringExtra(ARTICLEID), String.valueOf(FragmentMain.lng), String.valueOf(FragmentMain.lat));
                commentShowPersenter.setContextShowCommentShow(getIntent().getStringExtra(ARTICLEID), "1", String.valueOf(page));
                likeShowPersenter.setContextShowLikeShow(getIntent().getStringExtra(ARTICLEID), "6");
                likeNumPersneter.getLikeNum(getIntent().getStringExtra(ARTICLEID));
            }
        });

        // Filled by getContextShowCommentShow_success with avatar, nick name, text and time for
        // each comment.
        allReplyRecyclerView = (RecyclerView) findViewById(R.id.allReplyRecycleview);
        allReplyAdapter = new AllReplyAdapter(this,
                allReplyDatas, new AllReplyAdapter.Click() {
            @Override
            public void onClick(View view, int id) {
            }
        });
        allReplyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        allReplyRecyclerView.setAdapter(allReplyAdapter);

        //评论这篇文章
        home_seach = (EditText) findViewById(R.id.home_seach);
        // Only the Enter key is handled. ACTION_DOWN is consumed by returning true without
        // sending, so the comment goes out once, on ACTION_UP. Events with a null KeyEvent, such
        // as an IME action button that sends none, return false and are left to the default
        // handling.
        home_seach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()) {
                    switch (keyEvent.getAction()) {
                        case KeyEvent.ACTION_UP:
                            // For example, " 12 -3 4 " becomes "1234".
                            seachContext = home_seach.getText().toString().trim().replace(" ", "").replace("-", "");
                            // If the text is empty after stripping, the user gets a prompt toast
                            // and false is returned, so nothing is sent.
                            if (TextUtils.isEmpty(seachContext)) {
                                T.show(FindOneActivity.this, "请输入你想说的话");
                                return false;
                            } else {
                                commentPersenter
                                        .setContextShowComment(
                                                getIntent().getStringExtra(ARTICLEID),
                                                FragmentMain.userId,
                                                seachContext);
                            }
                            break;
                    }
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void initData() {
        // The progress dialog shown here is dismissed by whichever callback answers first. The
        // comment, like and collect presenters are built now but only fire on user action, and the
        // first comment request uses page's initial value of 10.
        showProgressDialog(getString(R.string.progress), true);
        showPersenter = new ContextShowPersenter(this);
        showPersenter.setContextShow(UserId.userIdFeng, getIntent().getStringExtra(ARTICLEID));
        inFoPersenter = new ContextShowShopInFoPersenter(this);
        inFoPersenter.setContextShowShopInFo(getIntent().getStringExtra(ARTICLEID), String.valueOf(FragmentMain.lng), String.valueOf(FragmentMain.lat));
        commentShowPersenter = new ContextShowCommentShowPersenter(this);
        commentShowPersenter.setContextShowCommentShow(getIntent().getStringExtra(ARTICLEID), "1", String.valueOf(page));
        commentPersenter = new ContextShowCommentPersenter(this);
        likeShowPersenter = new ContextShowLikeShowPersenter(this);
        likeShowPersenter.setContextShowLikeShow(getIntent().getStringExtra(ARTICLEID), "6");
        addLikePersenter = new ContextShowAddLikePersenter(this);
        likeNumPersneter = new LikeNumPersneter(this);
        likeNumPersneter.getLikeNum(getIntent().getStringExtra(ARTICLEID));
        addCollectPersneter = new AddCollectPersneter(this);

        //分享文章
        getShareArticlePersenter=new GetShareArticlePersenter(this);
        // Share metadata is requested once here and is not refreshed by pull or load-more.
        getShareArticlePersenter.getShareArticle(FragmentMain.userId,getIntent().getStringExtra(ARTICLEID));
    }

    /**
     * Dispatches the clicks registered with this in initViews. The two shop targets stay inert
     * until getContextShowShopInFo_success has stored a merchantId.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.returns:
                finish();
                break;
            case R.id.shopInfo:
                if (merchantId != null) {
                    StoreDetailsActivity.newIntent(this, merchantId);
                }

                break;
            case R.id.shopImage:
                if (merchantId != null) {
                    StoreDetailsActivity.newIntent(this, merchantId);
                }
                break;
            case R.id.shopSharing:
                if (!FragmentMain.userId.equals("")) {
                    screenshot();
                    mPopwindow = new RewritePopwindow(this, itemsOnClick);
                    mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    if (loginDialog == null) {
                        loginDialog = new IsLoginDialog(FindOneActivity.this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CodeLogonActivity.newIntent(FindOneActivity.this, "", "");
                        }
                    });
                    loginDialog.show();
                }
                break;
        }
    }

    //微信分享文章
    @Override
    public void getGetShareArticle_success(GetShareArticle ls_bean) {
        // A null bean or a null field leaves the previously stored share value in place.
        if (ls_bean != null) {
            if (ls_bean.getPath() != null) {
                path = ls_bean.getPath();
            }
            if (ls_bean.getUrl() != null) {
                urlUM = ls_bean.getUrl();
            }
            if (ls_bean.getTitle() != null) {
                titleUM = ls_bean.getTitle();
            }
            if (ls_bean.getUserName() != null) {
                userName = ls_bean.getUserName();
            }
        }
    }

    @Override
    public void getGetShareArticle_fail(int errorcode, String message) {

    }

    /**
     * 截取当前屏幕
     */
    private void screenshot() {
        // Renders the decor view into its drawing cache and plays the shutter sound whether or not
        // a bitmap came back.
        View dView = getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();

        Bitmap bmp = dView.getDrawingCache();
        mCameraSound.play(MediaActionSound.SHUTTER_CLICK);

        if (bmp != null) {
            try {

                // 获取状态栏高度
                Rect rect = new Rect();
                dView.getWindowVisibleDisplayFrame(rect);
                // The top of the visible frame is the status bar height. For example, on a
                // 1080x1920 display with a top of 63, the result is a 1080x1857 bitmap starting at
                // y=63.
                int statusBarHeights = rect.top;
                Display display = getWindowManager().getDefaultDisplay();

                // 获取屏幕宽和高
                int widths = display.getWidth();
                int heights = display.getHeight();
                // 去掉状态栏
                saveBitmap = Bitmap.createBitmap(dView.getDrawingCache(), 0,
                        statusBarHeights, widths, heights - statusBarHeights);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //点赞列表
    @Override
    public void getContextShowLikeShow_success(List<ContextShowLikeShowBean> ls_bean) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        mDatas.clear();
        if (ls_bean.size() != 0) {
            for (int i = 0; i < ls_bean.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("findImage", ls_bean.get(i).getHeadImage());
                mDatas.add(map);
            }
        }
        likeAdapter.notifyDataSetChanged();
    }

    @Override
    public void getContextShowLikeShow_fail(int errorcode, String message) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        mDatas.clear();
        likeAdapter.notifyDataSetChanged();
    }

    //评论这篇文章
    @Override
    public void getContextShowComment_success(String ls_bean) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        T.show(this, ls_bean);
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        home_seach.getText().clear();
        //发送一条数据刷新一条
        myScrollView.post(new Runnable() {
            public void run() {
                myScrollView.scrollTo(0, huifu.getTop());
            }
        });
        commentShowPersenter
                .setContextShowCommentShow(
                        getIntent().getStringExtra(ARTICLEID),
                        "1", String.valueOf(page));
        allReplyAdapter.notifyDataSetChanged();

    }

    @Override
    public void getContextShowComment_fail(int errorcode, String message) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        T.show(this, message);
    }

    //评论列表
    @Override
    public void getContextShowCommentShow_success(List<ContextShowCommentShowBean> ls_bean) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        allReplyDatas.clear();
        if (ls_bean != null) {
            if (ls_bean.size() != 0) {
                for (int i = 0; i < ls_bean.size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("circleImageView", ls_bean.get(i).getHeadImage());
                    map.put("eva_user_name", ls_bean.get(i).getNickName());
                    map.put("eva_context", ls_bean.get(i).getCommentContent());
                    map.put("replyTiem", ls_bean.get(i).getCreateTime());
                    allReplyDatas.add(map);
                }
                allReplyAdapter.notifyDataSetChanged();
                wushujuLinear.setVisibility(View.GONE);
                youLinear.setVisibility(View.VISIBLE);
                huifu.setVisibility(View.VISIBLE);
            } else {
                wushujuLinear.setVisibility(View.VISIBLE);
                youLinear.setVisibility(View.GONE);
                huifu.setVisibility(View.INVISIBLE);
            }
        } else {
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
            huifu.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getContextShowCommentShow_fail(int errorcode, String message) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        wushujuLinear.setVisibility(View.VISIBLE);
        youLinear.setVisibility(View.GONE);
        huifu.setVisibility(View.INVISIBLE);
    }

    //店家详情
    @Override
    public void getContextShowShopInFo_success(ContextShowShopInFoBean ls_bean) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        if (ls_bean != null) {
            if (ls_bean.getIcon() != null) {
                Glide.with(this).load(ls_bean.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(shopImage);
            }
            if (ls_bean.getName() != null) {
                shopName.setText(ls_bean.getName());
            }
            if (ls_bean.getProName() != null) {
                shopCouponName.setText(ls_bean.getProName());
            }
            if (ls_bean.getScore() != null) {
                shopScore.setText(ls_bean.getScore());
            }
            if (ls_bean.getTypeName() != null) {
                shopType.setText(ls_bean.getTypeName());
            }
            if (ls_bean.getBoard() != null) {
                if (ls_bean.getBoard().equals("金牌")) {
                    shopBrandText.setText(ls_bean.getBoard());
                    shopBrand.setBackgroundResource(R.mipmap.jinpai);
                } else if (ls_bean.getBoard().equals("银牌")) {
                    shopBrandText.setText(ls_bean.getBoard());
                    shopBrand.setBackgroundResource(R.mipmap.yinpai);
                } else if (ls_bean.getBoard().equals("铜牌")) {
                    shopBrandText.setText(ls_bean.getBoard());
                    shopBrand.setBackgroundResource(R.mipmap.tongpa);
                }
            }
            if (ls_bean.getCityName() != null) {
                // The location line is written as "CityName-Distance", for example "X-1.2" for
                // city "X" and distance "1.2".
                shopDistance.setText(ls_bean.getCityName() + "-" + ls_bean.getDistance());
            }
            // Assigned even when null, which turns the shop taps in onClick back into no-ops.
            merchantId = ls_bean.getMerchantId();
        }
    }

    @Override
    public void getContextShowShopInFo_fail(int errorcode, String message) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        T.show(this, message);
    }

    /**
     * 网页图片宽度自适应
     */
    private void imgReset() {
        article.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    // 监听图片点击
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        article.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * 网页图片点击接口
     */
    public static class JavaScriptInterface {

        private Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {

            Log.i("TAG", "响应点击事件!");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(img));
            intent.putExtra("image", img);
            context.startActivity(intent);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // html加载完成之后，添加监听图片的点击js函数
            imgReset();
            addImageClickListner();
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 跳转到其他页面时不再向页面提供本地图片点击接口
            view.removeJavascriptInterface("imagelistner");
            view.loadUrl(url);
            return true;
        }

    }


    /**
     * Mapped from the WebView text size in getContextShow_success: 1 for SMALLEST up to 5 for
     * LARGEST, with other sizes leaving it unchanged.
     */
    int fontSize = 1;
    private int type = 1;//下拉刷新(1) 上滑加载(2) 默认下拉刷新(1)
    /**
     * Comment page size sent with the fixed page "1"; it starts at 10 and grows by 10 on each
     * load-more.
     */
    private int page = 10;//请求加载的数据
    //店家id
    private String merchantId;

    @Override
    public void getContextShow_success(ContextShowBean ls_bean) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        if (ls_bean.isIfLike()==true) {
            dianzan.setChecked(true);
        } else {
            dianzan.setChecked(false);
        }

        if (ls_bean.isIfCollect()==true) {
            storeCollection.setChecked(true);
        } else {
            storeCollection.setChecked(false);
        }
        if (ls_bean.getTitle() != null) {
            titles.setText(ls_bean.getTitle());
        }
        if (ls_bean.getCreateTime() != null) {
            findTiem.setText(ls_bean.getCreateTime());
        }
        if (ls_bean.getReadNum() != null) {
            readNum.setText("阅读：" + ls_bean.getReadNum());
        }
        if (ls_bean.getContent() != null) {
            // 访问内容关键代码:开启javascript支持，加载html数据
            article.setWebViewClient(new MyWebViewClient());
            // JavaScript calls this object as window.imagelistner, the name that
            // addImageClickListner's script depends on.
            article.addJavascriptInterface(new JavaScriptInterface(this), "imagelistner");
            WebSettings webSettings = article.getSettings();
            webSettings.setJavaScriptEnabled(true);// 可用JS
            webSettings.setSupportZoom(true); // 支持缩放
            //自适应屏幕
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //允许https页面加载http图片
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            if (article.getSettings().getTextSize() == WebSettings.TextSize.SMALLEST) {
                fontSize = 1;
            } else if (article.getSettings().getTextSize() == WebSettings.TextSize.SMALLER) {
                fontSize = 2;
            } else if (article.getSettings().getTextSize() == WebSettings.TextSize.NORMAL) {
                fontSize = 3;
            } else if (article.getSettings().getTextSize() == WebSettings.TextSize.LARGER) {
                fontSize = 4;
            } else if (article.getSettings().getTextSize() == WebSettings.TextSize.LARGEST) {
                fontSize = 5;
            }
            // The HTML string is loaded with a null base URL, which WebView treats as about:blank.
            article.loadDataWithBaseURL(null, ls_bean.getContent(), "text/html", "utf-8", null);

        }
        if (ls_bean.getHeadImage() != null) {
            Glide.with(this).load(ls_bean.getHeadImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(findCircleImageView);
        }
        if (ls_bean.getNickName() != null) {
            nickName.setText(ls_bean.getNickName());
        }
        if (ls_bean.getImages() != null) {
            // Old entries are cleared only when the reply brings images; this stops a refresh from
            // doubling the list, so 3 images stay 3 rather than becoming 6.
            if (ls_bean.getImages().size() != 0 && mBannerDatas != null && mBannerDatas.size() != 0) {
                mBannerDatas.clear();
            }
            for (ContextShowBean.ImagesBean pic : ls_bean.getImages()) {
                Map<String, String> map = new HashMap<>();
                //轮播图片地址
                map.put("path", pic.getUrl());
                //将数据加入集合中
                mBannerDatas.add(map);
            }

            // The count must be set before initHeaderView, because initDatas builds one dot per
            // counted image.
            count = ls_bean.getImages().size();
            initHeaderView();
        }
    }

    //文章详情失败后的操作
    @Override
    public void getContextShow_fail(int errorcode, String message) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
    }

    //初始化轮播图片
    private void initHeaderView() {
        initDatas();
        handlers.removeCallbacks(run);
        handlers.postDelayed(run, 2000);
        bannerAdapter = new BannerAdapter(FindOneActivity.this, mian_viewpager,
                mBannerDatas, new BannerAdapter.OnBannerClick() {
            @Override
            public void onBannerItemClick(View view, int position) {
            }
        });

        mian_viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        isStop = true;
                        handlers.removeCallbacks(run);
                        break;
                    case MotionEvent.ACTION_UP:
                        isStop = false;
                        handlers.postDelayed(run, 2000);
                        break;
                }
                // Returning false lets the ViewPager still handle the swipe; this listener only
                // pauses and resumes the timer.
                return false;
            }
        });
        mian_viewpager.setAdapter(bannerAdapter);
        mian_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Page 0 is ignored. Other pages map to a dot as position % count, so with 3
                // images page 7 highlights dot 1.
                if (position != 0 && count > 0) {
                    mBannerPosition = position;
                    //当前位置一个圆圈标灰色
                    ((TextView) ((FrameLayout) main_ll.getChildAt(currentPosition)).getChildAt(0)).
                            setBackgroundResource(R.drawable.shape_unoval);

                    //设置当前位置的圆
                    int index = position % count;
                    ((TextView) ((FrameLayout) main_ll.getChildAt(index)).getChildAt(0)).
                            setBackgroundResource(R.drawable.shape_oval);
                    //更新圆点位置
                    currentPosition = index;
                }
            }


            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    //初始化数据
    private void initDatas() {
        //小圆点的布局参数
        LinearLayout.LayoutParams lpFl = (LinearLayout.LayoutParams) mian_fl.getLayoutParams();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mian_oval.getLayoutParams();

        //有多少张图片就有多少个圆点
        main_ll.removeAllViews();
        for (int i = 0; i < count; i++) {
            FrameLayout fl = new FrameLayout(this);
            fl.setLayoutParams(lpFl);
            TextView tv = new TextView(this);

            //初始化第一页的位置在第一个位置
            if (i == 0) {
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(R.drawable.shape_oval);
            } else {
                //右边距 代表着两个圆之间的距离
                lp.rightMargin = 100;
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(R.drawable.shape_unoval);
            }
            fl.addView(tv);
            main_ll.addView(fl);
        }
    }

    //添加点赞
    @Override
    public void getContextShowAddLike_success(String ls_bean) {
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        likeNumPersneter.getLikeNum(getIntent().getStringExtra(ARTICLEID));
        likeShowPersenter.setContextShowLikeShow(getIntent().getStringExtra(ARTICLEID), "6");
        likeAdapter.notifyDataSetChanged();
        T.show(this, ls_bean);
    }

    @Override
    public void getContextShowAddLike_fail(int errorcode, String message) {
        // On failure, the count and list are also re-fetched, so the screen falls back to the
        // server's state.
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        likeNumPersneter.getLikeNum(getIntent().getStringExtra(ARTICLEID));
        likeShowPersenter.setContextShowLikeShow(getIntent().getStringExtra(ARTICLEID), "6");
        likeAdapter.notifyDataSetChanged();
        T.show(this, message);
    }

    //点赞总数
    @Override
    public void getLikeNum_success(String ls_bean) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        // Shows the count exactly as the server sent it.
        findZanNumber.setText(ls_bean);
    }

    @Override
    public void getLikeNum_fail(int errorcode, String message) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        T.show(this, message);
    }

    //收藏
    @Override
    public void getAddCollect_success(String ls_bean) {
        // Only reports the result; the checkbox keeps the state the click gave it.
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        T.show(this, ls_bean);
    }

    @Override
    public void getAddCollect_fail(int errorcode, String message) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        T.show(this, message);
    }

    @Override
    public void user_token(int errorcode, String message) {

    }

    //点击兼容的分享面板
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Dismisses the panel and restores window alpha to 1f before sharing. Friends get a
        // mini-program card built from path, userName and titleUM; Moments gets a link to urlUM.
        // Both use saveBitmap as the thumbnail and titleUM as the description.
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(FindOneActivity.this, 1f);
            switch (v.getId()) {
                case R.id.weixinghaoyou:
                    UMMin umMin = new UMMin(Defaultcontent.url);
                    UMImage image = new UMImage(FindOneActivity.this, saveBitmap);
                    umMin.setThumb(image);
                    umMin.setTitle(titleUM);
                    umMin.setDescription(titleUM);
                    umMin.setPath(path);
                    umMin.setUserName(userName);
                    new ShareAction(FindOneActivity.this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                    break;
                case R.id.pengyouquan:
                    UMWeb web = new UMWeb(urlUM);
                    web.setTitle(titleUM);
                    web.setThumb(new UMImage(FindOneActivity.this, saveBitmap));
                    web.setDescription(titleUM);
                    new ShareAction(FindOneActivity.this).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                            .share();
                    break;
            }


        }

    };

    /**
     * Handles the same two targets in the same way as itemsOnClick.
     */
    private View.OnClickListener itemsOnClick1 = new View.OnClickListener() {

        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(FindOneActivity.this, 1f);
            switch (v.getId()) {
                case R.id.weixinghaoyou:
                    UMMin umMin = new UMMin(Defaultcontent.url);
                    UMImage image = new UMImage(FindOneActivity.this, saveBitmap);
                    umMin.setThumb(image);
                    umMin.setTitle(titleUM);
                    umMin.setDescription(titleUM);
                    umMin.setPath(path);
                    umMin.setUserName(userName);
                    new ShareAction(FindOneActivity.this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                    break;
                case R.id.pengyouquan:
                    UMWeb web = new UMWeb(urlUM);
                    web.setTitle(titleUM);
                    web.setThumb(new UMImage(FindOneActivity.this, saveBitmap));
                    web.setDescription(titleUM);
                    new ShareAction(FindOneActivity.this).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                            .share();
                    break;
            }
        }

    };

    //自动轮播，开启定时器
    private Runnable run = new Runnable() {

        @Override
        public void run() {
            // Each tick moves the highlight to the next dot with wrap-around (with 3 images: 0, 1,
            // 2, 0) and advances the pager one page past mBannerPosition; when mBannerPosition is
            // 99 it jumps to page count instead. The onPageSelected that follows re-derives the
            // dot from the page.
            if (!isStop && count > 0) {
                ((TextView) ((FrameLayout) main_ll.getChildAt(currentPosition)).getChildAt(0)).
                        setBackgroundResource(R.drawable.shape_unoval);

                //更新位置
                currentPosition = (currentPosition + 1) % count;
                ((TextView) ((FrameLayout) main_ll.getChildAt(currentPosition)).getChildAt(0)).
                        setBackgroundResource(R.drawable.shape_oval);

                if (mBannerPosition == 99) {
                    mian_viewpager.setCurrentItem(count);//位置
                } else {
                    mian_viewpager.setCurrentItem(mBannerPosition + 1);
                }
            }
            // Re-posts itself even when paused or when there are no images, so the loop keeps
            // running until onDestroy removes it.
            handlers.postDelayed(run, 2000);
        }
    };

    /**
     * Reports the share outcome with a toast, including the error message on failure.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(FindOneActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(FindOneActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(FindOneActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

}
