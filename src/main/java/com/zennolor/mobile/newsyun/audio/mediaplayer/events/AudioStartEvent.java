/*
 * Holds no fields; its class is the only information an instance conveys.
 */
package com.zennolor.mobile.newsyun.audio.mediaplayer.events;

public class AudioStartEvent {

    public AudioStartEvent() {
    }
}
