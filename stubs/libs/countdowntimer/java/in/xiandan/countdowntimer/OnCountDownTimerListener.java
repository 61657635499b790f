// Stand-in for the countdowntimer library's listener (not served): what a CountDownTimerX reports.
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {

    /** Called on start and then every interval while time is left, with the milliseconds left. */
    void onTick(long millisUntilFinished);

    /** Called once when the full time has passed. */
    void onFinish();

    /** Called when a running countdown is stopped before its end. */
    void onCancel();
}
