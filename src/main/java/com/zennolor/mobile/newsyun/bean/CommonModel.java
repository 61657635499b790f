/*
 * Serializable model with an integer code and a JSON helper for error codes.
 */
package com.zennolor.mobile.newsyun.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class CommonModel implements Serializable {

	private static final long serialVersionUID = 2603097425594066872L;

	public int code;

	/**
	 * Parses with fastjson and keeps only the integer code. Returns null for null or empty text or
	 * when parsing throws. A missing code key gives 0, which isError treats as an error.
	 */
	public static ErrorInfo getErrorInfo(String result) {
		ErrorInfo data = null;
		if (!TextUtils.isEmpty(result)) {
			JSONObject json;
			try {
				json = JSONObject.parseObject(result);
				data = new ErrorInfo();
				data.mStatusCode = json.getIntValue("code");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return data;
	}
}
