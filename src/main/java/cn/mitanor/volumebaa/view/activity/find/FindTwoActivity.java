/*
 * Shows one article by id and lets the user like it, collect it, comment on it and share it.
 * initData creates presenters, each given this activity, and fires the first requests. Results
 * come back through the _success and _fail methods of the V_ interfaces implemented here, which
 * fill the title, author, read count, WebView body, image banner, liker avatar grid, like count
 * and comment list. Like, collect and share need a non-empty FragmentMain.userId, otherwise a
 * login dialog is shown; a finished like or comment triggers fresh list requests. A Handler-driven
 * Runnable advances the banner every 2000 ms, sharing count, currentPosition, isStop and
 * mBannerPosition with the touch and page listeners.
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
import android.widget.TextView;
import android.widget.Toast;

import cn.mitanor.utils.CircleImageView;
import cn.mitanor.utils.T;
import cn.mitanor.utils.UM.Defaultcontent;
import cn.mitanor.utils.util.RewritePopwindow;
import cn.mitanor.utils.util.scroll.MyScrollView;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.ContextShowBean;
import cn.mitanor.volumebaa.bean.ContextShowCommentShowBean;
import cn.mitanor.volumebaa.bean.ContextShowLikeShowBean;
import cn.mitanor.volumebaa.bean.GetShareArticle;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.presenter.sign.AddCollectPersneter;
import cn.mitanor.volumebaa.presenter.sign.ContextShowAddLikePersenter;
import cn.mitanor.volumebaa.presenter.sign.ContextShowCommentPersenter;
import cn.mitanor.volumebaa.presenter.sign.ContextShowCommentShowPersenter;
import cn.mitanor.volumebaa.presenter.sign.ContextShowLikeShowPersenter;
import cn.mitanor.volumebaa.presenter.sign.ContextShowPersenter;
import cn.mitanor.volumebaa.presenter.sign.GetShareArticlePersenter;
import cn.mitanor.volumebaa.presenter.sign.LikeNumPersneter;
import cn.mitanor.volumebaa.presenter.sign.V.V_AddCollect;
import cn.mitanor.volumebaa.presenter.sign.V.V_ContextShow;
import cn.mitanor.volumebaa.presenter.sign.V.V_ContextShowAddLike;
import cn.mitanor.volumebaa.presenter.sign.V.V_ContextShowComment;
import cn.mitanor.volumebaa.presenter.sign.V.V_ContextShowCommentShow;
import cn.mitanor.volumebaa.presenter.sign.V.V_ContextShowLikeShow;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetShareArticle;
import cn.mitanor.volumebaa.presenter.sign.V.V_LikeNum;
import cn.mitanor.volumebaa.view.BaseActivity;
import cn.mitanor.volumebaa.view.activity.CodeLogonActivity;
import cn.mitanor.volumebaa.view.adapter.AllReplyTwoAdapter;
import cn.mitanor.volumebaa.view.adapter.BannerAdapter;
import cn.mitanor.volumebaa.view.adapter.FindImageAdapter2;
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
 * 文章页面
 */

