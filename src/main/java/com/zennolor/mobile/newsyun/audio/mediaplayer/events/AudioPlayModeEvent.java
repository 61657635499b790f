/*
 * Carries one AudioController.PlayMode value in a public field, set exactly as passed, null
 * included.
 */
package com.zennolor.mobile.newsyun.audio.mediaplayer.events;

import com.zennolor.mobile.newsyun.audio.mediaplayer.core.AudioController;

public class AudioPlayModeEvent {

    public AudioController.PlayMode mPlayMode;

    public AudioPlayModeEvent(AudioController.PlayMode playMode) {
        mPlayMode = playMode;
    }
}
