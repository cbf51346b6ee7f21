/*
 * Downloads a queue of audio items one at a time into the folder from
 * MusicStorage.createDownloadFolder. For StreamTag.STREAM_MP3_128 items it also writes ID3 title,
 * artist, album and a thumbnail picture into the finished file. enqueueFiles adds items and calls
 * beginDownload when nothing is current, and beginDownload resolves the stream data and URL in a
 * coroutine before handing the file to PRDownloader. Completion or failure increments position and
 * looks up the entry after currentItem; when none is left, the queue and state are reset and
 * finishListener fires. The mutable fields are read and written from coroutines and download
 * callbacks with no locking.
 */
package download

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.lorrelix.mus.bbb.MainApplication
import config.AppPreferences
import utils.launchIo
import extensions.scanFile
import app.stream.AllStreamExtractor
import format.StreamTag
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.downloader.Progress
import com.downloader.request.DownloadRequest
import kotlinx.coroutines.delay
import app.media.AppLogger
import app.media.MediaUtils
import app.media.MusicStorage
import java.io.ByteArrayOutputStream
import java.io.File
import org.cmc.music.metadata.ImageData
import org.cmc.music.metadata.MusicMetadata
import org.cmc.music.myid3.MyID3

class DownloadManagerImpl : DownloadManager {

    private var downloadJob: DownloadRequest? = null
    private var currentItem: DownloadItem? = null
    /**
     * Counts items handled in the current batch; feeds the one-based number passed to
     * queueListener and returns to 0 when the queue drains.
     */
    private var position: Int = 0
    private val context = MainApplication.appContext
    /**
     * filePath is read by onFileCompleteDelayed after its delay, so it holds whatever the latest
     * beginDownload set.
     */
    private var filePath: String = ""
    private var fileName: String = ""
    /**
     * Progress throttle flag: false while a one-second window after a forwarded progress event is
     * open.
     */
    private var ready: Boolean = true
    /**
     * Total bytes taken from a progress event when its window closes; stays -1 until then and is
     * handed to durationListener on completion.
     */
    private var duration = -1L

    override var progressListener: ((Progress) -> Unit)? = null

    private val queue = ArrayList<DownloadItem>()

    /**
     * Arguments are the one-based item number, the current queue size and the file name.
     */
    override var queueListener: ((Int, Int, String) -> Unit)? = null

    override var finishListener: (() -> Unit)? = null

    override var durationListener: ((Long) -> Unit)? = null

    init {
        PRDownloader.initialize(context)
        // Re-initializes with a persistent download database and a fixed user-agent string sent
        // with requests.
        PRDownloader.initialize(
            context, PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .setUserAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/86.0.4240.111 Safari/537.36,gzip(gfe)")
                .build()
        )

        fileName = ""

    }

    private fun beginDownload(item: DownloadItem) {
        launchIo {

            val streamData = AllStreamExtractor.getInstance().getStreamDataById(context, item.videoId)

            currentItem = item

            val tag: StreamTag = item.itag

            // The name is the stream title plus ".mp3", passed through MusicStorage.toFileName
            // before being joined to the folder path.
            fileName = MusicStorage.toFileName(streamData?.name + ".mp3")
            val folderPath = MusicStorage.createDownloadFolder()
            filePath = folderPath + "/" + fileName

            val tubeId = streamData?.tubeId ?: ""

            var urlData = AllStreamExtractor.getInstance().getTubeInfoWithTag(context, tubeId, tag)

            // Sent before the URL is checked, so an item that later fails is still announced.
            queueListener?.invoke(position + 1, queue.size, fileName)


            // Retries the lookup once; if it is still null the queue moves on and the download
            // block below is skipped.
            if (urlData == null) {
                AppLogger.instance.error("url download is null")
                urlData = AllStreamExtractor.getInstance().getTubeInfoWithTag(context, tubeId, tag)
                if (urlData == null) {
                    advanceQueue()
                }
            }


            if (urlData != null) {
                downloadJob =
                    PRDownloader.download(urlData.downloadUrl, folderPath, fileName).build()
                        .setOnProgressListener { progress ->
                            // Forwards progress at most once per second
                            if (ready) {
                                ready = false
                                progressListener?.invoke(progress)

                                launchIo {
                                    delay(1000)
                                    duration = progress.totalBytes
                                    ready = true
                                }
                            }
                        }

                downloadJob?.start(object : OnDownloadListener {
                    override fun onError(error: Error?) {
                        AppLogger.instance.error("on download error " + error?.serverErrorMessage)
                        // Re-arms the throttle so the next item's first progress event gets
                        // through.
                        ready = true
                        advanceQueue()

                    }

                    override fun onDownloadComplete() {
                        AppLogger.instance.error("on complete")
                        durationListener?.invoke(duration)
                        AppPreferences.getInstance()?.incrementDownloadedCount()
                        // Only this tag gets a cover and tags; other formats are left as
                        // downloaded.
                        if (tag == StreamTag.STREAM_MP3_128) {
                            fetchCoverImage(item.videoId, filePath)
                        }
                        // fetchCoverImage runs asynchronously, so tagging can still be under way
                        // while the next item starts.
                        onFileCompleteDelayed()
                        ready = true
                    }

                })

            }
        }
    }


