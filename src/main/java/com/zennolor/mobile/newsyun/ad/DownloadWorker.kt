/*
 * A WorkManager job that caches a list of image URLs in the app's external "splash" directory.
 * doWork reads the URLs from input data and skips any whose file name is already in that
 * directory. It builds one download request for each remaining URL and hands them all to a request
 * pool in a single batch. The download callbacks ignore results and progress, and the job returns
 * success whatever the downloads do.
 */
package com.zennolor.mobile.newsyun.ad

import android.content.Context
import android.text.TextUtils

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.zennolor.mobile.newsyun.network.RequestCenter
import com.zennolor.mobile.newsyun.utils.Utils

import spa.lyh.cn.lib_https.exception.OkHttpException
import spa.lyh.cn.lib_https.listener.DisposeMultiDownloadListener
import spa.lyh.cn.lib_https.listener.RequestResultListener
import spa.lyh.cn.lib_https.multirequest.DownloadRequest
import spa.lyh.cn.utils_io.IOUtils

class DownloadWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        // If the "imgList" key is missing, this is null: nothing is downloaded and the job still
        // succeeds.
        val imgList: Array<String>? = inputData.getStringArray("imgList")
        val totalList = ArrayList<DownloadRequest>()
        imgList?.let { imgs ->
            for (img in imgs) {
                val file = Utils.searchSpecificFile(applicationContext.getExternalFilesDir("splash")!!, IOUtils.getFileName(img))
                // A non-empty result means a file with this URL's file name is already cached, so
                // no request is made for that URL.
                if (!TextUtils.isEmpty(file)) {
                    continue
                }
                // Both callbacks return true and do nothing else, so a failed download is not
                // retried or reported from here.
                totalList.add(RequestCenter.createDownloadFile(applicationContext, img, object : DisposeMultiDownloadListener {
                    override fun onSuccess(filePath: String, fileName: String): Boolean {
                        return true
                    }

                    override fun onFailure(error: OkHttpException): Boolean {
                        return true
                    }

                    override fun onProgress(haveFileSize: Boolean, progress: Int, currentSize: String, sumSize: String) {
                    }
                }))
            }
            // The pool starts only when at least one file is missing, so a fully cached list makes
            // no request.
            if (totalList.isNotEmpty()) {
                RequestCenter.startDownloadRequestPool(
                        applicationContext,
                        totalList,
                        applicationContext.getExternalFilesDir("splash")!!.absolutePath,
                        object : RequestResultListener {
                            override fun onFinish() {
                            }

                            override fun onCancel() {
                            }

                            override fun onTermination() {
                            }
                        })

            }
        }
        // Success is returned without checking any download outcome.
        return Result.success()
    }
}
