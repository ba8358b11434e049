/*
 * Shows one article's detail page: its HTML body in a WebView, its title, time and read count, the
 * users who liked it, its comments, and controls to like, collect, share and post a comment. The
 * article id passed to newIntent is read back from the launching Intent for every request.
 * initData creates the presenters and fires the first requests; each presenter reports back
 * through the matching *_success or *_fail callback on this activity, which fills the views and
 * lists. Pull-to-refresh, load-more, liking and commenting reissue some of those requests. The
 * click and refresh handlers wired in initViews call presenter fields that initData assigns, so
 * those fields must be set before the user can trigger them.
 */
package cn.mitanor.volumebaa.view.activity.find;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mitanor.utils.CircleImageView;
import cn.mitanor.utils.ShangshabanRotateTextView;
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
import cn.mitanor.volumebaa.view.adapter.AllReplyThreeAdapter;
import cn.mitanor.volumebaa.view.adapter.FindImageAdapter3;
import cn.mitanor.volumebaa.view.dialog.IsLoginDialog;
import cn.mitanor.volumebaa.view.fragment.base.FragmentMain;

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

//发现详情
public class FindThreeActivity extends BaseActivity implements View.OnClickListener, V_AddCollect, V_LikeNum, V_ContextShowAddLike, V_ContextShowLikeShow, V_ContextShowComment, V_ContextShowCommentShow, V_ContextShow, V_GetShareArticle {

    private RelativeLayout returns;
    /**
     * Intent extra key written by newIntent and read back with
     * getIntent().getStringExtra(ARTICLEID) wherever a request needs the article id.
     */
    private static final String ARTICLEID = "articleId";
    private static final String LIKENUM = "likeNum";
    /**
     * Shown in opposite states by the comment callbacks: wushujuLinear is visible when the comment
     * response is empty, null or failed, and youLinear is visible when at least one comment
     * arrived.
     */
    private LinearLayout wushujuLinear, youLinear;
    private MyScrollView myScrollView;
    /**
     * huifu is hidden with INVISIBLE rather than GONE when there are no comments, and its top edge
     * is the scroll target after a comment is posted.
     */
    private TextView huifu, findZanNumber, findName, findTitle, findTiem, findReadNumber;
    /**
     * Renders the article body as HTML; getContentShow_success configures it and loads the
     * content, and MyWebViewClient injects image scripts once the page finishes.
     */
    private WebView article;
    /**
     * Both checkboxes mirror the server flags from getContextShow_success; a click sends the new
     * checked state as "1" or "0".
     */
    private CheckBox dianzan, storeCollection;
    private ImageView shopSharing;
    private RelativeLayout findShare;
    //图集
    private RecyclerView recyclerView;
    /**
     * Adapter for the liked-by avatars; it receives mDatas, which the like-list callbacks clear
     * and refill in place before calling notifyDataSetChanged.
     */
    private FindImageAdapter3 likeAdapter;
    /**
     * Each entry holds one liker under the key "findImage".
     */
    private List<Map<String, Object>> mDatas;
    //全部评论
    private RecyclerView allReplyRecyclerView;
    private AllReplyThreeAdapter allReplyAdapter;
    /**
     * Each entry holds one comment under the keys "circleImageView", "eva_user_name",
     * "eva_context" and "replyTiem", filled in getContextShowCommentShow_success.
     */
    private List<Map<String, Object>> allReplyDatas;
    private CircleImageView findCircleImageView;//点赞的人

    //下拉刷新
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    //评论相关
    private EditText home_seach;
    private String merchantId;
    /**
     * Last comment text after trimming and removing every space and hyphen; this is what gets
     * posted.
     */
    private String seachContext;

    /**
     * Created lazily by whichever of the four login-guarded handlers runs first, then reused; its
     * click listener is set again on every show.
     */
    IsLoginDialog loginDialog;
    private ShangshabanRotateTextView rotateTextView;

    /**
     * Launches this screen; the articleId extra is what every request on this page uses to
     * identify the article.
     */
    public static void newIntent(Context context, String articleId, String likeNum) {
        Intent intent = new Intent(context, FindThreeActivity.class);
        intent.putExtra(ARTICLEID, articleId);
        intent.putExtra(LIKENUM, likeNum);

        context.startActivity(intent);
    }

