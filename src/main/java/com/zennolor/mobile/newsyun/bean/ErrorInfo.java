/*
 * Status holder in which only code 1 means success.
 */
package com.zennolor.mobile.newsyun.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ErrorInfo implements Serializable, Parcelable {

	private static final long serialVersionUID = 8707557445259628550L;

	public int mStatusCode;
	public String mStatusMsg;

	/**
	 * Any other value, including the default 0, is reported as an error.
	 */
	public boolean isError() {
		return this.mStatusCode != 1;
	}

	public String getStatusMsg() {
		return this.mStatusMsg;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
