// Stand-in for the AMap location SDK's client (see AMapLocation): it reads the device's last known fix from
// Android's LocationManager and names its city with the platform's Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation last;
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) { }
    public static void updatePrivacyAgree(Context context, boolean isAgree) { }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }
    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }
    public boolean isStarted() { return started; }
    public AMapLocation getLastKnownLocation() { return last; }
    public void stopLocation() { started = false; }
    public void onDestroy() { started = false; listener = null; }

    public void startLocation() {
        started = true;
        AMapLocation result = locate();
        if (result.getErrorCode() == 0) last = result;
        if (listener != null) listener.onLocationChanged(result);
        if (option.onceLocation) started = false;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (fix == null || l.getTime() > fix.getTime())) fix = l;
            }
        } catch (SecurityException e) {
            return new AMapLocation(null, 12, "no location permission");
        }
        if (fix == null) return new AMapLocation(null, 4, "no location fix");
        AMapLocation location = new AMapLocation(fix, 0, "success");
        try {
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                location.setCity(a.getLocality() == null ? "" : a.getLocality());
                location.setCityCode(a.getPostalCode() == null ? "" : a.getPostalCode());
            }
        } catch (Exception ignored) {
        }
        return location;
    }
}
