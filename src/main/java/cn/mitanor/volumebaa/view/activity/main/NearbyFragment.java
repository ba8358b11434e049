/*
 * Shows a nearby-merchants screen made of three lists: a four-column grid of home categories, up
 * to four recommended shops in two columns, and a full-width merchant list inside a
 * pull-to-refresh layout. onResume creates the presenters and fires the category, recommendation
 * and merchant requests. Results come back through the V_ callback methods, which rebuild the
 * map-backed data lists, notify the adapters and switch between the wushujuLinear and youLinear
 * views. Three bottom popups (address, sort, label) edit the shared filter fields adderss,
 * condition and labels, and a choice in any of them re-requests the merchant list with all three.
 * inifView must run before those callbacks arrive, because they touch the adapters and refresh
 * layout it creates.
 */
package cn.mitanor.volumebaa.view.activity.main;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.mitanor.utils.T;
import cn.mitanor.utils.util.scroll.MyScrollView;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.GetHomeTypeBean;
import cn.mitanor.volumebaa.bean.GetallcltybycitycodeBean;
import cn.mitanor.volumebaa.bean.GetalllabelsBean;
import cn.mitanor.volumebaa.bean.GetlistmerchantBean;
import cn.mitanor.volumebaa.bean.GetlistrecommedBean;
import cn.mitanor.volumebaa.presenter.sign.GetHomeTypePersenter;
import cn.mitanor.volumebaa.presenter.sign.GetallcltybycitycodePersenter;
import cn.mitanor.volumebaa.presenter.sign.GetalllabelsPersenter;
import cn.mitanor.volumebaa.presenter.sign.GetlistmerchantPersneter;
import cn.mitanor.volumebaa.presenter.sign.GetlistrecommedPersneter;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetHomeType;
import cn.mitanor.volumebaa.presenter.sign.V.V_Getallcltybycitycode;
import cn.mitanor.volumebaa.presenter.sign.V.V_Getalllabels;
import cn.mitanor.volumebaa.presenter.sign.V.V_Getlistmerchant;
import cn.mitanor.volumebaa.presenter.sign.V.V_Getlistrecommed;
import cn.mitanor.volumebaa.view.activity.main.details.StoreDetailsActivity;
import cn.mitanor.volumebaa.view.activity.main.mclass.PopActivity;
import cn.mitanor.volumebaa.view.activity.main.mclass.bean.AddressBean;
import cn.mitanor.volumebaa.view.activity.main.mclass.bean.BeanList;
import cn.mitanor.volumebaa.view.activity.main.mclass.bean.ColligateBean;
import cn.mitanor.volumebaa.view.activity.main.recommenAll.RecommenAllActivity;
import cn.mitanor.volumebaa.view.activity.main.recycler.HeaderRecyclerView;
import cn.mitanor.volumebaa.view.activity.main.shopList.MerchantListActivity;
import cn.mitanor.volumebaa.view.adapter.DiscountAdapter;
import cn.mitanor.volumebaa.view.adapter.NearbyFourAdapter;
import cn.mitanor.volumebaa.view.adapter.NearbyShopAdapter;
import cn.mitanor.volumebaa.view.adapter.ScreenAdderssPopupAdapter;
import cn.mitanor.volumebaa.view.adapter.ScreenPopupAdapter;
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
 * 附近列表界面
 */

