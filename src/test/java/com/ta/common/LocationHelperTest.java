package com.ta.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * LocationHelper over the platform's location service, as Robolectric drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    /**
     * Built on the network provider, the one LocationManagerProxy listens on unless
     * setGpsEnable(true) was called.
     */
    private static Location fix(double lon, double lat, String city) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLongitude(lon);
        location.setLatitude(lat);
        location.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putString("city", city);
        location.setExtras(extras);
        return location;
    }

    @Test
    public void aFixIsStoredAndCalledBackUntilLocationStops() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> heard = new ArrayList<>();
        LocationHelper helper = new LocationHelper(activity, false) {
            @Override
            protected void onLocation(double lon, double lat) {
                heard.add(lon + ";" + lat);
            }

            @Override
            protected void onCity(String city) {
                heard.add(city);
            }
        };
        helper.startLocation();
        LocationManager manager = activity.getSystemService(LocationManager.class);
        shadowOf(manager).simulateLocation(fix(116.4, 39.9, "北京"));
        // The listener was registered from the main thread, so its callbacks are queued on the
        // main looper and run only when it is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("116.4;39.9", PrefsUtil.getString(activity, "JWD", ""));
        assertEquals("北京", PrefsUtil.getString(activity, "CITY", ""));
        // This is ArrayList.toString's form: onLocation must come before onCity, and the doubles
        // print as 116.4 and 39.9.
        assertEquals("[116.4;39.9, 北京]", heard.toString());

        helper.stopLocation();
        heard.clear();
        shadowOf(manager).simulateLocation(fix(121.5, 31.2, "上海"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", heard.toString());
        // The application's own monitor stopped with the screen's, so nothing stored the new fix.
        assertEquals("北京", PrefsUtil.getString(activity, "CITY", ""));
    }
}
