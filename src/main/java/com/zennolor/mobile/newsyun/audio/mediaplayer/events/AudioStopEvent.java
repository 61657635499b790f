/*
 * Empty marker type; instances differ from other events only by class.
 */
package com.zennolor.mobile.newsyun.audio.mediaplayer.events;

public class AudioStopEvent {

    public AudioStopEvent() {
    }
}
