/* Stand-in for the AMap location SDK (not served by any registry): it hands on to the platform LocationManager. */
package com.amap.api.location;

import android.location.Location;

/**
 * A platform fix with its city, which the fix carries in its extras under "city".
 */
public class AMapLocation extends Location {
    private final String city;

    public AMapLocation(Location location) {
        super(location);
        city = location.getExtras() == null ? null : location.getExtras().getString("city");
    }

    public String getCity() {
        return city;
    }

    /** A platform fix is a good one: error code 0. */
    public AMapLocException getAMapException() {
        return new AMapLocException(0);
    }
}
