/*
 * Exception type that carries a numeric code and message, both handed unchanged to BaseException.
 */
package com.zennolor.mobile.newsyun.network;

import spa.lyh.cn.ft_httpcenter.exception.BaseException;

public class MyException extends BaseException {
    public MyException(int code, String message) {
        super(code, message);
    }
}
