// Stand-in for PhotoDraweeView (not served): a Fresco SimpleDraweeView that zooms by pinch or double tap and pans when zoomed.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MAX_SCALE = 3f;

    private final Matrix mMatrix = new Matrix();
    private final RectF mShown = new RectF();
    private final float[] mValues = new float[9];
    private int mImageWidth;
    private int mImageHeight;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoDraweeView(Context context) {
        super(context);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mMatrix.postTranslate(-distanceX, -distanceY);
                settle();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = scale();
                // This toggles between 1x and 2x around the tap; the real PhotoDraweeView steps
                // through its medium (1.75) and maximum (3) scales, then back to 1.
                zoom(scale > 1.01f ? 1f / scale : 2f / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** The loaded image's size: the zoom starts again from the whole image fitted in the view. */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        mImageWidth = imageInfoWidth;
        mImageHeight = imageInfoHeight;
        mMatrix.reset();
        invalidate();
    }

    private float scale() {
        mMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private void zoom(float factor, float x, float y) {
        float scale = scale();
        factor = Math.max(1f, Math.min(MAX_SCALE, scale * factor)) / scale;
        mMatrix.postScale(factor, factor, x, y);
        settle();
    }

    /** Keeps the zoomed image over the view: centred where it is smaller, edge to edge where larger. */
    private void settle() {
        float vw = getWidth(), vh = getHeight();
        if (mImageWidth > 0 && mImageHeight > 0) {
            float fit = Math.min(vw / mImageWidth, vh / mImageHeight);
            float w = mImageWidth * fit, h = mImageHeight * fit;
            mShown.set((vw - w) / 2, (vh - h) / 2, (vw + w) / 2, (vh + h) / 2);
        } else {
            mShown.set(0, 0, vw, vh);
        }
        mMatrix.mapRect(mShown);
        mMatrix.postTranslate(offset(mShown.left, mShown.right, vw), offset(mShown.top, mShown.bottom, vh));
        invalidate();
    }

    private static float offset(float start, float end, float size) {
        if (end - start <= size) return size / 2 - (start + end) / 2;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While zoomed, this stub keeps the parent from intercepting even when the image is panned
        // to its edge. The real view lets a pager take the drag once that edge is reached.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // While zoomed, a pager around this view must not take the drag.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(scale() > 1.01f);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.save();
        canvas.concat(mMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
