/*
 * Shows the merchants of one category as swipeable tabs: one MerchantFragment per subcategory,
 * plus a leading all-items tab. onCreate looks up the views and asks GetTopTypePersenter for the
 * subcategories of the id passed in the intent. The tabs and pages are built only when
 * getGetTopType_success receives that answer. The same intent id serves as the all-items tab's id
 * and goes into every fragment's arguments. Tapping the search field opens HomeSeachActivity
 * rather than taking input here.
 */
package cn.mitanor.volumebaa.view.activity.main.shopList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.GetTopTypeBean;
import cn.mitanor.volumebaa.presenter.sign.GetTopTypePersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetTopType;
import cn.mitanor.volumebaa.view.activity.main.mclass.PopActivity;
import cn.mitanor.volumebaa.view.activity.main.shopList.adapter.ContentPagerAdapter;
import cn.mitanor.volumebaa.view.activity.main.shopList.fragment.MerchantFragment;
import cn.mitanor.volumebaa.view.activity.main.shopList.model.TabItemModel;
import cn.mitanor.volumebaa.view.activity.main.shopList.viewpager.MyCustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户分类页面,Tab用viewpager滚动
 */
public class MerchantListActivity extends PopActivity implements View.OnClickListener, V_GetTopType {

    private TabLayout mTabLayout;

    private MyCustomViewPager mTabViewPager;

    private ContentPagerAdapter contentAdapter;


    private List<TabItemModel> tabIndicators;

    private List<Fragment> tabFragments;

    private ImageView returns;
    private EditText home_seach;

    /**
     * Extra key for the category id. newIntent writes it, and it is read back for the request, the
     * all-items tab and each fragment.
     */
    private static final String ID = "id";

    public static void newIntent(Context context, String id) {
        Intent intent = new Intent(context, MerchantListActivity.class);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_list);

        initViews();

        initEvents();
    }


    public void initViews() {
        // The category id comes from the extra set by newIntent; getStringExtra gives null if the
        // activity was started without it.
        topTypePersenter=new GetTopTypePersenter(MerchantListActivity.this);
        topTypePersenter.getGetTopType(getIntent().getStringExtra(ID));
        returns = (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);
        home_seach = (EditText) findViewById(R.id.home_seach);
        home_seach.setOnClickListener(this);
        mTabLayout = (TabLayout) findViewById(R.id.tl_top);
        mTabViewPager = (MyCustomViewPager) findViewById(R.id.vp_tab);
        // Keeps up to three pages on each side of the current one alive, so nearby tabs are not
        // rebuilt when swiped back to.
        mTabViewPager.setOffscreenPageLimit(3); //预加载参数
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
          // The search field acts as a button: a tap opens the separate search screen.
          case R.id.home_seach:
            HomeSeachActivity.newIntent(this);
                break;
          case R.id.returns:
            finish();
                break;
        }
    }



   GetTopTypePersenter topTypePersenter;
    @Override
    public void getGetTopType_success(List<GetTopTypeBean> ls_bean) {
        tabIndicators = new ArrayList<>();
        for (int i=0;i<ls_bean.size();i++){
            // Entries with a null name are skipped, so they get neither a tab nor a page.
            if (ls_bean.get(i).getName()!=null){
                tabIndicators.add(new TabItemModel(ls_bean.get(i).getName(),ls_bean.get(i).getId()));}
        }
        // Inserted at index 0 so the all-items tab comes first and uses the parent id. For parent
        // 3 and a response of A(5), an unnamed entry and B(7), the tabs are 全部/3, A/5, B/7.
        tabIndicators.add(0,new TabItemModel("全部", getIntent().getStringExtra(ID)));

        tabFragments = new ArrayList<>();
        // Fragments are built in the same order as tabIndicators, so tab i and page i match.
        for (int i = 0; i < tabIndicators.size(); i++) {
            TabItemModel tabItemModel = tabIndicators.get(i);

            Bundle bundle = new Bundle();
            bundle.putString("tabTitle", tabItemModel.getTabTitle());
            bundle.putString("tabID", tabItemModel.getTabID());
            bundle.putString("id", getIntent().getStringExtra(ID));

            tabFragments.add(MerchantFragment.getInstance(MerchantFragment.class, bundle));
        }

        /*适配器*/
        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager(), tabIndicators, tabFragments);
        mTabViewPager.setAdapter(contentAdapter); //建立页面的适配器
        // setupWithViewPager takes the tab titles from the pager adapter and switches pages when a
        // tab is selected.
        mTabLayout.setupWithViewPager(mTabViewPager); //建立指示器，即上面的tab的标题
    }

    @Override
    public void getGetTopType_fail(int errorcode, String message) {
        // On failure no tabs or pages are built; the server message is passed to T.show.
        T.show(this,message);
    }

    @Override
    public void user_token(int errorcode, String message) {

    }

    private void initEvents() {

        // All three callbacks are empty; switching pages on tab selection comes from
        // setupWithViewPager.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
