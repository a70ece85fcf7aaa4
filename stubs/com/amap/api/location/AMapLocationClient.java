// Stand-in for the AMap location SDK's client (see AMapLocation): each start reports, through the main looper, the
// position named by the system property youni.location, "latitude,longitude,city,cityCode" (default: Tian'anmen, Beijing).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final String DEFAULT_LOCATION = "39.9087,116.3975,北京市,010";

    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation last;
    private boolean started;

    /**
     * Never throws here, whatever the privacy calls were; the SDK's constructor throws when the
     * privacy calls have not been made first.
     */
    public AMapLocationClient(Context context) throws Exception { }

    // The privacy flags concern the maker's cloud, which nothing here talks to.
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) { }
    public static void updatePrivacyAgree(Context context, boolean isAgree) { }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }
    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }
    public boolean isStarted() { return started; }
    public AMapLocation getLastKnownLocation() { return last; }
    public void stopLocation() { started = false; }
    public void onDestroy() { started = false; listener = null; }

    /** Like the SDK, hands the fix on later, on the main thread, not inside this call. */
    public void startLocation() {
        started = true;
        // Posts one fix per call even with onceLocation off; in continuous mode the SDK keeps
        // reporting at the option's interval until stopLocation.
        new Handler(Looper.getMainLooper()).post(() -> {
            AMapLocation result = locate();
            if (result.getErrorCode() == 0) last = result;
            if (listener != null) listener.onLocationChanged(result);
            if (option.onceLocation) started = false;
        });
    }

    private static AMapLocation locate() {
        String setting = System.getProperty("youni.location", DEFAULT_LOCATION);
        String[] parts = setting.split(",");
        AMapLocation location = new AMapLocation("amap");
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setCity(parts[2].trim());
            location.setCityCode(parts[3].trim());
            location.setTime(System.currentTimeMillis());
        } catch (RuntimeException e) {
            location.setErrorCode(10);
            location.setErrorInfo("youni.location is not latitude,longitude,city,cityCode: " + setting);
        }
        return location;
    }
}