    private fun toJpegBytes(bitmap: Bitmap): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Quality 100 is the maximum JPEG quality Bitmap.compress accepts.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        return byteArrayOutputStream.toByteArray()
    }

    private fun fetchCoverImage(tubeId: String, filePath: String) {

        val url = MediaUtils.youtubeThumbnailUrl(tubeId)

        Glide.with(context)
            .asBitmap()
            .load(url)
            .apply {
                // Both outcomes write tags; a failed thumbnail load writes them without a picture.
                into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        writeTagAndImage(tubeId, filePath, resource)
                    }

                    override fun onLoadFailed(drawable: Drawable?) {
                        writeTagAndImage(tubeId, filePath, null)
                    }

                    override fun onLoadCleared(drawable: Drawable?) {

                    }
                })
            }
    }

    // Returns the queue entry that follows the current item
    private fun findNextItem(): DownloadItem? {
        // Clamps position if it has run past the queue size.
        if (position > queue.size) {
            position = queue.size
            return null
        }

        // Looks up the current item by id rather than by position; with duplicate ids the first
        // match wins. For queue [A, B, C], current B yields C and current C yields null.
        for (i in queue.indices) {
            val id = queue[i].id
            if (currentItem != null && id == currentItem!!.id) {
                if (i == queue.size - 1) {
                    return null
                }
                return queue[i + 1]
            }
        }
        return null
    }


    private fun onFileCompleteDelayed() {
        launchIo {
            // Waits 500 ms before handing the finished path to context.scanFile, then advances the
            // same way advanceQueue does.
            delay(500)
            if (this@DownloadManagerImpl.currentItem != null) {
                context.scanFile(this@DownloadManagerImpl.filePath)
            }
            position++
            val nextItem = findNextItem()
            if (nextItem != null) {
                beginDownload(nextItem)
            } else {
                // End of batch: clearing the queue and currentItem lets the next enqueueFiles
                // start a new download.
                queue.clear()
                position = 0
                downloadJob = null
                currentItem = null
                finishListener?.invoke()

            }
        }

    }

    /**
     * Synchronous advance, used when an item has no URL or its download fails; no file scan is
     * done.
     */
    private fun advanceQueue() {
        position++
        val nextItem = findNextItem()
        if (nextItem != null) {
            beginDownload(nextItem)
        } else {
            queue.clear()
            position = 0
            downloadJob = null
            currentItem = null
            finishListener?.invoke()
        }
    }

    private fun writeTagAndImage(tubeId: String, path: String, bitmap: Bitmap?) {
        launchIo {
            // Stream data is fetched again by id, because only the id and path reach this point.
            var streamData = AllStreamExtractor.getInstance().getStreamDataById(context, tubeId)
            if (streamData != null) {
                try {
                    val metadata = MusicMetadata("music")
                    metadata.setSongTitle(streamData.name)
                    // The channel name fills both the artist and album fields.
                    metadata.setArtist(streamData.channelName)
                    metadata.setAlbum(streamData.channelName)
                    if (bitmap != null) {
                        val bytes = toJpegBytes(bitmap)
                        metadata.addPicture(ImageData(bytes, "image/jpeg", "photo", 1))
                    }

                    val file = File(path)
                    // Reads the existing tags first so update can merge the new metadata into
                    // them.
                    val tagFile = MyID3().read(file)
                    MyID3().update(file, tagFile, metadata)

                } catch (ex: Exception) {
                    // Tagging errors are only logged and do not affect the queue.
                    AppLogger.instance.error("edit tag ex = " + ex.message)
                }
            }
        }
    }


    override fun enqueueFiles(fileList: ArrayList<DownloadItem>) {
        queue.addAll(fileList)

        // When idle, starts with the first queued entry; an empty queue throws in get(0), which is
        // caught and ignored, so nothing starts.
        if (currentItem == null) {
            try {
                val nextItem = queue.get(0)
                beginDownload(nextItem)
            } catch (err: Exception) {

            }
        } else {
            // While busy, only the new total is reported, since findNextItem will reach the added
            // items.
            queueListener?.invoke(position + 1, queue.size, fileName)
        }
    }
}
