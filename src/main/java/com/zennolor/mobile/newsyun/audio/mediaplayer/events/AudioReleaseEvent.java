/*
 * Marker class without fields; an instance carries nothing but its type.
 */
package com.zennolor.mobile.newsyun.audio.mediaplayer.events;

public class AudioReleaseEvent {

    public AudioReleaseEvent() {
    }
}
