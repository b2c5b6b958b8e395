/*
 * Stand-in for the Baidu location SDK (see LocationClient): one fix, with its address when asked,
 * and its type; a failed fix has a type of its own and no real position.
 */
package com.baidu.location;

import android.location.Address;
import android.location.Location;

public class BDLocation {

    /**
     * The Baidu SDK uses 61 and 161 for these two types, not 1 and 2, so compare against the
     * constants, never raw numbers.
     */
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    static final int TYPE_FAILED = 0;

    private final Location location;
    private final Address address;
    private final int locType;

    BDLocation(Location location, Address address, int locType) {
        this.location = location;
        this.address = address;
        this.locType = locType;
    }

    public int getLocType() {
        return locType;
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public String getProvince() {
        return address == null ? null : address.getAdminArea();
    }

    public String getCity() {
        return address == null ? null : address.getLocality();
    }

    public String getDistrict() {
        return address == null ? null : address.getSubLocality();
    }

    public String getStreet() {
        return address == null ? null : address.getThoroughfare();
    }
}
