// Stand-in for the IndicatorSeekBar library's listener (not served): progress changes and touch start and end.
package com.warkiz.widget;

public interface OnSeekChangeListener {

    /** Called each time the progress changes, by touch or by code. */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
