// Stand-in for xUtils 2 HttpException (not served): why a request failed.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
