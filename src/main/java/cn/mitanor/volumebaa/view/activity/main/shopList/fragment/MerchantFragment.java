/*
 * Shows one merchant category tab with three parts: a rotating advertisement banner, three filter
 * bars (area, sort order and labels) that open bottom popups, and a pull-to-refresh merchant list.
 * Four presenters make the requests and report back through the V_ interface callbacks here. Those
 * callbacks rebuild the map lists the adapters read, and switch between the empty-state and
 * content layouts. The filter state lives in the shared fields adderss, conditionID and labels.
 * Every list request sends all three, plus the location from FragmentMain, so changing one filter
 * keeps the others. The presenters are created in initData, so the refresh listener and the popup
 * handlers that use them depend on fetchData having run first.
 */
package cn.mitanor.volumebaa.view.activity.main.shopList.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.GetMallAdvertismentBean;
import cn.mitanor.volumebaa.bean.GetallcltybycitycodeBean;
import cn.mitanor.volumebaa.bean.GetalllabelsBean;
import cn.mitanor.volumebaa.bean.GetlistmerchantBean;
import cn.mitanor.volumebaa.presenter.sign.GetMallAdvertismentPersenter;
import cn.mitanor.volumebaa.presenter.sign.GetallcltybycitycodePersenter;
import cn.mitanor.volumebaa.presenter.sign.GetalllabelsPersenter;
import cn.mitanor.volumebaa.presenter.sign.GetlistmerchantInfoPersneter;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetMallAdvertisment;
import cn.mitanor.volumebaa.presenter.sign.V.V_Getallcltybycitycode;
import cn.mitanor.volumebaa.presenter.sign.V.V_Getalllabels;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetlistmerchantInfo;
import cn.mitanor.volumebaa.view.activity.main.details.StoreDetailsActivity;
import cn.mitanor.volumebaa.view.activity.main.mclass.PopActivity;
import cn.mitanor.volumebaa.view.activity.main.mclass.bean.AddressBean;
import cn.mitanor.volumebaa.view.activity.main.mclass.bean.BeanList;
import cn.mitanor.volumebaa.view.activity.main.mclass.bean.ColligateBean;
import cn.mitanor.volumebaa.view.activity.main.recycler.HeaderRecyclerView;
import cn.mitanor.volumebaa.view.activity.main.shopList.MerchantListActivity;
import cn.mitanor.volumebaa.view.adapter.BannerAdapter;
import cn.mitanor.volumebaa.view.adapter.MerchantAdapter;
import cn.mitanor.volumebaa.view.adapter.ScreenAdderssPopupAdapter;
import cn.mitanor.volumebaa.view.adapter.ScreenPopupAdapter;
import cn.mitanor.volumebaa.view.fragment.base.FragmentMain;
import cn.mitanor.volumebaa.view.web.InvitationCodeActivity;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each presenter built with this fragment as its view reports success or failure to the matching
 * callback below. The View.OnClickListener side routes taps on the filter bars registered in
 * initView.
 */
public class MerchantFragment extends BaseLazyFragment implements View.OnClickListener, V_Getalllabels, V_Getallcltybycitycode, V_GetlistmerchantInfo, V_GetMallAdvertisment {
    private static final String TAG = "MerchantFragment";

    /**
     * These stay null until initData runs. The refresh listener, the filter bar handlers and the
     * popup buttons all call through them.
     */
    GetalllabelsPersenter getalllabelsPersenter;
    GetallcltybycitycodePersenter getallcltybycitycodePersenter;//获取地址
    GetlistmerchantInfoPersneter getlistmerchantPersneter;
    GetMallAdvertismentPersenter mallAdvertismentPersenter;

    /**
     * Each field gets a new PopupWindow every time its bar is tapped. The dismiss handlers read
     * the field, so they close the most recently opened popup.
     */
    private PopupWindow labelPopup, sortPopup, addressPopup;


    /**
     * Rows t1 to t5 of the sort popup. Their click handlers set conditionID to "1" through "5" in
     * that order.
     */
    TextView sortSmart, sortNearest, sortTopRated, sortLowestPrice, sortNewest;
    /**
     * Each wushuju/you pair is an empty-state layout and a content layout. The unsuffixed pair
     * belongs to the merchant list, pair 2 to the area popup and pair 3 to the label popup. Each
     * callback makes one of the pair visible and hides the other.
     */
    private LinearLayout wushujuLinear, wushujuLinear1, wushujuLinear2, wushujuLinear3;
    private LinearLayout youLinear, youLinear1, youLinear2, youLinear3;
    /**
     * Reassigned by each popup to that popup's own confirm button, so it refers to whichever popup
     * was built last.
     */
    private Button orderSubmissionPop;

