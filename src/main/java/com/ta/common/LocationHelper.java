/*
 * Requests AMap location updates. On each fix without an error code, it stores
 * "longitude;latitude" under JWD and the city under CITY in shared preferences, then passes them
 * to the onLocation and onCity hooks. startLocation must run before stopLocation, which
 * unregisters the listener, destroys the manager and clears it. When the given context is not the
 * application itself, the application's locationMonitor is started and stopped alongside.
 */
package com.ta.common;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.ta.BaseApplication;

import java.util.Random;

/**
 * 地图定位工具类
 */
public class LocationHelper implements AMapLocationListener
{
    private LocationManagerProxy locationManager;
    private boolean gpsEnabled = false;
    private Context context;
    public boolean isAppContext;
    Random random = new Random();

    public LocationHelper(Context context, boolean gps)
    {
        super();
        this.context = context;
        this.gpsEnabled = gps;
        // True only when the application object itself is passed in; this decides whether start
        // and stop also drive the application's locationMonitor.
        this.isAppContext = context instanceof BaseApplication ? true : false;
    }

    public void startLocation()
    {
        // 开启定位
        if (!isAppContext)
            ((BaseApplication) context.getApplicationContext()).locationMonitor.start();
        locationManager = LocationManagerProxy.getInstance(context);

        locationManager.setGpsEnable(this.gpsEnabled);
        // Adds 0 to 999 ms of random jitter to the one-minute interval, so the interval falls
        // between 60000 and 60999 ms. Updates also use 10 as the minimum distance.
        int milliSeconds = random.nextInt(1000);
        locationManager.requestLocationData("lbs", 60*1000+milliSeconds, 10, this);

    }
    /**
     * 获取定位信息的时候，立刻回调
     * @param lon 经度
     * @param lat 纬度
     */
    protected void onLocation(double lon,double lat)
    {

    }

    /**
     * 获取城市信息后回调
     * @param city 城市
     */
    protected void onCity(String city)
    {

    }

    public void stopLocation()
    {
        // Requires a prior call to startLocation, because locationManager is null before it and
        // again after this method.
        locationManager.removeUpdates(this);
        if (context != null)
        {
            if (!isAppContext)
            {
                //关闭定位
                ((BaseApplication) context.getApplicationContext()).locationMonitor.stop();
            }
        }
        locationManager.destroy();
        locationManager = null;
    }

    @Override
    public void onLocationChanged(Location location)
    {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {

    }

    @Override
    public void onProviderEnabled(String provider)
    {

    }

    @Override
    public void onProviderDisabled(String provider)
    {

    }

    @Override
    public void onLocationChanged(AMapLocation location)
    {
        if (location != null)
        {
            if (location.getAMapException().getErrorCode() == 0)
            {
                StringBuilder sbJwd = new StringBuilder();
                // For example, longitude 116.4 and latitude 39.9 are stored as "116.4;39.9", with
                // longitude first.
                sbJwd.append(location.getLongitude());
                sbJwd.append(";");
                sbJwd.append(location.getLatitude());
                PrefsUtil.putString(context.getApplicationContext(), "JWD", sbJwd.toString());
                PrefsUtil.putString(context.getApplicationContext(), "CITY",location.getCity());
                // 回调经纬度与城市
                onLocation(location.getLongitude(),location.getLatitude());
                onCity(location.getCity());
            }
            else
            {
                //定位错误
                LogUtil.d("AmapErr", "Location ERR:" + location.getAMapException().getErrorCode());
            }
        }
    }

}
