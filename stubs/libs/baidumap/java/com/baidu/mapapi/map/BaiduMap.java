// Stand-in for the Baidu map SDK's BaiduMap (not served; the map service is not rebuilt): keeps the status, markers,
// info window and device location it is handed, for its MapView to draw.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    private final MapView mView;
    final List<MarkerOptions> markers = new ArrayList<>();
    MapStatus status = new MapStatus.Builder().build();
    InfoWindow infoWindow;
    MyLocationData myLocation;
    boolean myLocationEnabled;
    int mapType = MAP_TYPE_NORMAL;
    OnMapClickListener clickListener;

    BaiduMap(MapView view) {
        mView = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        mView.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mView.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        mView.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
        mView.refresh();
    }

    /** Moves to the new status at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void addOverlay(MarkerOptions options) {
        markers.add(options);
        mView.invalidate();
    }

    /** Removes the markers and the info window. */
    public void clear() {
        markers.clear();
        infoWindow = null;
        mView.refresh();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        mView.refresh();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }
}
