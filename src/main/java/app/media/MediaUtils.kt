/*
 * Formats play times and loads artwork into image views, for both remote streams and local files.
 * Remote images go through Glide after their URL passes YoutubeConstants.routed, with
 * image_default_music as the placeholder. Local files have their embedded picture read on the IO
 * dispatcher and set on the main thread, falling back to image_default_music when there is no
 * picture or reading fails. Channel avatars first resolve their URL off the main thread, then load
 * through Glide on the main thread.
 */
package app.media

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import androidx.appcompat.widget.AppCompatImageView
import app.data.StreamData
import app.stream.AllStreamExtractor
import app.youtube.YoutubeConstants
import utils.launchIo
import utils.launchMain
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorrelix.mus.bbb.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object MediaUtils {
    fun formatDuration(sec: Int): String {
        return try {
            // Hours appear only from 3600 seconds up, e.g. 3725 gives hour 1, min 62 - 60 = 2,
            // second 5, so "01:02:05"; below that, minutes run up to 59, as in 3599 giving
            // "59:59".
            if (sec >= 3600) {
                val hour = sec / 3600
                val min = sec / 60 - 60 * hour
                val second = sec - hour * 3600 - min * 60
                "${padTwoDigits(hour.toString())}:${padTwoDigits(min.toString())}:${padTwoDigits(second.toString())}"
            } else {
                // e.g. 75 gives minutes 1 and second 15, so "01:15".
                val minutes = sec / 60
                val second = sec - 60 * minutes
                "${padTwoDigits(minutes.toString())}:${padTwoDigits(second.toString())}"
            }
        } catch (e: Exception) {
            "00:00"
        }
    }

    fun youtubeThumbnailUrl(id: String): String {
        return YoutubeConstants.routed("https://img.youtube.com/vi/$id/hqdefault.jpg")
    }

    /**
     * Blocking network call, up to about one second to connect plus one to read, so it has to run
     * off the main thread; only an HTTP 200 counts as reachable, and any IOException, timeouts
     * included, yields false.
     */
    fun isYoutubeReachable(): Boolean {
        return try {
            val url = URL(YoutubeConstants.routed("https://www.youtube.com/"))
            val huc = url.openConnection() as HttpURLConnection
            huc.setRequestProperty("User-Agent", "Test")
            huc.setRequestProperty("Connection", "close")
            huc.connectTimeout = 1000
            huc.readTimeout = 1000
            huc.connect()
            (huc.responseCode == HttpURLConnection.HTTP_OK).also { huc.disconnect() }
        } catch (e: IOException) {
            AppLogger.error("IOException = " + e.message)
            false
        }
    }

    fun loadYoutubeThumbnail(imageView: AppCompatImageView, tubeId: String, size: Int) {
        loadImageUrl(imageView,"https://img.youtube.com/vi/$tubeId/hqdefault.jpg", size)
    }

    fun loadThumbnail(imageView: AppCompatImageView, data: StreamData, size: Int, isVideo: Boolean) {
        // Any path starting with "http" is treated as a YouTube stream, and its thumbnail is built
        // from tubeId rather than from the path.
        if (data.path.startsWith("http")) {
            loadImageUrl(imageView,"https://img.youtube.com/vi/${data.tubeId}/hqdefault.jpg", size)
        } else {
            // Video artwork is decoded at half width and height (sample size 2), audio artwork at
            // full size.
            if (isVideo) {
                loadLocalAudioImage(imageView, data.path, 2)
            } else {
                loadLocalAudioImage(imageView, data.path, 1)
            }
        }
    }

    fun loadChannelAvatar(imageView: AppCompatImageView, channelUrl: String, size: Int=0) {
        val context = imageView.context
        // The context is taken before leaving the main thread; the avatar URL is resolved on IO
        // and only the Glide call switches back to main.
        launchIo {
            val url = AllStreamExtractor.getInstance().getChannelAvatarUrl(context, channelUrl)
            launchMain {
                // A non-positive size keeps the image at its original dimensions.
                if (size > 0) {
                    Glide.with(context).load(YoutubeConstants.routed(url)).placeholder(R.drawable.image_default_music).apply(RequestOptions().override(size)).into(imageView)
                } else {
                    Glide.with(context).load(YoutubeConstants.routed(url)).placeholder(R.drawable.image_default_music).into(imageView)
                }
            }
        }
    }

    fun loadImageUrl(imageView: AppCompatImageView, url: String, size: Int) {
        // override(size) sets both the width and the height to size.
        Glide.with(imageView.context).load(YoutubeConstants.routed(url)).placeholder(R.drawable.image_default_music).apply(RequestOptions().override(size)).into(imageView)
    }

    fun loadLocalAudioImage(imageView: AppCompatImageView, path: String, sizeFactor: Int = 1) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val mmr = MediaMetadataRetriever()
                mmr.setDataSource(path)
                val imageBytes: ByteArray? = mmr.embeddedPicture
                // The retriever is released as soon as the picture bytes are held, before the
                // slower decode.
                mmr.release()
                if (imageBytes != null) {
                    val imageOptions = BitmapFactory.Options()
                    // The decoder shrinks each dimension by this factor, so 2 yields a quarter of
                    // the pixels.
                    imageOptions.inSampleSize = sizeFactor
                    val image = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, imageOptions)
                    CoroutineScope(Dispatchers.Main).launch {
                        imageView.setImageBitmap(image)
                    }
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        imageView.setImageResource(R.drawable.image_default_music)
                    }
                }
            } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch {
                    imageView.setImageResource(R.drawable.image_default_music)
                }
            }
        }
    }

    /**
     * Pads only one-character strings, e.g. "7" becomes "07" and "12" is unchanged.
     */
    fun padTwoDigits(string: String) = if (string.length < 2) "0$string" else string
}
