/*
 * Callback interface with one no-argument method, onCloseSpeechSynthesizerListener.
 */
package com.zennolor.mobile.newsyun.listener;

public interface CloseSpeechSynthesizerListener {
    void onCloseSpeechSynthesizerListener();
}
