// Stand-in for the Baidu location SDK's BDLocation (not served; the location service is not rebuilt): one fix or its failure.
package com.baidu.location;

public class BDLocation {

    public static final int LOCATION_WHERE_IN_CN = 1;
    private static final int LOCATION_WHERE_OUT_CN = 0;

    /** Type codes the app reads: 61 a satellite fix, 62 no basis for a fix. */
    static final int TYPE_GPS = 61;
    static final int TYPE_NONE = 62;

    int locType = TYPE_NONE;
    double latitude;
    double longitude;
    float radius;
    String country;
    String countryCode;
    String province;
    String city;
    String district;
    String street;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocationWhere() {
        return "CN".equalsIgnoreCase(countryCode) ? LOCATION_WHERE_IN_CN : LOCATION_WHERE_OUT_CN;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        if (country == null) return null;
        StringBuilder s = new StringBuilder();
        String last = null;
        for (String part : new String[]{country, province, city, district, street}) {
            // a city that is its own province is written once
            if (part != null && !part.equals(last)) s.append(part);
            last = part;
        }
        return s.toString();
    }
}