public class FindTwoActivity extends BaseActivity implements View.OnClickListener, V_ContextShowCommentShow,V_ContextShowComment,V_AddCollect,V_LikeNum,V_ContextShowAddLike,V_ContextShowLikeShow,V_ContextShow,V_GetShareArticle{
    /**
     * Intent extra key for the article id; every presenter call in this class reads the id back
     * through getIntent() with this key instead of keeping it in a field.
     */
    private static final String ARTICLEID = "articleId";
    /**
     * Key under which newIntent stores the like count handed over by the caller.
     */
    private static final String LIKENUM = "likeNum";
    private RelativeLayout returns;
    private LinearLayout wushujuLinear;//无数据
    private LinearLayout youLinear; //有数据
    private MyScrollView myScrollView;//自定义ScrollView
    private WebView article;
    private TextView huifu;//回复
    private TextView findZanNumber;//点赞数量
    private TextView titles;
    private CircleImageView findCircleImageView; //用户头像
    private TextView findName;//昵称
    private TextView findTitle;//标题
    private TextView findTiem;//时间
    private TextView findReadNumber;//阅读人数
    private RelativeLayout findShare;//分享
    /**
     * Main-thread Handler created in initViews; it drives the banner timer run, and onDestroy
     * removes its pending callbacks.
     */
    private Handler handlers;
    /**
     * Banner entries, each a map with a single "path" key holding an image URL, filled by
     * getContextShow_success and handed to BannerAdapter.
     */
    private List<Map<String, String>> mBannerDatas;
    /**
     * Number of banner images from the last article load; it is the modulus for dot indexes, and
     * zero disables both the timer step and the page-selected dot update.
     */
    private int count = 0;
    private ViewPager mian_viewpager;//顶部图片轮播
    private FrameLayout mian_fl;//底点参数容器
    private LinearLayout main_ll;//底点容器
    private TextView mian_oval;//底点点
    /**
     * Index of the dot currently drawn with shape_oval, kept within 0..count-1 by the modulo in
     * run and in onPageSelected.
     */
    private int currentPosition = 0;
    /**
     * True while a finger is down or moving on the banner, so run skips its page step but keeps
     * rescheduling itself.
     */
    private boolean isStop = false;
    /**
     * Last ViewPager page reported by onPageSelected, which ignores page 0; run moves to this
     * value plus one, or to count when it equals 99.
     */
    private int mBannerPosition = 0;
    private ImageView shopSharing; //分享图标
    private BannerAdapter bannerAdapter;//顶部轮播适配
    int fontSize = 1; // 1~5，对应WebView.seetetSize设置的值
    /**
     * Liker avatar rows, each map holding one "findImage" URL; cleared and rebuilt on every
     * like-list response, success or failure.
     */
    private List<Map<String, Object>> mDatas;
    private RecyclerView recyclerView;
    private FindImageAdapter2 likeAdapter;
    /**
     * Filled in getContextShowCommentShow_success with the keys circleImageView, eva_user_name,
     * eva_context and replyTiem for each comment.
     */
    private List<Map<String, Object>> allReplyDatas;//所有评论集合
    private RecyclerView allReplyRecyclerView;//所有评论
    private AllReplyTwoAdapter allReplyAdapter;//所有评论适配器
    private TwinklingRefreshLayout mTwinklingRefreshLayout;  //刷新上下拉的view
    private EditText home_seach;//输入框内容
    private String seachContext;//输入框内容
    AddCollectPersneter addCollectPersneter;//收藏
    ContextShowPersenter showPersenter;//阅读人数等
    ContextShowLikeShowPersenter likeShowPersenter;//点赞列表
    ContextShowAddLikePersenter addLikePersenter;//添加点赞
    LikeNumPersneter likeNumPersneter; //赞的数量
    ContextShowCommentPersenter commentPersenter;//添加评论
    ContextShowCommentShowPersenter commentShowPersenter;//返回评论
    GetShareArticlePersenter getShareArticlePersenter;//分享
    /**
     * Set to 1 by onRefresh and to 2 by onLoadMore.
     */
    private int type = 1;//1刷新，2加载
    /**
     * Sent as the size argument of the comment query while the page argument stays "1": refresh
     * resets it to 10 and each load-more adds 10, so after two load-mores one request asks for 30
     * rows, which then replace the whole list.
     */
    private int page = 10;//每页显示多少数据，默认是10
    private CheckBox dianzan;//点赞
    private CheckBox storeCollection;//收藏
    //分享弹出框
    String strBitmap;
    /**
     * Screenshot of the window below the status bar, taken by screenshot() just before the share
     * popup opens and used as the thumbnail of both share kinds.
     */
    private Bitmap saveBitmap;//bitmap文件流
    private Bitmap saveBitmap1;//bitmap文件流
    /**
     * This and the three fields below are set only by getGetShareArticle_success, and only from
     * non-null values, so they stay null until that call succeeds.
     */
    String path;//小程序路径（原始）
    String urlUM;//网页路径
    String titleUM;//网页标题
    String userName;//小程序账号（原始）
    /**
     * Recreated on every share click; itemsOnClick dismisses it before building the share.
     */
    private RewritePopwindow mPopwindow;//分享弹出框
    /**判断用户是否登陆*/
    IsLoginDialog loginDialog;
    /**添加拍照功能*/
    private MediaActionSound mCameraSound;

