// Stand-in for the Baidu location SDK's LocationClient (not served; the location service is not rebuilt): reports the
// fix set in the system property "baidu.location" = "lat,lng[,country,countryCode,province,city,district,street]".
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String LOCATION_PROPERTY = "baidu.location";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            BDLocation location = currentLocation();
            for (BDLocationListener l : new ArrayList<>(mListeners)) {
                if (mStarted) l.onReceiveLocation(location);
            }
            if (mStarted && mOption.scanSpan >= 1000) mHandler.postDelayed(this, mOption.scanSpan);
        }
    };

    /**
     * The context is ignored in this stub, unlike Baidu's client, which uses it to reach its
     * location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    /** Fixes arrive on the main thread after start() returns. */
    public void start() {
        if (mStarted) return;
        mStarted = true;
        mHandler.post(mReport);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    /**
     * The option's coordinate type is not applied in this stub: coordinates come back as given,
     * whereas Baidu's client converts to it.
     */
    private BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting == null || setting.trim().isEmpty()) return location;
        String[] f = setting.split(",", -1);
        try {
            location.latitude = Double.parseDouble(f[0].trim());
            location.longitude = Double.parseDouble(f[1].trim());
        } catch (RuntimeException e) {
            return location;
        }
        location.locType = BDLocation.TYPE_GPS;
        location.countryCode = part(f, 3);
        if (mOption.needAddress) {
            location.country = part(f, 2);
            location.province = part(f, 4);
            location.city = part(f, 5);
            location.district = part(f, 6);
            location.street = part(f, 7);
        }
        return location;
    }

    private static String part(String[] f, int i) {
        return i < f.length && !f[i].trim().isEmpty() ? f[i].trim() : null;
    }
}
