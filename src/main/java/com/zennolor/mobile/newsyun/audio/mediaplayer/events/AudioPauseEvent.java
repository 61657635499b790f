/*
 * Empty marker object; receivers can tell it apart only by its type.
 */
package com.zennolor.mobile.newsyun.audio.mediaplayer.events;

public class AudioPauseEvent {

    public AudioPauseEvent() {
    }
}