    //调后台文本的大小
    int fontSize = 1;
    private TextView shopBrandText;
    private ImageView shopImage;
    private TextView shopName;
    private TextView shopScore;
    private TextView shopDistance;
    private TextView shopType;
    private TextView shopCouponName;
    /**
     * Rebuilt on every share click, so each popup gets a fresh instance bound to itemsOnClick.
     */
    private RewritePopwindow mPopwindow;//分享弹框
    //1 刷新，2 加载更多
    private int type = 1;
    //加载更多的页数
    private int page = 10;


    /**
     * saveBitmap is filled by screenshot() and used as the thumbnail for both share targets.
     */
    private Bitmap saveBitmap, saveBitmap1;
    String strBitmap;
    /**
     * path, urlUM, titleUM and userName start null and are assigned only in
     * getGetShareArticle_success, each one only when the server value is non-null.
     */
    String path;//节点路径
    String urlUM;//连接
    String titleUM;//标题
    String userName;//原始小程序id

    //自定义弹出框的点击事件--来拉取弹出框中的一些控件问题
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View view) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(FindThreeActivity.this, 1f);
            switch (view.getId()) {
                case R.id.weixinghaoyou:
                    // Builds a mini-program card: the fallback web page is Defaultcontent.url,
                    // while path and userName come from the share-info response.
                    UMMin umMin = new UMMin(Defaultcontent.url);
                    umMin.setThumb(new UMImage(FindThreeActivity.this, saveBitmap));
                    umMin.setTitle(titleUM);  //标题
                    umMin.setDescription(titleUM); //描述
                    umMin.setPath(path);//小程序页面路径
                    umMin.setUserName(userName);//原始小程序id
                    new ShareAction(FindThreeActivity.this)
                            .withMedia(umMin)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener)//回调监听器
                            .share();
                    break;
                case R.id.pengyouquan:
                    // The moments share is a plain web link built from urlUM, with the screenshot
                    // as thumbnail and the title used as both title and description.
                    UMWeb web = new UMWeb(urlUM);
                    web.setTitle(titleUM);//标题
                    web.setThumb(new UMImage(FindThreeActivity.this, saveBitmap));  //缩略图
                    web.setDescription(titleUM);//描述

                    new ShareAction(FindThreeActivity.this).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)
                            .share();
                    break;
                default:
                    break;
            }
        }
    };
    private RelativeLayout itemNearby;
    /**
     * Handles the same two view ids in the same way as itemsOnClick.
     */
    private View.OnClickListener itemsOnClick1 = new View.OnClickListener() {
        public void onClick(View view) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(FindThreeActivity.this, 1f);
            switch (view.getId()) {
                case R.id.weixinghaoyou:
                    UMMin umMin = new UMMin(Defaultcontent.url);
                    umMin.setThumb(new UMImage(FindThreeActivity.this, saveBitmap));
                    umMin.setTitle(titleUM);  //标题
                    umMin.setDescription(titleUM); //描述
                    umMin.setPath(path);//小程序页面路径
                    umMin.setUserName(userName);//原始小程序id
                    new ShareAction(FindThreeActivity.this)
                            .withMedia(umMin)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener)//回调监听器
                            .share();
                    break;
                case R.id.pengyouquan:
                    UMWeb web = new UMWeb(urlUM);
                    web.setTitle(titleUM);//标题
                    web.setThumb(new UMImage(FindThreeActivity.this, saveBitmap));  //缩略图
                    web.setDescription(titleUM);//描述

                    new ShareAction(FindThreeActivity.this).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)
                            .share();
                    break;
                default:
                    break;
            }
        }
    };
    //友盟分享
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Result callbacks only show a message; no state on the page changes after a share.
            Toast.makeText(FindThreeActivity.this,"成功了",Toast.LENGTH_LONG).show();

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error text is appended directly, so a Throwable with no message shows "失败null".
            Toast.makeText(FindThreeActivity.this,"失败"+t.getMessage(),Toast.LENGTH_LONG).show();

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(FindThreeActivity.this,"取消了",Toast.LENGTH_LONG).show();

        }
    };
    /**
     * Created on the first screenshot and kept for later ones; onDestroy releases it.
     */
    private MediaActionSound mCameraSound;

    //获取截图
    private void screenshot() {
        //获取顶层视图
        View dView = FindThreeActivity.this.getWindow().getDecorView();
        //开启绘图缓存
        dView.setDrawingCacheEnabled(true);
        //创建位图
        dView.buildDrawingCache();
        //获取位图
        Bitmap bmp = dView.getDrawingCache();
        //创建快门声音
        if (mCameraSound == null) {
            // Lazy creation means the sound object is built only when the user first shares.
            mCameraSound = new MediaActionSound();
        }
        //播放相机快门声
        mCameraSound.play(MediaActionSound.SHUTTER_CLICK);
        // getDrawingCache can return null, in which case saveBitmap keeps its earlier value (null
        // before the first successful capture).
        if (bmp != null) {
            try {
                Rect rect = new Rect();
                dView.getWindowVisibleDisplayFrame(rect);
                // The visible frame's top is taken as the status bar height and cut off the
                // capture; for example with rect.top 72 on a 1080x1920 display the crop starts at
                // y 72 and is 1080x1848.
                int statusBarHeights = rect.top;
                Display display = FindThreeActivity.this.getWindowManager().getDefaultDisplay();
                //获取屏幕宽
                int widths = display.getWidth();
                //获取屏幕高
                int heights = display.getHeight();
                //去掉状态栏
                saveBitmap = Bitmap.createBitmap(dView.getDrawingCache(), 0, statusBarHeights, widths, heights - statusBarHeights);

            } catch (Exception e) {
                // Any failure while cropping, such as the crop size exceeding the cached bitmap,
                // is only logged and leaves saveBitmap unchanged.
                e.printStackTrace();
            }
        }
    }

    //关联控制器
    ContextShowPersenter showPersenter;

    /**
     * Each presenter is built in initData with this activity as its callback target;
     * commentPersenter, addLikePersenter and addCollectPersneter send nothing until the user acts.
     */
    ContextShowCommentShowPersenter commentShowPersenter;

    ContextShowCommentPersenter commentPersenter;

    ContextShowLikeShowPersenter likeShowPersenter;

    ContextShowAddLikePersenter addLikePersenter;

    LikeNumPersneter likeNumPersneter;

    AddCollectPersneter addCollectPersneter;

    GetShareArticlePersenter getShareArticlePersenter;


    /**
     * Only inflates the layout; the findViewById calls in initViews depend on this layout being
     * set first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_three);

    }

    /**
     * Releases the shutter sound only if a screenshot ever created it.
     */
    @Override
    protected void onDestroy() {
        if (mCameraSound != null) {
            mCameraSound.release();
        }
        super.onDestroy();
    }

    /**
     * Looks up every view and attaches all listeners; the handlers themselves call presenters that
     * initData creates.
     */
    @Override
    public void initViews() {
        returns = (RelativeLayout) findViewById(R.id.returns);
        returns.setOnClickListener(this);

        wushujuLinear = (LinearLayout) findViewById(R.id.wushujuLinear);
        youLinear = (LinearLayout) findViewById(R.id.youLinear);

        //滚动条
        myScrollView = (MyScrollView) findViewById(R.id.myScrollView);

        huifu = (TextView) findViewById(R.id.huifu);

        findZanNumber = (TextView) findViewById(R.id.findZanNumber);
        findName = (TextView) findViewById(R.id.findName);
        findTitle = (TextView) findViewById(R.id.findTitle);
        findTiem = (TextView) findViewById(R.id.findTiem);
        findReadNumber = (TextView) findViewById(R.id.findReadNumber);
        article = (WebView) findViewById(R.id.findArticle);
        findCircleImageView = (CircleImageView) findViewById(R.id.findCircleImageView);

        //分享
        shopSharing = (ImageView)findViewById(R.id.shopSharing);
        // Logged-in means FragmentMain.userId is non-empty; the screenshot is taken before the
        // popup is shown so the thumbnail captures the page without the popup over it.
        shopSharing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FragmentMain.userId.equals("")) {
                    screenshot();
                    mPopwindow = new RewritePopwindow(FindThreeActivity.this, itemsOnClick);
                    mPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    // Not logged in: the shared dialog offers a jump to CodeLogonActivity with
                    // empty extras instead of sharing.
                    if (loginDialog == null) {
                        loginDialog = new IsLoginDialog(FindThreeActivity.this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CodeLogonActivity.newIntent(FindThreeActivity.this, "", "");
                        }
                    });
                    loginDialog.show();
                }
            }
        });


        findShare = (RelativeLayout) findViewById(R.id.findShare);
        // Same behaviour as the shopSharing icon: screenshot, then the share popup, or the login
        // dialog when logged out.
        findShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FragmentMain.userId.equals("")) {
                    screenshot();
                    mPopwindow = new RewritePopwindow(FindThreeActivity.this, itemsOnClick);
                    mPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    if (loginDialog == null) {
                        loginDialog = new IsLoginDialog(FindThreeActivity.this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CodeLogonActivity.newIntent(FindThreeActivity.this, "", "");
                        }
                    });
                    loginDialog.show();
                }
            }
        });

        dianzan = (CheckBox) findViewById(R.id.dianzan);
        // A CheckBox flips its own state before onClick runs, so isChecked() here is the new
        // state: checked sends "1" to like, unchecked sends "0" to unlike.
        dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FragmentMain.userId.equals("")) {
                    if (dianzan.isChecked()) {
                        addLikePersenter.setContextShowAddLike(UserId.userIdFeng,getIntent().getStringExtra(ARTICLEID),"1");
                        dianzan.setChecked(true);

                    } else {
                        //取消点赞
                        addLikePersenter.setContextShowAddLike(UserId.userIdFeng,getIntent().getStringExtra(ARTICLEID),"0");
                        dianzan.setChecked(false);
                    }
                } else {
                    // Logged-out clicks undo the automatic toggle so the box stays unchecked, then
                    // ask the user to log in.
                    dianzan.setChecked(false);
                    if (loginDialog == null) {
                        loginDialog = new IsLoginDialog(FindThreeActivity.this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CodeLogonActivity.newIntent(FindThreeActivity.this, "", "");
                        }
                    });
                    loginDialog.show();
                }
            }
        });

        storeCollection = (CheckBox) findViewById(R.id.storeCollection);
        // Collect works like the like box: new checked state becomes "1" or "0", and logged-out
        // clicks are reverted to unchecked.
        storeCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FragmentMain.userId.equals("")) {
                    if (storeCollection.isChecked()) {
                        addCollectPersneter.getAddCollect(FragmentMain.userId,getIntent().getStringExtra(ARTICLEID),"1");
                        storeCollection.setChecked(true);
                    } else {
                        addCollectPersneter.getAddCollect(FragmentMain.userId,getIntent().getStringExtra(ARTICLEID),"0");
                        storeCollection.setChecked(false);
                    }

                } else {
                    storeCollection.setChecked(false);
                    if (loginDialog == null) {
                        loginDialog = new IsLoginDialog(FindThreeActivity.this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CodeLogonActivity.newIntent(FindThreeActivity.this, "", "");
                        }
                    });
                    loginDialog.show();
                }
            }
        });

        //图集
        mDatas = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.findImageRecycleview);
        // Item clicks on liker avatars do nothing.
        likeAdapter = new FindImageAdapter3(this, mDatas, new FindImageAdapter3.Click() {
            @Override
            public void onClick(View v, int position) {
            }
        });
        // Avatars are laid out eight per row in a vertical staggered grid.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(likeAdapter);

        allReplyDatas = new ArrayList<>();
        //下拉刷新
        mTwinklingRefreshLayout = (TwinklingRefreshLayout) findViewById(R.id.evaluation_swipe);
        SinaRefreshView headerView1 = new SinaRefreshView(this);
        headerView1.setArrowResource(R.mipmap.arrow);
        headerView1.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView1);
        LoadingView loadingView1 = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView1);
        // Refresh and load-more send the same four requests; refresh resets page to 10 and
        // load-more adds 10, so successive load-mores send 20, then 30, as the third comment
        // argument.
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //页数量为第一页
                type = 1;
                page = 10;
                // The progress dialog opened here is closed by whichever success or fail callback
                // runs, each of which calls dismissProgressDialog.
                showProgressDialog(getString(R.string.progress), true);
                showPersenter.setContextShow(UserId.userIdFeng, getIntent().getStringExtra(ARTICLEID));
                commentShowPersenter.setContextShowCommentShow(getIntent().getStringExtra(ARTICLEID), "1", String.valueOf(page));
                likeShowPersenter.setContextShowLikeShow(getIntent().getStringExtra(ARTICLEID), "6");
                //点赞数
                likeNumPersneter.getLikeNum(getIntent().getStringExtra(ARTICLEID));
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //页数加一
                type = 2;
                page = page + 10;
                showProgressDialog(getString(R.string.progress), true);
                showPersenter.setContextShow(UserId.userIdFeng, getIntent().getStringExtra(ARTICLEID));
                // Because the comment callback clears allReplyDatas before filling it, each
                // load-more replaces the list with the larger result rather than appending a page.
                commentShowPersenter.setContextShowCommentShow(getIntent().getStringExtra(ARTICLEID), "1", String.valueOf(page));
                likeShowPersenter.setContextShowLikeShow(getIntent().getStringExtra(ARTICLEID), "6");
                //点赞数
                likeNumPersneter.getLikeNum(getIntent().getStringExtra(ARTICLEID));
            }
        });

        allReplyRecyclerView = (RecyclerView) findViewById(R.id.allReplyRecycleview);
        // Clicks on individual comments do nothing.
        allReplyAdapter = new AllReplyThreeAdapter(this, allReplyDatas, new AllReplyThreeAdapter.Click() {
            @Override
            public void onClick(View v, int position) {

            }
        });
        allReplyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        allReplyRecyclerView.setAdapter(allReplyAdapter);

        //发表评论
        home_seach = (EditText) findViewById(R.id.home_seach);
        // Only reacts to Enter key events with a non-null event; other editor actions return false
        // and are left to the system.
        home_seach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                    // ACTION_UP posts the comment; other actions such as ACTION_DOWN return true
                    // so the key press is consumed without posting twice.
                    switch (event.getAction()) {
                        case KeyEvent.ACTION_UP:
                            // Example: "  hi - there " becomes "hithere", because trim runs first
                            // and then every space and hyphen is removed.
                            seachContext = home_seach.getText().toString().trim().replace(" ", "").replace("-", "");
                            // Empty text after cleanup shows a prompt, and break leads to return
                            // false, so the event is not consumed.
                            if (TextUtils.isEmpty(seachContext)) {
                                T.show(FindThreeActivity.this, "请输入你想说的话");
                                break;
                            }
                            // The comment is sent under FragmentMain.userId; success is reported
                            // in getContextShowComment_success.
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
     * Creates every presenter with this activity as callback target and immediately fires the
     * content, comment, liker, like-count and share-info requests.
     */
    @Override
    public void initData() {
        showPersenter = new ContextShowPersenter(this);
        showPersenter.setContextShow(FragmentMain.userId,getIntent().getStringExtra(ARTICLEID));

        commentShowPersenter = new ContextShowCommentShowPersenter(this);
        // The first comment request sends "1" and the starting page value 10.
        commentShowPersenter.setContextShowCommentShow(getIntent().getStringExtra(ARTICLEID),"1",String.valueOf(page));

        commentPersenter = new ContextShowCommentPersenter(this);

        likeShowPersenter = new ContextShowLikeShowPersenter(this);
        // The liker list always asks with the fixed argument "6", here, on refresh and after a
        // like.
        likeShowPersenter.setContextShowLikeShow(getIntent().getStringExtra(ARTICLEID),"6");

        addLikePersenter = new ContextShowAddLikePersenter(this);

        likeNumPersneter = new LikeNumPersneter(this);
        likeNumPersneter.getLikeNum(getIntent().getStringExtra(ARTICLEID));

        addCollectPersneter = new AddCollectPersneter(this);

        getShareArticlePersenter = new GetShareArticlePersenter(this);
        // Share info is requested only here, so path, urlUM, titleUM and userName come from this
        // single response.
        getShareArticlePersenter.getShareArticle(FragmentMain.userId,getIntent().getStringExtra(ARTICLEID));

    }




    /**
     * Only the back area is routed through this listener; it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returns:
                finish();
                break;
        }
    }


    @Override
    public void getAddCollect_success(String ls_bean) {
        dismissProgressDialog();
        T.show(FindThreeActivity.this,ls_bean);
    }

    @Override
    public void getAddCollect_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(FindThreeActivity.this,message);
    }

    /**
     * Sets both checkboxes from the server flags; title, time and read count change only when
     * non-null, so a null field keeps the previous text.
     */
    @Override
    public void getContextShow_success(ContextShowBean ls_bean) {
        dismissProgressDialog();
        if (ls_bean.isIfLike()) {
            dianzan.setChecked(true);
        } else {
            dianzan.setChecked(false);
        }
        if (ls_bean.isIfCollect()) {
            storeCollection.setChecked(true);
        }else {
            storeCollection.setChecked(false);
        }
        if (ls_bean.getTitle() != null) {
            findTitle.setText(ls_bean.getTitle());
        }
        if (ls_bean.getCreateTime() != null) {
            findTiem.setText(ls_bean.getCreateTime());
        }
        if (ls_bean.getReadNum() != null) {
            findReadNumber.setText("阅读：" + ls_bean.getReadNum());
        }
        // The WebView is configured each time non-null content arrives, then the HTML is loaded
        // with a null base URL.
        if (ls_bean.getContent() != null) {
            article.setWebViewClient(new MyWebViewClient());
            // The name "imagelistner" must match window.imagelistner in the script injected by
            // addImageClickListner, otherwise image taps reach nothing.
            article.addJavascriptInterface(new JavaScriptInterface(this), "imagelistner");
            article.getSettings().setJavaScriptEnabled(true);
            article.getSettings().setSupportZoom(true);//支持缩放
            article.getSettings().setLayoutAlgorithm ( WebSettings.LayoutAlgorithm.SINGLE_COLUMN );//排版适应屏幕
            // setMixedContentMode exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                article.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Maps the WebView text size to 1 to 5 (SMALLEST 1, SMALLER 2, NORMAL 3, LARGER 4,
            // LARGEST 5); if none match, fontSize keeps its earlier value, starting at 1.
            if (article.getSettings().getTextSize() == WebSettings.TextSize.SMALLEST) {
                //最小
                fontSize = 1;
            } else if (article.getSettings().getTextSize() == WebSettings.TextSize.SMALLER) {
                //较小
                fontSize = 2;
            } else if (article.getSettings().getTextSize() == WebSettings.TextSize.NORMAL) {
                //正常
                fontSize = 3;
            } else if (article.getSettings().getTextSize() == WebSettings.TextSize.LARGER) {
                //较大
                fontSize = 4;
            } else if (article.getSettings().getTextSize() == WebSettings.TextSize.LARGEST) {
                //最大
                fontSize = 5;
            }

            //内容
            article.loadDataWithBaseURL(null,ls_bean.getContent(), "text/html",  "utf-8", null);
        }
    }

    /**
     * After a page load it injects the image scripts, and it sends every link tap out of the
     * WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // html加载完成之后，添加监听图片的点击js函数
            imgReset();
            // Both scripts run only after the page finishes because the img elements they loop
            // over exist only once the HTML is parsed.
            addImageClickListner();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is handed to an ACTION_VIEW intent; returning true in all cases keeps the
            // WebView on the article, and a missing handler app is only logged.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    // 注入js函数，图片宽度适应屏幕
    private void imgReset() {
        // Makes each img at most as wide as the view while keeping its aspect ratio through height
        // auto.
        article.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    // 注入js函数监听
    private void addImageClickListner() {

        // Gives each img an onclick that passes its src to the Java bridge registered as
        // imagelistner.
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
     * Bridge object exposed to page scripts; it holds the activity context to start the viewer
     * intent.
     */
    public static class JavaScriptInterface {
        private Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        //点击图片回调方法
        //必须添加注解,否则无法响应
        @JavascriptInterface
        public void openImage(String img) {
            Log.i("TAG", "响应点击事件!");
            // The image URL is both the intent data and the "image" extra; there is no catch here,
            // so an image URL no app can view throws ActivityNotFoundException.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(img));
            intent.putExtra("image", img);
            context.startActivity(intent);
        }
    }

    /**
     * Failure only closes the progress dialog; the views keep whatever they showed before.
     */
    @Override
    public void getContextShow_fail(int errorcode, String message) {
        dismissProgressDialog();
    }

    /**
     * After a like or unlike, the count and liker list are fetched again; the adapter is redrawn
     * once more when getContextShowLikeShow_success refills mDatas.
     */
    @Override
    public void getContextShowAddLike_success(String ls_bean) {

        //点赞数
        likeNumPersneter.getLikeNum(getIntent().getStringExtra(ARTICLEID));

        likeShowPersenter.setContextShowLikeShow(getIntent().getStringExtra(ARTICLEID),"6");
        likeAdapter.notifyDataSetChanged();
        T.show(FindThreeActivity.this,ls_bean);

    }

    /**
     * Failure triggers the same refetch, so the count and avatars show the server's state after
     * the failed call.
     */
    @Override
    public void getContextShowAddLike_fail(int errorcode, String message) {
        //点赞数
        likeNumPersneter.getLikeNum(getIntent().getStringExtra(ARTICLEID));

        likeShowPersenter.setContextShowLikeShow(getIntent().getStringExtra(ARTICLEID),"6");
        likeAdapter.notifyDataSetChanged();
        T.show(FindThreeActivity.this,message);

    }

    /**
     * The count string from the server is shown as is.
     */
    @Override
    public void getLikeNum_success(String ls_bean) {
        dismissProgressDialog();
        findZanNumber.setText(ls_bean);

    }

    @Override
    public void getLikeNum_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(FindThreeActivity.this,message);
    }

    /**
     * After posting: hide the keyboard, clear the box, scroll to the comment section, then reload
     * the comments with the current page value.
     */
    @Override
    public void getContextShowComment_success(String ls_bean) {
        dismissProgressDialog();

        T.show(this,ls_bean);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        //清空搜索框
        home_seach.getText().clear();

        //当前页移动到评论处
        myScrollView.post(new Runnable() {
            @Override
            public void run() {
                myScrollView.scrollTo(0,huifu.getTop());
            }
        });

        commentShowPersenter.setContextShowCommentShow(getIntent().getStringExtra(ARTICLEID),"1",String.valueOf(page));
        allReplyAdapter.notifyDataSetChanged();
    }

    @Override
    public void getContextShowComment_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this,message);
    }

    /**
     * Both refresh and load-more indicators are finished, since this callback serves either one.
     */
    @Override
    public void getContextShowCommentShow_success(List<ContextShowCommentShowBean> ls_bean) {

        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        // Cleared before the null check, so each response replaces the whole list.
        allReplyDatas.clear();
        if (ls_bean != null) {

            // An empty or null list shows wushujuLinear and hides youLinear and huifu; any
            // comments show the reverse.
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
                huifu.setVisibility(View.INVISIBLE);//隐藏回复
            }
        }else {

            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
            huifu.setVisibility(View.INVISIBLE);//隐藏回复
        }

    }

    /**
     * A failed comment load is shown the same way as an empty list.
     */
    @Override
    public void getContextShowCommentShow_fail(int errorcode, String message) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        //没数据
        wushujuLinear.setVisibility(View.VISIBLE);
        youLinear.setVisibility(View.GONE);
        huifu.setVisibility(View.INVISIBLE);//隐藏回复

    }

    /**
     * Each liker adds exactly one map; an empty head image is stored as an empty string under
     * "findImage".
     */
    @Override
    public void getContextShowLikeShow_success(List<ContextShowLikeShowBean> ls_bean) {
        dismissProgressDialog();
        mDatas.clear();
        if (ls_bean.size() != 0) {
            for (int i = 0; i < ls_bean.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                if (!ls_bean.get(i).getHeadImage().equals("")) {
                    map.put("findImage", ls_bean.get(i).getHeadImage());
                }else {
                    map.put("findImage", "");
                }

                mDatas.add(map);
            }
        }
        likeAdapter.notifyDataSetChanged();
    }

    /**
     * On failure the avatar list is emptied instead of keeping old entries.
     */
    @Override
    public void getContextShowLikeShow_fail(int errorcode, String message) {
        dismissProgressDialog();
        mDatas.clear();
        likeAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty, so token errors reported through this callback change nothing on screen.
     */
    @Override
    public void user_token(int errorcode, String message) {

    }

    @Override
    public void getGetShareArticle_success(GetShareArticle ls_bean) {
        // Fields are overwritten only by non-null values, so a missing field keeps its earlier
        // value, which is null on this screen.
        if (ls_bean != null) {
            //小程序页面路径
            if (ls_bean.getPath() != null) {
                path = ls_bean.getPath();
            }
            //链接
            if (ls_bean.getUrl() != null) {
                urlUM = ls_bean.getUrl();
            }
            //标题
            if (ls_bean.getTitle() != null) {
                titleUM = ls_bean.getTitle();
            }
            //原始小程序id
            if (ls_bean.getUserName() != null) {
                userName = ls_bean.getUserName();
            }

        }
    }

    /**
     * On failure the share fields stay null.
     */
    @Override
    public void getGetShareArticle_fail(int errorcode, String message) {

    }

}
