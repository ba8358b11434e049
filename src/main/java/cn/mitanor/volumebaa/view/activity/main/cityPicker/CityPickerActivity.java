/*
 * Lets the user pick a city either from the device's current location or from a list supplied by
 * the server, and returns the choice to the caller as result extras. onCreate starts a location
 * lookup. Its callback fills the header text and the citycode, lat, lng, pname and adCode fields.
 * initData asks the presenter for the city list, which arrives in getFindallcity_success and is
 * copied into mDatas as one map per city. Both click paths write the same six extras onto the
 * launching intent and finish with RESULT_OK. Failures and empty lists swap the visible panel from
 * youLinear to wushujuLinear.
 */
package cn.mitanor.volumebaa.view.activity.main.cityPicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.utils.util.MapLocationHelper;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.GetFindallcityBean;
import cn.mitanor.volumebaa.presenter.sign.GetFindallcityPersneter;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetFindallcity;
import cn.mitanor.volumebaa.view.BaseActivity;
import cn.mitanor.volumebaa.view.adapter.CityAdapter;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//定位活动
public class CityPickerActivity extends BaseActivity implements MapLocationHelper.LocationCallBack,V_GetFindallcity {
    private RecyclerView recyclerView;
    private CityAdapter adapter;
    /**
     * Holds one map per city with the keys city, citycode, lat, lng, pname and adCode. The adapter
     * was given this same list, so it is refilled in place rather than replaced.
     */
    private List<Map<String, Object>> mDatas;
    private LinearLayout wushujuLinear,youLinear;
    TextView item_header_city_dw;
    /**
     * Holds getIntent(), which is reused as the result intent, so any extras the caller sent come
     * back alongside the chosen city.
     */
    private Intent intent;
    GetFindallcityPersneter findallcityPersneter;
    /**
     * lat and lng stay 0.0 until onCallLocationSuc runs; clicking the header before the first fix
     * does nothing.
     */
    double lat,lng;
    /**
     * These are filled by onCallLocationSuc. While citycode is still null, the header click
     * returns without setting a result.
     */
    String cityAdders,citycode,pname,adCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        // The helper reports back through onCallLocationSuc on this activity, which relies on
        // initViews having already looked up item_header_city_dw.
        MapLocationHelper helper = new MapLocationHelper(this, this);
        helper.startMapLocation();
    }

    @Override
    public void initViews() {
        intent = getIntent();
        wushujuLinear = (LinearLayout) findViewById(R.id.wushujuLinear);
        youLinear = (LinearLayout) findViewById(R.id.youLinear);
        item_header_city_dw = (TextView) findViewById(R.id.item_header_city_dw);
        item_header_city_dw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (citycode == null) {
                    return;
                }
                // The header text is the city name that onCallLocationSuc copied from getCity.
                intent.putExtra("city", item_header_city_dw.getText());
                intent.putExtra("citycode",citycode);
                // Coordinates are sent as strings, matching the list path, where the map values go
                // through toString; for example 31.23 becomes "31.23".
                intent.putExtra("lat",String.valueOf(lat));
                intent.putExtra("lng",String.valueOf(lng));
                intent.putExtra("pname",pname);
                intent.putExtra("adCode",adCode);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.city_recycler);
        mDatas=new ArrayList<>();
        adapter = new CityAdapter(this, mDatas, new CityAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                // Each of the six keys must hold a non-null value, because toString is called on
                // every one before it is put into the intent.
                intent.putExtra("city",mDatas.get(position).get("city").toString());
                intent.putExtra("citycode",mDatas.get(position).get("citycode").toString());
                intent.putExtra("lat",mDatas.get(position).get("lat").toString());
                intent.putExtra("lng",mDatas.get(position).get("lng").toString());
                intent.putExtra("pname",mDatas.get(position).get("pname").toString());
                intent.putExtra("adCode",mDatas.get(position).get("adCode").toString());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        showProgressDialog(getString(R.string.progress),true);
        findallcityPersneter=new GetFindallcityPersneter(this);
        findallcityPersneter.setFindallcity();
    }

    @Override
    public void onCallLocationSuc(AMapLocation location) {
        cityAdders=location.getCity();
        citycode=location.getCityCode();
        lat=location.getLatitude();
        lng=location.getLongitude();
        pname=location.getProvince();
        adCode=location.getAdCode();
        item_header_city_dw.setText(cityAdders);
    }

    @Override
    public void getFindallcity_success(List<GetFindallcityBean> ls_bean) {
        dismissProgressDialog();
        mDatas.clear();
        // Two beans, for example, yield two maps in the same order, then one adapter refresh with
        // youLinear shown. Zero beans leave mDatas empty and show wushujuLinear instead.
        if(ls_bean.size()!=0){
            for (int i = 0; i <ls_bean.size() ; i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("city", ls_bean.get(i).getName());
                map.put("citycode", ls_bean.get(i).getCitycode());
                map.put("lat", ls_bean.get(i).getLat());
                map.put("lng", ls_bean.get(i).getLng());
                map.put("pname", ls_bean.get(i).getPname());
                map.put("adCode", ls_bean.get(i).getAdcode());
                mDatas.add(map);
            }
            adapter.notifyDataSetChanged();
            wushujuLinear.setVisibility(View.GONE);
            youLinear.setVisibility(View.VISIBLE);
        }else {
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void getFindallcity_fail(int errorcode, String message) {
        dismissProgressDialog();
        wushujuLinear.setVisibility(View.VISIBLE);
        youLinear.setVisibility(View.GONE);
    }

    @Override
    public void user_token(int errorcode, String message) {

    }
}
