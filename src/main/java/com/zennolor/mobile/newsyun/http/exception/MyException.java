/*
 * Wraps an error code and message as an OkHttpException, passing null for the third argument.
 */
package com.zennolor.mobile.newsyun.http.exception;

import cns.workspace.lib.androidsdk.httputils.exception.OkHttpException;

public class MyException extends OkHttpException {
    public static final int SUCCESS = 200;//请求成功
    public MyException(int ecode, String emsg) {
        super(ecode, emsg, null);
    }
}