    /*
     *
     * Banner广告
     * */
    //ViewPager
    private Handler handlers;
    private ViewPager mian_viewpager;
    //装载点的容器
    private FrameLayout mian_fl;
    /**
     * Holds one FrameLayout per banner, each wrapping a TextView dot. The banner code finds a dot
     * by its child index in this layout.
     */
    private LinearLayout main_ll;
    //记录点的位置
    private TextView mian_oval;
    private BannerAdapter bannerAdapter;
    /**
     * One map per banner with the keys path, url, titile, id, type, classisId and shopId. It is
     * handed to BannerAdapter, and the banner click handler reads it by page position.
     */
    private List<Map<String, String>> mBannerDatas;

    /*
     * 筛选
     * */
    private LinearLayout screenAddress;
    private CheckBox screenAddressCheck;
    private LinearLayout screenAll, lowPrice;
    private CheckBox screenAllCheck;
    private LinearLayout screenColligate;
    private CheckBox screenColligateCheck;
    private ScreenAdderssPopupAdapter screenAddresPopupAdapter;
    private ScreenPopupAdapter screenPopupAdapter;
    private HeaderRecyclerView screenAddressRecycler, screenRecycler;
    private List<AddressBean> mPopAddress = new ArrayList<>();
    private List<BeanList> mAll = new ArrayList<>();
    private List<ColligateBean> mColligate = new ArrayList<>();
    private LinearLayout screen;
    /**
     * 商家列表
     */
    private RecyclerView mShopRecyclerView;
    private MerchantAdapter mShopAdapter;
    /**
     * Rebuilt from scratch on every list response. The item click looks up merchantId in it by
     * adapter position.
     */
    private List<Map<String, Object>> mShopDatas;

    /**
     * Each list is recreated when its popup opens and filled by the label or area success
     * callback.
     */
    private List<Map<String, Object>> mScreenPopupDatas, mScreenAddressPopupDatas;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private View myView;
    private String bundle_tabID;
    private String bundle_tabTitle;
    /**
     * Set to 1 by pull-to-refresh and to 2 by load-more.
     */
    private int type = 1;
    /**
     * Starts at 10, goes back to 10 on refresh and grows by 10 per load-more. It is sent as the
     * fourth request argument, while the third is always "1". For example, after two load-mores a
     * request carries "30", and filter changes also send the current value.
     */
    private int page = 10;
    /**
     * The dot code takes this as a modulo and skips all dot and pager work while it is 0.
     */
    private int count = 0;                                              //轮播图数量
    /**
     * Stays within 0 to count-1 because run and onPageSelected both wrap it with % count.
     */
    private int currentPosition = 0;                                    //指示器的位置
    private boolean isStop = false;                                     //是否停止轮播
    /**
     * Last page index reported by onPageSelected, which never stores 0. run moves the pager on
     * from this value.
     */
    private int mBannerPosition = 0;                                    //轮播位置监听
    private String id;
    /**
     * Inflates only on the first call and caches the view, so getArguments is read only once.
     * Later calls hand back the same view instance.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (myView == null) {
            myView = inflater.inflate(R.layout.fragment_web, container, false);

            Bundle bundle = getArguments();
            bundle_tabID = bundle.getString("tabID");
            bundle_tabTitle = bundle.getString("tabTitle");
            id = bundle.getString("id");
        }
        // A View may have only one parent. The cached view is detached from its previous container
        // so the framework can attach it again without throwing.
        ViewGroup parent = (ViewGroup) myView.getParent();
        if (parent != null) {
            parent.removeView(myView);
        }
        return myView;
    }

    /**
     * Views and listeners are bound before super runs. The banner is not built here; it waits for
     * the advertisement response.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        initView();
        initEvent();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The only caller of initData shown here. Until it runs, the presenter fields used by the
     * refresh listener and the popups are null.
     */
    public void fetchData() {
        initData();
    }
    /**
     * Shared filter state sent with every list request. labels is a comma-joined id list built by
     * the label popup; empty means no label filter.
     */
    String labels = "";
    /**
     * Sort row number from "1" to "5". The start value "1" matches the sortSmart row.
     */
    String conditionID = "1";
    /**
     * Area chosen in the area popup. The area popup's confirm button resets it to empty, alongside
     * the "全部" bar text.
     */
    String adderss = "";

