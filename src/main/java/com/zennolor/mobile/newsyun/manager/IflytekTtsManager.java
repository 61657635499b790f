package com.zennolor.mobile.newsyun.manager;

import android.content.Context;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * Reads an article aloud one paragraph at a time: each paragraph gets its own synthesizer, which the
 * screen destroys when the paragraph is done.
 */
public class IflytekTtsManager {

    private static final IflytekTtsManager INSTANCE = new IflytekTtsManager();

    private SpeechSynthesizer mTts;

    public static IflytekTtsManager getInstance() {
        return INSTANCE;
    }

    /** Builds a synthesizer and starts reading the text; the listener hears its progress. */
    public void initIflytekTts(Context context, String text, SynthesizerListener listener) {
        mTts = SpeechSynthesizer.createSynthesizer(context);
        mTts.startSpeaking(text, listener);
    }

    /** The synthesizer of the paragraph being read; null before the first one. */
    public SpeechSynthesizer getmTts() {
        return mTts;
    }
}
