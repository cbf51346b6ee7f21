/*
 * Runs a started service that hands lists of download items to a download manager and mirrors
 * their progress in one custom notification. Callers go through start, which packs the list and an
 * add-to-queue action into a bundle; onStartCommand unpacks it, enqueues the files and makes sure
 * the foreground notification exists. The listeners wired in onCreate then drive that
 * notification: queue changes set the title, progress sets the label and bar, a duration value
 * shows a size, and the finish callback shows the completion text and stops the service. All
 * updates share one builder and one RemoteViews, created on the first command.
 */
package com.lorrelix.mus.bbb.a_download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.os.Bundle
import android.os.IBinder
import android.widget.RemoteViews

import com.lorrelix.mus.bbb.R

import utils.launchMain
import util.NumberUtils

import download.DownloadItem
import download.DownloadManager
import download.DownloadManagerImpl

import com.downloader.Progress

import androidx.core.app.NotificationCompat

import app.media.MusicStorage

import kotlin.math.roundToInt

class DownloadService : Service() {

    private var requestCounter = 0

    /**
     * For show notification in download service
     * */
    private var notificationManager: NotificationManager? = null
    /**
     * Like notificationViews, stays null until the first onStartCommand creates it; each update
     * method does nothing while they are null.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var notificationViews: RemoteViews? = null
    private val downloadManager: DownloadManager = DownloadManagerImpl()


    private val CHANNEL_ID = "download.service.notification.name"
    private val CHANNEL_NAME = "download.service.channel.id"
    /**
     * Shared by startForeground and every notify call, so each update replaces the same
     * notification rather than adding a new one.
     */
    private val NOTIFICATION_ID = 20002

