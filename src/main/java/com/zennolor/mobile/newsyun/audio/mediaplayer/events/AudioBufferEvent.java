package com.zennolor.mobile.newsyun.audio.mediaplayer.events;

/**
 * Buffering progress event; percent is stored as given, with no range check.
 */
public class AudioBufferEvent {
    public int percent;

    public AudioBufferEvent(int percent) {
        this.percent = percent;
    }
}
