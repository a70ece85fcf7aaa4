// Stand-in for the AMap location SDK (com.amap.api:location), a device and cloud service that can't run here:
// a fix is an android.location.Location with the city that the platform's Geocoder names for it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private String city = "";
    private String cityCode = "";

    public AMapLocation(Location fix, int errorCode, String errorInfo) {
        super(fix == null ? new Location("amap") : fix);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
}
