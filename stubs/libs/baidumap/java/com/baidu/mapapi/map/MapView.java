// Stand-in for the Baidu map SDK's MapView (not served; the map service is not rebuilt): a plain, tile-less map that
// draws its markers, info window and device location where a Web Mercator projection puts them, and reports taps.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private static final int TILE = 256;

    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mTaps;
    private View mShownWindow;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        mTaps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // In this stub every tap goes to onMapClick and onMapPoiClick is never called,
                // unlike the Baidu map, which reports taps on places there.
                if (mMap.clickListener != null) mMap.clickListener.onMapClick(toLatLng(e.getX(), e.getY()));
                return true;
            }
        });
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /** Nothing is fetched or animated, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing is fetched or animated, so there is nothing to pause. */
    public void onPause() {
    }

    /**
     * In this stub onDestroy only clears markers and the info window, while the Baidu SDK's
     * onDestroy releases the map itself.
     */
    public void onDestroy() {
        mMap.clear();
    }

    /**
     * Only single taps are handled in this stub; dragging and pinching do not pan or zoom the map
     * as they do in the Baidu SDK.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mTaps.onTouchEvent(event);
    }

    /** Puts the info window's view over its point, then redraws. */
    void refresh() {
        InfoWindow window = mMap.infoWindow;
        View view = window == null ? null : window.view;
        if (mShownWindow != view) {
            if (mShownWindow != null) removeView(mShownWindow);
            mShownWindow = view;
            if (view != null) addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = mMap.infoWindow;
        if (window != null && mShownWindow != null) {
            PointF p = toPoint(window.position);
            int w = mShownWindow.getMeasuredWidth(), h = mShownWindow.getMeasuredHeight();
            int x = Math.round(p.x - w / 2f), y = Math.round(p.y + window.yOffset - h);
            mShownWindow.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MarkerOptions marker : mMap.markers) {
            if (marker.position == null) continue;
            PointF p = toPoint(marker.position);
            Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(getContext());
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
            } else {
                mPaint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, 12, mPaint);
            }
        }
        MyLocationData me = mMap.myLocation;
        if (mMap.myLocationEnabled && me != null) {
            PointF p = toPoint(new LatLng(me.latitude, me.longitude));
            mPaint.setColor(Color.BLUE);
            canvas.drawCircle(p.x, p.y, 10, mPaint);
        }
    }

    private double worldSize() {
        return TILE * Math.pow(2, mMap.status.zoom);
    }

    private static double mercatorX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercatorY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private PointF toPoint(LatLng ll) {
        double world = worldSize();
        LatLng c = mMap.status.target;
        double x = (mercatorX(ll.longitude) - mercatorX(c.longitude)) * world + getWidth() / 2.0;
        double y = (mercatorY(ll.latitude) - mercatorY(c.latitude)) * world + getHeight() / 2.0;
        return new PointF((float) x, (float) y);
    }

    private LatLng toLatLng(float x, float y) {
        double world = worldSize();
        LatLng c = mMap.status.target;
        double mx = mercatorX(c.longitude) + (x - getWidth() / 2.0) / world;
        double my = mercatorY(c.latitude) + (y - getHeight() / 2.0) / world;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, mx * 360 - 180);
    }
}
