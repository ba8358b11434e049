/*
 * Builds a home discount page that shows a banner carousel, a four-column grid of category tiles
 * and a list of advertisement images grouped four to a row. The data comes from four presenters,
 * and this fragment is the view callback for each of them. onCreateView inflates the layout,
 * onActivityCreated binds the views and adapters, and onResume reads the saved city id and fires
 * all requests again. Each success callback refills a list that the adapters share and then
 * notifies them. Taps on a tile, an ad or a banner are routed by a type or id code to a web page,
 * a merchant list or a store detail screen.
 */
package cn.mitanor.volumebaa.view.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.FindhomecategoryBean;
import cn.mitanor.volumebaa.bean.GetBannerBean;
import cn.mitanor.volumebaa.bean.GetadvertismentBean;
import cn.mitanor.volumebaa.presenter.sign.FindhomecategoryPersenter;
import cn.mitanor.volumebaa.presenter.sign.GetBannerPersenter;
import cn.mitanor.volumebaa.presenter.sign.GetHomePagePersenter;
import cn.mitanor.volumebaa.presenter.sign.GetadvertismentPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_Findhomecategory;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetBanner;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetHomePage;
import cn.mitanor.volumebaa.presenter.sign.V.V_Getadvertisment;
import cn.mitanor.volumebaa.view.MainActivity;
import cn.mitanor.volumebaa.view.activity.main.cityPicker.CityPickerActivity;
import cn.mitanor.volumebaa.view.activity.main.details.StoreDetailsActivity;
import cn.mitanor.volumebaa.view.activity.main.shopList.MerchantListActivity;
import cn.mitanor.volumebaa.view.adapter.DiscountAdapter;
import cn.mitanor.volumebaa.view.adapter.DiscountImageAdapter;
import cn.mitanor.volumebaa.view.dialog.dg.UncultivatedDialog;
import cn.mitanor.volumebaa.view.fragment.base.FragmentMain;
import cn.mitanor.volumebaa.view.web.InvitationCodeActivity;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页折扣页
 * **/
public class DiscountFragment extends Fragment implements V_Findhomecategory, V_GetHomePage, V_Getadvertisment, V_GetBanner {
    /**
     * Root of the inflated layout; inifView looks up every child view through it, so it must be
     * set before inifView runs.
     */
    private View view;
    private SharedPreferences sharedPreferences;
    private int type=1;
    private int page=10;
    private RecyclerView recyclerView;
    private DiscountAdapter discountAdapter;
    /**
     * One map per category tile with keys "image", "text" and "id". The same list instance is held
     * by discountAdapter, so it is changed in place and never reassigned.
     */
    private List<Map<String, Object>> mDatas;

    /**
     * Text from the home page request, passed to InvitationCodeActivity when the tile with id "4"
     * is tapped; it stays null until getGetHomePage_success stores a non-null value.
     */
    private String homePage;

    /**
     * One map per displayed row; each holds up to four ads under keys suffixed 1 to 4, and it is
     * shared with mImageAdapter the same way mDatas is shared.
     */
    private List<Map<String, Object>> mImageDatas;
    private DiscountImageAdapter mImageAdapter;
    private RecyclerView mImageRecyclerView;
    GetBannerPersenter bannerPersenter;
    /**
     * Always shown opposite to each other: wushujuLinear when there are no ads, youLinear when
     * there are.
     */
    private LinearLayout wushujuLinear,youLinear;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_discount, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views and adapters are bound here, after onCreateView, so the lists and adapters exist
        // before onResume starts any request whose callback writes into them.
        inifView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a city id saved elsewhere is used the next time the page
        // comes to the front; an absent key gives "".
        sharedPreferences=getActivity().getSharedPreferences("user_info",Context.MODE_PRIVATE);
        cityId=sharedPreferences.getString("cityId","");
        getadvertismentPersenter=new GetadvertismentPersenter(this);

