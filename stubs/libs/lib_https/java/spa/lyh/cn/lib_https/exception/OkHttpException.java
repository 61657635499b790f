// Stand-in for the maker's lib_https OkHttpException (not served): why a request gave no usable body.
package spa.lyh.cn.lib_https.exception;

public class OkHttpException extends Exception {
    /** No answer at all (no connection, timeout, cancelled). */
    public static final int NETWORK_ERROR = -1;
    /** The answer's body was refused by the HttpClient's filter. */
    public static final int FILTERED = -2;

    /** NETWORK_ERROR, FILTERED or the HTTP status of an answer that was not a success. */
    public final int code;

    public OkHttpException(int code, String message) {
        super(message);
        this.code = code;
    }
}