    //启动文章页面
    public static void newIntent(Context mContext, String articleId, String likeNum){
        // Both extras are stored as strings; the article id is what every later request in this
        // class is keyed on.
        Intent intent = new Intent(mContext, FindTwoActivity.class);
        intent.putExtra(ARTICLEID,articleId);
        intent.putExtra(LIKENUM,likeNum);
        mContext.startActivity(intent);
    }
    //首次进入页面数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the layout is set here; view lookup and listeners are set up in initViews, and
        // presenters and first requests in initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_two2);
    }

    @Override
    protected void onDestroy() {
        // The banner Runnable reposts itself every 2000 ms, so its pending callback has to be
        // removed or it would keep ticking after the activity is destroyed.
        handlers.removeCallbacks(run);
        if (mCameraSound != null) {
            // The shutter sound object is created lazily by screenshot(), so it exists only if a
            // share was started.
            mCameraSound.release();
        }
        super.onDestroy();
    }

    @Override
    public void initViews() {
        returns = (RelativeLayout) findViewById(R.id.returns);
        returns.setOnClickListener(this);
        //暂无数据
        wushujuLinear = (LinearLayout) findViewById(R.id.wushujuLinear);
        //有数据
        youLinear = (LinearLayout) findViewById(R.id.youLinear);
        //自定义ScrollView
        myScrollView = (MyScrollView) findViewById(R.id.myScrollView);
        //回复
        huifu = (TextView) findViewById(R.id.huifu);
        //点赞数量
        findZanNumber = (TextView) findViewById(R.id.findZanNumber);
        //标题
        titles = (TextView) findViewById(R.id.findTitle);
        //用户头像
        findCircleImageView = (CircleImageView) findViewById(R.id.findCircleImageView);
        //昵称
        findName = (TextView) findViewById(R.id.findName);
        //标题
        findTitle = (TextView) findViewById(R.id.findTitle);
        //时间
        findTiem = (TextView) findViewById(R.id.findTiem);
        //阅读人数
        findReadNumber = (TextView) findViewById(R.id.findReadNumber);
        // Its client, JavaScript bridge and settings are configured only once article content
        // arrives in getContextShow_success.
        article = (WebView) findViewById(R.id.findArticle);
        //轮播图
        handlers = new Handler();
        // Created here so getContextShow_success can add banner entries to it on the first
        // response.
        mBannerDatas = new ArrayList<>();
        mian_viewpager = (ViewPager) findViewById(R.id.mian_viewpager);
        //轮播图底点
        mian_fl = (FrameLayout) findViewById(R.id.mian_fl);
        main_ll = (LinearLayout) findViewById(R.id.main_ll);
        mian_oval = (TextView) findViewById(R.id.mian_oval);
        //用户头像
        findCircleImageView = (CircleImageView) findViewById(R.id.findCircleImageView);
        //分享按钮
        shopSharing = (ImageView) findViewById(R.id.shopSharing);
        // Sharing needs a non-empty FragmentMain.userId; with one, the screen is captured first so
        // saveBitmap holds the thumbnail before the popup appears and before the user picks a
        // target.
        shopSharing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!FragmentMain.userId.equals("")){
                    //截屏后在接着展示弹出框
                    screenshot();
                    // 实例化分享弹出框
                    mPopwindow = new RewritePopwindow(FindTwoActivity.this, itemsOnClick);
                    // 显示窗口
                    mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                }else{
                    // The login dialog is built once and reused; its click target is set again on
                    // each use to open CodeLogonActivity with empty arguments.
                    if(loginDialog==null){
                        loginDialog=new IsLoginDialog(FindTwoActivity.this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CodeLogonActivity.newIntent(FindTwoActivity.this, "", "");
                        }
                    });
                    loginDialog.show();
                }
            }
        });
        //分享
        findShare = (RelativeLayout) findViewById(R.id.findShare);
        // Same login check and screenshot-then-popup flow as the share icon above.
        findShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!FragmentMain.userId.equals("")){
                    //截屏后在接着展示弹出框
                    screenshot();
                    // 实例化分享弹出框
                    mPopwindow = new RewritePopwindow(FindTwoActivity.this, itemsOnClick);
                    // 显示窗口
                    mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                }else{
                    if(loginDialog==null){
                        loginDialog=new IsLoginDialog(FindTwoActivity.this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CodeLogonActivity.newIntent(FindTwoActivity.this, "", "");
                        }
                    });
                    loginDialog.show();
                }
            }
        });
        //点赞
        dianzan = (CheckBox) findViewById(R.id.dianzan);
        // A CheckBox flips its checked state before onClick runs, so isChecked() here is the new
        // state: checked sends "1" to add a like, unchecked sends "0" to remove it.
        dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!FragmentMain.userId.equals("")){
                    if(dianzan.isChecked()){ //是否选中
                        //点赞
                        addLikePersenter.setContextShowAddLike(UserId.userIdFeng,getIntent().getStringExtra(ARTICLEID),"1");
                        dianzan.setChecked(true);
                    }else{
                        //取消
                        addLikePersenter.setContextShowAddLike(UserId.userIdFeng,getIntent().getStringExtra(ARTICLEID),"0");
                        dianzan.setChecked(false);
                    }
                }else{
                    // Not logged in: the automatic toggle is undone so the box does not show a
                    // like that was never sent.
                    dianzan.setChecked(false);
                    if(loginDialog==null){
                        loginDialog=new IsLoginDialog(FindTwoActivity.this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CodeLogonActivity.newIntent(FindTwoActivity.this, "", "");
                        }
                    });
                    loginDialog.show();
                }

            }
        });
        //收藏
        storeCollection = (CheckBox) findViewById(R.id.storeCollection);
        // Same pattern as the like box, but the request goes to addCollectPersneter and uses
        // FragmentMain.userId as the user.
        storeCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!FragmentMain.userId.equals("")){
                    if(storeCollection.isChecked()){ //是否选中
                        //收藏
                        addCollectPersneter.getAddCollect(FragmentMain.userId,getIntent().getStringExtra(ARTICLEID),"1");
                        storeCollection.setChecked(true);
                    }else{
                        //取消
                        addCollectPersneter.getAddCollect(FragmentMain.userId,getIntent().getStringExtra(ARTICLEID),"0");
                        storeCollection.setChecked(false);
                    }

                }else{
                    // Not logged in: the toggle is undone before the login dialog is shown.
                    storeCollection.setChecked(false);
                    if(loginDialog==null){
                        loginDialog=new IsLoginDialog(FindTwoActivity.this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CodeLogonActivity.newIntent(FindTwoActivity.this, "", "");
                        }
                    });
                    loginDialog.show();
                }

            }
        });
        //点赞头像列表
        mDatas = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.findImageRecycleview);
        likeAdapter = new FindImageAdapter2(this, mDatas, new FindImageAdapter2.Click() {
            @Override
            public void onClick(View view, int position) {

            }
        });
        // Eight fixed vertical columns lay out the liker avatars.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(8,
                StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(likeAdapter);
        //全部评论
        allReplyDatas = new ArrayList<>();
        // Pull-down and pull-up on this layout both reload every section of the page, not only the
        // comments.
        mTwinklingRefreshLayout = (TwinklingRefreshLayout) findViewById(R.id.evaluation_swipe);
        SinaRefreshView headerView1 = new SinaRefreshView(this);
        headerView1.setArrowResource(R.mipmap.arrow);
        headerView1.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView1);
        LoadingView loadingView1 = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView1);
        //刷新
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Pull-down resets page to 10 and reissues the article, comment, like-list and
                // like-count requests; the progress dialog is dismissed by the response handlers.
                type = 1;
                page = 10;
                showProgressDialog(getString(R.string.progress), true);
                showPersenter.setContextShow(UserId.userIdFeng,getIntent().getStringExtra(ARTICLEID));
                //评论列表
                commentShowPersenter.setContextShowCommentShow(getIntent().getStringExtra(ARTICLEID),"1",String.valueOf(page));
                //点赞列表
                likeShowPersenter.setContextShowLikeShow(getIntent().getStringExtra(ARTICLEID),"6");
                //赞的数量
                likeNumPersneter.getLikeNum(getIntent().getStringExtra(ARTICLEID));
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Pull-up grows page by 10 (10, 20, 30, ...) and reissues the same requests; since
                // the comment request keeps page "1" with a larger size, the full list is fetched
                // again instead of only the next slice.
                type = 2;
                page = page + 10;
                showProgressDialog(getString(R.string.progress), true);
                showPersenter.setContextShow(UserId.userIdFeng,getIntent().getStringExtra(ARTICLEID));
                //评论列表
                commentShowPersenter.setContextShowCommentShow(getIntent().getStringExtra(ARTICLEID),"1",String.valueOf(page));
                //点赞列表
                likeShowPersenter.setContextShowLikeShow(getIntent().getStringExtra(ARTICLEID),"6");
                //赞的数量
                likeNumPersneter.getLikeNum(getIntent().getStringExtra(ARTICLEID));
            }
        });
        //所有评论
        allReplyRecyclerView = (RecyclerView) findViewById(R.id.allReplyRecycleview);
        // Clicks on single comment rows are ignored by this handler.
        allReplyAdapter = new AllReplyTwoAdapter(this, allReplyDatas, new AllReplyTwoAdapter.Click() {
            @Override
            public void onClick(View view, int position) {

            }
        });
        allReplyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        allReplyRecyclerView.setAdapter(allReplyAdapter);
        //搜索框
        home_seach = (EditText) findViewById(R.id.home_seach);
        //回车发送评论
        home_seach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only events carrying KEYCODE_ENTER are handled; a null event returns false so
                // the editor's default action runs.
                if (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()) {
                    // Enter produces both ACTION_DOWN and ACTION_UP; only ACTION_UP sends the
                    // comment, and the default branch consumes the down event.
                    switch (keyEvent.getAction()) {
                        case KeyEvent.ACTION_UP:
                            // Spaces and hyphens are removed everywhere in the text, not only at
                            // the ends; for example " a-b c " becomes "abc".
                            seachContext = home_seach.getText().toString().trim().replace(" ", "").replace("-", "");
                            // Input made only of spaces or hyphens becomes empty here; the hint is
                            // shown and break leads to return false.
                            if (TextUtils.isEmpty(seachContext)) {
                                T.show(FindTwoActivity.this, "请输入你想说的话");
                                break;
                            }
                            // The comment is sent with FragmentMain.userId;
                            // getContextShowComment_success then clears the box, scrolls and
                            // reloads the list.
                            commentPersenter.setContextShowComment(getIntent().getStringExtra(ARTICLEID),FragmentMain.userId,seachContext);
                            return true;
                        default:
                            return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * The click, refresh and editor listeners from initViews call these presenters, so they must
     * be assigned before those listeners fire.
     */
    @Override
    public void initData() {
        //阅读人数等
        showPersenter = new ContextShowPersenter(this);
        // Article body, like and collect flags and banner images come back in
        // getContextShow_success.
        showPersenter.setContextShow(FragmentMain.userId,getIntent().getStringExtra(ARTICLEID));
        //保存的点赞列表
        likeShowPersenter = new ContextShowLikeShowPersenter(this);
        likeShowPersenter.setContextShowLikeShow(getIntent().getStringExtra(ARTICLEID),"6");
        //添加点赞
        addLikePersenter = new ContextShowAddLikePersenter(this);
        //赞的数量
        likeNumPersneter = new LikeNumPersneter(this);
        //添加评论
        commentPersenter = new ContextShowCommentPersenter(this);
        // The like count is requested right away and shown by getLikeNum_success.
        likeNumPersneter.getLikeNum(getIntent().getStringExtra(ARTICLEID));
        //添加收藏
        addCollectPersneter = new AddCollectPersneter(this);
        //阅读评论
        commentShowPersenter = new ContextShowCommentShowPersenter(this);
        // First comment load uses the initial size of 10.
        commentShowPersenter.setContextShowCommentShow(getIntent().getStringExtra(ARTICLEID),"1",String.valueOf(page));
        //分享
        getShareArticlePersenter = new GetShareArticlePersenter(this);
        // Share data is fetched up front so path, urlUM, titleUM and userName are already set when
        // a share target is picked.
        getShareArticlePersenter.getShareArticle(FragmentMain.userId,getIntent().getStringExtra(ARTICLEID));

    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener; it closes the activity.
        switch (v.getId()) {
            case R.id.returns:
                finish();
                break;
        }
    }


    /**
     * 屏幕截图
     */
    private void screenshot() {
        // Reads the decor view's drawing cache, which is what is on screen right now; it runs
        // before the popup is shown, so the popup is not part of the image.
        View dView = getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();
        //开启拍照动画
        if (mCameraSound == null) {
            mCameraSound = new MediaActionSound();
        }
        // The shutter sound plays even when the cache is null and no bitmap is produced.
        mCameraSound.play(MediaActionSound.SHUTTER_CLICK);
        if (bmp != null) {
            try {
                Rect rect = new Rect();
                dView.getWindowVisibleDisplayFrame(rect);
                // The top of the visible frame is taken as the status bar height; with a top of 72
                // on a 1920 px tall display, the crop starts at y = 72 and is 1848 px high.
                int statusBarHeights = rect.top;
                Display display = getWindowManager().getDefaultDisplay();
                int widths = display.getWidth();
                int heights = display.getHeight();
                // If createBitmap throws, for example when the crop runs past the cache bounds,
                // the trace is printed and saveBitmap keeps its previous value, null on the first
                // share.
                saveBitmap = Bitmap.createBitmap(dView.getDrawingCache(), 0, statusBarHeights, widths, heights - statusBarHeights);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void getContextShowLikeShow_success(List<ContextShowLikeShowBean> ls_bean) {
        dismissProgressDialog();
        mDatas.clear();
        if(ls_bean.size()!=0){
            for(int i=0;i<ls_bean.size();i++){
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("findImage", ls_bean.get(i).getHeadImage());
                mDatas.add(map);
            }
        }
        likeAdapter.notifyDataSetChanged();
    }

    @Override
    public void getContextShowLikeShow_fail(int errorcode, String message) {
        dismissProgressDialog();
        mDatas.clear();
        likeAdapter.notifyDataSetChanged();
    }

    @Override
    public void getContextShow_success(ContextShowBean ls_bean) {
        dismissProgressDialog();
        //是否点赞
        if(ls_bean.isIfLike()){
            dianzan.setChecked(true);
        }else{
            dianzan.setChecked(false);
        }
        //是否收藏
        if(ls_bean.isIfCollect()){
            storeCollection.setChecked(true);
        }else{
            storeCollection.setChecked(false);
        }

        // Each text field is only set when the bean provides it, so a null value keeps the text
        // already shown.
        if(ls_bean.getTitle()!=null){
            titles.setText(ls_bean.getTitle());
        }
        if(ls_bean.getCreateTime()!=null){
            findTiem.setText(ls_bean.getCreateTime());
        }
        if(ls_bean.getReadNum()!=null){
            findReadNumber.setText("阅读："+ls_bean.getReadNum());
        }
        if(ls_bean.getContent()!=null){
            // Client and the "imagelistner" bridge are registered before loading so onPageFinished
            // can inject the image scripts that call back into openImage.
            article.setWebViewClient(new MyWebViewClient());
            // 与js交互
            article.addJavascriptInterface(new JavaScriptInterface(this), "imagelistner");
            article.getSettings().setJavaScriptEnabled(true);
            //设置可以支持缩放
            article.getSettings().setSupportZoom(true);
            //让网页自适应屏幕
            article.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                article.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Maps the WebView's current TextSize value to the 1..5 scale of fontSize; for example
            // NORMAL gives 3.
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
            // The body is loaded as an HTML string with a null base URL, so relative links in it
            // have no base page to resolve against.
            article.loadDataWithBaseURL(null, ls_bean.getContent(), "text/html", "utf-8", null);
        }
        //用户头像
        if(ls_bean.getHeadImage()!=null){
            // Author avatar is loaded into the circular view with Glide, caching all versions on
            // disk.
            Glide.with(this).load(ls_bean.getHeadImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(findCircleImageView);

        }
        //昵称
        if(ls_bean.getNickName()!=null){
            findName.setText(ls_bean.getNickName());
        }
        //轮播图
        if(ls_bean.getImages()!=null){
            // Old banner entries are cleared only when new images exist; if the new list is empty,
            // old entries stay but count becomes 0, which removes the dots and stops auto-advance.
            if(ls_bean.getImages().size()!=0&&mBannerDatas!=null&&mBannerDatas.size()!=0){
                mBannerDatas.clear();
            }
            for(ContextShowBean.ImagesBean pic:ls_bean.getImages()){
                Map<String, String> map = new HashMap<>();
                map.put("path", pic.getUrl());
                mBannerDatas.add(map);
            }
            // Count feeds initDatas for the number of dots and the modulo in the timer and page
            // listener.
            count = ls_bean.getImages().size(); //几张
            // The banner is rebuilt on every article response that has an images list, including
            // refresh and load-more.
            initHeaderView();
        }
    }
    /**
     * Resizes and wires up images after each page load and keeps link navigation inside this
     * WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Both scripts run after every page load in this WebView, including pages opened from
            // links in the article.
            imgReset();// 重置webview中img标签的图片大小
            addImageClickListner();// 为图片添加点击事件
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 现在所有的url都会从这里经过,除非遇到url为null
            // 跳转到的页面不是文章内容，不向其提供imagelistner接口
            view.removeJavascriptInterface("imagelistner");
            // Loading the URL here and returning true keeps the navigation inside this WebView
            // rather than handing the link to another app.
            view.loadUrl(url);
            return true; // TRUE：WebView自己加载
        }
    }
    // 对图片进行重置大小，宽度就是手机屏幕宽度，高度根据宽度比便自动缩放
    private void imgReset() {
        // Caps every img at the container width and keeps its aspect ratio; a 1200x800 image in a
        // 400 px wide view draws at about 400x267.
        article.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName('img'); " + "for(var i=0;i<objs.length;i++) " + " {"
                + "var img = objs[i];       " + "img.style.maxWidth = '100%'; img.style.height = 'auto';  " + "}" + "})()");
    }

    // 为webview中的图片添加点击事件
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img标签，并添加onClick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        article.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{" + "    objs[i].onclick=function()  " + "    {  " + "        window.imagelistner.openImage(this.src);  "
                + "    }  " + "}" + "})()");
    }
    /* 供JS调用的JAVA对象，注入名为imagelistner */
    public static class JavaScriptInterface {
        /**
         * Context used only to start the viewer intent.
         */
        private Context context;
        public JavaScriptInterface(Context context) {
            this.context = context;
        }
        /**
         * Only methods with this annotation are reachable from page JavaScript on API 17 and
         * later.
         */
        @JavascriptInterface
        // html调用的方法
        public void openImage(String img) {
            Log.i("TAG", "响应点击事件!");
            // The clicked image's src is opened as an ACTION_VIEW intent, and the same URL is also
            // put under the "image" extra.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(img));
            intent.putExtra("image", img);
            context.startActivity(intent);
        }
    }

    @Override
    public void getContextShow_fail(int errorcode, String message) {
        dismissProgressDialog();
    }

    /**
     * Rebuilds the dots, restarts the 2000 ms timer and installs a new adapter and listeners each
     * time article data arrives with an images list.
     */
    private void initHeaderView() {

        initDatas();
        //开始轮播
        handlers.removeCallbacks(run);
        handlers.postDelayed(run, 2000);
        bannerAdapter = new BannerAdapter(this, mian_viewpager, mBannerDatas, new BannerAdapter.OnBannerClick() {
            @Override
            public void onBannerItemClick(View view, int position) {

            }
        });
        //按住停止轮播
        mian_viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Down and move pause the timer, up restarts it with a fresh 2000 ms delay;
                // returning false lets the ViewPager still handle the swipe.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // 按下和移动的时候，停止轮播
                        isStop = true;
                        handlers.removeCallbacks(run);
                        break;
                    case MotionEvent.ACTION_UP:
                        // 手指抬起，开始轮播
                        isStop = false;
                        handlers.postDelayed(run, 2000);
                        break;
                }
                return false;
            }
        });
        // Adapter is set after the dots exist, so page callbacks can find a dot for each index.
        mian_viewpager.setAdapter(bannerAdapter);
        //轮播监听
        mian_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is ignored; for other pages the dot index wraps by count, so with 3
                // images page 7 lights dot 1.
                if (position != 0 && count > 0) {
                    mBannerPosition = position;
                    ((TextView) ((FrameLayout) main_ll.getChildAt(currentPosition)).getChildAt(0)).setBackgroundResource(R.drawable.shape_unoval);
                    int index = position % count;
                    ((TextView) ((FrameLayout) main_ll.getChildAt(index)).getChildAt(0)).setBackgroundResource(R.drawable.shape_oval);
                    currentPosition = index;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 定义底部标签图片大小和位置
     */
    private void initDatas() {
        // Dots copy the layout params of the template views mian_fl and mian_oval; each dot is a
        // FrameLayout wrapping one TextView, the shape that the casts in run and onPageSelected
        // expect.
        LinearLayout.LayoutParams lpFl = (LinearLayout.LayoutParams) mian_fl.getLayoutParams(); // 获取父容器
        // (LinearLayout)的布局对象
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mian_oval.getLayoutParams(); // 获取子容器
        // (FrameLayout)的布局对象
        main_ll.removeAllViews();
        // One dot per image; with count 0 the container is left empty.
        for (int i = 0; i < count; i++) {
            // 添加多个轮播点 ，设置父子容器的布局对象
            FrameLayout fl = new FrameLayout(this);
            fl.setLayoutParams(lpFl);
            TextView tv = new TextView(this);
            if (i == 0) {
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(R.drawable.shape_oval);
            } else {
                // Dots after the first get a right margin of 100 on the layout params before being
                // added.
                lp.rightMargin = 100;
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(R.drawable.shape_unoval);
            }
            fl.addView(tv);
            main_ll.addView(fl);
        }
    }

    // 定义开始轮播的run
    private Runnable run = new Runnable() {
        // Each tick, when not paused and images exist, moves the highlight one dot forward with
        // wrap-around (with count 3: 0, 1, 2, 0) and moves the pager; it always reposts itself, so
        // it keeps ticking until its callbacks are removed.
        @Override
        public void run() {
            // 停止手动移动轮播图，才能轮到自动切换轮播图；没有图片时不切换
            if (!isStop && count > 0) {
                ((TextView) ((FrameLayout) main_ll.getChildAt(currentPosition)).getChildAt(0)).setBackgroundResource(R.drawable.shape_unoval);
                currentPosition = (currentPosition + 1) % count;
                ((TextView) ((FrameLayout) main_ll.getChildAt(currentPosition)).getChildAt(0)).setBackgroundResource(R.drawable.shape_oval);

                // When the last selected page is 99, the pager jumps to page count instead of page
                // 100.
                if (mBannerPosition == 99) {
                    // 设置跳转到下一页
                    mian_viewpager.setCurrentItem(count);
                } else {
                    // 设置跳转到下一页
                    mian_viewpager.setCurrentItem(mBannerPosition + 1);
                }
            }
            // Rescheduled even while paused or empty, so the timer picks up again without being
            // restarted.
            handlers.postDelayed(run, 2000);
        }
    };


    @Override
    public void getGetShareArticle_success(GetShareArticle ls_bean) {
        // Only non-null fields replace the stored share values, so a partial response keeps any
        // values loaded before.
        if(ls_bean!=null){
            if(ls_bean.getPath()!=null){
                path = ls_bean.getPath();
            }
            if(ls_bean.getUrl()!=null){
                urlUM = ls_bean.getUrl();
            }
            if(ls_bean.getTitle()!=null){
                titleUM = ls_bean.getTitle();
            }
            if(ls_bean.getUserName()!=null){
                userName = ls_bean.getUserName();
            }
        }
    }

    @Override
    public void getGetShareArticle_fail(int errorcode, String message) {
    }

    //收藏
    @Override
    public void getAddCollect_success(String ls_bean) {

        // Shows the server's message for the collect request.
        dismissProgressDialog();
        T.show(this,ls_bean);
    }

    @Override
    public void getAddCollect_fail(int errorcode, String message) {

        dismissProgressDialog();
        T.show(this,message);
    }

    //点赞ContextShowAddLike V_ContextShowAddLike
    @Override
    public void getContextShowAddLike_success(String ls_bean) {

        // Like count and liker list are requested again so both reflect the change; the new
        // avatars arrive later in getContextShowLikeShow_success.
        likeNumPersneter.getLikeNum(getIntent().getStringExtra(ARTICLEID));
        likeShowPersenter.setContextShowLikeShow(getIntent().getStringExtra(ARTICLEID),"6");
        likeAdapter.notifyDataSetChanged();
        T.show(this,ls_bean);
    }

    @Override
    public void getContextShowAddLike_fail(int errorcode, String message) {

        // Reloaded on failure too, so the count and avatars match the server after a rejected
        // like.
        likeNumPersneter.getLikeNum(getIntent().getStringExtra(ARTICLEID));
        likeShowPersenter.setContextShowLikeShow(getIntent().getStringExtra(ARTICLEID),"6");
        likeAdapter.notifyDataSetChanged();
        T.show(this,message);
    }
    //赞的数量
    @Override
    public void getLikeNum_success(String ls_bean) {

        // The server's string is shown as the like count as-is.
        dismissProgressDialog();
        findZanNumber.setText(ls_bean);
    }

    @Override
    public void getLikeNum_fail(int errorcode, String message) {

        // A failed count request shows the server message and leaves the old count.
        dismissProgressDialog();
        T.show(this,message);
    }
    /**
     * 添加评论结果
     * @param ls_bean
     */
    @Override
    public void getContextShowComment_success(String ls_bean) {

        // Hides the keyboard, clears the input, scrolls to the reply header and reloads comments
        // with the current page size.
        dismissProgressDialog();
        T.show(this,ls_bean);
        //隐藏软键盘
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        // Clearing the input after success keeps the sent text from being sent again on the next
        // enter.
        home_seach.getText().clear();//清空搜索框
        //移动指定评论UI高度
        myScrollView.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the scroll runs after the pending layout pass, when huifu has its
                // final top position.
                myScrollView.scrollTo(0, huifu.getTop()); //移动控件高度
            }
        });
        //重新获取评论列表数据
        commentShowPersenter.setContextShowCommentShow(getIntent().getStringExtra(ARTICLEID),"1",String.valueOf(page));
        // Redraws the current rows; the reloaded comments arrive in
        // getContextShowCommentShow_success.
        allReplyAdapter.notifyDataSetChanged();
    }

    @Override
    public void getContextShowComment_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this,message);
    }

    //有数据展现形式
    @Override
    public void getContextShowCommentShow_success(List<ContextShowCommentShowBean> ls_bean) {
        // Both refresh and load-more indicators are finished, whichever one started the request;
        // the list is then cleared and rebuilt, so a load-more response replaces rather than
        // appends.
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        allReplyDatas.clear();
        // A null or empty list shows the empty-state layout and hides the reply header while
        // keeping its space (INVISIBLE).
        if(ls_bean!=null){
            if(ls_bean.size()!=0){
                //创建评论列表数据
                for(int i=0;i<ls_bean.size();i++){
                    Map<String, Object> map = new HashMap<String, Object>();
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
            }else{
                wushujuLinear.setVisibility(View.VISIBLE);
                youLinear.setVisibility(View.GONE);
                huifu.setVisibility(View.INVISIBLE);
            }
        }else{
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
            huifu.setVisibility(View.INVISIBLE);
        }
    }
    //没有数据展现
    @Override
    public void getContextShowCommentShow_fail(int errorcode, String message) {

        // A failed request shows the same empty state as an empty result and still ends both
        // indicators.
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        wushujuLinear.setVisibility(View.VISIBLE);
        youLinear.setVisibility(View.GONE);
        huifu.setVisibility(View.INVISIBLE);
    }

    @Override
    public void user_token(int errorcode, String message) {

    }
    /**
     * 分享：OnClick
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Called from the share popup: closes it, restores full background alpha, then builds the
        // chosen share from the fields loaded by the share request.
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(FindTwoActivity.this, 1f);
            switch (v.getId()) {
                //小程序分享
                case R.id.weixinghaoyou:
                    // The mini-program card is built on Defaultcontent.url, with the screenshot as
                    // thumbnail and the title used as both title and description.
                    UMMin umMin = new UMMin(Defaultcontent.url);
                    umMin.setThumb(new UMImage(FindTwoActivity.this, saveBitmap));
                    umMin.setTitle(titleUM);
                    umMin.setDescription(titleUM);
                    //path为小程序页面路径，分享去之后点击跳转的网页
                    umMin.setPath(path);
                    //userName为小程序的原始ID，不是小程序appid ，分享出去以后点击开启小程序的App的原始ID
                    umMin.setUserName(userName);
                    new ShareAction(FindTwoActivity.this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                    break;
                case R.id.pengyouquan:
                    // Sends a web link card for urlUM to SHARE_MEDIA.WEIXIN_CIRCLE with the same
                    // thumbnail and title.
                    UMWeb web = new UMWeb(urlUM);
                    web.setTitle(titleUM);//标题
                    web.setThumb(new UMImage(FindTwoActivity.this, saveBitmap));  //缩略图
                    web.setDescription(titleUM);//描述
                    new ShareAction(FindTwoActivity.this).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).share();
                    break;
            }
        }
    };
    private View.OnClickListener itemsOnClick1 = new View.OnClickListener() {
        // Same handling as itemsOnClick.
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(FindTwoActivity.this, 1f);
            switch (v.getId()) {
                //小程序分享
                case R.id.weixinghaoyou:
                    UMMin umMin = new UMMin(Defaultcontent.url);
                    umMin.setThumb(new UMImage(FindTwoActivity.this, saveBitmap));
                    umMin.setTitle(titleUM);
                    umMin.setDescription(titleUM);
                    //path为小程序页面路径，分享去之后点击跳转的网页
                    umMin.setPath(path);
                    //userName为小程序的原始ID，不是小程序appid ，分享出去以后点击开启小程序的App的原始ID
                    umMin.setUserName(userName);
                    new ShareAction(FindTwoActivity.this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                    break;
                case R.id.pengyouquan:
                    UMWeb web = new UMWeb(urlUM);
                    web.setTitle(titleUM);//标题
                    web.setThumb(new UMImage(FindTwoActivity.this, saveBitmap));  //缩略图
                    web.setDescription(titleUM);//描述
                    new ShareAction(FindTwoActivity.this).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).share();
                    break;
            }
        }
    };
    /**
     * Reports the outcome of both share kinds as long toasts; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(FindTwoActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error toast appends the throwable's message.
            Toast.makeText(FindTwoActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(FindTwoActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

}
