// Stand-in for the date_time_picker library's DateTimePicker (not served): year, month and day wheels for a date.
package com.loper7.date_time_picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.loper7.date_time_picker.number_picker.NumberPicker;

import java.util.Calendar;

/**
 * Shows one day from 1900-01-01 to 2100-12-31, today at first.
 * The month and day wheels only offer what exists in range: a day past the month's end moves back
 * to its last day.
 */
public class DateTimePicker extends LinearLayout {

    private final NumberPicker year, month, day;
    private final Calendar minDate, maxDate;

    public DateTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        year = column();
        month = column();
        day = column();
        minDate = date(1900, 1, 1);
        maxDate = date(2100, 12, 31);
        year.setLabel(context.getString(R.string.dtp_year));
        month.setLabel(context.getString(R.string.dtp_month));
        day.setLabel(context.getString(R.string.dtp_day));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DateTimePicker, defStyleAttr, 0);
        if (a.hasValue(R.styleable.DateTimePicker_dtpThemeColor)) {
            setThemeColor(a.getColor(R.styleable.DateTimePicker_dtpThemeColor, 0));
        }
        a.recycle();
        setDefaultMillisecond(System.currentTimeMillis());
    }

    private NumberPicker column() {
        NumberPicker picker = new NumberPicker(getContext(), null, 0);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year.getValue(), month.getValue() - 1, 1);
            c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            show(c);
        });
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static Calendar date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    /** The selected day's start (00:00 in this time zone), in milliseconds. */
    public long getMillisecond() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        return c.getTimeInMillis();
    }

    /** Selects the day of that moment, kept within the min and max dates. */
    public void setDefaultMillisecond(long millisecond) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millisecond);
        show(c);
    }

    /** Colours the selected values, their labels and the dividers. */
    public void setThemeColor(int color) {
        for (NumberPicker p : new NumberPicker[]{year, month, day}) {
            p.setSelectedTextColor(color);
            p.setDividerColor(color);
        }
    }

    private void show(Calendar c) {
        if (c.before(minDate)) {
            c = (Calendar) minDate.clone();
        } else if (c.after(maxDate)) {
            c = (Calendar) maxDate.clone();
        }
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH) + 1;
        boolean firstYear = y == minDate.get(Calendar.YEAR);
        boolean lastYear = y == maxDate.get(Calendar.YEAR);
        boolean firstMonth = firstYear && m == minDate.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && m == maxDate.get(Calendar.MONTH) + 1;
        set(year, minDate.get(Calendar.YEAR), maxDate.get(Calendar.YEAR), y);
        set(month, firstYear ? minDate.get(Calendar.MONTH) + 1 : 1, lastYear ? maxDate.get(Calendar.MONTH) + 1 : 12, m);
        set(day, firstMonth ? minDate.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? maxDate.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH),
                c.get(Calendar.DAY_OF_MONTH));
    }

    private static void set(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }
}
