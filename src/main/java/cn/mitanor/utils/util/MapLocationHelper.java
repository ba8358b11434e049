/*
 * The constructor builds an AMap client on the application context, makes this object its listener
 * and sets single-fix, address-including, high-accuracy options. startMapLocation then starts the
 * request, and the client answers through onLocationChanged, which forwards the fix to the stored
 * callback. No fix arrives before startMapLocation is called.
 */
package cn.mitanor.utils.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One AMap location fix with its address. Only a successful fix (error code 0) reaches the
 * callback; a failed one is dropped.
 */
public class MapLocationHelper implements AMapLocationListener {
    public interface LocationCallBack {
        void onCallLocationSuc(AMapLocation location);
    }

    private AMapLocationClient mLocationClient;
    /**
     * Called without a null check, so a null callback passed in throws on the first successful
     * fix.
     */
    private LocationCallBack mCallBack;

    public MapLocationHelper(Context context, LocationCallBack callBack) {
        mCallBack = callBack;
        // The application context keeps the client from holding on to the activity that created
        // it.
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        mLocationClient.setLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Once mode ends after one fix; another fix needs another startMapLocation call.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(option);
    }

    public void startMapLocation() {
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location or any non-zero error code returns without calling back, so the caller
        // hears nothing on failure.
        if (location != null && location.getErrorCode() == 0) {
            mCallBack.onCallLocationSuc(location);
        }
    }
}
