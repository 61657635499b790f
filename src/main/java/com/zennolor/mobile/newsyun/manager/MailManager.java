package com.zennolor.mobile.newsyun.manager;

import android.os.Handler;
import android.os.Looper;

import com.zennolor.mobile.newsyun.listener.TimeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The wait of 60 seconds before another verification code may be asked for. There is one for the
 * whole app, so the wait goes on when the screen that asked closes; each registered screen hears
 * the seconds left and whether its button may be pressed.
 */
public class MailManager {

    private static final int WAIT_SECONDS = 60;
    private static MailManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TimeListener> listeners = new ArrayList<>();
    private int lastTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            lastTime--;
            notifyListeners();
            if (lastTime > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static synchronized MailManager getInstance() {
        if (instance == null) {
            instance = new MailManager();
        }
        return instance;
    }

    /** Adds the screen and tells it at once where the wait stands. */
    public void registerTimeListener(TimeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        listener.onLastTimeNotify(lastTime);
        listener.onAbleNotify(lastTime <= 0);
    }

    /** A code was asked for: the wait starts over. */
    public void sendMessage(TimeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        startWait();
    }

    /** The screen closes and hears no more; the wait itself goes on. */
    public void stopMessage(TimeListener listener) {
        listeners.remove(listener);
    }

    protected void startWait() {
        handler.removeCallbacks(tick);
        lastTime = WAIT_SECONDS;
        notifyListeners();
        handler.postDelayed(tick, 1000);
    }

    private void notifyListeners() {
        for (TimeListener listener : new ArrayList<>(listeners)) {
            listener.onLastTimeNotify(lastTime);
            listener.onAbleNotify(lastTime <= 0);
        }
    }
}
