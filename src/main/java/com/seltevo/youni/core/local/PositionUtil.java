/*
 * Keeps one shared AMap location client that asks for a single high-accuracy fix and stores the
 * last successful result. getPositionUtil creates the instance on its first call. The constructor
 * sets the privacy flags, creates the client, registers itself as the listener and starts
 * locating. onLocationChanged keeps only error-free fixes. getaMapLocation prefers the client's
 * last known location over that stored fix. releaseConnection destroys the client and clears the
 * shared reference, so the next getPositionUtil builds a fresh instance.
 */
package com.seltevo.youni.core.local;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class PositionUtil implements AMapLocationListener {
    private static PositionUtil positionUtil;
    private AMapLocationClient mLocationClient = null;
    private AMapLocation aMapLocation = null;

    public static PositionUtil getPositionUtil(Context context) {
        // Once an instance exists, the context passed on later calls is ignored.
        if (positionUtil != null) return positionUtil;
        positionUtil = new PositionUtil(context);
        return positionUtil;
    }

    public PositionUtil(Context context) {
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        try {
            mLocationClient = new AMapLocationClient(context);
            //这里需要实例化一个mlocationClient
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If construction threw, the client stays null: no listener is registered and no request
        // is started.
        if (mLocationClient != null) {
            mLocationClient.setLocationListener(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // With once-location mode the client stops after a single fix, which is why
            // startLocation and getaMapLocation restart it when isStarted reports false.
            option.setOnceLocation(true);
            option.setOnceLocationLatest(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.startLocation();
            Log.d("PositionUtil", "location start");
        }
    }

    public void releaseConnection() {
        mLocationClient.onDestroy();
        // The shared reference is cleared only when it points at this object, so releasing an
        // older instance cannot discard a newer one.
        if (positionUtil == this) positionUtil = null;
    }

    public void startLocation() {
        if (!mLocationClient.isStarted()) mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.d("PositionUtil", "location update: " + aMapLocation.toString());
        // A nonzero code leaves the stored fix unchanged, so a failed update does not erase the
        // last good location.
        if (aMapLocation.getErrorCode() != 0) {
            Log.e("PositionUtil",
                    "location Error, ErrCode:" + aMapLocation.getErrorCode() +
                            ", errInfo:" + aMapLocation.getErrorInfo());
        } else {
            this.aMapLocation = aMapLocation;
        }
    }

    public AMapLocation getaMapLocation() {
        // This restarts the client but does not wait for the new fix. It returns the client's last
        // known location if there is one, and otherwise the stored fix, which is null until a
        // successful update arrives.
        if (!mLocationClient.isStarted()) mLocationClient.startLocation();
        AMapLocation last = mLocationClient.getLastKnownLocation();
        if (last != null) {
            Log.d("PositionUtil", "Last Location: " + last.toString());
            return last;
        }
        return aMapLocation;
    }
}
