// Stand-in for the Baidu map SDK's ReverseGeoCodeResult (not served; the search service is not rebuilt): the address at a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String countryName;
        public String city;
    }

    AddressComponent addressDetail;

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
