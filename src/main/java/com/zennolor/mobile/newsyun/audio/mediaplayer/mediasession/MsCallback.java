/*
 * Turns media session commands into AudioHelper calls; play and pause both go through the one
 * toggle playOrPause, guarded by state so that a repeated command does not flip playback back.
 */
package com.zennolor.mobile.newsyun.audio.mediaplayer.mediasession;

import android.support.v4.media.session.MediaSessionCompat;

import com.zennolor.mobile.newsyun.audio.app.AudioHelper;

/**
 * Media buttons and the system's media controls, handed to AudioHelper.
 */
public class MsCallback extends MediaSessionCompat.Callback {

    @Override
    public void onPlay() {
        // Loading counts as playing here, so play while loading does nothing and pause while
        // loading toggles.
        if (!AudioHelper.isStartState() && !AudioHelper.isLoadState()) {
            AudioHelper.playOrPause();
        }
    }

    @Override
    public void onPause() {
        if (AudioHelper.isStartState() || AudioHelper.isLoadState()) {
            AudioHelper.playOrPause();
        }
    }

    @Override
    public void onSkipToNext() {
        AudioHelper.next();
    }

    @Override
    public void onSkipToPrevious() {
        AudioHelper.previous();
    }

    @Override
    public void onSeekTo(long pos) {
        // Narrows the position to int.
        AudioHelper.seekTo((int) pos);
    }
}
