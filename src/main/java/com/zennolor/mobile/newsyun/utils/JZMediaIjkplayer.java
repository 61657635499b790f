/*
 * Adapts an ijkplayer instance to the JZ video player interface. prepare creates a new player,
 * registers this object for its callbacks, and starts asynchronous loading of currentDataSource.
 * When loading finishes, onPrepared starts playback and then tells the current player view;
 * completion, errors and size changes are relayed the same way through post. start, pause, seekTo,
 * setSurface and setVolume dereference the player unchecked, so they need prepare to have run
 * first, while release, getCurrentPosition and getDuration tolerate a null player.
 */
package com.zennolor.mobile.newsyun.utils;

import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The video list's player engine: JZVideoPlayer plays through an ijkplayer. The player's events
 * come on its own thread and are handed to the player view on the main thread.
 */
public class JZMediaIjkplayer extends JZMediaInterface implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnVideoSizeChangedListener {

    private IjkMediaPlayer ijkMediaPlayer;

    @Override
    public void prepare() {
        // Each prepare call replaces the field, so every later call acts on the newest player.
        ijkMediaPlayer = new IjkMediaPlayer();
        ijkMediaPlayer.setOnPreparedListener(this);
        ijkMediaPlayer.setOnCompletionListener(this);
        ijkMediaPlayer.setOnErrorListener(this);
        ijkMediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            ijkMediaPlayer.setDataSource(currentDataSource.toString());
            ijkMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure in setDataSource or prepareAsync is reported as what 1, extra 0 through
            // the same path as errors from the player.
            onError(ijkMediaPlayer, 1, 0);
        }
    }

    @Override
    public void start() {
        ijkMediaPlayer.start();
    }

    @Override
    public void pause() {
        ijkMediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return ijkMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        ijkMediaPlayer.seekTo(time);
    }

    @Override
    public void release() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.release();
        }
    }

    @Override
    public long getCurrentPosition() {
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getDuration();
    }

    @Override
    public void setSurface(Surface surface) {
        ijkMediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        ijkMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Playback begins here, before the view is told that the player is prepared.
        mp.start();
        post(new Runnable() {
            @Override
            public void run() {
                JZVideoPlayerManager.getCurrentJzvd().onPrepared();
            }
        });
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        post(new Runnable() {
            @Override
            public void run() {
                JZVideoPlayerManager.getCurrentJzvd().onAutoCompletion();
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer mp, final int what, final int extra) {
        post(new Runnable() {
            @Override
            public void run() {
                JZVideoPlayerManager.getCurrentJzvd().onError(what, extra);
            }
        });
        // Returning true marks the error as handled for ijkplayer.
        return true;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height) {
        // The size is stored on the shared manager before posting, so the view can read the new
        // values when its onVideoSizeChanged runs.
        JZMediaManager.instance().currentVideoWidth = width;
        JZMediaManager.instance().currentVideoHeight = height;
        post(new Runnable() {
            @Override
            public void run() {
                JZVideoPlayerManager.getCurrentJzvd().onVideoSizeChanged();
            }
        });
    }

    /** Runs the step on the main thread while a player view is still showing. */
    private void post(final Runnable step) {
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // The view is looked up when the posted task runs, not when the event arrived. If
                // no view is current by then, the step is dropped.
                JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
                if (current != null) {
                    step.run();
                }
            }
        });
    }
}
