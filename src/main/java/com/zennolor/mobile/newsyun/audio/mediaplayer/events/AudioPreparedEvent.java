/*
 * Data-free marker class whose meaning comes from its type alone.
 */
package com.zennolor.mobile.newsyun.audio.mediaplayer.events;

public class AudioPreparedEvent {


    public AudioPreparedEvent() {
    }
}
