// Stand-in for the maker's lib_https DisposeMultiDownloadListener (not served): one download of a pool.
package spa.lyh.cn.lib_https.listener;

import spa.lyh.cn.lib_https.exception.OkHttpException;

/**
 * Same course as DisposeDownloadListener; returning false ends the whole pool.
 */
public interface DisposeMultiDownloadListener {
    void onProgress(boolean haveFileSize, int progress, String currentSize, String sumSize);

    boolean onSuccess(String filePath, String fileName);

    boolean onFailure(OkHttpException exception);
}
