package com.zennolor.mobile.newsyun.audio.mediaplayer.core;

import android.media.MediaPlayer;

import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioBufferEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioCompleteEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioErrorEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioLoadEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioPauseEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioPreparedEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioReleaseEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioStartEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioStopEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.exception.AudioQueueEmptyException;
import com.zennolor.mobile.newsyun.model.News;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The play queue and its player. Each change is posted on EventBus; the status follows the
 * player's own callbacks. The queue is played once, in order: at its end the player stays
 * COMPLETED.
 */
public class AudioController implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    /** The one mode of this app: the queue once, in order. */
    public enum PlayMode {
        LIST
    }

    private static AudioController instance;

    private final ArrayList<News> mQueue = new ArrayList<>();
    private int mQueueIndex;
    private CustomMediaPlayer mMediaPlayer;
    private int mBufferPercent;

    private AudioController() {
        mMediaPlayer = createPlayer();
    }

    public static synchronized AudioController getInstance() {
        if (instance == null) {
            instance = new AudioController();
        }
        return instance;
    }

    private CustomMediaPlayer createPlayer() {
        CustomMediaPlayer player = new CustomMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
        return player;
    }

    /** Plays the item: the one in the queue with its id, else a new one added at the end. */
    public void addAudio(News audio) {
        for (int i = 0; i < mQueue.size(); i++) {
            if (mQueue.get(i).getContentId() == audio.getContentId()) {
                setPlayIndex(i);
                return;
            }
        }
        mQueue.add(audio);
        setPlayIndex(mQueue.size() - 1);
    }

    /** Puts these items in the queue's place, at index 0; nothing loads until an index is played. */
    public void addQueue(ArrayList<News> queue) {
        mQueue.clear();
        mQueue.addAll(queue);
        mQueueIndex = 0;
    }

    public void setPlayIndex(int index) {
        if (mQueue.isEmpty()) {
            throw new AudioQueueEmptyException("the audio queue is empty");
        }
        mQueueIndex = index;
        load(mQueue.get(index));
    }

    /** Goes to the item before; none before the first. */
    public void previous() {
        if (mQueueIndex > 0) {
            setPlayIndex(mQueueIndex - 1);
        }
    }

    /** Goes to the item after; none after the last. */
    public void next() {
        if (mQueueIndex < mQueue.size() - 1) {
            setPlayIndex(mQueueIndex + 1);
        }
    }

    private void load(News audio) {
        mBufferPercent = 0;
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(audio.getContentVoicePath());
            EventBus.getDefault().post(new AudioLoadEvent(audio));
            mMediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void seekTo(int position) {
        mMediaPlayer.seekTo(position);
    }

    /** Pausing while loading drops the loading: play then loads the item again. */
    public void pause() {
        if (getStatus() == CustomMediaPlayer.Status.STARTED) {
            mMediaPlayer.pause();
            EventBus.getDefault().post(new AudioPauseEvent());
        } else if (getStatus() == CustomMediaPlayer.Status.INITIALIZED) {
            mMediaPlayer.reset();
            EventBus.getDefault().post(new AudioPauseEvent());
        }
    }

    public void resume() {
        if (getStatus() == CustomMediaPlayer.Status.PAUSED) {
            start();
        }
    }

    public void stop() {
        mMediaPlayer.stop();
        EventBus.getDefault().post(new AudioStopEvent());
    }

    /** Frees the player and empties the queue; a new player waits for the next item. */
    public void release() {
        mMediaPlayer.release();
        mMediaPlayer = createPlayer();
        mQueue.clear();
        mQueueIndex = 0;
        EventBus.getDefault().post(new AudioReleaseEvent());
    }

    private void start() {
        mMediaPlayer.start();
        EventBus.getDefault().post(new AudioStartEvent());
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // A loading dropped by pause or stop is not started.
        if (getStatus() == CustomMediaPlayer.Status.INITIALIZED) {
            EventBus.getDefault().post(new AudioPreparedEvent());
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        EventBus.getDefault().post(new AudioCompleteEvent());
        next();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mMediaPlayer.reset();
        EventBus.getDefault().post(new AudioErrorEvent());
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mBufferPercent = percent;
        EventBus.getDefault().post(new AudioBufferEvent(percent));
    }

    public ArrayList<News> getQueue() {
        return mQueue;
    }

    /** The item at the queue index, or null while the queue is empty. */
    public News getNowPlaying() {
        return mQueue.isEmpty() ? null : mQueue.get(mQueueIndex);
    }

    public int getQueueIndex() {
        return mQueueIndex;
    }

    /** Milliseconds played; 0 before the item is prepared. */
    public long getNowPlayTime() {
        return hasPlayed() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    /** Length in milliseconds; 0 before the item is prepared. */
    public long getTotalPlayTime() {
        return hasPlayed() ? mMediaPlayer.getDuration() : 0;
    }

    private boolean hasPlayed() {
        CustomMediaPlayer.Status status = getStatus();
        return status == CustomMediaPlayer.Status.STARTED || status == CustomMediaPlayer.Status.PAUSED
                || status == CustomMediaPlayer.Status.COMPLETED;
    }

    public CustomMediaPlayer.Status getStatus() {
        return mMediaPlayer.getState();
    }

    public int getBufferPercent() {
        return mBufferPercent;
    }

    public boolean isIdleState() {
        return getStatus() == CustomMediaPlayer.Status.IDLE;
    }

    public boolean isLoadState() {
        return getStatus() == CustomMediaPlayer.Status.INITIALIZED;
    }

    public boolean isStartState() {
        return getStatus() == CustomMediaPlayer.Status.STARTED;
    }

    public boolean isPauseState() {
        return getStatus() == CustomMediaPlayer.Status.PAUSED;
    }

    public boolean isStopState() {
        return getStatus() == CustomMediaPlayer.Status.STOPPED;
    }

    public boolean isCompletedState() {
        return getStatus() == CustomMediaPlayer.Status.COMPLETED;
    }
}
