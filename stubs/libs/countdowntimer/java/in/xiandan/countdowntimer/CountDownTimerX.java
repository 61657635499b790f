// Stand-in for the countdowntimer library's CountDownTimerX (not served): a countdown on the main looper.
package in.xiandan.countdowntimer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class CountDownTimerX {

    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountDownTimerListener listener;
    private long endTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.uptimeMillis();
            if (left <= 0) {
                running = false;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            if (listener != null) {
                listener.onTick(left);
            }
            // The next tick comes when the time left is a whole number of intervals again.
            long delay = left % interval == 0 ? interval : left % interval;
            if (running) {
                handler.postAtTime(this, SystemClock.uptimeMillis() + Math.min(delay, left));
            }
        }
    };

    public CountDownTimerX(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.interval = countDownInterval > 0 ? countDownInterval : 1000;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    /** Starts the countdown from its full time; a running one starts over. */
    public void start() {
        handler.removeCallbacks(tick);
        running = true;
        endTime = SystemClock.uptimeMillis() + millisInFuture;
        tick.run();
    }

    /** Stops a running countdown and reports onCancel; does nothing when none runs. */
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        handler.removeCallbacks(tick);
        if (listener != null) {
            listener.onCancel();
        }
    }
}
