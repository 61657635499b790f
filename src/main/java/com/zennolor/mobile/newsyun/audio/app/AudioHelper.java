/*
 * Gives the app one static entry point for audio playback. Nearly every call is forwarded to the
 * AudioController singleton, and starting playback goes through MusicService. The state-dependent
 * calls read the controller's current status first, so seeking and play/pause act differently
 * depending on whether playback is idle, stopped, started or paused. The only state kept here is a
 * context set by init.
 */
package com.zennolor.mobile.newsyun.audio.app;

import android.app.Activity;
import android.content.Context;

import com.zennolor.mobile.newsyun.audio.mediaplayer.core.AudioController;
import com.zennolor.mobile.newsyun.audio.mediaplayer.core.CustomMediaPlayer;
import com.zennolor.mobile.newsyun.audio.mediaplayer.core.MusicService;
import com.zennolor.mobile.newsyun.model.News;

import java.util.ArrayList;

public final class AudioHelper {

    /**
     * Stays null until init is called, and getContext returns it as stored.
     */
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    /** 播放新音频 */
    public static void addAudio(Activity source, News audio) {
        AudioController.getInstance().addAudio(audio);
    }

    public static void addQueue(ArrayList<News> data) {
        AudioController.getInstance().addQueue(data);
    }

    public static void previous() {
        AudioController.getInstance().previous();
    }

    public static void next() {
        AudioController.getInstance().next();
    }

    /**
     * Seeks only while started or paused; in any other status the call is ignored.
     */
    public static void seekTo(int position) {
        switch (getStatus()) {
            case STARTED:
            case PAUSED:
                AudioController.getInstance().seekTo(position);
                break;
        }
    }

    /** 根据当前状态暂停、恢复或开始播放 */
    public static void playOrPause() {
        playOrPause(getQueue());
    }

    /**
     * Idle or stopped restarts the service with the given list, but at the controller's current
     * queue index, even when the list is not the controller's own queue; an empty or null list
     * does nothing. Initialized or started pauses, paused resumes, and any other status does
     * nothing.
     */
    public static void playOrPause(ArrayList<News> data) {
        switch (getStatus()) {
            case IDLE:
            case STOPPED:
                if (data == null || data.size() == 0) {
                    return;
                }
                startMusicService(data, getNowIndex());
                break;
            case INITIALIZED:
            case STARTED:
                pauseAudio();
                break;
            case PAUSED:
                resumeAudio();
                break;
        }
    }

    public static void stop() {
        AudioController.getInstance().stop();
    }

    public static void playIndex(int index) {
        AudioController.getInstance().setPlayIndex(index);
    }

    public static void startMusicService(ArrayList<News> data) {
        startMusicService(data, 0);
    }

    public static void startMusicService(ArrayList<News> data, int index) {
        MusicService.startMusicService(data, index);
    }

    /**
     * Wraps the single item in a one-element list and starts playback at index 0.
     */
    public static void startMusicService(News audio) {
        ArrayList<News> data = new ArrayList<>();
        data.add(audio);
        MusicService.startMusicService(data, 0);
    }

    /** 播放暂停 */
    private static void pauseAudio() {
        AudioController.getInstance().pause();
    }

    /** 播放恢复 */
    private static void resumeAudio() {
        AudioController.getInstance().resume();
    }

    private static ArrayList<News> getQueue() {
        return AudioController.getInstance().getQueue();
    }

    /**
     * Returns null whenever the status is STOPPED; otherwise it returns the controller's current
     * item.
     */
    public static News getNowPlaying() {
        if (getStatus() == CustomMediaPlayer.Status.STOPPED) {
            return null;
        } else {
            return AudioController.getInstance().getNowPlaying();
        }
    }

    public static int getNowIndex() {
        return AudioController.getInstance().getQueueIndex();
    }

    public static long getCurrentDuration() {
        return AudioController.getInstance().getNowPlayTime();
    }

    public static long getAudioDuration() {
        return AudioController.getInstance().getTotalPlayTime();
    }

    public static CustomMediaPlayer.Status getStatus() {
        return AudioController.getInstance().getStatus();
    }

    public static int getBufferPercent() {
        return AudioController.getInstance().getBufferPercent();
    }

    public static boolean isIdleState() {
        return AudioController.getInstance().isIdleState();
    }

    public static boolean isLoadState() {
        return AudioController.getInstance().isLoadState();
    }

    public static boolean isStartState() {
        return AudioController.getInstance().isStartState();
    }

    public static boolean isPauseState() {
        return AudioController.getInstance().isPauseState();
    }

    public static boolean isStopState() {
        return AudioController.getInstance().isStopState();
    }

    public static boolean isCompletedState() {
        return AudioController.getInstance().isCompletedState();
    }

    public static Context getContext() {
        return mContext;
    }
}
