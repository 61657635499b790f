/*
 * Loads a list of drawable IDs from an array resource and plays them as a repeating frame
 * animation on an ImageView. Each FramesSequenceAnimation posts a runnable to the main thread. The
 * runnable shows one frame, steps to the next and reposts itself after 1000/fps ms, until stop
 * clears the flag and removes it.
 */
package com.zennolor.mobile.newsyun.view.anim;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Frame-by-frame animations from an array of drawables, shown in turn on an image view at a given
 * number of frames a second.
 */
public class AnimationsContainer {

    private final int[] frames;
    private final int fps;

    private AnimationsContainer(Context context, int framesArrayRes, int fps) {
        // An entry that is not a resource reads as 0.
        TypedArray array = context.getResources().obtainTypedArray(framesArrayRes);
        frames = new int[array.length()];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        this.fps = fps;
    }

    /**
     * Each call reads the array again and returns a new container.
     */
    public static AnimationsContainer getInstance(Context context, int framesArrayRes, int fps) {
        return new AnimationsContainer(context, framesArrayRes, fps);
    }

    /**
     * A looping animation of the frames on the given view, for a progress dialog.
     */
    public FramesSequenceAnimation createProgressDialogAnim(ImageView imageView) {
        // The frame array is shared, not copied, by every animation made here.
        return new FramesSequenceAnimation(imageView, frames, fps);
    }

    public static class FramesSequenceAnimation {

        /**
         * Main looper, so setImageResource runs on the UI thread whichever thread calls start.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final ImageView imageView;
        private final int[] frames;
        private final long delay;
        private int index;
        private boolean running;

        private final Runnable next = new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }
                imageView.setImageResource(frames[index]);
                // Wraps to the first frame after the last, e.g. with 4 frames: 0, 1, 2, 3, 0.
                index = (index + 1) % frames.length;
                handler.postDelayed(this, delay);
            }
        };

        FramesSequenceAnimation(ImageView imageView, int[] frames, int fps) {
            this.imageView = imageView;
            this.frames = frames;
            // Whole milliseconds per frame: fps 24 gives 41, truncated; fps must be above 0 or
            // this division throws.
            this.delay = 1000L / fps;
        }

        public synchronized void start() {
            // A second start would post a second runnable and double the speed; with no frames the
            // modulo would divide by zero.
            if (running || frames.length == 0) {
                return;
            }
            running = true;
            handler.post(next);
        }

        public synchronized void stop() {
            // Clearing the flag also stops a run that is already dequeued; index is kept, so start
            // resumes at the next frame.
            running = false;
            handler.removeCallbacks(next);
        }
    }
}
