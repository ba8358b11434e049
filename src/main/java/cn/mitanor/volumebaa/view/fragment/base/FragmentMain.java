/*
 * Starts an AMap location request when its view is created. Both the location fix and a city
 * picked in CityPickerActivity go through setCity. setCity writes the shared statics, saves cityId
 * to "user_info" and shows the city name. The child pages are created only once cityId is known;
 * after that, setCity reloads both pages, and showPage picks one by the nearby flag. onResume
 * reloads userId and phone from "user_info", and the static instance lets forSkip switch to the
 * nearby page from other code.
 */
package cn.mitanor.volumebaa.view.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;

import cn.mitanor.utils.util.MapLocationHelper;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.view.activity.main.DiscountFragment;
import cn.mitanor.volumebaa.view.activity.main.NearbyFragment;
import cn.mitanor.volumebaa.view.activity.main.cityPicker.CityPickerActivity;

/**
 * The home tab: locates the device, keeps the user and the city in its statics for the other
 * screens, lets the city be changed, and hosts the discount (折扣) and nearby (附近) pages.
 */
public class FragmentMain extends Fragment implements View.OnClickListener, MapLocationHelper.LocationCallBack {
    /**
     * Statics read by other screens: userId starts as "", which means no user, while cityId stays
     * null until a city is first set.
     */
    public static String userId = "";
    public static String phone;
    public static double lat, lng;
    public static String cityId, province, city;
    public static String adCode = "";
    /**
     * The fragment whose view was created last; forSkip acts on it and does nothing before the
     * first onCreateView.
     */
    private static FragmentMain instance;
    private TextView cityText, discountTab, nearbyTab;
    private Fragment discountPage, nearbyPage;
    /**
     * Which page is shown: false for discount, true for nearby.
     */
    private boolean nearby;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        instance = this;
        cityText = (TextView) view.findViewById(R.id.city);
        discountTab = (TextView) view.findViewById(R.id.discountTab);
        nearbyTab = (TextView) view.findViewById(R.id.nearbyTab);
        cityText.setOnClickListener(this);
        discountTab.setOnClickListener(this);
        nearbyTab.setOnClickListener(this);
        // The fix arrives later through onCallLocationSuc.
        new MapLocationHelper(getActivity(), this).startMapLocation();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a login or logout done in another screen shows up here; a
        // missing key gives "".
        SharedPreferences userInfo = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userId = userInfo.getString("userId", "");
        phone = userInfo.getString("phone", "");
    }

    /**
     * Switches the home tab to its nearby page.
     */
    public static void forSkip() {
        if (instance != null) {
            instance.nearby = true;
            instance.showPage();
        }
    }

    @Override
    public void onCallLocationSuc(AMapLocation location) {
        setCity(location.getCity(), location.getCityCode(), location.getLatitude(), location.getLongitude(),
                location.getProvince(), location.getAdCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The picker returns lat and lng as strings, parsed to double here; the city extra is
            // read as a CharSequence and turned into a String.
            setCity(String.valueOf(data.getCharSequenceExtra("city")), data.getStringExtra("citycode"),
                    Double.parseDouble(data.getStringExtra("lat")), Double.parseDouble(data.getStringExtra("lng")),
                    data.getStringExtra("pname"), data.getStringExtra("adCode"));
        }
    }

    private void setCity(String cityName, String code, double latitude, double longitude, String provinceName, String areaCode) {
        city = cityName;
        cityId = code;
        lat = latitude;
        lng = longitude;
        province = provinceName;
        // A null area code is stored as "", so readers can compare it without a null check.
        adCode = areaCode == null ? "" : areaCode;
        getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("cityId", code).commit();
        cityText.setText(cityName);
        // discountPage is only ever set in the same step as nearbyPage, so a non-null value means
        // both pages exist and both can be detached and attached again.
        if (discountPage != null) {
            // Both pages load again for the new city.
            getChildFragmentManager().beginTransaction().detach(discountPage).attach(discountPage)
                    .detach(nearbyPage).attach(nearbyPage).commitAllowingStateLoss();
        }
        showPage();
    }

    /** Shows the chosen page and hides the other; both are made once the city is known. */
    private void showPage() {
        // Before any city is known (cityId null) or while the fragment is not attached, nothing
        // happens; the first setCity with a code then builds both pages.
        if (cityId == null || !isAdded()) {
            return;
        }
        discountTab.setSelected(!nearby);
        nearbyTab.setSelected(nearby);
        // commitAllowingStateLoss lets this run even after the activity's state was saved, e.g.
        // when a location result arrives late; such a commit can be lost if the activity is
        // restored.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (discountPage == null) {
            discountPage = new DiscountFragment();
            nearbyPage = new NearbyFragment();
            // Both pages go into the same container once and stay there; later switches only show
            // or hide them, so each page keeps its state.
            transaction.add(R.id.main_content, discountPage).add(R.id.main_content, nearbyPage);
        }
        transaction.show(nearby ? nearbyPage : discountPage).hide(nearby ? discountPage : nearbyPage).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city:
                // Request code 2; the picked city comes back through onActivityResult.
                startActivityForResult(new Intent(getActivity(), CityPickerActivity.class), 2);
                break;
            case R.id.discountTab:
                nearby = false;
                showPage();
                break;
            case R.id.nearbyTab:
                // forSkip acts on instance, which onCreateView set to this fragment.
                forSkip();
                break;
        }
    }
}
