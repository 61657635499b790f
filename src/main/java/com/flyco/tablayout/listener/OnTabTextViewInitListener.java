/*
 * Callback for a tab title's TextView when it is first set up and whenever its selection changes.
 */
package com.flyco.tablayout.listener;

import android.widget.TextView;

public interface OnTabTextViewInitListener {

    void onTabTextViewInit(int position, TextView titleTextView);

    void onTabTextViewSelect(int position,boolean isSelected, TextView titleTextView);

}
