// Stand-in for the IndicatorSeekBar library's seek report (not served): the progress and who moved it.
package com.warkiz.widget;

public class SeekParams {

    /** The progress, rounded to a whole number. */
    public int progress;
    /** True when the user's touch moved it, false when code set it. */
    public boolean fromUser;

    SeekParams(int progress, boolean fromUser) {
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