        findhomecategoryPersenter=new FindhomecategoryPersenter(this);
        // The category request takes no city, so it runs whatever cityId holds.
        findhomecategoryPersenter.getFindhomecategory();

        bannerPersenter=new GetBannerPersenter(this);
        if (cityId!=null){
            // The ad and banner requests are both keyed by the stored city id.
            getadvertismentPersenter.getGetadvertisment(cityId);
            bannerPersenter.getGetBanner(cityId);
        }

        homePagePersenter=new GetHomePagePersenter(this);
        // Presenters are created anew on each resume, so every return to this page reloads all
        // four data sets.
        homePagePersenter.getGetHomePage();

    }

    /** The city picked in the picker started from the "city not opened" dialog goes to the home tab. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is handed on to the enclosing fragment, so this fragment is expected to be
        // hosted as a child fragment.
        getParentFragment().onActivityResult(requestCode, resultCode, data);
    }

    String cityId="";
    /**
     * Created on first need and then reused by both ad callbacks, which each replace its click
     * listener before showing it.
     */
    UncultivatedDialog uncultivatedDialog;//提示弹出框

    Banner bannerView;
    public void inifView(){
        //顶部轮播图
        bannerView=(Banner)view.findViewById(R.id.recycler_banner);
        wushujuLinear=(LinearLayout)view.findViewById(R.id.wushujuLinear);
        youLinear=(LinearLayout)view.findViewById(R.id.youLinear);
        //长方形小图标
        mDatas = new ArrayList<Map<String, Object>>();
        recyclerView = (RecyclerView) view.findViewById(R.id.discount_recycler);
        // Routes a tile tap by its "id" value: "2" calls FragmentMain.forSkip, "3" calls
        // MainActivity.find, "4" opens InvitationCodeActivity with homePage, and any other id
        // opens the merchant list for that id.
        discountAdapter=new DiscountAdapter(getActivity(), mDatas, new DiscountAdapter.Click() {
            @Override
            public void onClick(View view, int _position) {
                // The id is stored as whatever object the bean returned, so toString turns it into
                // text before the string comparisons below.
                String id=mDatas.get(_position).get("id").toString();
                if (id!=null){
                    if (id.equals("2")){
                        FragmentMain.forSkip();
                    }else if (id.equals("3")){
                        MainActivity.find();
                    }else if (id.equals("4")){//分享
                        InvitationCodeActivity.newIntent(getActivity(),homePage,"分享");
                    }else {
                        MerchantListActivity.newIntent(getActivity(),id);
                    }
                }
            }
        });
        // Four vertical columns, so tiles fill rows of four.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4,OrientationHelper.VERTICAL));
        recyclerView.setAdapter(discountAdapter);


        //下部折扣大图展示
        mImageDatas = new ArrayList<Map<String, Object>>();
        mImageRecyclerView = (RecyclerView) view.findViewById(R.id.dis_recycler);
        mImageAdapter=new DiscountImageAdapter(getActivity(), mImageDatas, new DiscountImageAdapter.Click() {
            // Each of the four callbacks handles one cell of a row and reads only the keys with
            // its own suffix. Type "1" opens the "url" value in InvitationCodeActivity, "2" opens
            // the merchant list for "classisId", and "3" opens store details for "shopId".
            @Override
            public void onClick1(View view, int _position) {
                if (mImageDatas.get(_position).get("type1").toString()!=null){
                    if (mImageDatas.get(_position).get("type1").toString().equals("1")){//广告页跳转
                        if (mImageDatas.get(_position).get("url1").toString()!=null){
                            InvitationCodeActivity.newIntent(getActivity(), mImageDatas.get(_position).get("url1").toString(),"");
                        }
                    }else if (mImageDatas.get(_position).get("type1").toString().equals("2")){//商家列表
                        if (mImageDatas.get(_position).get("classisId1").toString()!=null){
                            MerchantListActivity.newIntent(getActivity(),mImageDatas.get(_position).get("classisId1").toString());
                        }
                    }else if (mImageDatas.get(_position).get("type1").toString().equals("3")){//商家详情
                        if (mImageDatas.get(_position).get("shopId1").toString()!=null){
                            StoreDetailsActivity.newIntent(getActivity(),mImageDatas.get(_position).get("shopId1").toString());
                        }
                    }
                }
            }
            // Second cell of the row: same routing as onClick1, using keys ending in 2.
            @Override
            public void onClick2(View view, int _position) {
                if (mImageDatas.get(_position).get("type2")!=null){
                    if (mImageDatas.get(_position).get("type2").toString().equals("1")){//广告页跳转
                        if (mImageDatas.get(_position).get("url2").toString()!=null){
                            InvitationCodeActivity.newIntent(getActivity(), mImageDatas.get(_position).get("url2").toString(),"");
                        }
                    }else if (mImageDatas.get(_position).get("type2").toString().equals("2")){//商家列表
                        if (mImageDatas.get(_position).get("classisId2").toString()!=null){
                            MerchantListActivity.newIntent(getActivity(),mImageDatas.get(_position).get("classisId2").toString());
                        }
                    }else if (mImageDatas.get(_position).get("type2").toString().equals("3")){//商家详情
                        if (mImageDatas.get(_position).get("shopId2").toString()!=null){
                            StoreDetailsActivity.newIntent(getActivity(),mImageDatas.get(_position).get("shopId2").toString());
                        }
                    }
                }
            }
            // Third cell: same routing, keys ending in 3.
            @Override
            public void onClick3(View view, int _position) {
                if (mImageDatas.get(_position).get("type3")!=null){
                    if (mImageDatas.get(_position).get("type3").toString().equals("1")){//广告页跳转
                        if (mImageDatas.get(_position).get("url3").toString()!=null){
                            InvitationCodeActivity.newIntent(getActivity(), mImageDatas.get(_position).get("url3").toString(),"");
                        }
                    }else if (mImageDatas.get(_position).get("type3").toString().equals("2")){//商家列表
                        if (mImageDatas.get(_position).get("classisId3").toString()!=null){
                            MerchantListActivity.newIntent(getActivity(),mImageDatas.get(_position).get("classisId3").toString());
                        }
                    }else if (mImageDatas.get(_position).get("type3").toString().equals("3")){//商家详情
                        if (mImageDatas.get(_position).get("shopId3").toString()!=null){
                            StoreDetailsActivity.newIntent(getActivity(),mImageDatas.get(_position).get("shopId3").toString());
                        }
                    }
                }
            }
            // Fourth cell: same routing, keys ending in 4.
            @Override
            public void onClick4(View view, int _position) {
                if (mImageDatas.get(_position).get("type4")!=null){
                    if (mImageDatas.get(_position).get("type4").toString().equals("1")){//广告页跳转
                        if (mImageDatas.get(_position).get("url4").toString()!=null){
                            InvitationCodeActivity.newIntent(getActivity(), mImageDatas.get(_position).get("url4").toString(),"");
                        }
                    }else if (mImageDatas.get(_position).get("type4").toString().equals("2")){//商家列表
                        if (mImageDatas.get(_position).get("classisId4").toString()!=null){
                            MerchantListActivity.newIntent(getActivity(),mImageDatas.get(_position).get("classisId4").toString());
                        }
                    }else if (mImageDatas.get(_position).get("type4").toString().equals("3")){//商家详情
                        if (mImageDatas.get(_position).get("shopId4").toString()!=null){
                            StoreDetailsActivity.newIntent(getActivity(),mImageDatas.get(_position).get("shopId4").toString());
                        }
                    }
                }
            }
        });
        // One row map per list item, laid out vertically.
        mImageRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mImageRecyclerView.setAdapter(mImageAdapter);

    }

    FindhomecategoryPersenter findhomecategoryPersenter;

    @Override
    public void getFindhomecategory_success(List<FindhomecategoryBean> ls_bean) {
        // Clearing first keeps repeated onResume reloads from adding the tiles twice.
        mDatas.clear();
        if (ls_bean.size()!=0){
            for (int i=0;i<ls_bean.size();i++){
                Map<String, Object> map = new HashMap<String , Object>();
                // The keys written here are the ones the tile click handler reads back, so "id"
                // must match.
                map.put("image",ls_bean.get(i).getUrl());//url
                map.put("text",ls_bean.get(i).getName());//显示的文字
                map.put("id",ls_bean.get(i).getId());//跳转携带的参数
                mDatas.add(map);
            }
            discountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getFindhomecategory_fail(int errorcode, String message) {
        T.show(getActivity(),message);
    }


    GetadvertismentPersenter getadvertismentPersenter;
    @Override
    public void getGetadvertisment_success(List<GetadvertismentBean> ls_bean) {
        // Cleared for the same reason as the category list: each resume delivers the full ad list
        // again.
        mImageDatas.clear();
        if (ls_bean.size()!=0){
            // 每行最多四张图
            int rows=ls_bean.size()/4;
            int rest=ls_bean.size()%4;
            if (rest>0){
                rows=rows+1;
            }
            for (int i=0;i<rows;i++){
                Map<String ,Object> data=new HashMap<String ,Object>();
                // Each slot is filled only when the ad exists. In the 10-ad example, row 2 takes
                // indices 8 and 9 as slots 1 and 2, and slots 3 and 4 have no keys at all.
                if (ls_bean.size()>(4*i)+0){
                    data.put("img1",ls_bean.get((4*i)+0).getImage());//url
                    data.put("id1",ls_bean.get((4*i)+0).getId());
                    data.put("shopId1",ls_bean.get((4*i)+0).getShopId());
                    data.put("type1",ls_bean.get((4*i)+0).getType());
                    data.put("url1",ls_bean.get((4*i)+0).getUrl());
                    data.put("classisId1",ls_bean.get((4*i)+0).getClassisId());
                }
                if (ls_bean.size()>(4*i)+1){
                    data.put("img2",ls_bean.get((4*i)+1).getImage());//url
                    data.put("id2",ls_bean.get((4*i)+1).getId());
                    data.put("shopId2",ls_bean.get((4*i)+1).getShopId());
                    data.put("type2",ls_bean.get((4*i)+1).getType());
                    data.put("url2",ls_bean.get((4*i)+1).getUrl());
                    data.put("classisId2",ls_bean.get((4*i)+1).getClassisId());
                }
                if (ls_bean.size()>(4*i)+2){
                    data.put("img3",ls_bean.get((4*i)+2).getImage());//url
                    data.put("id3",ls_bean.get((4*i)+2).getId());
                    data.put("shopId3",ls_bean.get((4*i)+2).getShopId());
                    data.put("type3",ls_bean.get((4*i)+2).getType());
                    data.put("url3",ls_bean.get((4*i)+2).getUrl());
                    data.put("classisId3",ls_bean.get((4*i)+2).getClassisId());
                }
                if (ls_bean.size()>(4*i)+3){
                    data.put("img4",ls_bean.get((4*i)+3).getImage());//url
                    data.put("id4",ls_bean.get((4*i)+3).getId());
                    data.put("shopId4",ls_bean.get((4*i)+3).getShopId());
                    data.put("type4",ls_bean.get((4*i)+3).getType());
                    data.put("url4",ls_bean.get((4*i)+3).getUrl());
                    data.put("classisId4",ls_bean.get((4*i)+3).getClassisId());
                }

                // The map is added even when it is only partly filled, so the last row may carry
                // fewer than four ads.
                mImageDatas.add(data);
            }
            mImageAdapter.notifyDataSetChanged();
            // Ads exist, so the content block is shown and the empty block is hidden.
            wushujuLinear.setVisibility(View.GONE);
            youLinear.setVisibility(View.VISIBLE);
        }else {
            // An empty ad list switches to the empty block and offers the city picker through the
            // dialog.
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
            if (uncultivatedDialog==null){
                uncultivatedDialog=new UncultivatedDialog(getActivity());
            }
            uncultivatedDialog.setOnClickDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 2; the picker's result reaches onActivityResult, which forwards
                    // it to the parent fragment.
                    startActivityForResult(new Intent(getActivity(), CityPickerActivity.class), 2);
                }
            });
            uncultivatedDialog.show();
        }
    }

    @Override
    public void getGetadvertisment_fail(int errorcode, String message) {
        // On failure the page shows the empty block too, but the dialog button only closes the
        // dialog instead of opening the picker.
        wushujuLinear.setVisibility(View.VISIBLE);
        youLinear.setVisibility(View.GONE);
        if (uncultivatedDialog==null){
            uncultivatedDialog=new UncultivatedDialog(getActivity());
        }
        // The listener is set again here because the shared dialog may still hold the picker
        // listener from the empty-list branch.
        uncultivatedDialog.setOnClickDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uncultivatedDialog.dismiss();
            }
        });
        uncultivatedDialog.show();
    }


    @Override
    public void getGetBanner_success(final List<GetBannerBean> bannerList) {
        // An empty banner list leaves the carousel untouched, so any earlier images stay in place.
        if (bannerList.size()!=0){
            // Image sources in the same order as bannerList, so a click position indexes the
            // matching bean.
            List<String> iamgelist=new ArrayList<String>();
            for (int i=0;i<bannerList.size();i++){
                GetBannerBean bean=bannerList.get(i);
                iamgelist.add(bean.getImage());
            }
            // The carousel delegates each image load to Glide with the path taken from the list.
            bannerView.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    Glide.with(getActivity())
                            .load(path)
                            .into(imageView);
                }
            });
            bannerView.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The position is checked against the captured list before use, so an
                    // out-of-range index does nothing.
                    if (bannerList.size()>position){
                        GetBannerBean banner=bannerList.get(position);
                        // The type is compared as text through String.valueOf, with the same 1/2/3
                        // routing as the ad cells, except that a web link also passes the banner
                        // title.
                        if (String.valueOf(banner.getType()).equals("1")){
                            if (banner.getUrl()!=null){
                                InvitationCodeActivity.newIntent(getActivity(), banner.getUrl(),banner.getTitle());
                            }
                        }else if (String.valueOf(banner.getType()).equals("2")){
                            if (banner.getClassisId()!=null){
                                MerchantListActivity.newIntent(getActivity(),banner.getClassisId());
                            }
                        }else if (String.valueOf(banner.getType()).equals("3")){
                            if (banner.getShopId()!=null){
                                StoreDetailsActivity.newIntent(getActivity(),banner.getShopId());
                            }
                        }
                    }
                }
            });
            // Delay between slides, set before start so it applies from the first cycle.
            bannerView.setDelayTime(2000);
            //设置图片资源
            bannerView.setImages(iamgelist);
            // Images and listeners must all be set before start, because start builds the pages
            // from them.
            bannerView.start();
        }
    }

    @Override
    public void getGetBanner_fail(int errorcode, String message) {
        T.show(getActivity(),message);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Safe to call here because onActivityCreated has already run inifView and set bannerView.
        bannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onStart so the carousel does not keep cycling while the page is not visible.
        bannerView.stopAutoPlay();
    }

    @Override
    public void user_token(int errorcode, String message) {

    }

    GetHomePagePersenter homePagePersenter;

    @Override
    public void getGetHomePage_success(String ls_bean) {
        // Only a non-null result replaces homePage, so an earlier value survives a null reply.
        if (ls_bean!=null){
            homePage=ls_bean;
            }
    }

    @Override
    public void getGetHomePage_fail(int errorcode, String message) {

    }
}
