/*
 * Shows one merchant's detail page for the id passed under the "shopId" extra, and lets the user
 * collect the shop, buy through a coupon, share, complain, call and navigate. initViews binds the
 * views and list adapters. initData starts location and the share-data requests, and onResume
 * re-requests the detail, reviews and collection state every time the screen comes back. The
 * presenter callbacks then fill the lists, the photo banner and the HTML block. Several pieces of
 * state are shared between steps. The coupon tap sets the fields that the buy button reads, the
 * share tap captures screenshots that the share popup uses, and the detail response sets the
 * coordinates that navigation uses. A scroll listener keeps the highlighted section tab and the
 * floating tab bar in line with where the sections sit on screen.
 */
package cn.mitanor.volumebaa.view.activity.main.details;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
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
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mitanor.utils.ImageUtil;
import cn.mitanor.utils.T;
import cn.mitanor.utils.UM.Defaultcontent;
import cn.mitanor.utils.util.CommonPopWindow;
import cn.mitanor.utils.util.MapLocationHelper;
import cn.mitanor.utils.util.RewritePopwindow;
import cn.mitanor.utils.util.scroll.MyScrollView;
import cn.mitanor.utils.util.scroll.ScreenUtil;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.EvaluationManagementBean;
import cn.mitanor.volumebaa.bean.GetMerchantDetailBean;
import cn.mitanor.volumebaa.bean.GetShareShop;
import cn.mitanor.volumebaa.bean.GetsharereductionBean;
import cn.mitanor.volumebaa.bean.Location;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.presenter.sign.ComplainPresenter;
import cn.mitanor.volumebaa.presenter.sign.EvaluationManagementPersenter;
import cn.mitanor.volumebaa.presenter.sign.GetMerchantDetailPersenter;
import cn.mitanor.volumebaa.presenter.sign.GetShareShopPersenter;
import cn.mitanor.volumebaa.presenter.sign.GetsharereductionPersneter;
import cn.mitanor.volumebaa.presenter.sign.IfcollectionPersenter;
import cn.mitanor.volumebaa.presenter.sign.ServicePersenter;
import cn.mitanor.volumebaa.presenter.sign.ShopcollectionPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_Complain;
import cn.mitanor.volumebaa.presenter.sign.V.V_EvaluationManagement;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetMerchantDetail;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetShareShop;
import cn.mitanor.volumebaa.presenter.sign.V.V_Getsharereduction;
import cn.mitanor.volumebaa.presenter.sign.V.V_Ifcollection;
import cn.mitanor.volumebaa.presenter.sign.V.V_Service;
import cn.mitanor.volumebaa.presenter.sign.V.V_Shopcollection;
import cn.mitanor.volumebaa.view.activity.CodeLogonActivity;
import cn.mitanor.volumebaa.view.activity.main.confirm.OrderConfirmActivity;
import cn.mitanor.volumebaa.view.activity.main.details.bottompopfragmentmenu.BottomMenuFragment;
import cn.mitanor.volumebaa.view.activity.main.details.bottompopfragmentmenu.MenuItem;
import cn.mitanor.volumebaa.view.activity.main.details.bottompopfragmentmenu.MenuItemOnClickListener;
import cn.mitanor.volumebaa.view.adapter.BannerAdapter;
import cn.mitanor.volumebaa.view.adapter.CouponAdapter;
import cn.mitanor.volumebaa.view.adapter.CouponLableAdapter;
import cn.mitanor.volumebaa.view.adapter.StoreEvaluationAdapter;
import cn.mitanor.volumebaa.view.adapter.StroePhotoAdapter;
import cn.mitanor.volumebaa.view.dialog.ComplaintDialog;
import cn.mitanor.volumebaa.view.dialog.IsLoginDialog;
import cn.mitanor.volumebaa.view.dialog.PublictwoNoticeDialog;
import cn.mitanor.volumebaa.view.fragment.base.FragmentMain;
import cn.mitanor.volumebaa.view.web.InvitationCodeActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.widget.view.dialog.PhotoDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺详情界面
 */