    companion object {

        private const val BUNDLE_KEY = "download.service.bundle.key"
        private const val LIST_FILE_KEY = "download.service.list.file.key"
        private const val NUMBER_FILE_KEY = "download.number.file.key"
        private const val TOTAL_FILE_KEY: String = "total.file.key"
        private const val FILE_NAME_KEY: String = "download.service.file.name.key"
        private const val ACTION_KEY: String = "download.service.action.key"
        private const val ADD_TO_QUEUE_ACTION: String = "download.service.add.to.queue.action"
        private const val CHANGE_FILE_DATA_ACTION =
            "download.service.change.file.data.action"
        private const val COMPLETE_FILE_DOWNLOAD_ACTION =
            "download.service.complete.file.download.action"
        private const val COMPLETE_ALL_FILE_DOWNLOAD_ACTION =
            "download.service.complete.all.file.download.action"

        /**
         * The list travels as a Serializable bundle value; the action key is what lets
         * onStartCommand tell this request apart from a bare restart.
         */
        fun start(
            context: Context,
            listFile: java.util.ArrayList<DownloadItem>
        ) {
            val starter = Intent(context, DownloadService::class.java)
            val bundle = Bundle()
            bundle.putSerializable(LIST_FILE_KEY, listFile)
            bundle.putString(ACTION_KEY, ADD_TO_QUEUE_ACTION)
            starter.putExtra(BUNDLE_KEY, bundle)
            context.startService(starter)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Progress callbacks are moved to the main thread with launchMain before they touch the
        // RemoteViews; the other three listeners run on whatever thread the manager calls them
        // from.
        downloadManager.progressListener = {
            launchMain {
                updateProgressDetails(it)
            }
        }
        downloadManager.queueListener = { index, queueSize, fileName ->
            updateTitle(index, queueSize, fileName)
        }
        downloadManager.finishListener = {
            showComplete()
        }
        downloadManager.durationListener = {
            updateTotalSize(it)
        }
    }

    /**
     * Example: index 2, queueSize 5 and fileName song.mp3 give the title "(2/5) song.mp3".
     */
    private fun updateTitle(index: Int, queueSize: Int, fileName: String) {
        notificationViews?.let {
            it.setTextViewText(
                R.id.downloadingNotificationViewTitle,
                "($index/$queueSize) $fileName"
            )
            updateNotification()
        }
    }

    private fun updateProgressDetails(it: Progress) {
        // Example: 5,242,880 of 10,485,760 bytes gives percent 50. With 0 of 0 bytes the division
        // yields NaN, roundToInt throws, and the catch leaves the notification as it was.
        try {
            notificationViews?.let { view ->
                val percent = (it.currentBytes * 100f / it.totalBytes).roundToInt()
                view.setTextViewText(
                    R.id.downloadingNotificationViewProgressLabel,
                    formatSize(it.currentBytes) + " / " + formatSize(it.totalBytes) + " (" + percent + "%)"
                )
                view.setProgressBar(
                    R.id.downloadingNotificationViewProgressBar,
                    100,
                    percent,
                    false
                )
            }
            updateNotification()
        } catch (_: Exception) {
        }
    }

    /**
     * stopForeground(false) detaches the service from the notification without removing it, so the
     * completion text and full bar stay visible after the service stops.
     */
    private fun showComplete() {
        notificationViews?.let { view ->
            notificationBuilder?.setSmallIcon(R.drawable.ic_cloud_download_alt_solid)
            view.setTextViewText(R.id.downloadingNotificationViewTitle, getString(R.string.complete))
            view.setProgressBar(R.id.downloadingNotificationViewProgressBar, 100, 100, false)
            view.setTextViewText(
                R.id.downloadingNotificationViewProgressLabel,
                getString(R.string.folder_location) + " : " + getString(R.string.internal_storafe) + MusicStorage.downloadRelativePath
            )
            updateNotification()
            stopForeground(false)
            // The queue is done, so the service stops rather than staying sticky.
            stopSelf()
        }
    }

    /**
     * Shows the one size as both done and total, with the bar switched to indeterminate.
     */
    private fun updateTotalSize(it: Long) {
        notificationViews?.let { view ->
            val value = formatSize(it)
            view.setTextViewText(R.id.downloadingNotificationViewProgressLabel, "$value / $value (100%)")
            view.setProgressBar(R.id.downloadingNotificationViewProgressBar, 100, 100, true)
            updateNotification()
        }
    }

    /**
     * On the very first start this runs before the views exist, so it does nothing; it only sets
     * the icon when a later list arrives.
     */
    private fun showDownloadingIcon() {
        notificationViews?.let {
            notificationBuilder?.setSmallIcon(R.drawable.ic_cloud_download_alt_solid)
            updateNotification()
        }
    }

    /**
     * Example: 3,221,225,472 bytes is 3072 MB, above 1024, so it is shown as roundTo(3.0, 2) GB;
     * 524,288 bytes is 0.5 MB and stays in MB.
     */
    private fun formatSize(bytes: Long): String {
        val mb : Float = bytes/1024f/1024f
        return try {
            if (mb > 1024) {
                "${NumberUtils.roundTo(mb/1024f, 2)} GB"
            } else {
                "${NumberUtils.roundTo(mb, 2)} MB"
            }
        } catch (e: Exception) {
            "0.0 MB"
        }
    }

    /**
     * The bar starts indeterminate until the first progress callback gives it a value.
     */
    private fun createNotificationBuilder() {
        notificationViews = RemoteViews(packageName, R.layout.layout_downloading_notification_view)
        notificationViews?.setProgressBar(R.id.downloadingNotificationViewProgressBar, 100, 100, true)
        notificationBuilder = NotificationCompat.Builder(
            applicationContext,
            CHANNEL_ID
        )
        notificationBuilder?.setSmallIcon(R.drawable.ic_cloud_download_alt_solid)
        notificationBuilder?.setColor(Color.parseColor("#FFBF09"))
        notificationBuilder?.setColorized(true)
        notificationBuilder?.setShowWhen(false)
        notificationBuilder?.setCustomBigContentView(notificationViews)
        notificationBuilder?.setSound(null)
    }

    /**
     * Intents without the bundle or with another action skip the enqueue but still reach
     * startForegroundNotification.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            val bundle = it.getBundleExtra(BUNDLE_KEY)
            when {
                bundle != null && bundle.getString(ACTION_KEY) == ADD_TO_QUEUE_ACTION -> {
                    showDownloadingIcon()
                    @Suppress("UNCHECKED_CAST")
                    val listFile =
                        bundle.getSerializable(LIST_FILE_KEY) as ArrayList<DownloadItem>
                    downloadManager.enqueueFiles(listFile)
                }
            }
        }
        startForegroundNotification()
        // A sticky restart after the process is killed delivers a null intent, which is why the
        // intent is handled as nullable above.
        return START_STICKY
    }

    private fun createNotificationChannel() {
        val notificationChannelManager = getSystemService(NOTIFICATION_SERVICE)
        notificationManager = notificationChannelManager as NotificationManager
        // Channels exist only from Android 8; below that the manager is still kept for notify
        // calls. Low importance and a null sound keep the frequent progress updates quiet.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW
            )
            channel.enableVibration(true)
            channel.enableLights(false)
            channel.vibrationPattern = longArrayOf(0L)
            channel.setSound(null, AudioAttributes.Builder().build())
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Any exception is dropped so a failed redraw never breaks the manager callbacks that call
     * this.
     */
    private fun updateNotification() {
        try {
            if (notificationManager != null && notificationBuilder != null)
                notificationManager?.notify(NOTIFICATION_ID, notificationBuilder?.build())
        } catch (ignored: Exception) {
        }
    }

    private fun startForegroundNotification() {
        // The builder doubles as the started flag: only the first command creates the channel,
        // builder and foreground notification, and later commands return here.
        if (notificationBuilder != null) return
        createNotificationChannel()
        createNotificationBuilder()
        notificationBuilder?.let {
            try {
                startForeground(NOTIFICATION_ID, it.build())
            } catch (ignored: Exception) {
            }
        }

    }

    /**
     * Only started with startService; binding returns null.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

}
