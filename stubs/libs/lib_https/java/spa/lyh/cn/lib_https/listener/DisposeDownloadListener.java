// Stand-in for the maker's lib_https DisposeDownloadListener (not served): the course of one download.
package spa.lyh.cn.lib_https.listener;

import spa.lyh.cn.lib_https.exception.OkHttpException;

public interface DisposeDownloadListener {
    /**
     * progress is a percentage, known only when haveFileSize is true; the sizes are readable
     * texts such as "1.2 kB".
     */
    void onProgress(boolean haveFileSize, int progress, String currentSize, String sumSize);

    void onSuccess(String filePath, String fileName);

    void onFailure(OkHttpException exception);
}