public class StoreDetailsActivity extends BaseActivity implements View.OnClickListener , V_Service,
        V_Complain , V_Shopcollection , V_Ifcollection, V_EvaluationManagement,
        MapLocationHelper.LocationCallBack, CommonPopWindow.ViewClickListener,V_GetMerchantDetail, V_GetShareShop, V_Getsharereduction{

    /**
     * Intent extra key for the merchant id. newIntent writes it, and every request reads it back
     * through getIntent(). When the extra is null, initData and onResume skip their network
     * requests entirely.
     */
    private static final String SHOPID = "shopId";

    /**
     * Created and loaded with the shutter click sound in initViews, and released in onDestroy, so
     * its lifetime matches the activity's.
     */
    private MediaActionSound mCameraSound;

    private ImageView returns;//返回键
    private ImageView shopSharing;//分享
    private ImageView telePhone;//电话
    private RelativeLayout rushToBuy;//立即抢购
    private CheckBox storeCollection; //店铺收藏
    private TextView platformReasons;//平台概况
    private TextView userReviews;//用户点评
    private TextView businessDetails;//商家详情
    private RelativeLayout userComments;//查看全部评价
    private RelativeLayout navigation;//导航键

    /**
     * Second row of section tabs, the copy shown inside the floating bar linGone. platform(),
     * userReviews() and businessDetails() restyle both rows together, so the two rows always show
     * the same selection.
     */
    private TextView platformReasons2;//平台概况
    private TextView userReviews2;//用户点评
    private TextView businessDetails2;//商家详情

    private LinearLayout businessQualification;//商家资质
    private ImageView more;//查看全部店铺资质

    /**
     * Position marker only. On every scroll, setFloatingWindow reads this view's Y position in the
     * window and shows linGone once that value is 200 pixels or less.
     */
    private TextView d_tv;//滚动监听
    /**
     * Floating tab bar. It is toggled between VISIBLE and GONE by setFloatingWindow and never
     * changed anywhere else in this class.
     */
    private LinearLayout linGone;//悬浮
    private TextView pingTai;//平台详情
    private LinearLayout linYongHu;//用户详情
    private LinearLayout shangJia;//商家详情

    private TextView shopName;//店铺名
    private TextView score;//评分
    private TextView price;//人均价格
    private TextView typeName;//店铺类型
    private TextView shopHours;//营业时间
    private TextView shopM;//距离
    /**
     * Renders the merchant evaluation's account HTML. It is configured and loaded in
     * getGetMerchantDetail_success only when that HTML is non-null, and the scripts injected by
     * MyWebViewClient resize its images and make them clickable.
     */
    private WebView account;//账户
    private TextView businessHours;//营业时间
    private TextView limitedComment;//限时抢购

    /**
     * Coupon list. Each entry is a map from mDatas, which is rebuilt on every detail response.
     */
    private RecyclerView recyclerView;//店铺优惠券(限时抢购)
    /**
     * Each map holds string values under couponMoney, couponLow, useDetails, usageRuleText,
     * ucouponId, oneUse, soldnum and leave_num. The coupon click handlers read those keys by
     * adapter position.
     */
    private List<Map<String, Object>> mDatas;//优惠券数据
    private CouponAdapter couponAdapter;

    private RecyclerView userReviewsRecyclerView;//用户点评
    /**
     * Parallel to mUserReviewsDatas: index i holds the image list of review i. Both lists are
     * cleared together and filled in the same loop iteration, so their lengths always match when
     * the adapter reads them.
     */
    List<List<EvaluationManagementBean.ImageBean>> imageBeans;


    /**
     * Holds at most five review maps, because getEvaluationManagement_success stops adding once
     * the size reaches five.
     */
    private List<Map<String, Object>> mUserReviewsDatas;//用户点评数据
    private StoreEvaluationAdapter userReviewsAdapter;

    /**
     * Service labels from the detail response, each stored under the key "trademark" in
     * mServiceDatas and laid out in a three-column grid.
     */
    private RecyclerView serviceRecyclerView;//店铺服务
    private List<Map<String, Object>> mServiceDatas;
    private CouponLableAdapter serviceAdapter;

    /**
     * Its scroll listener, set at the end of initViews, drives the floating bar and the tab
     * highlighting.
     */
    private MyScrollView myScrollView;//滚动监听
    private ImageView ivReturnTop;//返回顶部

    private LinearLayout lin; //平台详情距离上面距离
    /**
     * Its height is subtracted, together with the status bar height, when the screenshots are
     * cropped, so the captured image starts below this title area.
     */
    private RelativeLayout titleBar;//分享界面截图主界面的上面部分

    /**
     * Cropped screen capture taken when the share icon is tapped. It becomes the thumbnail of the
     * mini-program share, while saveBitmap1 becomes the top half of the timeline poster.
     */
    private Bitmap saveBitmap;
    private Bitmap saveBitmap1;

    private ComplaintDialog complaintDialog;

    //客服电话
    String shopHhone;
    /**
     * Merchant phone from the detail response, assigned only when non-null. The telePhone button
     * dials it directly.
     */
    private String phone;
    /**
     * Opens the share-reduction page in InvitationCodeActivity. The page URL carries this shop's
     * id.
     */
    private RelativeLayout getAgent;
    /**
     * Shows the share-reduction buy price, formatted to two decimals with the purchase suffix
     * appended.
     */
    private TextView shareReductionPrice;

    //选中的优惠活动
    private String ucouponId;
    /**
     * Set together with ucouponId when a coupon's direct-use button is tapped. Apart from the
     * login check, ucouponId being non-null is the only condition rushToBuy checks before passing
     * these values on to OrderConfirmActivity.
     */
    private String oneUse;
    private String couponMoney;
    private String buy_money;
    String strBitmap;

    /**************************************************banner*********************************************************/
    /**
     * banner
     */
    private BannerAdapter bannerAdapter;
    /**
     * Runs the banner auto-advance Runnable run. Its callbacks are removed in onDestroy, in
     * initHeaderView and on a touch-down on the pager.
     */
    private Handler handlers;
    /**
     * One map per merchant photo, each holding the photo URL under the key "path"; it is shared
     * with BannerAdapter.
     */
    private List<Map<String, String>> mBannerDatas;
    private ViewPager mian_viewpager;
    private FrameLayout mian_fl;
    private LinearLayout main_ll;
    private TextView mian_oval;
    /**
     * Number of banner photos and the modulus for the indicator dot index. With zero photos,
     * initDatas creates no dots, so the guard in run never reaches the modulo.
     */
    private int count = 0;
    /**
     * Index of the indicator dot currently styled shape_oval. Both run and onPageSelected move it.
     */
    private int currentPosition = 0;
    /**
     * True while a finger is down or moving on the banner, so run skips advancing until ACTION_UP
     * clears it.
     */
    private boolean isStop = false;

    /**
     * Last non-zero page index reported by onPageSelected. run advances the pager to this value
     * plus one, except that the value 99 sends it to page count instead.
     */
    private int mBannerPosition = 0;
    /**************************************************banner*********************************************************/
    public static void newIntent(Context context, String merchantId) {
        // Builds the launch intent with the merchant id under SHOPID; every later request in this
        // screen depends on that extra.
        Intent intent = new Intent(context, StoreDetailsActivity.class);
        intent.putExtra(SHOPID, merchantId);
        context.startActivity(intent);
    }
    /**
     * Coupon section states: wushujuLinear is the empty view and youLinear the filled view. They
     * are always set to opposite visibilities, and the 1-suffixed pair does the same for reviews.
     */
    private LinearLayout wushujuLinear;
    private LinearLayout youLinear;
    private LinearLayout wushujuLinear1;
    private RelativeLayout youLinear1;

    /**
     * Created lazily and shared by the collection, share, buy and complaint paths. Each path sets
     * the click listener again before show(), and in every case the listener opens
     * CodeLogonActivity.
     */
    IsLoginDialog loginDialog;
    /**
     * The detail, evaluation and collection-status presenters are replaced with new instances on
     * every onResume. The other presenters are created once in initData.
     */
    GetMerchantDetailPersenter detailPersenter;
    EvaluationManagementPersenter managementPersenter;
    ShopcollectionPersenter shopcollectionPersenter;
    IfcollectionPersenter ifcollectionPersenter;
    ComplainPresenter complainPresenter;
    ServicePersenter servicePersenter;
    GetShareShopPersenter getShareShopPersenter;
    GetsharereductionPersneter getsharereductionPersneter;

    //规则详情
    private PublictwoNoticeDialog publictwoNoticeDialog;
    /**
     * Photo preview for review images, created on first use and then reused with a new path on
     * each tap.
     */
    private PhotoDialog dialog;

    /**
     * Shop coordinates parsed from the detail response. They stay 0.0 until that response arrives
     * with an address, and both navigation URIs use them as the destination.
     */
    private double lat;
    private double lng;
    //定位lat  lng
    private double latMap;
    /**
     * Together with latMap and address, this is the user's own position from onCallLocationSuc.
     * The second navigation option uses it as the route's starting point.
     */
    private double LngMap;
    private String address;

    /**
     * Created only in getPositioning, which configures it for a single high-accuracy fix that
     * includes the address.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new MyAMapLocationListener();
    /**
     * Shows the shop address followed by the city name. Its text, with spaces and hyphens
     * stripped, becomes the destination name for navigation.
     */
    private TextView locationAdderess;
    public AMapLocationClientOption mLocationOption = null;
    private String destination;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the layout is set here. Binding and the requests happen in the initViews, initData
        // and onResume overrides; this class itself never calls initViews or initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details);
    }
    @Override
    public void onBackPressed() {
        // Finishes and hides any progress dialog before the default back handling runs.
        finish();
        dismissProgressDialog();
        super.onBackPressed();
    }
    @Override
    public void initViews() {
        returns = (ImageView)findViewById(R.id.returns);
        returns.setOnClickListener(this);
        myScrollView = (MyScrollView)findViewById(R.id.myScrollView);
        ivReturnTop = (ImageView)findViewById(R.id.iv_return_top);
        myScrollView.setImgeViewOnClickGoToFirst(ivReturnTop);
        // Element [1] of the size array returned by ScreenUtil is taken as the screen height and
        // handed to the scroll view.
        int screenHeight = ScreenUtil.getScreenSize(getApplicationContext())[1];
        myScrollView.setScreenHeight(screenHeight);

        lin = (LinearLayout)findViewById(R.id.lin);
        titleBar = (RelativeLayout) findViewById(R.id.re);
        shopName = (TextView)findViewById(R.id.shopName);
        score = (TextView)findViewById(R.id.score);
        price = (TextView)findViewById(R.id.price);
        typeName = (TextView)findViewById(R.id.typeName);
        shopHours = (TextView)findViewById(R.id.shopHours);
        shopM = (TextView)findViewById(R.id.shopM);
        account = (WebView)findViewById(R.id.account);
        // Preloading the shutter click sound ahead of time avoids a loading delay if it is played
        // later.
        mCameraSound = new MediaActionSound();
        mCameraSound.load(MediaActionSound.SHUTTER_CLICK);

        getAgent = (RelativeLayout)findViewById(R.id.getAgent);
        getAgent.setOnClickListener(this);

        // The price TextView has the id t1. getGetsharereduction_success writes its text.
        shareReductionPrice = (TextView)findViewById(R.id.t1);

        /***************************************banne****************************************************/
        handlers = new Handler();
        // The banner list is created empty here and then refilled on every detail response before
        // initHeaderView runs.
        mBannerDatas = new ArrayList<>();
        mian_viewpager = (ViewPager)findViewById( R.id.mian_viewpager );
        mian_fl = (FrameLayout)findViewById(R.id.mian_fl);
        main_ll = (LinearLayout)findViewById( R.id.main_ll );
        mian_oval = (TextView)findViewById(R.id.mian_oval);
        /***************************************banne****************************************************/
        wushujuLinear = (LinearLayout)findViewById(R.id.wushujuLinear);
        // Starts hidden or shown according to the layout, until the first detail response or
        // failure sets its visibility.
        youLinear = (LinearLayout)findViewById(R.id.youLinear);

        wushujuLinear1 = (LinearLayout)findViewById(R.id.wushujuLinear1);
        youLinear1 = (RelativeLayout)findViewById(R.id.youLinear1);

        // The first tab is styled as selected from the start, which matches the page opening at
        // the top, before any scroll event arrives.
        platformReasons = (TextView)findViewById(R.id.platformReasons);
        platformReasons.setOnClickListener(this);
        platformReasons.setTextColor(getResources().getColor(R.color.vip_top));
        platformReasons.setBackgroundResource(R.drawable.store_details);
        userReviews = (TextView)findViewById(R.id.userReviews);
        userReviews.setOnClickListener(this);
        businessDetails = (TextView)findViewById(R.id.businessDetails);
        businessDetails.setOnClickListener(this);

        platformReasons2 = (TextView)findViewById(R.id.platformReasons2);
        platformReasons2.setOnClickListener(this);
        userReviews2 = (TextView)findViewById(R.id.userReviews2);
        userReviews2.setOnClickListener(this);
        businessDetails2 = (TextView)findViewById(R.id.businessDetails2);
        businessDetails2.setOnClickListener(this);

        d_tv = (TextView)findViewById(R.id.d_tv);
        linGone = (LinearLayout)findViewById(R.id.linGone);
        linYongHu = (LinearLayout)findViewById(R.id.linYongHu);
        pingTai = (TextView)findViewById(R.id.pingTai);
        shangJia = (LinearLayout)findViewById(R.id.shangJia);

        businessHours = (TextView)findViewById(R.id.businessHours);

        businessQualification = (LinearLayout)findViewById(R.id.businessQualification);
        businessQualification.setOnClickListener(this);
        userComments = (RelativeLayout)findViewById(R.id.userComments);
        userComments.setOnClickListener(this);
        more = (ImageView)findViewById(R.id.more);
        limitedComment = (TextView)findViewById(R.id.limitedComment);
        limitedComment.setOnClickListener(this);

        telePhone = (ImageView)findViewById(R.id.telePhone);
        telePhone.setOnClickListener(this);
        shopSharing = (ImageView)findViewById(R.id.shopSharing);
        shopSharing.setOnClickListener(this);
        rushToBuy = (RelativeLayout)findViewById(R.id.rushToBuy);
        rushToBuy.setOnClickListener(this);
        navigation = (RelativeLayout)findViewById(R.id.navigation);
        navigation.setOnClickListener(this);
        locationAdderess = (TextView)findViewById(R.id.locationAdderess);
        //店铺收藏
        storeCollection = (CheckBox)findViewById(R.id.storeCollection) ;
        // By the time onClick runs, the CheckBox has already toggled, so isChecked() is the new
        // state: "1" requests a collect and "0" requests removal. Logged-in status is judged by
        // FragmentMain.userId being non-empty, but the request sends UserId.userIdFeng. A
        // logged-out tap reverts the box to unchecked and shows the login dialog.
        storeCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!FragmentMain.userId.equals("")) {
                    if (storeCollection.isChecked()) {
                        shopcollectionPersenter.getShopcollection(UserId.userIdFeng, getIntent().getStringExtra(SHOPID), "1");
                        storeCollection.setChecked(true);
                    } else {
                        shopcollectionPersenter.getShopcollection(UserId.userIdFeng, getIntent().getStringExtra(SHOPID), "0");
                        storeCollection.setChecked(false);
                    }
                }else {
                    storeCollection.setChecked(false);
                    if (loginDialog == null) {
                        loginDialog = new IsLoginDialog(StoreDetailsActivity.this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CodeLogonActivity.newIntent(StoreDetailsActivity.this,"","");
                        }
                    });
                    loginDialog.show();
                }
            }
        });

        //优惠券
        mDatas = new ArrayList<Map<String,Object>>();
        // Coupon list; its adapter is backed by mDatas, which is filled in
        // getGetMerchantDetail_success.
        recyclerView = (RecyclerView)findViewById(R.id.coupon_recycler);
        // onClick records the tapped coupon as the purchase choice; for example, a tap on position
        // 2 copies the ucouponId, oneUse and couponMoney values of mDatas.get(2). onClick1 shows
        // that coupon's usageRuleText in the rule dialog.
        couponAdapter = new CouponAdapter(this, mDatas, new CouponAdapter.Click() {
            @Override//直接使用
            public void onClick(View view, int position) {
                ucouponId = mDatas.get(position).get("ucouponId").toString();
                oneUse = mDatas.get(position).get("oneUse").toString();
                couponMoney = mDatas.get(position).get("couponMoney").toString();
            }

            @Override//使用规则
            public void onClick1(View view, int position) {
                String usageRuleText = mDatas.get(position).get("usageRuleText").toString();
                // Created once and reused; the rule text is replaced on every tap before the
                // dialog is shown.
                if(publictwoNoticeDialog == null){
                    publictwoNoticeDialog = new PublictwoNoticeDialog(StoreDetailsActivity.this);
                }
                publictwoNoticeDialog.showPublicNoticeDialog(usageRuleText);
                publictwoNoticeDialog.show();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(couponAdapter);
        //用户评论最多五条
        mUserReviewsDatas = new ArrayList<Map<String,Object>>();
        // Created before the adapter, because StoreEvaluationAdapter receives this list together
        // with mUserReviewsDatas.
        imageBeans = new ArrayList<List<EvaluationManagementBean.ImageBean>>();
        userReviewsRecyclerView = (RecyclerView)findViewById(R.id.userReviews_recycler);
        //关闭recycleview的滚动事件，防止多布局滑动过度
        userReviewsRecyclerView.setNestedScrollingEnabled(false);
        // Photo taps with an empty path show a toast and open nothing. Any other path is shown in
        // the lazily created PhotoDialog.
        userReviewsAdapter = new StoreEvaluationAdapter(this, imageBeans, mUserReviewsDatas, new StroePhotoAdapter.PhotoListener() {
            @Override
            public void photoOnclickListener(String photoPath, View v) {
                if (!TextUtils.isEmpty(photoPath)) {

                    if (dialog==null){

                        dialog = new PhotoDialog(StoreDetailsActivity.this);
                    }

                    dialog.setPhotoPath(StoreDetailsActivity.this, photoPath);
                    dialog.show();
                } else {
                    T.show(StoreDetailsActivity.this,"图片暂时无法预览");
                }
            }
        }, new StoreEvaluationAdapter.Click() {
            @Override
            public void onClick1(View view, int position) {

            }
        });
        // Reviews use a vertical linear layout; nested scrolling was disabled just above, so this
        // list scrolls with the page.
        userReviewsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        userReviewsRecyclerView.setAdapter(userReviewsAdapter);

        //店铺服务
        mServiceDatas = new ArrayList<Map<String,Object>>();
        // Service labels list; its adapter reads mServiceDatas.
        serviceRecyclerView = (RecyclerView)findViewById(R.id.serviceRecycler);
        serviceAdapter = new CouponLableAdapter(this, mServiceDatas, new CouponLableAdapter.Click() {
            @Override
            public void onClick(View view, int position) {

            }
        });
        // Three columns in a staggered vertical grid, so labels of different widths pack into rows
        // of three.
        serviceRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        serviceRecyclerView.setAdapter(serviceAdapter);

        // Each scroll event runs three checks in a fixed order. userReviewsWindow always picks
        // either the reviews tab or the platform tab, and businessDetailsWindow then overrides
        // that choice with the business tab when its section is near the top, so the last matching
        // check decides the highlight.
        myScrollView.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                setFloatingWindow();//浮动条
                userReviewsWindow();//用户评论详情
                businessDetailsWindow();//商家详情
            }
        });
    }
    @Override
    public void initData() {
        // The helper reports back through onCallLocationSuc, which stores the start point for the
        // second navigation option.
        MapLocationHelper locationHelper = new MapLocationHelper(this,this);
        locationHelper.startMapLocation();

        // Must exist before the collection CheckBox is tapped, because the click handler set in
        // initViews calls it.
        shopcollectionPersenter = new ShopcollectionPersenter(this);
        servicePersenter = new ServicePersenter(this);
        // Fetches the customer-service phone, which getService_success stores in shopHhone for the
        // contact item in the complaint popup.
        servicePersenter.getService();

        complainPresenter = new ComplainPresenter(this);
        getShareShopPersenter = new GetShareShopPersenter(this);
        getsharereductionPersneter = new GetsharereductionPersneter(this);
        // The share data (mini-program path, image, title, user name) and the share-reduction
        // price are requested once per activity instance, not on every resume.
        if(getIntent().getStringExtra(SHOPID)!= null) {

            getShareShopPersenter.getShareShop(FragmentMain.userId,getIntent().getStringExtra(SHOPID));
            getsharereductionPersneter.getGetsharereduction(getIntent().getStringExtra(SHOPID),FragmentMain.userId);
        }
    }
    @Override
    public void onCallLocationSuc(AMapLocation location) {
        // Stored for the second map option, which needs a start point, and left unchanged if no
        // fix ever arrives.
        latMap = location.getLatitude();
        LngMap = location.getLongitude();
        address =  location.getAddress();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The progress dialog is shown on every resume and hidden by whichever presenter callback
        // calls dismissProgressDialog first.
        showProgressDialog(getString(R.string.progress), true);
        // New presenters are created and all three requests are repeated on each resume, so coming
        // back from login or checkout refreshes the detail, the reviews and the collection state.
        detailPersenter = new GetMerchantDetailPersenter(this);
        managementPersenter = new EvaluationManagementPersenter(this);
        ifcollectionPersenter = new IfcollectionPersenter(this);
        if(getIntent().getStringExtra(SHOPID)!= null) {
            detailPersenter.getGetMerchantDetail(String.valueOf(FragmentMain.lat), String.valueOf(FragmentMain.lng),getIntent().getStringExtra(SHOPID));
            // Requests page 1 with a size of 10, although the success handler keeps only the first
            // five reviews.
            managementPersenter.getEvaluationManagement(getIntent().getStringExtra(SHOPID), 1, 10);
            ifcollectionPersenter.setIfcollection(UserId.userIdFeng,getIntent().getStringExtra(SHOPID));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting banner loop so that no further callbacks run after the activity
        // is destroyed.
        handlers.removeCallbacks(run);
        mCameraSound.release();
    }

    /**
     * path, image, titleUM and userName are filled by getGetShareShop_success and read only by the
     * share popup handler. image arrives asynchronously through Glide and may still be null when
     * the user shares.
     */
    String path;
    Bitmap image;
    String titleUM;
    String userName;
    @Override
    public void getGetShareShop_success(GetShareShop ls_bean) {
        if(ls_bean != null){
            if (ls_bean.getPath() != null) {
                path = ls_bean.getPath();
            }

            if (ls_bean.getImage() != null) {
                Glide.with(this).load(ls_bean.getImage()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        image = resource;
                    }
                });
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
    public void getGetShareShop_fail(int errorcode, String message) {
        // A failure only hides the progress dialog; the share fields keep their previous values.
        dismissProgressDialog();
    }
    @Override
    public void getGetsharereduction_success(GetsharereductionBean ls_bean) {
        dismissProgressDialog();
        if(ls_bean != null){
            if ( String.valueOf(ls_bean.getBuyMoney()) != null) {
                DecimalFormat myformat = new DecimalFormat("0.00");
                String str = myformat.format(ls_bean.getBuyMoney());
                shareReductionPrice.setText(str+"元抢购");
            }
        }
    }

    @Override
    public void getGetsharereduction_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this,message);
    }

    @Override
    public void user_token(int errorcode, String message) {
        dismissProgressDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.returns:
                finish();
                dismissProgressDialog();
                break;
            case R.id.shopSharing://分享
                // Both screenshots are taken before the popup is shown, so the popup never appears
                // in the captured images. Both methods crop the same region and store the result
                // in separate fields.
                if(!FragmentMain.userId.equals("")) {

                    screenshot();
                    screenshot1();
                    mPopwindow = new RewritePopwindow(StoreDetailsActivity.this, itemsOnClick);
                    mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }else {
                    if (loginDialog == null) {
                        loginDialog = new IsLoginDialog(this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CodeLogonActivity.newIntent(StoreDetailsActivity.this,"","");
                        }
                    });
                    loginDialog.show();
                }
                break;
            case R.id.telePhone://电话
                //直接拨出电话
                Intent intent = new Intent(Intent.ACTION_CALL);
                // ACTION_CALL starts the call without showing the dialer. The platform requires
                // the CALL_PHONE permission for it.
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.platformReasons://平台概况
                platform();
                break;
            case R.id.userReviews://用户点评
                // Posting the scroll defers it until pending layout is done, so the getTop() value
                // read inside the Runnable is current. getTop() is measured from the view's
                // parent.
                myScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        myScrollView.scrollTo(0, linYongHu.getTop());
                        userReviews();
                    }
                });
                break;
            case R.id.businessDetails://商家详情
                // The tab is highlighted before scrolling. The scroll then fires the scroll
                // listener, which may restyle the tabs based on the new positions.
                businessDetails();
                myScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        myScrollView.scrollTo(0, shangJia.getTop());
                    }
                });
                break;
            case R.id.platformReasons2://平台概况
                platform();
                myScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        myScrollView.scrollTo(0, pingTai.getTop() + 1200);
                    }
                });
                break;
            case R.id.userReviews2://用户点评
                myScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        myScrollView.scrollTo(0, linYongHu.getTop());
                        userReviews();
                    }
                });
                break;
            case R.id.businessDetails2://商家详情
                myScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        myScrollView.scrollTo(0, shangJia.getTop());
                        businessDetails();
                    }
                });
                break;
            case R.id.navigation://导航
                navigationBtn();
                break;
            case R.id.businessQualification://店铺资质
                // licence and business are the qualification URLs from the detail response; both
                // are null until a response carrying them arrives.
                BusinessQualificationActivity.newIntent(this,licence,business);
                break;
            case R.id.getAgent:
                // The URL is RequestUrl.myurl followed by the getAgent path, with this shop's id
                // as the shopId query parameter.
                InvitationCodeActivity.newIntent(this, RequestUrl.myurl+"/v1/s-1/share/page/getAgent?shopId="+getIntent().getStringExtra(SHOPID),"分享立减");
                break;
            case R.id.rushToBuy://去抢购
                if(!FragmentMain.userId.equals("")) {
                    // ucouponId is non-null only after a coupon's direct-use button has been
                    // tapped, so buying without choosing a coupon shows the prompt instead.
                    if (ucouponId != null) {
                        OrderConfirmActivity.newIntent(this,"","","",getIntent().getStringExtra(SHOPID),ucouponId,oneUse,couponMoney,"");
                    } else {
                        T.show(this,"请选择活动");
                    }
                }else {
                    if (loginDialog == null) {
                        loginDialog = new IsLoginDialog(this);
                    }
                    loginDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CodeLogonActivity.newIntent(StoreDetailsActivity.this,"","");
                        }
                    });
                    loginDialog.show();
                }
                break;
            case R.id.userComments://查看全部用户评论
                // Opens the full review list with the "all" filter for this shop.
                UserCommentsActivity.newIntent(this,"all",getIntent().getStringExtra(SHOPID));
                break;
        }
    }
    /*****************************截图******************************/
    private void screenshot() {
        // Captures the decor view through its drawing cache and crops away the status bar and
        // titleBar. The status bar height comes from the top of the visible display frame. For
        // example, on a 1920-pixel-high display with a 60-pixel status bar and a 150-pixel title,
        // the crop starts at y=210 and is 1710 pixels high. If the crop throws, saveBitmap keeps
        // its earlier value.
        View dView = getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();
        if (bmp != null) {
            try {
                // 获取状态栏高度
                Rect rect = new Rect();
                dView.getWindowVisibleDisplayFrame(rect);
                int statusBarHeights = rect.top;
                Display display = getWindowManager().getDefaultDisplay();
                // 获取屏幕宽和高
                int widths = display.getWidth();
                int heights = display.getHeight();
                // 去掉状态栏和顶部区域
                saveBitmap = Bitmap.createBitmap(dView.getDrawingCache(), 0,
                        titleBar.getHeight()+statusBarHeights, widths, heights-(statusBarHeights+titleBar.getHeight()) );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void screenshot1() {
        // Same capture and crop as screenshot(), stored in saveBitmap1. That bitmap becomes the
        // upper part of the timeline poster in newBitmap.
        View dView = getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();
        if (bmp != null) {
            try {
                // 获取状态栏高度
                Rect rect = new Rect();
                dView.getWindowVisibleDisplayFrame(rect);
                int statusBarHeights = rect.top;
                Display display = getWindowManager().getDefaultDisplay();
                // 获取屏幕宽和高
                int widths = display.getWidth();
                int heights = display.getHeight();
                // 去掉状态栏和顶部区域
                saveBitmap1 = Bitmap.createBitmap(dView.getDrawingCache(), 0,
                        titleBar.getHeight()+statusBarHeights, widths, heights-(statusBarHeights+titleBar.getHeight()) );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 两张图片合成
     */
    public Bitmap newBitmap(Bitmap bit1, Bitmap bit2) {
        // 取得第一个的宽度和高度
        int w1 = bit1.getWidth();
        // Stacks bit2 under bit1 on an ARGB_8888 canvas that is w1 wide. When the widths differ,
        // bit2 is first rescaled to width w1, keeping its aspect ratio with integer arithmetic.
        // For example, with w1=1080, w2=540 and h2=300, h2 becomes 1080*300/540=600 and the canvas
        // is 1080 by h1+600.
        int h1 = bit1.getHeight();
        // 取得第二个的宽度和高度
        int w2 = bit2.getWidth();
        int h2 = bit2.getHeight();
        Bitmap newBit;
        // When the widths already match, bit2 is drawn at its own size directly below bit1, at
        // y=h1.
        if(w2 != w1){//大小不一样
            //计算第二个图片锁定宽缩放的比例，计算高度
            h2 = w1*h2/w2;
            //创建合成图片的实例（使用第一张图的宽和经过缩放的第二张图的高）
            newBit = Bitmap.createBitmap(w1, h1 + h2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBit);

            //将第二张图片经过缩放处理

            Bitmap newSizeBitmap2 = getNewSizeBitmap(bit2, w1, h2);
            //画第一张图片
            canvas.drawBitmap(bit1, 0, 0, null);
            //画第二张图片
            canvas.drawBitmap(newSizeBitmap2, 0, h1, null);
        }else{
            newBit = Bitmap.createBitmap(w1, h1 + h2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBit);
            canvas.drawBitmap(bit1, 0, 0, null);
            canvas.drawBitmap(bit2, 0, h1, null);
        }

        return newBit;
    }

    /**
     * 图片缩放
     * @param bitmap 对象
     * @param dst_w 要缩放的宽度
     * @param dst_h 要缩放的高度
     * @return 新 Bitmap对象
     */
    public static Bitmap imageScale(Bitmap bitmap, int dst_w,int dst_h) {
        // Scales each axis on its own to exactly dst_w by dst_h with filtering, so the aspect
        // ratio changes unless the two ratios match. For example, 400x200 to 100x100 uses scale
        // factors of 0.25 and 0.5.
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        float scale_w = ((float) dst_w) / src_w;
        float scale_h = ((float) dst_h) / src_h;
        Matrix matrix = new Matrix();
        matrix.postScale(scale_w, scale_h);
        return Bitmap.createBitmap(bitmap, 0, 0, src_w,src_h, matrix, true);
    }
    /*****************************截图******************************/

    /*****************************文字水印******************************/
    /**
     * 功能：根据原图添加文字到新图上
     * 【基于android系统】
     * 参数：src 原图
     * 参数：str 要添加的文字
     * 参数：fontSize 字体大小
     * 参数：x 起始位置x
     * 参数：y 起始位置Y
     * 注意，当有换行符时x，y的取值关系到是否能显示全部文字
     */
    public static Bitmap createBitmap(Bitmap src, String str, float fontSize,
                                      float x, float y) {
        // Copies src onto a new ARGB_8888 bitmap and draws str in black at (x, y), where y is the
        // text baseline. The second setTextSize call overrides the first, so fontSize is the size
        // that takes effect.
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap bmpTemp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpTemp);
        Paint p = new Paint();
        p.setColor(Color.BLACK);
        p.setTextSize(2.1314275E09F);
        p.setTextSize(fontSize);
        canvas.drawBitmap(src, 0, 0, p);// 在 0，0坐标开始画入src
        canvas.drawText(str, x, y, p);// 在(x,y)处画入文字
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bmpTemp;
    }
    /*****************************文字水印******************************/
    public static Bitmap getNewSizeBitmap(Bitmap bitmap, int newWidth,
                                          int newHeight) {
        // Same result as imageScale. Adding 0.0f forces floating-point division, so a target
        // smaller than the source gives a fractional scale instead of 0.
        float scaleWidth;
        float scaleHeight;
        scaleWidth = (newWidth + 0.0f) / bitmap.getWidth();
        scaleHeight = (newHeight + 0.0f) / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    @Override
    public void getIfcollection_success(String ls_bean) {
        dismissProgressDialog();
        if (ls_bean!=null){
            if (ls_bean.equals("false")){//是否收藏
                storeCollection.setChecked(false);
            }else {
                storeCollection.setChecked(true);
            }
        }
    }

    @Override
    public void getIfcollection_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this,message);
    }


    /**
     * Qualification image URLs, passed to BusinessQualificationActivity when the qualification row
     * is tapped.
     */
    private String licence;
    private String business;


    @Override
    public void getGetMerchantDetail_success(GetMerchantDetailBean ls_bean) {
        dismissProgressDialog();
        if (ls_bean.getMerchantInfo()!=null){
            if (ls_bean.getMerchantInfo().getName()!=null){
                name = ls_bean.getMerchantInfo().getName();
                shopName.setText(ls_bean.getMerchantInfo().getName());
            }
            if (String.valueOf(ls_bean.getMerchantInfo().getTotal_score())!=null){
                totalScore = String.valueOf(ls_bean.getMerchantInfo().getTotal_score());
                score.setText("评分："+totalScore);
            }
            if (ls_bean.getMerchantInfo().getTypeName()!=null){
                typeShopName = ls_bean.getMerchantInfo().getTypeName();
                typeName.setText(ls_bean.getMerchantInfo().getTypeName());
            }
            if (ls_bean.getMerchantInfo().getBegin_day()!=null){
                // For example, begin "周一", end "周日", open "09:00" and close "22:00" produce
                // "营业时间：周一至周日  09:00-22:00".
                shopHours.setText("营业时间："+ls_bean.getMerchantInfo().getBegin_day()+"至"
                        +ls_bean.getMerchantInfo().getEnd_day()+"  "+ls_bean.getMerchantInfo().getOpen_time()+"-"
                        +ls_bean.getMerchantInfo().getClose_time());
            }
            if (ls_bean.getMerchantInfo().getAddress()!=null){
                // The address and city name are joined without a separator. The same text later
                // supplies the navigation destination.
                locationAdderess.setText(ls_bean.getMerchantInfo().getAddress()+ls_bean.getMerchantInfo().getCityName());
                lat = Double.parseDouble(ls_bean.getMerchantInfo().getLat());
                lng = Double.parseDouble(ls_bean.getMerchantInfo().getLng());
            }
            if (ls_bean.getMerchantInfo().getPhone()!=null){
                phone = ls_bean.getMerchantInfo().getPhone();
            }
            if (ls_bean.getMerchantInfo().getDistance()!=null){
                shopM.setText(ls_bean.getMerchantInfo().getDistance());
            }
        }
        // Service labels are rebuilt from scratch, one map with the key "trademark" per server
        // entry.
        mServiceDatas.clear();
        if (ls_bean.getMerchantServer().size()!=0){
            for (int i =0;i<ls_bean.getMerchantServer().size();i++){
                Map<String,Object> map = new HashMap<>();
                map.put("trademark",ls_bean.getMerchantServer().get(i).getContent());
                mServiceDatas.add(map);
            }
            serviceAdapter.notifyDataSetChanged();
        }
        if (ls_bean.getMerchantEvaluation()!=null){
            if (ls_bean.getMerchantEvaluation().getAccount()!=null) {

                // The client runs the resize and click scripts after each load. The bridge name
                // "imagelistner" must match the name that addImageClickListner's script calls.
                account.setWebViewClient(new MyWebViewClient());
                account.addJavascriptInterface(new JavaScriptInterface(this), "imagelistner");
                account.getSettings().setJavaScriptEnabled(true);
                account.getSettings().setSupportZoom(true); // 支持缩放
                //单列布局
                account.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //5.0以上开启混合模式加载
                    account.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }

                // Converts the WebView's current TextSize setting to a 1 to 5 scale, from SMALLEST
                // to LARGEST, stored in the field fontSize. Any other setting keeps the previous
                // value.
                if (account.getSettings().getTextSize() == WebSettings.TextSize.SMALLEST) {
                    fontSize = 1;
                } else if (account.getSettings().getTextSize() == WebSettings.TextSize.SMALLER) {
                    fontSize = 2;
                } else if (account.getSettings().getTextSize() == WebSettings.TextSize.NORMAL) {
                    fontSize = 3;
                } else if (account.getSettings().getTextSize() == WebSettings.TextSize.LARGER) {
                    fontSize = 4;
                } else if (account.getSettings().getTextSize() == WebSettings.TextSize.LARGEST) {
                    fontSize = 5;
                }

                // The HTML is loaded with a null base URL as text/html in UTF-8, so relative links
                // inside it have no page to resolve against.
                account.loadDataWithBaseURL(null, ls_bean.getMerchantEvaluation().getAccount(), "text/html", "utf-8", null);
            }
            if (String.valueOf(ls_bean.getMerchantEvaluation().getDca())!=null){
                price.setText(String.valueOf(ls_bean.getMerchantEvaluation().getDca()));
            }
        }
        //优惠券
        mDatas.clear();
        // Each promotion becomes one map; numeric fields are turned into strings by appending "".
        // A non-empty result shows the list and hides the empty view, and an empty result does the
        // reverse.
        if (ls_bean.getMerchantPromotions().size()!=0){
            for (int i =0;i<ls_bean.getMerchantPromotions().size();i++){
                Map<String,Object> map = new HashMap<>();
                //面值
                map.put("couponMoney",ls_bean.getMerchantPromotions().get(i).getBuy_money()+"");
                //最低消费
                map.put("couponLow",ls_bean.getMerchantPromotions().get(i).getName());
                //说明
                map.put("useDetails",ls_bean.getMerchantPromotions().get(i).getDescription());
                //使用规则
                map.put("usageRuleText",ls_bean.getMerchantPromotions().get(i).getRule());
                //优惠券ID
                map.put("ucouponId",ls_bean.getMerchantPromotions().get(i).getId());
                //一人是否只能领用一次
                map.put("oneUse",ls_bean.getMerchantPromotions().get(i).getOneUse()+"");
                //已售
                map.put("soldnum",ls_bean.getMerchantPromotions().get(i).getSoldnum()+"");
                //剩余
                map.put("leave_num",ls_bean.getMerchantPromotions().get(i).getLeave_num()+"");
                mDatas.add(map);
            }
            couponAdapter.notifyDataSetChanged();
            wushujuLinear.setVisibility(View.GONE);
            youLinear.setVisibility(View.VISIBLE);
        }else {
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
        }

        // The banner list is rebuilt from the photo URLs. count is then set to the photo count
        // before initHeaderView, because the dot views and the modulo arithmetic depend on it.
        mBannerDatas.clear();
        if (ls_bean.getMerchantPhoto().size()!=0 && mBannerDatas != null && mBannerDatas.size() != 0) {
            mBannerDatas.clear();
        }
        for ( GetMerchantDetailBean.MerchantPhotoBean pic : ls_bean.getMerchantPhoto()) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("path", pic.getUrl());
            mBannerDatas.add(map);
        }

        count = ls_bean.getMerchantPhoto().size();
        initHeaderView();
        // The qualification URLs are updated only when present, so a later response without them
        // keeps the earlier values.
        if (ls_bean.getMerchantQualify()!=null){

            if (ls_bean.getMerchantQualify().getLicence_url()!=null){
                licence = ls_bean.getMerchantQualify().getLicence_url();
            }
            if (ls_bean.getMerchantQualify().getBusiness_licence_url()!=null) {
                business = ls_bean.getMerchantQualify().getBusiness_licence_url();
            }
        }
    }
    @Override
    public void getGetMerchantDetail_fail(int errorcode, String message) {
        dismissProgressDialog();
        // A failed detail request shows the empty coupon view; the other sections keep whatever
        // they showed before.
        wushujuLinear.setVisibility(View.VISIBLE);
        youLinear.setVisibility(View.GONE);
    }

    /**
     * Filled from the detail response; these fields are not read elsewhere in this class.
     */
    private String totalScore;//总分数
    private String typeShopName;//分类名
    private String name;//名称
    @Override
    public void getEvaluationManagement_success(List<EvaluationManagementBean> ls_bean) {
        dismissProgressDialog();
        mUserReviewsDatas.clear();
        imageBeans.clear();
        if (ls_bean.size()!=0){
            for (int i =0;i<ls_bean.size();i++){
                List<EvaluationManagementBean.ImageBean> bean = ls_bean.get(i).getImage();
                imageBeans.add(bean);

                Map<String,Object> map = new HashMap<>();
                //用户头像
                map.put("circleImageView",ls_bean.get(i).getHeadImage());
                //用户名称
                map.put("eva_user_name",ls_bean.get(i).getNickName());
                //点评时间
                map.put("replyTiem",ls_bean.get(i).getCreateTime());
                //用户点评详情
                map.put("eva_context",ls_bean.get(i).getCommentContent());
                map.put("id",ls_bean.get(i).get_id());
                //评论等级
                map.put("quality",ls_bean.get(i).getQuality());
                mUserReviewsDatas.add(map);
                // Caps the section at five reviews; the rest are reachable through the
                // userComments row.
                if (mUserReviewsDatas.size()==5){
                    break;
                }
            }
            userReviewsAdapter.notifyDataSetChanged();
            wushujuLinear1.setVisibility(View.GONE);
            youLinear1.setVisibility(View.VISIBLE);
        }else {
            // Shown when the server returns an empty list; the failure callback sets the same
            // state.
            wushujuLinear1.setVisibility(View.VISIBLE);
            youLinear1.setVisibility(View.GONE);
        }
    }

    @Override
    public void getEvaluationManagement_fail(int errorcode, String message) {
        dismissProgressDialog();
        wushujuLinear1.setVisibility(View.VISIBLE);
        youLinear1.setVisibility(View.GONE);
    }



    /************************设置banner*****************************/
    private void initHeaderView() {
        // The dots must exist before the loop starts, because run styles main_ll's children.
        // Removing pending callbacks before posting keeps only one loop alive when a repeated
        // detail response calls this again.
        initDatas();
        //循环
        handlers.removeCallbacks(run);
        handlers.postDelayed(run, 2000);
        bannerAdapter = new BannerAdapter(this,  mian_viewpager, mBannerDatas, new BannerAdapter.OnBannerClick() {
            @Override
            public void onBannerItemClick(View view, int position) {
            }
        });
        //设置touch事件
        mian_viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Down and move cancel the loop and set isStop; up clears it and restarts the loop
                // after 2000 ms. Returning false lets the ViewPager still receive the touch for
                // swiping.
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        isStop = true;
                        handlers.removeCallbacks(run);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isStop = true;
                        handlers.removeCallbacks(run);
                        break;
                    case MotionEvent.ACTION_UP:
                        isStop = false;
                        handlers.postDelayed(run, 2000);
                        break;
                }
                return false;
            }
        });
        mian_viewpager.setAdapter(bannerAdapter);
        // Clearing the old listeners first keeps exactly one page listener, even though this
        // method runs again after every detail response.
        mian_viewpager.clearOnPageChangeListeners();
        mian_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            // Page 0 is ignored. For other pages the highlight moves from the old dot to dot
            // position % count; for example, with count 3, page 7 highlights dot 1.
            public void onPageSelected(int position){
                if (position != 0) {
                    //跟随当前条目变化
                    if (count > 0)
                    {
                        mBannerPosition = position;
                        ((TextView)((FrameLayout)main_ll.getChildAt(currentPosition))
                                .getChildAt(0)).setBackgroundResource(R.drawable.shape_unoval);
                        int i = position % count;
                        ((TextView) ((FrameLayout) main_ll.getChildAt(i))
                                .getChildAt(0)).setBackgroundResource(R.drawable.shape_oval);
                        currentPosition = i;
                    }
                }
            }
            public void onPageScrollStateChanged(int state){
            }
        });//设置
    }

    private void initDatas() {
        // Old dots are removed first, then one FrameLayout holding a TextView is added per photo.
        // The first dot is highlighted, which matches currentPosition at 0 on the first build.
        main_ll.removeAllViews();
        LinearLayout.LayoutParams lpFl = (LinearLayout.LayoutParams) mian_fl
                .getLayoutParams();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mian_oval
                .getLayoutParams();
        for (int i = 0; i < count; i++) {
            FrameLayout fl = new FrameLayout(this);
            //设置布局属性
            fl.setLayoutParams(lpFl);
            TextView tv = new TextView(this);
            if (i == 0) {
                //设置布局属性
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(R.drawable.shape_oval);
            } else {
                lp.rightMargin = 100;
                tv.setLayoutParams(lp);
                tv. setBackgroundResource(R.drawable.shape_unoval);
            }
            fl.addView(tv);
            main_ll.addView(fl);
        }
    }
    /**
     * The guard needs a dot at currentPosition, so it also fails when there are no photos. The
     * next dot is (currentPosition + 1) % count; for example, with count 4, dot 3 wraps to dot 0.
     * The Runnable reposts itself on every run, even while paused, so the loop ends only through
     * removeCallbacks.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            if (!isStop &&main_ll.getChildCount()>currentPosition
                    &&((FrameLayout)main_ll.getChildAt(currentPosition)).getChildCount()>0) {
                ((TextView)((FrameLayout)main_ll.getChildAt(currentPosition))
                        .getChildAt(0)).setBackgroundResource(R.drawable.shape_unoval);
                //设置当前的position
                currentPosition = (currentPosition+1) % count ;
                //切换到下一份条目
                ((TextView)((FrameLayout)main_ll.getChildAt(currentPosition))
                        .getChildAt(0)).setBackgroundResource(R.drawable.shape_oval);
                if (mBannerPosition == 99) {
                    mian_viewpager.setCurrentItem(count);
                }else {
                    mian_viewpager.setCurrentItem(mBannerPosition + 1);
                }
            }
            handlers.postDelayed(run, 2000);
        }
    };
    /************************设置banner*****************************/
    /****************************导航**************************************/
    private void navigationBtn() {
        // One menu entry is added per supported map app found installed. When neither is
        // installed, a single entry without a click listener tells the user to install one.
        BottomMenuFragment bottomMenuFragment=new BottomMenuFragment();
        List<MenuItem> menuItemList=new ArrayList<>();
        // Checks the first map package by exact package name through isAvilible.
        if (isAvilible(this,"com.baidu.BaiduMap")){
            MenuItem menuItem1 = new MenuItem();
            menuItem1.setText("百度地图");
            menuItem1.setStyle(MenuItem.MenuItemStyle.COMMON);
            menuItem1.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment,
                    menuItem1) {
                @Override
                public void onClickMenuItem(View v, MenuItem menuItem) {
                    try {
                        // The destination name is the shown address with spaces and hyphens
                        // removed; an empty result shows a toast instead of launching.
                        // Intent.getIntent parses the intent: URI string, and a parse failure is
                        // only logged.
                        destination = locationAdderess.getText().toString().trim().replace(" ","").replace("-","");
                        if(TextUtils.isEmpty(destination)){
                            T.show(StoreDetailsActivity.this,"地址为空！");
                        }else {
                            Intent intent = Intent.getIntent("intent://map/direction?destination=latlng:"
                                    + lat + ","
                                    + lng + "|name:" + destination+ "&mode=driving&&src=appname#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                            startActivity(intent);
                        }
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                }
            });
            menuItemList.add(menuItem1);
        }
        // Checks the second map package by exact package name; this option needs both the shop and
        // the user coordinates.
        if (isAvilible(this,"com.autonavi.minimap")) {
            MenuItem menuItem2 = new MenuItem();
            menuItem2.setText("高德地图");
            menuItem2.setStyle(MenuItem.MenuItemStyle.COMMON);
            menuItem2.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment,
                    menuItem2) {
                @Override
                public void onClickMenuItem(View v, MenuItem menuItem) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    destination = locationAdderess.getText().toString().trim().replace(" ","").replace("-","");
                    if(TextUtils.isEmpty(destination)){
                        T.show(StoreDetailsActivity.this,"地址为空！");
                    }else {
                        // Builds a route from the user's position (latMap, LngMap, address) to the
                        // shop (lat, lng, destination). If no location fix has arrived, the start
                        // coordinates are still 0.0.
                        Uri uri = Uri.parse("amapuri://route/plan/?sid=BGVIS1&slat="+latMap+"&slon="+LngMap+"&sname="+address+"&did=BGVIS2" +
                                "&dlat="+lat+"&dlon="+lng+"&dname="+destination+"&dev=0&t=0");
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }
            });
            menuItemList.add(menuItem2);
        }
        // Both packages are checked again here, so each check queries the installed package list
        // once more.
        if(!isAvilible(this,"com.baidu.BaiduMap")&&!isAvilible(this,"com.autonavi.minimap")){
            MenuItem menuItem3=new MenuItem();
            menuItem3.setText("请下载百度地图或高德地图进行导航");
            menuItem3.setStyle(MenuItem.MenuItemStyle.COMMON);
            menuItemList.add(menuItem3);
        }
        bottomMenuFragment.setMenuItems(menuItemList);
        bottomMenuFragment.show(getFragmentManager(),"BottomMenuFragment");
    }
    public void getPositioning() {
        // Sets up a single fix using the latest cached-or-fresh location, with address details and
        // mock locations allowed. Fixes are delivered to MyAMapLocationListener.
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption  = new AMapLocationClientOption();
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);   //显示地址
        mLocationOption.setMockEnable(true); //是否允许模拟位置
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.startLocation();
    }

    class MyAMapLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(final AMapLocation aMapLocation) {
            // Copies the fix's coordinates and address parts into a Location bean on a new
            // background thread and serialises it with Gson.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Location locationMap = new Location();
                    locationMap.setLatitude(aMapLocation.getLatitude());
                    locationMap.setLongitude(aMapLocation.getLongitude());
                    locationMap.setAddress(aMapLocation.getAddress());
                    locationAdderess.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    locationMap.setAddress(aMapLocation.getAddress());
                    locationMap.setCountry(aMapLocation.getCountry());
                    locationMap.setCity(aMapLocation.getCity());
                    locationMap.setDistrict(aMapLocation.getDistrict());
                    locationMap.setStreet(aMapLocation.getStreet());
                    locationMap.setStreetNum(aMapLocation.getStreetNum());
                    locationMap.setCityCode(aMapLocation.getCityCode());
                    locationMap.setAdCode(aMapLocation.getAdCode());
                    locationMap.setPoiName(aMapLocation.getPoiName());
                    locationMap.setAoiName(aMapLocation.getAoiName());
                    locationMap.setErrorCode(aMapLocation.getErrorCode());
                    Gson gson = new Gson();
                    gson.toJson(locationMap);
                }
            }).start();
        }
    }
    // 判断是否安装某个apk
    public static boolean isAvilible(Context context, String packageName) {
        // Collects the package name of every installed package and checks for an exact match. On
        // platform versions with package visibility filtering, only packages visible to this app
        // appear in the list.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> packageInfos = packageManager
                .getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<>();// 用于存储所有已安装程序的包名
        // 从packageInfos中将包名字逐一取出，压入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }
    /****************************导航**************************************/
    /***********************************收藏***********************************************/
    @Override
    public void getShopcollection_success(String ls_bean) {
        // The server's result string is shown as is; the CheckBox already shows the state the user
        // chose.
        dismissProgressDialog();
        T.show(this,ls_bean);
    }
    @Override
    public void getShopcollection_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this,message);
    }
    /***********************************收藏***********************************************/
    @Override
    public void getComplain_success(String ls_bean) {
        // complaintDialog exists at this point, because the complaint request is only sent from
        // that dialog's listener.
        dismissProgressDialog();
        T.show(this,ls_bean);
        complaintDialog.dismiss();
    }

    @Override
    public void getComplain_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this,message);
        complaintDialog.dismiss();
    }
    @Override
    public void getService_success(String ls_bean) {
        dismissProgressDialog();
        if (ls_bean!=null){
            shopHhone = ls_bean;
        }

    }
    @Override
    public void getService_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this,message);
    }
    /*****************************************根据用户点评位置切换选中标签***********************************************************/
    public void userReviewsWindow(){
        // Chooses the reviews tab once the review section's top reaches 300 pixels or less in
        // window coordinates, and the platform tab otherwise. For example, a top at 250 selects
        // reviews and one at 800 selects platform.
        int [] location = new int[2];
        // 直接获取顶部
        linYongHu.getLocationInWindow(location);
        if (location[1] <= 300){
           userReviews();
        }else {
            platform();
        }
    }

    /*****************************************根据商家详情位置切换选中标签***********************************************************/
    public void businessDetailsWindow(){
        // Highlights the business tab when that section's top is at 1000 pixels or less in the
        // window. Otherwise it leaves the choice made by userReviewsWindow in place.
        int [] location = new int[2];
        // 直接获取顶部
        shangJia.getLocationInWindow(location);
        if (location[1] <= 1000){
            businessDetails();
        }
    }

    public void setFloatingWindow(){
        // Reads d_tv's window Y on each scroll to decide whether the floating tab bar is shown.
        int [] location = new int[2];
        // 直接获取顶部
        d_tv.getLocationInWindow(location);
        if (location[1] <= 200){
            linGone.setVisibility(View.VISIBLE);
        }else {
            linGone.setVisibility(View.GONE);
        }
    }
    /**
     * 平台概况
     */
    private void platform() {

        // The selected tab gets the vip_top color and store_details background, the others
        // color_383838 and store_details_fff, applied to both tab rows.
        platformReasons.setTextColor(getResources().getColor(R.color.vip_top));
        platformReasons.setBackgroundResource(R.drawable.store_details);
        userReviews.setTextColor(getResources().getColor(R.color.color_383838));
        userReviews.setBackgroundResource(R.drawable.store_details_fff);
        businessDetails.setTextColor(getResources().getColor(R.color.color_383838));
        businessDetails.setBackgroundResource(R.drawable.store_details_fff);

        platformReasons2.setTextColor(getResources().getColor(R.color.vip_top));
        platformReasons2.setBackgroundResource(R.drawable.store_details);
        userReviews2.setTextColor(getResources().getColor(R.color.color_383838));
        userReviews2.setBackgroundResource(R.drawable.store_details_fff);
        businessDetails2.setTextColor(getResources().getColor(R.color.color_383838));
        businessDetails2.setBackgroundResource(R.drawable.store_details_fff);

    }

    /**
     * 用户点评
     */
    private void userReviews() {
        // Same styling scheme as platform(), with the reviews tab selected in both rows.
        userReviews.setTextColor(getResources().getColor(R.color.vip_top));
        userReviews.setBackgroundResource(R.drawable.store_details);
        platformReasons.setTextColor(getResources().getColor(R.color.color_383838));
        platformReasons.setBackgroundResource(R.drawable.store_details_fff);
        businessDetails.setTextColor(getResources().getColor(R.color.color_383838));
        businessDetails.setBackgroundResource(R.drawable.store_details_fff);

        userReviews2.setTextColor(getResources().getColor(R.color.vip_top));
        userReviews2.setBackgroundResource(R.drawable.store_details);
        platformReasons2.setTextColor(getResources().getColor(R.color.color_383838));
        platformReasons2.setBackgroundResource(R.drawable.store_details_fff);
        businessDetails2.setTextColor(getResources().getColor(R.color.color_383838));
        businessDetails2.setBackgroundResource(R.drawable.store_details_fff);
    }

    /**
     * 商家详情
     */
    private void businessDetails() {
        // Same styling scheme, with the business tab selected in both rows.
        businessDetails.setTextColor(getResources().getColor(R.color.vip_top));
        businessDetails.setBackgroundResource(R.drawable.store_details);
        userReviews.setTextColor(getResources().getColor(R.color.color_383838));
        userReviews.setBackgroundResource(R.drawable.store_details_fff);
        platformReasons.setTextColor(getResources().getColor(R.color.color_383838));
        platformReasons.setBackgroundResource(R.drawable.store_details_fff);

        businessDetails2.setTextColor(getResources().getColor(R.color.vip_top));
        businessDetails2.setBackgroundResource(R.drawable.store_details);
        userReviews2.setTextColor(getResources().getColor(R.color.color_383838));
        userReviews2.setBackgroundResource(R.drawable.store_details_fff);
        platformReasons2.setTextColor(getResources().getColor(R.color.color_383838));
        platformReasons2.setBackgroundResource(R.drawable.store_details_fff);
    }

    /***********************************分享**********************************/
    private RewritePopwindow mPopwindow;
    /**
     * The popup is dismissed and the window alpha restored to 1.0 before the chosen target is
     * handled. The WEIXIN option shares a mini program built from Defaultcontent.url, the
     * saveBitmap thumbnail and the share fields loaded in getGetShareShop_success.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener(){
        //为弹出窗口实现监听类
        public void onClick(View v) {
            //隐藏弹出窗口


            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(StoreDetailsActivity.this,1.0f);
            switch (v.getId()) {
                //分享到微信好友
                case R.id.weixinghaoyou:

                    UMMin umMin = new UMMin(Defaultcontent.url);
                    umMin.setThumb(new UMImage(StoreDetailsActivity.this,saveBitmap));
                    umMin.setTitle(titleUM);//标题
                    umMin.setDescription(titleUM);//描述
                    umMin.setPath(path);//路径
                    umMin.setUserName(userName);
                    new ShareAction(StoreDetailsActivity.this).withMedia(umMin)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener).share();
                    break;
                //分享到朋友圈
                case R.id.pengyouquan:
                    // The poster needs the shop image loaded by Glide; if it has not arrived yet,
                    // a toast asks the user to retry and nothing is shared.
                    if (image == null) {
                        T.show(StoreDetailsActivity.this, "失败，请重试！");
                        break;
                    }
                    // The poster is built on a copy of the R.mipmap.baidu1 resource. The shop
                    // image is scaled to a square with sides of one third of that bitmap's width.
                    // For example, a width of 900 gives a 300x300 image, passed to ImageUtil with
                    // an x offset of (450-300)/2=75 and a y offset that centres it vertically.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.baidu1);
                    // 等比例压缩图片
                    Bitmap scaledImage = imageScale(image, (bitmap.getWidth() / 3),(bitmap.getWidth() / 3));//压缩之后

                    Bitmap markedPoster = ImageUtil.createWaterMaskLeftBottom(bitmap, scaledImage, (bitmap.getWidth() / 2 - scaledImage.getWidth()) / 2,
                            (bitmap.getHeight() - scaledImage.getHeight()) / 2);

                    // The caption is drawn at size 16, starting at half the background's width, on
                    // the vertical middle line as its baseline.
                    Bitmap poster = createBitmap(markedPoster,
                            "长按识别，进店去看看",(16), (bitmap.getWidth() / 2), bitmap.getHeight() / 2);
                    // The screenshot is stacked above the poster, with the poster rescaled to the
                    // screenshot's width. newBitmap runs twice, so the image and its thumbnail are
                    // separate bitmaps.
                    UMImage imagelocal = new UMImage(StoreDetailsActivity.this,newBitmap(saveBitmap1,poster));
                    imagelocal.setThumb(new UMImage(StoreDetailsActivity.this,newBitmap(saveBitmap1,poster)));

                    new ShareAction(StoreDetailsActivity.this).withMedia(imagelocal)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).share();
                    break;

            }


        }

    };
    /**
     * Set from the WebView's text size setting in getGetMerchantDetail_success; it starts at 1.
     */
    int fontSize = 1;

    /**
     * Reports the share outcome with long toasts; the error toast appends the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(StoreDetailsActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(StoreDetailsActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(StoreDetailsActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * ======================================↓↓↓↓点击投诉弹出界面↓↓↓↓==============================================
     */
    public void showDownPopClick(View view) {
        // Login is judged by FragmentMain.userId being non-empty. Because this activity is passed
        // as the ViewClickListener, getChildView wires the buttons of the inflated
        // pop_right_or_left layout.
        if(!FragmentMain.userId.equals("")) {
            CommonPopWindow.newBuilder()
                    .setView(R.layout.pop_right_or_left)
                    .setViewOnClickListener(this)
                    .build(this)
                    .showAsDown(view);
        }else {
            if (loginDialog == null) {
                loginDialog = new IsLoginDialog(this);
            }
            loginDialog.setOnClickDialog(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CodeLogonActivity.newIntent(StoreDetailsActivity.this,"","");
                }
            });
            loginDialog.show();
        }
    }

    @Override
    public void getChildView(PopupWindow mPopupWindow, View view, int mLayoutResId) {
        // The complaint item opens a lazily created ComplaintDialog whose submit sends the entered
        // text with the shop id. The contact item dials shopHhone, which is filled by
        // getService_success.
        switch (mLayoutResId) {
            case R.layout.pop_right_or_left:
                TextView complaint = (TextView) view.findViewById(R.id.complaint);
                TextView contact = (TextView) view.findViewById(R.id.contact);
                complaint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(complaintDialog == null){
                            complaintDialog = new ComplaintDialog(StoreDetailsActivity.this, new ComplaintDialog.MyListener() {
                                @Override
                                public void onClick(View view, String text) {
                                    complainPresenter.setComplain(UserId.userIdFeng,getIntent().getStringExtra(SHOPID),text);
                                }
                            });
                        }
                        complaintDialog.show();
                    }
                });
                contact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent2=new Intent(Intent.ACTION_CALL);
                        Uri data=Uri.parse("tel:"+shopHhone);
                        intent2.setData(data);
                        startActivity(intent2);
                    }
                });
                break;
        }
    }
    /**
     * ======================================↑↑↑↑点击投诉弹出界面↑↑↑↑==============================================
     */

    private void imgReset() {
        // Limits every img element to the WebView's width and sets its height to auto, so wide
        // images scale down with their aspect ratio kept.
        account.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * The resize script runs before the click script on every page finish.
     * shouldOverrideUrlLoading returns true, so the WebView never navigates itself: links are
     * handed to an external viewer, and a missing handler is only logged.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();//重置webview中img标签的图片大小
            addImageClickListner();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e("webview", "no activity for " + url);
            }
            return true;
        }
    }


    /**
     * 注入js函数监听
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        account.loadUrl("javascript:(function(){" +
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

    public static class JavaScriptInterface {

        /**
         * The activity that registered the bridge; openImage starts its activity from here.
         */
        private Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }


        @JavascriptInterface
        public void openImage(String img) {
            // The WebView calls this method on a thread other than the main thread. It opens the
            // image URL with ACTION_VIEW and also puts the URL in the "image" extra.
            Log.i("TAG", "响应点击事件!");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(img));
            intent.putExtra("image", img);
            context.startActivity(intent);
        }

    }

}
