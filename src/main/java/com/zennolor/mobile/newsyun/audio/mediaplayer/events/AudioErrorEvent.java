/*
 * Holds no state; an instance signals purely through its class type.
 */
package com.zennolor.mobile.newsyun.audio.mediaplayer.events;

public class AudioErrorEvent {

    public AudioErrorEvent() {
    }
}
