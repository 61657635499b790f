// Stand-in for the maker's lib_https DisposeMultiDataListener (not served): the result of one request of a pool.
package spa.lyh.cn.lib_https.listener;

import okhttp3.Headers;
import spa.lyh.cn.lib_https.exception.OkHttpException;

/**
 * Returning false ends the whole pool: the other requests are cancelled and the pool reports
 * onTermination instead of onFinish.
 */
public interface DisposeMultiDataListener {
    boolean onSuccess(Headers headers, String body);

    boolean onFailure(OkHttpException exception);
}
