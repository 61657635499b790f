// Stand-in for the maker's lib_https filter type (not served): a check of every answer body.
package spa.lyh.cn.lib_https.filter;

import android.content.Context;

import okhttp3.Headers;

/**
 * Set with HttpClient.setHttpFilter. Called on the main thread for every successful answer of a
 * data request (downloads aside) with the URL as written; true hands the body on to the request's
 * listener, false turns it into onFailure with OkHttpException.FILTERED.
 */
public interface DataFilter {
    boolean dataFilter(Context context, String url, Headers headers, String body);
}