public class NearbyFragment extends Fragment implements View.OnClickListener,
        V_GetHomeType, V_Getlistrecommed, V_Getlistmerchant, V_Getalllabels, V_Getallcltybycitycode {
    /**
     * Root view inflated in onCreateView; inifView finds all of its widgets through this field, so
     * it must be set before onActivityCreated runs.
     */
    private View view;
    private RecyclerView recyclerView;
    private DiscountAdapter nearbyAdapter;//第一个
    private RecyclerView recyclerFourView;
    private NearbyFourAdapter nearbyFourAdapter;//第二个

    private RecyclerView mShopRecyclerView;
    private NearbyShopAdapter mShopAdapter;

    /**
     * Category grid rows, each a map with keys image, text and id filled by
     * getGetHomeType_success. It is cleared and refilled in place, never reassigned after
     * inifView, so the object passed to the adapter constructor is the one that changes.
     */
    private List<Map<String, Object>> mDatas;
    /**
     * Recommended-shop rows with keys recommendedShopName, recommendedShopDiscounts,
     * recommendedImage and merchantId; getGetlistrecommed_success stops filling it at four
     * entries.
     */
    private List<Map<String, Object>> mFourDatas;
    /**
     * Merchant rows built by getGetlistmerchant_success; the click handler reads the merchantId
     * key to open the store details.
     */
    private List<Map<String, Object>> mShopDatas;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private LinearLayout nearbyToplin;
    private LinearLayout screenAddress;
    private LinearLayout screenAll;
    private LinearLayout screenColligate;
    private LinearLayout screen;
    private LinearLayout lowPrice;
    private TextView recommendAll;
    GetHomeTypePersenter homeTypePersenter;
    GetlistrecommedPersneter getlistrecommedPersneter;
    GetlistmerchantPersneter getlistmerchantPersneter;
    GetalllabelsPersenter getalllabelsPersenter;
    GetallcltybycitycodePersenter getallcltybycitycodePersenter;
    /**
     * Set to 1 on pull-down and 2 on load-more. The result callbacks do not read it; each of them
     * clears its list before refilling.
     */
    private int type = 1;//1下拉，2加载
    /**
     * Sent as the row-count argument while the page-number argument stays "1". Load-more grows it
     * by 10 (10, 20, 30), so the first page is fetched again at a larger size; refresh resets it
     * to 10. Filter changes send the current value, so after two load-mores a sort change asks for
     * 30 rows.
     */
    private int page = 10;//条数
    private CheckBox screenAddressCheck;
    private CheckBox screenColligateCheck;
    private CheckBox screenAllCheck;
    private LinearLayout youLinear;
    private LinearLayout wushujuLinear;
    private LinearLayout youLinear1;
    private LinearLayout wushujuLinear1;
    private LinearLayout youLinear2;
    private LinearLayout wushujuLinear2;
    private PopActivity basesActivity;
    private LinearLayout youLinear3;
    private LinearLayout wushujuLinear3;
    private MyScrollView mesrbyScroll;
    private List<Map<String, Object>> mScreenPopupDatas;
    private List<Map<String, Object>> mScreenAddressPopupDatas;
    private HeaderRecyclerView screenRecycler;
    private ScreenPopupAdapter screenPopupAdapter;
    private PopupWindow labelPopup;
    private Button orderSubmissionPop;
    private HeaderRecyclerView screenAddressRecycler;
    private ScreenAdderssPopupAdapter screenAddresPopupAdapter;
    private PopupWindow sortPopup;
    private PopupWindow addressPopup;
    TextView sortSmart;
    TextView sortNearest;
    TextView sortTopRated;
    TextView sortLowestPrice;
    TextView sortNewest;

    private List<AddressBean> mPopAddress = new ArrayList<>();
    private List<BeanList> mAll = new ArrayList<>();
    private List<ColligateBean> mColligate = new ArrayList<>();
    /**
     * Region beans from the last non-empty region response; null until one arrives.
     */
    List<GetallcltybycitycodeBean> adderssList;
    /**
     * Tag groups from the last non-empty label response. Each MerchantLabelListBean carries a
     * select flag (1 selected, otherwise not) that the label popup toggles and its confirm button
     * reads. It starts empty, so confirming before a response arrives produces an empty labels
     * string.
     */
    List<GetalllabelsBean> labelList = new ArrayList<>();
    /**
     * Comma-joined ids of the selected tags, built by the label popup's confirm button and reset
     * to empty by its clear button.
     */
    String labels = "";
    /**
     * Set to "1" through "5" by the five sort options t1 to t5, in that order.
     */
    String condition = "1";//排序条件
    /**
     * Item name picked in the address popup; starts empty and is sent with every merchant request.
     */
    String adderss = "";//根据地址筛选

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_nearby, container, false);

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView's caller path so that view is already inflated
        // when the lookups happen.
        inifView();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenters are recreated on every resume, so coming back from a details screen
        // re-requests all three lists. The label and region presenters are only created here;
        // their requests are issued when the matching popup opens, which can only happen after
        // this has run.
        homeTypePersenter = new GetHomeTypePersenter(this);
        homeTypePersenter.getGetHomeType();
        getlistrecommedPersneter = new GetlistrecommedPersneter(this);
        // Coordinates from FragmentMain's static fields are converted to strings; the last two
        // arguments are the page number "1" and the current row count.
        getlistrecommedPersneter.setGetlistrecommed(FragmentMain.cityId, String.valueOf(FragmentMain.lat),
                String.valueOf(FragmentMain.lng), "2", "1", String.valueOf(page));
        getlistmerchantPersneter = new GetlistmerchantPersneter(this);
        // Passes the current condition, labels and adderss, so a resume keeps whatever filters
        // were chosen before leaving.
        getlistmerchantPersneter.setGetlistmerchant(String.valueOf(FragmentMain.lat),
                String.valueOf(FragmentMain.lng), "1", String.valueOf(page), condition, labels, adderss);
        getalllabelsPersenter = new GetalllabelsPersenter(this);
        getallcltybycitycodePersenter = new GetallcltybycitycodePersenter(this);
    }

    /**
     * Binds the header filter buttons to this fragment's onClick and sets up the three
     * RecyclerViews with their adapters and the refresh layout.
     */
    public void inifView() {

        wushujuLinear = (LinearLayout) view.findViewById(R.id.wushujuLinear);
        youLinear = (LinearLayout) view.findViewById(R.id.youLinear);
        wushujuLinear1 = (LinearLayout) view.findViewById(R.id.wushujuLinear1);
        youLinear1 = (LinearLayout) view.findViewById(R.id.youLinear1);

        screenAddress = (LinearLayout) view.findViewById(R.id.screenAddress);
        screenAddress.setOnClickListener(this);
        screenAddressCheck = (CheckBox) view.findViewById(R.id.screenAddressCheck);
        screenAll = (LinearLayout) view.findViewById(R.id.screenAll);
        screenAll.setOnClickListener(this);
        screenAllCheck = (CheckBox) view.findViewById(R.id.screenAllCheck);

        screenColligate = (LinearLayout) view.findViewById(R.id.screenColligate);
        screenColligate.setOnClickListener(this);
        screenColligateCheck = (CheckBox) view.findViewById(R.id.screenColligateCheck);
        recommendAll = (TextView) view.findViewById(R.id.recommendAll);
        recommendAll.setOnClickListener(this);
        lowPrice = (LinearLayout) view.findViewById(R.id.lowPrice);
        lowPrice.setOnClickListener(this);
        screen = (LinearLayout) view.findViewById(R.id.screen);
        screen.setOnClickListener(this);

        //第一个列表
        mDatas = new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.nearby_recycler);
        // position indexes mDatas in the adapter's order; the tapped category's id is passed to
        // MerchantListActivity.
        nearbyAdapter = new DiscountAdapter(getActivity(), mDatas, new DiscountAdapter.Click() {
            @Override
            public void onClick(View view, int position) {

                MerchantListActivity.newIntent(getActivity(), mDatas.get(position).get("id").toString());
            }
        });
        // Four-column grid. Nested scrolling is turned off on all three lists so they do not
        // consume scroll gestures and the enclosing layout scrolls them as one page.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        // Tells RecyclerView that item changes do not alter its own size, so it can skip a full
        // relayout on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(nearbyAdapter);
        //第二个列表
        mFourDatas = new ArrayList<>();
        recyclerFourView = (RecyclerView) view.findViewById(R.id.nearby_four_recycler);
        nearbyFourAdapter = new NearbyFourAdapter(getActivity(), mFourDatas, new NearbyFourAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                StoreDetailsActivity.newIntent(getActivity(), mFourDatas.get(position).get("merchantId").toString());

            }
        });
        // Two columns; with the four-item cap this shows at most two rows of recommended shops.
        recyclerFourView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerFourView.setHasFixedSize(true);
        recyclerFourView.setNestedScrollingEnabled(false);
        recyclerFourView.setAdapter(nearbyFourAdapter);
        //第三个列表
        mShopDatas = new ArrayList<>();
        mTwinklingRefreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.nearbyShop_swipe);

        // Pull-down header with a custom arrow and an opaque ARGB text color; the footer below
        // shows progress during load-more.
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());

        mTwinklingRefreshLayout.setBottomView(loadingView);
        // Both gestures re-issue the recommended and merchant requests. The callbacks call both
        // onFinishRefresh and onFinishLoadMore because they do not know which gesture started the
        // request.
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh resets the row count to 10 before re-requesting.
                type = 1;
                page = 10;
                getlistrecommedPersneter.setGetlistrecommed(FragmentMain.cityId, String.valueOf(FragmentMain.lat),
                        String.valueOf(FragmentMain.lng), "2", String.valueOf(1), String.valueOf(page));
                getlistmerchantPersneter.setGetlistmerchant(String.valueOf(FragmentMain.lat),
                        String.valueOf(FragmentMain.lng), "1", String.valueOf(page), condition, labels, adderss);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type = 2;
                // Example: the count goes from 10 to 20 while the page number stays "1", so the
                // response replaces the list with up to 20 rows instead of appending to it.
                page += 10;
                getlistrecommedPersneter.setGetlistrecommed(FragmentMain.cityId, String.valueOf(FragmentMain.lat),
                        String.valueOf(FragmentMain.lng), "2", String.valueOf(1), String.valueOf(page));
                getlistmerchantPersneter.setGetlistmerchant(String.valueOf(FragmentMain.lat),
                        String.valueOf(FragmentMain.lng), "1", String.valueOf(page), condition, labels, adderss);
            }
        });

        mShopRecyclerView = (RecyclerView) view.findViewById(R.id.nearbyShop_recycler);
        // A tap on a merchant row opens StoreDetailsActivity with that row's merchantId.
        mShopAdapter = new NearbyShopAdapter(getActivity(), mShopDatas, new NearbyShopAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                StoreDetailsActivity.newIntent(getActivity(), mShopDatas.get(position).get("merchantId").toString());
            }
        });
        // Vertical single-column list for the merchant rows.
        mShopRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mShopRecyclerView.setHasFixedSize(true);
        mShopRecyclerView.setNestedScrollingEnabled(false);
        mShopRecyclerView.setAdapter(mShopAdapter);

        //冻结的
        nearbyToplin = (LinearLayout) view.findViewById(R.id.nearbyToplin);
    }


    @Override
    public void onClick(View view) {
        // Dispatches taps on the header views registered in inifView to the matching popup or
        // screen.
        switch (view.getId()) {
            case R.id.recommendAll:
                RecommenAllActivity.newIntent(getActivity());
                break;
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

    //地址筛选取
    private void screenAddress() {
        // The region request is sent before the popup is built. Its response handler fills
        // mScreenAddressPopupDatas and toggles wushujuLinear2 and youLinear2, all of which are
        // assigned further down in this method.
        getallcltybycitycodePersenter.getallcltybycitycode(FragmentMain.cityId);
        //设置contentView
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.screen_address, null);
        // Full width, height wrapped to content; the last argument makes the popup focusable from
        // the start.
        addressPopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addressPopup.setContentView(contentView);
        // These ids are looked up inside the popup's own contentView, so they resolve to the
        // popup's views even though the fragment layout uses the same id names.
        wushujuLinear2 = (LinearLayout) contentView.findViewById(R.id.wushujuLinear1);
        youLinear2 = (LinearLayout) contentView.findViewById(R.id.youLinear1);
        // The local named view shadows the field; tapping the area with id view closes the popup.
        View view = contentView.findViewById(R.id.view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressPopup.dismiss();
            }
        });

        // The list and adapter are rebuilt on each opening, so the popup starts empty until the
        // region response fills it.
        mScreenAddressPopupDatas = new ArrayList<>();
        screenAddressRecycler = (HeaderRecyclerView) contentView.findViewById(R.id.screen_recycler1);
        screenAddresPopupAdapter = new ScreenAdderssPopupAdapter(getActivity(), mScreenAddressPopupDatas,
                new ScreenAdderssPopupAdapter.Click() {
                    @Override
                    public void onClick(View view, int position) {


                    }

                    @Override
                    public void onClicLable(View view, int position, int positionLabel, String name, String itemName) {
                        screenAddressCheck.setText(name);
                        adderss = itemName;
                        //请求列表
                        getlistmerchantPersneter.setGetlistmerchant(String.valueOf(FragmentMain.lat),
                                String.valueOf(FragmentMain.lng), "1", String.valueOf(page), condition, labels, adderss);
                        addressPopup.dismiss();

                    }

                });
        screenAddressRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        screenAddressRecycler.setAdapter(screenAddresPopupAdapter);
        // orderSubmissionPop is reassigned by each popup; here it only closes the popup without
        // changing any filter.
        orderSubmissionPop = (Button) contentView.findViewById(R.id.orderSubmissionPop);
        orderSubmissionPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressPopup.dismiss();

            }
        });

        //需要设置一下此参数，点击外边可消失
        addressPopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置此参数获得焦点，否则无法点击
        addressPopup.setFocusable(true);
        //设置点击窗口外边窗口消失
        addressPopup.setOutsideTouchable(true);
        // update() applies the focus and outside-touch settings made after the popup was
        // constructed.
        addressPopup.update();


        // A separately inflated fragment_nearby layout is passed as the parent argument; the popup
        // is placed at Gravity.BOTTOM with zero offsets.
        View rootview1 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_nearby, null);

        addressPopup.showAtLocation(rootview1,
                Gravity.BOTTOM, 0, 0);
    }


    //排序筛选
    private void nearbyCheckBox() {
        //设置contentView
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.region_pop, null);
        // The sort popup fills the whole screen in both dimensions, unlike the other two popups,
        // which wrap their height.
        sortPopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        View view = contentView.findViewById(R.id.view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopup.dismiss();
            }
        });
        sortPopup.setContentView(contentView);
        //需要设置一下此参数，点击外边可消失
        sortPopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置此参数获得焦点，否则无法点击
        sortPopup.setFocusable(true);
        //设置点击窗口外边窗口消失
        sortPopup.setOutsideTouchable(true);
        sortPopup.update();
        // The five options t1 to t5 map in order to condition values "1" to "5" in the listeners
        // below.
        sortSmart = (TextView) contentView.findViewById(R.id.t1);
        sortNearest = (TextView) contentView.findViewById(R.id.t2);
        sortTopRated = (TextView) contentView.findViewById(R.id.t3);
        sortLowestPrice = (TextView) contentView.findViewById(R.id.t4);
        sortNewest = (TextView) contentView.findViewById(R.id.t5);
        sortSmart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                condition = "1";
                // The option label is trimmed and stripped of spaces and hyphens before being
                // shown on the header checkbox; for example "a - b" becomes "ab".
                screenColligateCheck.setText(sortSmart.getText().toString().trim().replace(" ", "").replace("-", ""));
                // Re-queries with the new condition while keeping the current labels and adderss.
                getlistmerchantPersneter.setGetlistmerchant(String.valueOf(FragmentMain.lat),
                        String.valueOf(FragmentMain.lng), "1", String.valueOf(page), condition, labels, adderss);
                sortPopup.dismiss();
            }
        });
        sortNearest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                condition = "2";
                screenColligateCheck.setText(sortNearest.getText().toString().trim().replace(" ", "").replace("-", ""));
                getlistmerchantPersneter.setGetlistmerchant(String.valueOf(FragmentMain.lat),
                        String.valueOf(FragmentMain.lng), "1", String.valueOf(page), condition, labels, adderss);
                sortPopup.dismiss();
            }
        });
        sortTopRated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                condition = "3";
                screenColligateCheck.setText(sortTopRated.getText().toString().trim().replace(" ", "").replace("-", ""));
                getlistmerchantPersneter.setGetlistmerchant(String.valueOf(FragmentMain.lat),
                        String.valueOf(FragmentMain.lng), "1", String.valueOf(page), condition, labels, adderss);
                sortPopup.dismiss();
            }
        });
        sortLowestPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                condition = "4";
                screenColligateCheck.setText(sortLowestPrice.getText().toString().trim().replace(" ", "").replace("-", ""));
                getlistmerchantPersneter.setGetlistmerchant(String.valueOf(FragmentMain.lat),
                        String.valueOf(FragmentMain.lng), "1", String.valueOf(page), condition, labels, adderss);
                sortPopup.dismiss();
            }
        });
        sortNewest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                condition = "5";
                screenColligateCheck.setText(sortNewest.getText().toString().trim().replace(" ", "").replace("-", ""));
                getlistmerchantPersneter.setGetlistmerchant(String.valueOf(FragmentMain.lat),
                        String.valueOf(FragmentMain.lng), "1", String.valueOf(page), condition, labels, adderss);
                sortPopup.dismiss();
            }
        });
        // Confirm only closes the popup; a sort takes effect as soon as an option is tapped.
        orderSubmissionPop = (Button) contentView.findViewById(R.id.orderSubmissionPop);
        orderSubmissionPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopup.dismiss();

            }
        });


        View rootview1 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_nearby, null);

        sortPopup.showAtLocation(rootview1,
                Gravity.BOTTOM, 0, 0);

    }

    //标签筛选
    private void showPopupWindow() {
        // Requests all tags with an empty argument; the response fills mScreenPopupDatas and
        // replaces labelList, which the handlers below read.
        getalllabelsPersenter.getalllabels("");
        //设置contentView
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.nearby_screen, null);
        labelPopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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

        // Rebuilt on each opening. Selection flags live on the beans in labelList, which is
        // replaced whenever a non-empty label response arrives.
        mScreenPopupDatas = new ArrayList<>();
        screenRecycler = (HeaderRecyclerView) contentView.findViewById(R.id.screen_recycler);
        screenPopupAdapter = new ScreenPopupAdapter(getActivity(), mScreenPopupDatas, new ScreenPopupAdapter.Click() {
            @Override
            public void onClick(View view, int position) {


            }

            @Override
            public void onClicLable(View view, int position, int positionLabel, CheckBox itemName) {
                // position is the group index in labelList and positionLabel the index within that
                // group's MerchantLabelList. The flag flips between 1 and 0 and the checkbox is
                // set to match; any value other than 1 counts as unselected and becomes 1.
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
        // Clears the tag filter and re-queries merchants; the beans' select flags are left as they
        // are.
        Button colar = (Button) contentView.findViewById(R.id.colar);
        colar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                labels = "";
                getlistmerchantPersneter.setGetlistmerchant(String.valueOf(FragmentMain.lat),
                        String.valueOf(FragmentMain.lng), "1", String.valueOf(page), condition, labels, adderss);
                labelPopup.dismiss();
            }
        });
        orderSubmissionPop = (Button) contentView.findViewById(R.id.orderSubmissionPop);
        orderSubmissionPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every selected id is prefixed with a comma, then the leading comma is removed.
                // Example: selected tags with ids 3 and 7 give ",3,7", then "3,7"; with none
                // selected the result stays empty.
                String selectedIds = "";
                for (int i = 0; i < labelList.size(); i++) {
                    for (int j = 0; j < labelList.get(i).getMerchantLabelList().size(); j++) {
                        GetalllabelsBean.MerchantLabelListBean labelBean = labelList.get(i).getMerchantLabelList().get(j);
                        if (labelBean.getSelect() == 1) {
                            selectedIds = selectedIds + "," + labelList.get(i).getMerchantLabelList().get(j).getId();
                        }
                    }
                }
                if (selectedIds.startsWith(",")) {
                    selectedIds = selectedIds.substring(1);
                }
                labels = selectedIds;
                // Re-queries with the new tag ids, keeping the current sort condition and address.
                getlistmerchantPersneter.setGetlistmerchant(String.valueOf(FragmentMain.lat),
                        String.valueOf(FragmentMain.lng), "1", String.valueOf(page), condition, labels, adderss);
                labelPopup.dismiss();

            }
        });

        //需要设置一下此参数，点击外边可消失
        labelPopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置此参数获得焦点，否则无法点击
        labelPopup.setFocusable(true);
        //设置点击窗口外边窗口消失
        labelPopup.setOutsideTouchable(true);
        labelPopup.update();


        View rootview1 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_nearby, null);

        labelPopup.showAtLocation(rootview1,
                Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void user_token(int errorcode, String message) {

    }

    @Override
    public void getGetallcltybycitycode_success(List<GetallcltybycitycodeBean> ls_bean) {
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mScreenAddressPopupDatas.clear();
        if (ls_bean.size() != 0) {
            adderssList = ls_bean;
            screenAddresPopupAdapter.setLs_bean(ls_bean, true);
            for (int i = 0; i < ls_bean.size(); i++) {
                Map<String, Object> map = new HashMap<>();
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
    public void getGetHomeType_success(List<GetHomeTypeBean> ls_bean) {
        mDatas.clear();
        if (ls_bean.size() != 0) {
            for (int i = 0; i < ls_bean.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("image", ls_bean.get(i).getLogo());
                map.put("text", ls_bean.get(i).getName());
                map.put("id", ls_bean.get(i).getId());

                mDatas.add(map);
            }

            nearbyAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getGetHomeType_fail(int errorcode, String message) {
        // This is the only failure handler that shows the error message; the others switch to
        // their wushujuLinear views instead.
        T.show(getActivity(), message);
    }

    @Override
    public void getGetalllabels_success(List<GetalllabelsBean> ls_bean) {
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mScreenPopupDatas.clear();
        if (ls_bean.size() != 0) {
            labelList = ls_bean;
            screenPopupAdapter.setLs_bean(ls_bean, true);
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

    @Override
    public void getGetlistrecommed_success(GetlistrecommedBean ls_bean) {
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mFourDatas.clear();
        if (ls_bean.getList().size() != 0) {
            for (int i = 0; i < ls_bean.getList().size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("recommendedShopName", ls_bean.getList().get(i).getName());
                map.put("recommendedShopDiscounts", ls_bean.getList().get(i).getProName());
                map.put("recommendedImage", ls_bean.getList().get(i).getIcon());
                map.put("merchantId", ls_bean.getList().get(i).getMerchantId());
                mFourDatas.add(map);
                if (mFourDatas.size() == 4) {
                    break;
                }
            }

            nearbyFourAdapter.notifyDataSetChanged();
            wushujuLinear.setVisibility(View.GONE);
            youLinear.setVisibility(View.VISIBLE);
        } else {
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);

        }

    }

    @Override
    public void getGetlistrecommed_fail(int errorcode, String message) {
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        wushujuLinear.setVisibility(View.VISIBLE);
        youLinear.setVisibility(View.GONE);
    }

    @Override
    public void getGetlistmerchant_success(GetlistmerchantBean ls_bean) {
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mShopDatas.clear();
        if (ls_bean.getList().size() != 0) {
            for (int i = 0; i < ls_bean.getList().size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("shopImage", ls_bean.getList().get(i).getIcon());
                map.put("shopCouponName", ls_bean.getList().get(i).getProName());
                map.put("shopName", ls_bean.getList().get(i).getName());
                map.put("shopScore", String.valueOf(ls_bean.getList().get(i).getTotal_score()));
                map.put("shopType", ls_bean.getList().get(i).getTypeName());
                map.put("shopBrandText", ls_bean.getList().get(i).getBoard());
                map.put("shopDistance", ls_bean.getList().get(i).getCityName() + "\u00b7" + "距离" + ls_bean.getList().get(i).getDistance() + "");
                map.put("lng", ls_bean.getList().get(i).getLng());
                map.put("lat", ls_bean.getList().get(i).getLat());
                map.put("isRecommed", String.valueOf(ls_bean.getList().get(i).getIsRecommed()));
                map.put("status", String.valueOf(ls_bean.getList().get(i).getStatus()));
                map.put("merchantId", ls_bean.getList().get(i).getMerchantId());
                mShopDatas.add(map);
            }

            mShopAdapter.notifyDataSetChanged();
            wushujuLinear1.setVisibility(View.GONE);
            youLinear1.setVisibility(View.VISIBLE);
        } else {
            wushujuLinear1.setVisibility(View.VISIBLE);
            youLinear1.setVisibility(View.GONE);
        }

    }

    @Override
    public void getGetlistmerchant_fail(int errorcode, String message) {
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        wushujuLinear1.setVisibility(View.VISIBLE);
        youLinear1.setVisibility(View.GONE);
    }
}
