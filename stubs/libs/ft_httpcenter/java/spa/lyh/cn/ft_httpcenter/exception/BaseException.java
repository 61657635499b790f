// Stand-in for the maker's ft_httpcenter BaseException (not served): a request failure with the server's code.
package spa.lyh.cn.ft_httpcenter.exception;

import spa.lyh.cn.lib_https.exception.OkHttpException;

public class BaseException extends OkHttpException {
    public BaseException(int code, String message) {
        super(code, message);
    }
}
