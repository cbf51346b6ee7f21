/*
 * A contract for a sequential download queue. Callers pass the list to enqueueFiles and hear back
 * only through four nullable listeners.
 */
package download

import com.downloader.Progress

/**
 * Downloads queued songs one after another. The listeners report the current file's progress,
 * the queue position ("i/n name"), the file's total bytes when it completes, and the end of the queue.
 */
interface DownloadManager {
    var progressListener: ((Progress) -> Unit)?
    var queueListener: ((Int, Int, String) -> Unit)?
    var finishListener: (() -> Unit)?
    var durationListener: ((Long) -> Unit)?

    fun enqueueFiles(fileList: ArrayList<DownloadItem>)
}