    public void initData() {
        //商户广告
        mallAdvertismentPersenter = new GetMallAdvertismentPersenter(this);
        // The banner and list requests start together, and either response ends the refresh
        // spinner.
        mallAdvertismentPersenter.getGetMallAdvertisment(FragmentMain.cityId,bundle_tabID);
        getlistmerchantPersneter = new GetlistmerchantInfoPersneter(this);
        // First list request with the default filters and a size of 10. The label and area
        // presenters below only fire when their popups open.
        getlistmerchantPersneter.setGetlistmerchantInfo(String.valueOf(FragmentMain.lat), String.valueOf(FragmentMain.lng), "1", String.valueOf(page), bundle_tabID, conditionID, labels, adderss);
        //商圈标签
        getalllabelsPersenter = new GetalllabelsPersenter(this);
        //商圈地址
        getallcltybycitycodePersenter = new GetallcltybycitycodePersenter(this);
    }

    /**
     * Binds the list screen, the filter bars and the refresh layout. Banner dots and the pager
     * adapter are built later, in initHeaderView.
     */
    private void initView() {
        wushujuLinear = (LinearLayout) myView.findViewById(R.id.wushujuLinear);
        youLinear = (LinearLayout) myView.findViewById(R.id.youLinear);


        // Created on the thread running initView, which is the main thread here. That lets the
        // banner Runnable change views when it fires.
        handlers = new Handler();
        mBannerDatas = new ArrayList<>();
        mian_viewpager = (ViewPager) myView.findViewById(R.id.mian_viewpager);
        mian_fl = (FrameLayout) myView.findViewById(R.id.mian_fl);
        main_ll = (LinearLayout) myView.findViewById(R.id.main_ll);
        mian_oval = (TextView) myView.findViewById(R.id.mian_oval);
        /*
         * 筛选
         * */
        // 筛选地址
        screenAddress = (LinearLayout) myView.findViewById(R.id.screenAddress);
        screenAddress.setOnClickListener(this);
        screenAddressCheck = (CheckBox) myView.findViewById(R.id.screenAddressCheck);

        //全部
        screenAll = (LinearLayout) myView.findViewById(R.id.screenAll);
        screenAll.setOnClickListener(this);
        screenAllCheck = (CheckBox) myView.findViewById(R.id.screenAllCheck);

        //综合筛选
        screenColligate = (LinearLayout) myView.findViewById(R.id.screenColligate);
        screenColligate.setOnClickListener(this);
        screenColligateCheck = (CheckBox) myView.findViewById(R.id.screenColligateCheck);

        lowPrice = (LinearLayout) myView.findViewById(R.id.lowPrice);
        lowPrice.setOnClickListener(this);

        screen = (LinearLayout) myView.findViewById(R.id.screen);
        screen.setOnClickListener(this);

        mShopDatas = new ArrayList<>();
        mTwinklingRefreshLayout = (TwinklingRefreshLayout) myView.findViewById(R.id.nearbyShop_swipe);
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        mTwinklingRefreshLayout.setBottomView(loadingView);
        // Both gestures reuse the current filter fields. The success callback replaces mShopDatas
        // rather than appending to it.
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A pull-to-refresh returns to a 10-item request.
                type = 1;
                page = 10;
                getlistmerchantPersneter.setGetlistmerchantInfo(String.valueOf(FragmentMain.lat), String.valueOf(FragmentMain.lng), "1", String.valueOf(page), bundle_tabID, conditionID, labels, adderss);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                type = 2;
                // Load-more asks for a larger list, not the next slice. After one load-more the
                // request carries 20, and whatever comes back replaces the shown items.
                page = page + 10;
                getlistmerchantPersneter.setGetlistmerchantInfo(String.valueOf(FragmentMain.lat), String.valueOf(FragmentMain.lng), "1", String.valueOf(page), bundle_tabID, conditionID, labels, adderss);
            }
        });


        /*
         * 商家列表
         * */
        mShopRecyclerView = (RecyclerView) myView.findViewById(R.id.nearbyShop_recycler);
        // The click position indexes mShopDatas directly, so the adapter must show that list in
        // the same order.
        mShopAdapter = new MerchantAdapter(getActivity(), mShopDatas, new MerchantAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                //商家详情
                StoreDetailsActivity.newIntent(getActivity(), mShopDatas.get(position).get("merchantId").toString());
            }
        });
        mShopRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mShopRecyclerView.setAdapter(mShopAdapter);

    }

    @Override
    public void onClick(View view) {
        // Routes the address, sort and label bars to the methods that build their popups.
        switch (view.getId()) {
            case R.id.screenAddress:
                screenAddress();
                break;
            case R.id.screenColligate:
                nearbyCheckBox();
                break;
            case R.id.screen:
                showPopupWindow();
                break;
        }
    }

    /**
     * -----------------------------------筛选------------------------------------
     */

    //展示地址
    private void screenAddress() {
        // The area request goes out before the popup is built. Its callback fills
        // mScreenAddressPopupDatas and toggles wushujuLinear2/youLinear2, which are assigned
        // further down in this method.
        getallcltybycitycodePersenter.getallcltybycitycode(FragmentMain.cityId);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.screen_address, null);
        // Full width, height fitted to the content. The final true makes the popup focusable so it
        // takes touch and key input.
        addressPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addressPopup.setContentView(contentView);

        // In this layout the ids are wushujuLinear1/youLinear1. They are stored in the pair-2
        // fields that the area callbacks toggle.
        wushujuLinear2 = (LinearLayout) contentView.findViewById(R.id.wushujuLinear1);
        youLinear2 = (LinearLayout) contentView.findViewById(R.id.youLinear1);

        // Tapping the view with id view closes the popup without changing any filter.
        View view = contentView.findViewById(R.id.view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressPopup.dismiss();
            }
        });

        mScreenAddressPopupDatas = new ArrayList<>();
        screenAddressRecycler = (HeaderRecyclerView) contentView.findViewById(R.id.screen_recycler1);
        // The area rows come from adderssList, handed to this adapter through setLs_bean by the
        // success callback.
        screenAddresPopupAdapter = new ScreenAdderssPopupAdapter(getActivity(), mScreenAddressPopupDatas, new ScreenAdderssPopupAdapter.Click() {
            @Override
            public void onClick(View view, int position) {

            }

            @Override
            public void onClicLable(View view, int position, int positionLabel, String name, String itemName) {
                // Shows the tapped area's name on the bar and filters by itemName. It then reloads
                // the list with the current size and other filters and closes the popup.
                screenAddressCheck.setText(name);
                adderss = itemName;
                getlistmerchantPersneter.setGetlistmerchantInfo(String.valueOf(FragmentMain.lat), String.valueOf(FragmentMain.lng), "1", String.valueOf(page), bundle_tabID, conditionID, labels, adderss);
                addressPopup.dismiss();
            }
        });

        screenAddressRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        screenAddressRecycler.setAdapter(screenAddresPopupAdapter);

        orderSubmissionPop = (Button) contentView.findViewById(R.id.orderSubmissionPop);
        orderSubmissionPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button clears the area filter: the bar text goes back to "全部",
                // adderss becomes empty, and the list reloads.
                screenAddressCheck.setText("全部");
                adderss = "";
                getlistmerchantPersneter.setGetlistmerchantInfo(String.valueOf(FragmentMain.lat), String.valueOf(FragmentMain.lng), "1", String.valueOf(page), bundle_tabID, conditionID, labels, adderss);
                addressPopup.dismiss();
            }
        });


        // A non-null background is what lets setOutsideTouchable close the popup on a tap outside
        // it on older platform versions.
        addressPopup.setBackgroundDrawable(new BitmapDrawable());
        addressPopup.setFocusable(true);
        addressPopup.setOutsideTouchable(true);
        addressPopup.update();

        // A freshly inflated layout is passed only as the anchor argument. The popup is placed at
        // the bottom with zero offsets.
        View rootview1 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_nearby, null);
        addressPopup.showAtLocation(rootview1, Gravity.BOTTOM, 0, 0);
    }

    //综合筛选
    private void nearbyCheckBox() {
        // This popup fills the screen. Its five rows come from the layout, so no request is made
        // before showing it.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.region_pop, null);
        sortPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View view = contentView.findViewById(R.id.view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopup.dismiss();
            }
        });
        sortPopup.setContentView(contentView);

        sortPopup.setBackgroundDrawable(new BitmapDrawable());
        sortPopup.setFocusable(true);
        sortPopup.setOutsideTouchable(true);
        sortPopup.update();
        sortSmart = (TextView) contentView.findViewById(R.id.t1);
        sortNearest = (TextView) contentView.findViewById(R.id.t2);
        sortTopRated = (TextView) contentView.findViewById(R.id.t3);
        sortLowestPrice = (TextView) contentView.findViewById(R.id.t4);
        sortNewest = (TextView) contentView.findViewById(R.id.t5);
        sortSmart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bar shows the row label with spaces and hyphens removed, so a label like "a
                // - b" appears as "ab". conditionID and a reload follow, in the same order for all
                // five rows.
                screenColligateCheck.setText(sortSmart.getText().toString().trim().replace(" ", "").replace("-", ""));
                conditionID = "1";
                getlistmerchantPersneter.setGetlistmerchantInfo(String.valueOf(FragmentMain.lat), String.valueOf(FragmentMain.lng), "1", String.valueOf(page), bundle_tabID, conditionID, labels, adderss);
                sortPopup.dismiss();
            }
        });
        sortNearest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each sort row sets conditionID before the request is built, so the reload always
                // carries the newly chosen order.
                conditionID = "2";
                screenColligateCheck.setText(sortNearest.getText().toString().trim().replace(" ", "").replace("-", ""));
                getlistmerchantPersneter.setGetlistmerchantInfo(String.valueOf(FragmentMain.lat), String.valueOf(FragmentMain.lng), "1", String.valueOf(page), bundle_tabID, conditionID, labels, adderss);
                sortPopup.dismiss();
            }
        });
        sortTopRated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                conditionID = "3";
                screenColligateCheck.setText(sortTopRated.getText().toString().trim().replace(" ", "").replace("-", ""));
                getlistmerchantPersneter.setGetlistmerchantInfo(String.valueOf(FragmentMain.lat), String.valueOf(FragmentMain.lng), "1", String.valueOf(page), bundle_tabID, conditionID, labels, adderss);
                sortPopup.dismiss();
            }
        });
        sortLowestPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screenColligateCheck.setText(sortLowestPrice.getText().toString().trim().replace(" ", "").replace("-", ""));
                conditionID = "4";
                getlistmerchantPersneter.setGetlistmerchantInfo(String.valueOf(FragmentMain.lat), String.valueOf(FragmentMain.lng), "1", String.valueOf(page), bundle_tabID, conditionID, labels, adderss);
                sortPopup.dismiss();
            }
        });
        sortNewest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screenColligateCheck.setText(sortNewest.getText().toString().trim().replace(" ", "").replace("-", ""));
                conditionID = "5";
                getlistmerchantPersneter.setGetlistmerchantInfo(String.valueOf(FragmentMain.lat), String.valueOf(FragmentMain.lng), "1", String.valueOf(page), bundle_tabID, conditionID, labels, adderss);
                sortPopup.dismiss();
            }
        });


        // The confirm button here only closes the popup, since each row applies its own choice
        // when tapped.
        orderSubmissionPop = (Button) contentView.findViewById(R.id.orderSubmissionPop);
        orderSubmissionPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopup.dismiss();
            }
        });

        View rootview1 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_nearby, null);

        sortPopup.showAtLocation(rootview1, Gravity.BOTTOM, 0, 0);
    }

    //标签
    private void showPopupWindow() {
        // Labels are requested with the id argument, not with the tab id. The response fills
        // mScreenPopupDatas and labelList, and toggles wushujuLinear3/youLinear3, which are
        // assigned just below.
        getalllabelsPersenter.getalllabels(id);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.nearby_screen, null);
        labelPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        labelPopup.setContentView(contentView);
        wushujuLinear3 = (LinearLayout) contentView.findViewById(R.id.wushujuLinear);
        youLinear3 = (LinearLayout) contentView.findViewById(R.id.youLinear);
        View view = contentView.findViewById(R.id.view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                labelPopup.dismiss();
            }
        });

        mScreenPopupDatas = new ArrayList<>();
        screenRecycler = (HeaderRecyclerView) contentView.findViewById(R.id.screen_recycler);
        // Row clicks are ignored. Only taps on individual labels, reported through onClicLable,
        // change state.
        screenPopupAdapter = new ScreenPopupAdapter(getActivity(), mScreenPopupDatas, new ScreenPopupAdapter.Click() {
            @Override
            public void onClick(View view, int position) {

            }

            @Override
            public void onClicLable(View view, int position, int positionLabel, CheckBox itemName) {
                // position picks the group in labelList and positionLabel picks the label within
                // it. The select flag is flipped between 1 and 0 on the bean itself, so choices
                // last until a non-empty label response replaces labelList.
                List<GetalllabelsBean.MerchantLabelListBean> list = labelList.get(position).getMerchantLabelList();
                GetalllabelsBean.MerchantLabelListBean bean = list.get(positionLabel);
                if (bean.getSelect() == 1) {
                    bean.setSelect(0);
                    itemName.setChecked(false);
                } else {
                    bean.setSelect(1);
                    itemName.setChecked(true);
                }

            }

        });

        screenRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        screenRecycler.setAdapter(screenPopupAdapter);

        // Reloads using the labels string as last confirmed. Toggles made since then are not
        // converted to ids here, so they do not reach the request.
        Button colar = (Button) contentView.findViewById(R.id.colar);
        colar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getlistmerchantPersneter.setGetlistmerchantInfo(String.valueOf(FragmentMain.lat), String.valueOf(FragmentMain.lng), "1", String.valueOf(page), bundle_tabID, conditionID, labels, adderss);
                labelPopup.dismiss();

            }
        });

        orderSubmissionPop = (Button) contentView.findViewById(R.id.orderSubmissionPop);
        orderSubmissionPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the ids of all selected labels in group order. With group one holding ids
                // 3 (selected) and 5, and group two holding id 7 (selected), the loop builds
                // ",3,7" and the strip below turns it into "3,7". With nothing selected, labels
                // becomes empty.
                String selectedIds = "";
                for (int i = 0; i < labelList.size(); i++) {
                    for (int j = 0; j < labelList.get(i).getMerchantLabelList().size(); j++) {
                        if (labelList.get(i).getMerchantLabelList().get(j).getSelect() == 1) {
                            selectedIds += "," + labelList.get(i).getMerchantLabelList().get(j).getId();
                        }
                    }
                }
                if (selectedIds.startsWith(",")) {
                    selectedIds = selectedIds.substring(1);
                }
                labels = selectedIds;
                getlistmerchantPersneter.setGetlistmerchantInfo(String.valueOf(FragmentMain.lat), String.valueOf(FragmentMain.lng), "1", String.valueOf(page), bundle_tabID, conditionID, labels, adderss);
                labelPopup.dismiss();

            }
        });


        labelPopup.setBackgroundDrawable(new BitmapDrawable());
        labelPopup.setFocusable(true);
        labelPopup.setOutsideTouchable(true);
        labelPopup.update();

        View rootview1 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_nearby, null);

        labelPopup.showAtLocation(rootview1, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only a non-empty label response replaces this list. An empty or failed response keeps the
     * previous groups and their select flags.
     */
    List<GetalllabelsBean> labelList = new ArrayList<>();

    /**
     * 通过商圈id得到标签label(1商家标签)
     */
    @Override
    public void getGetalllabels_success(List<GetalllabelsBean> ls_bean) {
        // Every success and fail callback here ends both spinners, because all requests share the
        // one refresh layout.
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();

        mScreenPopupDatas.clear();
        if (ls_bean.size() != 0) {
            labelList = ls_bean;
            // Each group adds one name row to mScreenPopupDatas. The labels inside each group
            // reach the adapter as bean lists through setLs_bean.
            screenPopupAdapter.setLs_bean(ls_bean,true);
            for (int i = 0; i < ls_bean.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("name", ls_bean.get(i).getContent());
                mScreenPopupDatas.add(map);
            }
            screenPopupAdapter.notifyDataSetChanged();
            wushujuLinear3.setVisibility(View.GONE);
            youLinear3.setVisibility(View.VISIBLE);
        } else {
            wushujuLinear3.setVisibility(View.VISIBLE);
            youLinear3.setVisibility(View.GONE);
        }
    }

    @Override
    public void getGetalllabels_fail(int errorcode, String message) {
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        wushujuLinear3.setVisibility(View.VISIBLE);
        youLinear3.setVisibility(View.GONE);
    }

    /**
     * Null until the first non-empty area response arrives.
     */
    List<GetallcltybycitycodeBean> adderssList;

    //获取商圈地址
    @Override
    public void getGetallcltybycitycode_success(List<GetallcltybycitycodeBean> ls_bean) {
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mScreenAddressPopupDatas.clear();
        if (ls_bean.size() != 0) {
            adderssList = ls_bean;
            screenAddresPopupAdapter.setLs_bean(ls_bean,true);
            for (int i = 0; i < ls_bean.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                // Each area row carries name, citycode and id, keys the area adapter can read.
                map.put("name", ls_bean.get(i).getName());
                map.put("citycode", ls_bean.get(i).getCitycode());
                map.put("id", ls_bean.get(i).getId());
                mScreenAddressPopupDatas.add(map);
            }
            screenAddresPopupAdapter.notifyDataSetChanged();
            wushujuLinear2.setVisibility(View.GONE);
            youLinear2.setVisibility(View.VISIBLE);
        } else {
            wushujuLinear2.setVisibility(View.VISIBLE);
            youLinear2.setVisibility(View.GONE);
        }
    }

    @Override
    public void getGetallcltybycitycode_fail(int errorcode, String message) {
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        wushujuLinear2.setVisibility(View.VISIBLE);
        youLinear2.setVisibility(View.GONE);
    }

    @Override
    public void getGetlistmerchantInfo_success(GetlistmerchantBean ls_bean) {
        //成功
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        // The list is replaced on every response, never appended to. Load-more therefore depends
        // on the larger size in the request.
        mShopDatas.clear();
        if (ls_bean.getList().size() != 0) {
            for (int i = 0; i < ls_bean.getList().size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("shopImage", ls_bean.getList().get(i).getIcon());                   //商家Icon
                map.put("shopCouponName", ls_bean.getList().get(i).getProName());           //优惠券
                map.put("shopName", ls_bean.getList().get(i).getName());                    //商家名
                map.put("shopScore", String.valueOf(ls_bean.getList().get(i).getTotal_score()));                 //评分
                map.put("shopType", ls_bean.getList().get(i).getTypeName());                //商家类型
                map.put("shopBrandText", ls_bean.getList().get(i).getBoard());              //商家特色
                // The shown distance is the city name, then the literal 距离, then the raw distance,
                // so city X with distance 1.2 gives "X距离1.2".
                map.put("shopDistance", ls_bean.getList().get(i).getCityName() + "距离" + ls_bean.getList().get(i).getDistance());                  //距离
                map.put("lng", ls_bean.getList().get(i).getLng());
                map.put("lat", ls_bean.getList().get(i).getLat());
                map.put("isRecommed",String.valueOf(ls_bean.getList().get(i).getIsRecommed()));
                map.put("status",String.valueOf(ls_bean.getList().get(i).getStatus()));
                // This is the value the item click passes to StoreDetailsActivity.
                map.put("merchantId",ls_bean.getList().get(i).getMerchantId());
                mShopDatas.add(map);
            }
            mShopAdapter.notifyDataSetChanged();
            wushujuLinear.setVisibility(View.GONE);
            youLinear.setVisibility(View.VISIBLE);
        } else {
            // An empty result shows the empty-state layout and hides the list container.
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void getGetlistmerchantInfo_fail(int errorcode, String message) {
        //失败
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();

        wushujuLinear.setVisibility(View.VISIBLE);
        youLinear.setVisibility(View.GONE);
    }

    private PopActivity basesActivity;
    @Override
    public void getGetMallAdvertisment_success( List<GetMallAdvertismentBean> bannerList) {
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        // Old banners are cleared only when both the new and the old list are non-empty. An empty
        // response keeps the old maps but sets count to 0, which stops every dot and pager update
        // guarded by count > 0.
        if ( bannerList.size() != 0 && mBannerDatas != null && mBannerDatas.size() != 0) {
            mBannerDatas.clear();
        }
        for (GetMallAdvertismentBean pic : bannerList) {
            Map<String, String> map = new HashMap<>();
            map.put("path", pic.getImage());
            map.put("url", pic.getUrl());
            map.put("titile", pic.getTitle());
            map.put("id", pic.getId());
            map.put("type", String.valueOf(pic.getType()));
            map.put("classisId", pic.getClassisId());
            map.put("shopId", pic.getShopId() );
            mBannerDatas.add(map);
        }
        //填了Banner数据之后才记录轮播数量
        count = bannerList.size();
        // Must follow the count assignment, because initDatas builds exactly count dots.
        initHeaderView();
    }

    @Override
    public void getGetMallAdvertisment_fail(int errorcode, String message) {
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        cn.mitanor.utils.T.show(getActivity(),message);
    }

    @Override
    public void user_token(int errorcode, String message) {

    }

    /*
    初始化HeaderView
    * */
    private void initHeaderView() {
        // Dots are added before the pager gets its adapter. The first automatic advance is
        // scheduled 2000 ms out.
        initDatas();
        handlers.postDelayed(run, 2000);

        bannerAdapter = new BannerAdapter(getActivity(), mian_viewpager, mBannerDatas, new BannerAdapter.OnBannerClick() {
            @Override
            public void onBannerItemClick(View view, int position) {
                // Type "1" opens url in InvitationCodeActivity, "2" opens MerchantListActivity
                // with classisId, and "3" opens StoreDetailsActivity with shopId. Any other type,
                // or a null target value, leaves the tap without effect.
                if (mBannerDatas.get(position).get("type") != null ) {
                    if (mBannerDatas.get(position).get("type").equals("1") ) {//链接跳转
                        if (mBannerDatas.get(position).get("url")!= null){
                            InvitationCodeActivity.newIntent(getActivity(), mBannerDatas.get(position).get("url").toString(),"");
                        }
                    } else if (mBannerDatas.get(position).get("type").equals("2") ) {//分类跳转
                        if (mBannerDatas.get(position).get("classisId")!= null){
                            MerchantListActivity.newIntent(getActivity(), mBannerDatas.get(position).get("classisId").toString());
                        }
                    } else if (mBannerDatas.get(position).get("type").equals("3") ) {//商家详情跳转
                        if (mBannerDatas.get(position).get("shopId")!= null){
                            StoreDetailsActivity.newIntent(getActivity(), mBannerDatas.get(position).get("shopId").toString());
                        }
                    }
                }
            }
        });

        // A touch pauses autoplay. ACTION_MOVE shares the ACTION_DOWN handling, and lifting the
        // finger or a cancelled touch resumes after 2000 ms. Returning false lets the ViewPager
        // still take the swipe.
        mian_viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_DOWN:
                        isStop = true;
                        handlers.removeCallbacks(run);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isStop = false;
                        handlers.postDelayed(run, 2000);
                        break;
                }
                return false;
            }
        });

        mian_viewpager.setAdapter(bannerAdapter);

        mian_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is ignored, and the page index is wrapped by count to find the dot. With
                // 3 banners, page 4 lights dot 1 after the dot at currentPosition is reset.
                if (position != 0 && count > 0) {
                    mBannerPosition = position;
                    ((TextView) ((FrameLayout) main_ll.getChildAt(currentPosition)).getChildAt(0)).setBackgroundResource(R.drawable.shape_unoval);
                    int dot = position % count;
                    ((TextView) ((FrameLayout) main_ll.getChildAt(dot)).getChildAt(0)).setBackgroundResource(R.drawable.shape_oval);
                    currentPosition = dot;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initDatas() {
        // Each dot frame reuses mian_fl's layout params, and each dot reuses mian_oval's.
        LinearLayout.LayoutParams lpFl = (LinearLayout.LayoutParams) mian_fl.getLayoutParams();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mian_oval.getLayoutParams();
        for (int i = 0; i < count; i++) {
            FrameLayout fl = new FrameLayout(getActivity());
            fl.setLayoutParams(lpFl);
            TextView tv = new TextView(getActivity());
            // Dot 0 starts highlighted to match currentPosition 0. The others get rightMargin 100
            // and the unselected shape.
            if (i == 0) {
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(R.drawable.shape_oval);
            } else {
                lp.rightMargin = 100;
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(R.drawable.shape_unoval);
            }
            fl.addView(tv);

            // The dot lookups by child index assume these frames begin at index 0 of main_ll.
            main_ll.addView(fl);
        }
    }

    /**
     * Each tick resets the current dot and steps currentPosition with wraparound (with 3 banners,
     * 2 goes to 0). It then lights the new dot and moves the pager one past mBannerPosition.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            if (!isStop && count > 0) {
                ((TextView) ((FrameLayout) main_ll.getChildAt(currentPosition)).getChildAt(0)).setBackgroundResource(R.drawable.shape_unoval);
                currentPosition = (currentPosition + 1) % count;
                ((TextView) ((FrameLayout) main_ll.getChildAt(currentPosition)).getChildAt(0)).setBackgroundResource(R.drawable.shape_oval);
                // 通知ViewPager显示指定的位置
                if (mBannerPosition == 99) {
                    // When mBannerPosition is 99 the pager jumps to index count instead of moving
                    // one page on.
                    mian_viewpager.setCurrentItem(count);
                } else {
                    // Because mBannerPosition starts at 0 and page 0 is never stored, the first
                    // tick selects page 1.
                    mian_viewpager.setCurrentItem(mBannerPosition + 1);
                }
            }
            // This repost runs even while isStop is true, so the loop keeps ticking every 2000 ms
            // and a pause only skips the advance. Only the touch handler and onDestroyView remove
            // it.
            handlers.postDelayed(run, 2000);
        }
    };

    /**
     * Nothing is paused when the tab becomes invisible. The banner loop keeps ticking until
     * onDestroyView.
     */
    public void onInvisible() {

    }

    public void onResume() {
        super.onResume();

    }

    public void onPause() {
        super.onPause();

    }

    /**
     * myView outlives this call and is reattached by the next onCreateView. Only the banner
     * callback is removed here.
     */
    public void onDestroyView() {
        super.onDestroyView();
        handlers.removeCallbacks(run);
    }

    public void onDestroy() {
        super.onDestroy();

    }

    private void initEvent() {

    }

}
