/*
 * Wraps an IjkMediaPlayer behind a full-size TextureView and a text button, and tracks the
 * player's state in its own status number, which each control method checks before calling the
 * player. start releases any earlier player, builds a new one, wires its prepared, completion and
 * error callbacks, and prepares it asynchronously. When preparation ends, playback starts without
 * a tap. The drawing surface comes from the texture view's callbacks and may arrive before or
 * after the player, so both paths attach it. Every state change goes through updateController,
 * which sets the button's label and visibility.
 */
package com.zennolor.mobile.newsyun.media;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A video player view of the older lists and detail pages: the picture, and a play/pause control
 * that can be hidden. VideoStatus() tells the player's state (1 preparing, 3 playing, 4 paused).
 */
public class VideoPlayView extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * Values of status. STATE_ERROR follows a bad data source or a player error, and
     * STATE_PREPARED is also where stop leaves a video.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /** Told when a video has played to its end. */
    public interface CompletionListener {
        void completion(IMediaPlayer mp);
    }

    private final TextView controller;
    private IMediaPlayer player;
    private Surface surface;
    /**
     * Play, pause and stop consult this instead of asking the player, so it must be updated at
     * every transition.
     */
    private int status = STATE_IDLE;
    private boolean showController = true;
    private CompletionListener completionListener;

    public VideoPlayView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller = new TextView(context);
        controller.setTextColor(Color.WHITE);
        // Half-transparent black behind the white label, so it stays readable over the picture.
        controller.setBackgroundColor(0x80000000);
        controller.setPadding(24, 12, 24, 12);
        controller.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than playing goes to _start. That only acts when prepared,
                // paused or completed, so taps while preparing, idle or in error do nothing.
                if (status == STATE_PLAYING) {
                    pause();
                } else {
                    _start();
                }
            }
        });
        addView(controller, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        updateController();
    }

    /** Plays the video at the address from its start. */
    public void start(String url) {
        // Frees any earlier player before the new one takes its place. It also resets status to
        // idle.
        release();
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Status must be PREPARED before _start is called, or _start's state check would
                // refuse to play.
                status = STATE_PREPARED;
                _start();
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                status = STATE_PLAYBACK_COMPLETED;
                updateController();
                if (completionListener != null) {
                    completionListener.completion(mp);
                }
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                status = STATE_ERROR;
                updateController();
                // Returning true reports the error as handled. The control then shows "播放", but a
                // tap does nothing until start is called again.
                return true;
            }
        });
        try {
            player.setDataSource(url);
        } catch (IOException | IllegalArgumentException e) {
            status = STATE_ERROR;
            updateController();
            return;
        }
        // If the texture is not ready yet, onSurfaceTextureAvailable attaches the surface once it
        // is.
        if (surface != null) {
            player.setSurface(surface);
        }
        status = STATE_PREPARING;
        updateController();
        player.prepareAsync();
    }

    /** Goes on playing after a pause. */
    public void _start() {
        if (player != null && (status == STATE_PREPARED || status == STATE_PAUSED || status == STATE_PLAYBACK_COMPLETED)) {
            player.start();
            status = STATE_PLAYING;
            updateController();
        }
    }

    public void pause() {
        if (player != null && status == STATE_PLAYING) {
            player.pause();
            status = STATE_PAUSED;
            updateController();
        }
    }

    /** Stops playing and goes back to the video's start. */
    public void stop() {
        // Keeps the prepared player rather than releasing it. Seeking to 0 and marking it PREPARED
        // lets the next _start play from the beginning.
        if (player != null && (status == STATE_PLAYING || status == STATE_PAUSED)) {
            player.pause();
            player.seekTo(0);
            status = STATE_PREPARED;
            updateController();
        }
    }

    /** Lets the player go; start plays again. */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Reset even when there was no player, which hides the control.
        status = STATE_IDLE;
        updateController();
    }

    public boolean isPlay() {
        return status == STATE_PLAYING;
    }

    public int VideoStatus() {
        return status;
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /** Whether the play/pause control shows (not in the small floating window). */
    public void setShowContoller(boolean showController) {
        this.showController = showController;
        updateController();
    }

    /** Shows the control again, if it may show. */
    public void setContorllerVisiable() {
        // Unlike updateController, this ignores status, so the control appears even with no video
        // loaded.
        controller.setVisibility(showController ? VISIBLE : GONE);
    }

    /** The screen turned: the picture takes the new size. */
    public void onChanged(Configuration configuration) {
        // The texture view fills this layout, so a new layout pass resizes the picture to the
        // turned screen.
        requestLayout();
    }

    public void onDestroy() {
        release();
    }

    private void updateController() {
        // The label names what a tap will do: "暂停" while playing, "播放" otherwise.
        controller.setText(status == STATE_PLAYING ? "暂停" : "播放");
        controller.setVisibility(showController && status != STATE_IDLE ? VISIBLE : GONE);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A new Surface is made each time the texture appears. A player that already exists starts
        // drawing into it at once.
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        // The player lets go of the surface first. Returning true lets the TextureView release its
        // SurfaceTexture itself.
        surface.release();
        surface = null;
        return true;
    }

    /**
     * Called for every drawn frame; nothing needs doing per frame.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
