/*
 * Wraps MediaPlayer with a status that each overridden call sets only after the real call returns,
 * so a call that throws leaves the status as it was. Completion is routed through this class,
 * which sets COMPLETED before passing the callback on to the listener the caller set. prepareAsync
 * and seekTo are not overridden, so a player stays INITIALIZED while preparing until start.
 */
package com.zennolor.mobile.newsyun.audio.mediaplayer.core;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A MediaPlayer that knows its own status.
 */
public class CustomMediaPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener {

    public enum Status {
        /** nothing loaded */
        IDLE,
        /** data source set, preparing */
        INITIALIZED,
        STARTED,
        PAUSED,
        STOPPED,
        COMPLETED
    }

    /**
     * Starts at IDLE and changes only in the overridden calls and the completion callback.
     */
    private Status mState;
    private OnCompletionListener mCompletionListener;

    public CustomMediaPlayer() {
        super();
        mState = Status.IDLE;
        // Registers this object with the superclass directly, because this class's own setter only
        // stores the caller's listener.
        super.setOnCompletionListener(this);
    }

    @Override
    public void reset() {
        super.reset();
        mState = Status.IDLE;
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        super.setDataSource(path);
        mState = Status.INITIALIZED;
    }

    @Override
    public void start() throws IllegalStateException {
        super.start();
        mState = Status.STARTED;
    }

    @Override
    public void pause() throws IllegalStateException {
        super.pause();
        mState = Status.PAUSED;
    }

    /**
     * A player still loading cannot stop; its loading is dropped instead.
     */
    @Override
    public void stop() throws IllegalStateException {
        // An idle or preparing player is reset instead of stopped, which also drops a prepareAsync
        // still running.
        if (mState == Status.IDLE || mState == Status.INITIALIZED) {
            super.reset();
        } else {
            super.stop();
        }
        // Both branches end at STOPPED, including the reset branch, where the real player is
        // actually idle.
        mState = Status.STOPPED;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mCompletionListener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Set before forwarding, so the listener already sees COMPLETED when it runs.
        mState = Status.COMPLETED;
        if (mCompletionListener != null) {
            mCompletionListener.onCompletion(mp);
        }
    }

    public Status getState() {
        return mState;
    }
}
