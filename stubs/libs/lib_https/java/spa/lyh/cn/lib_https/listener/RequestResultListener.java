// Stand-in for the maker's lib_https RequestResultListener (not served): the end of a request pool.
package spa.lyh.cn.lib_https.listener;

public interface RequestResultListener {
    /** Every request of the pool has been handled and none ended it. */
    void onFinish();

    /** For a pool cancelled before its end; nothing in this stand-in cancels one. */
    void onCancel();

    /** A request's listener returned false; the rest were cancelled. */
    void onTermination();
}
