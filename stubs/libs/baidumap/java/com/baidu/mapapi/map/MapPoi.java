// Stand-in for the Baidu map SDK's MapPoi (not served; the map service is not rebuilt): a named place on the map.
package com.baidu.mapapi.map;

public class MapPoi {

    private final String name;

    MapPoi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
