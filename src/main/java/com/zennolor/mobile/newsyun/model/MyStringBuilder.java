/*
 * A SpannableStringBuilder that also declares Parcelable, so News can carry it through
 * writeParcelable and readParcelable along with its other fields.
 */
package com.zennolor.mobile.newsyun.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

public class MyStringBuilder extends SpannableStringBuilder implements Parcelable {
    /**
     * The superclass builds its content from the given text, spans included.
     */
    public MyStringBuilder(CharSequence text) {
        super(text);
    }

    protected MyStringBuilder(Parcel in) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * The Parcel creator builds each instance with the Parcel constructor; newArray returns an
     * array of the requested size whose slots are all null.
     */
    public static final Creator<MyStringBuilder> CREATOR = new Creator<MyStringBuilder>() {
        @Override
        public MyStringBuilder createFromParcel(Parcel in) {
            return new MyStringBuilder(in);
        }

        @Override
        public MyStringBuilder[] newArray(int size) {
            return new MyStringBuilder[size];
        }
    };
}
