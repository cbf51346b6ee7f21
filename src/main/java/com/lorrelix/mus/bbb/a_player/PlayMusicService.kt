/*
 * Runs background audio playback as a started Service. Other components send commands through the
 * companion helpers, which pack a PlayerCommand and its payload into a Bundle under BUNDLE_KEY;
 * onStartCommand and the EventBus subscribers then dispatch them. The service keeps a now-playing
 * queue matched by song path, a shuffled recommendation list whose random pick plays once the
 * queue runs out, and the current song. playSong opens local files directly, while online songs go
 * through a stored file, a looked-up download URL or a stream fallback. Player callbacks wired in
 * onCreate clear the loading guard, drive the progress timer and notification icon, and advance
 * according to the loop mode.
 */
package com.lorrelix.mus.bbb.a_player

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.IBinder
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.annotation.ColorInt
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorrelix.mus.bbb.MainApplication
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.aaa_screen_ui.NowPlayingActivity
import config.RemoteConfig
import events.ActionEvent
import events.PauseEvent
import events.PlayerController
import events.SeekEvent
import app.stream.AllStreamExtractor
import app.youtube.YoutubeConstants
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import app.data.MateDownloadUrlData
import app.data.StreamData
import app.data.TubeDownloadUrlData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.player.AudioPlayer
import app.player.ExoAudioPlayer
import app.player.LoopMode
import app.player.NowPlayingStore
import app.player.PlayerCommand
import utils.launchIo
import utils.launchMain
import app.media.AppLogger
import app.media.MediaScanner
import app.media.MusicStorage
import app.media.ToastHelper

class PlayMusicService : Service() {

    /**
     * Pauses playback whenever the call state is anything other than idle, such as ringing or
     * off-hook. Nothing here resumes playback when the call ends. onCreate registers it only on
     * API R and below.
     */
    private val phoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            super.onCallStateChanged(state, incomingNumber)
            AppLogger.error("call state = $state")
            if (state != TelephonyManager.CALL_STATE_IDLE) {
                player.pause()
            }
        }
    }

    private val maxRetryCount = 3
    private var lastPosition = 0

    /**
     * services and others
     */
    private val player : AudioPlayer = ExoAudioPlayer()
    /**
     * The song whose source was last handed to the player. findNextSong, getPreviousSongIndex and
     * the same-song check in playSong all compare against its path, not object identity.
     */
    private var currentSong: StreamData? = null
    var nextSong: StreamData? = null
    /**
     * Fallback for playNext when the queue has no song after the current one.
     * fetchRecommendedPlaylist picks it at random from the freshly shuffled recommendation list.
     */
    private var recommendedSong: StreamData? = null
    /**
     * Guard set by playSong before its asynchronous lookup. It is cleared once a source is chosen,
     * on player error, or by the duration callback. While it is true, further playSong calls are
     * dropped rather than queued, and track completion is ignored.
     */
    private var isLoading = false
    var pendingSong: StreamData? = null
    /**
     * Created at most once by initProgressTimer. The play-state callback starts it on play and
     * cancels it on pause.
     */
    private var progressTimer: CountDownTimer? = null

    /**
     * notification
     */
    var isNotificationShown = false
    /**
     * Null until createNotificationChannel runs and set back to null by release.
     * updateNotification and isReady skip all notification work while it is null.
     */
    var notificationManager: NotificationManager? = null
    /**
     * Built by buildNotification and kept so that later updates can change the title, artwork,
     * color and play/pause icon and repost it. Setting it to null in release lets
     * startForegroundNotification build it again.
     */
    var notificationBuilder: NotificationCompat.Builder? = null


    /**
     * Shared state and intent helpers. Each helper targets this service with startService and puts
     * its payload in an inner Bundle under BUNDLE_KEY, which is the only extra onStartCommand
     * reads.
     */
    companion object {
        const val ADD_TO_QUEUE_KEY = "add_to_queue"
        const val VIDEO_DATA_KEY = "video_data_key"
        const val SEEK_TIME_KEY = "seek_time_key"
        const val BUNDLE_KEY = "bundle_key"
        const val CONTROL_ACTION_EVENT_KEY = "control.action.event.key"
        const val CHANGE_SPEED_VALUE_EVENT_KEY = "change.speed.value.event.key"

        fun getPlayMode(): LoopMode {
            return playMode
        }

        fun setPlayMode(mode: LoopMode) {
            this.playMode = mode
        }

        /**
         * Set true in onCreate and after every onStartCommand. Only setStarted can set it back to
         * false.
         */
        private var started = false

        fun isStarted(): Boolean {
            return started
        }

        fun setStarted(value: Boolean) {
            started = value
        }

        /**
         * Read by the completion callback: ALL advances to the next song, SINGLE replays the
         * current one, and any other mode stops at the end of the track. It lives in the
         * companion, so the value outlives a single service instance.
         */
        private var playMode: LoopMode = LoopMode.ALL
        /**
         * Records the last speed applied through a CHANGE_SPEED command. onStartCommand writes it
         * after passing the value to the player.
         */
        private var playbackSpeed = 1f

        fun getPlaybackSpeed(): Float {
            return playbackSpeed
        }

        fun setPlaybackSpeed(value: Float) {
            this.playbackSpeed = value
        }

        fun shuffleQueue(context: Context) {
            val serviceIntent = Intent(context, PlayMusicService::class.java)
            val bundle = Bundle().apply {
                putString(CONTROL_ACTION_EVENT_KEY, PlayerCommand.RANDOM.toString())
            }
            serviceIntent.putExtra(BUNDLE_KEY, bundle)
            context.startService(serviceIntent)
        }

        /**
         * The speed travels as a float under CHANGE_SPEED_VALUE_EVENT_KEY. onStartCommand reads it
         * with getFloat, which yields 0f if the key is absent.
         */
        fun sendChangeSpeed(context: Context, speedValue: Float) {
            val serviceIntent = Intent(context, PlayMusicService::class.java)
            val bundle = Bundle().apply {
                putString(CONTROL_ACTION_EVENT_KEY, PlayerCommand.CHANGE_SPEED.toString())
                putFloat(CHANGE_SPEED_VALUE_EVENT_KEY, speedValue)
            }
            serviceIntent.putExtra(BUNDLE_KEY, bundle)
            context.startService(serviceIntent)
        }

        /**
         * Any exception from building the intent or from startService is discarded, so a failed
         * start drops the command silently.
         */
        fun sendAction(context: Context, command: PlayerCommand) {
            try {
                val serviceIntent = Intent(context, PlayMusicService::class.java)
                val bundle = Bundle().apply {
                    putString(CONTROL_ACTION_EVENT_KEY, command.toString())
                }
                serviceIntent.putExtra(BUNDLE_KEY, bundle)
                context.startService(serviceIntent)
            } catch (ignored: Exception) {
            }
        }

        fun requestRecommendList(context: Context) {
            val serviceIntent = Intent(context, PlayMusicService::class.java)
            val bundle = Bundle().apply {
                putString(CONTROL_ACTION_EVENT_KEY, PlayerCommand.GET_RECOMMEND_LIST.toString())
            }
            serviceIntent.putExtra(BUNDLE_KEY, bundle)
            context.startService(serviceIntent)
        }

        fun requestNowPlayingList(context: Context) {
            val serviceIntent = Intent(context, PlayMusicService::class.java)
            val bundle = Bundle().apply {
                putString(CONTROL_ACTION_EVENT_KEY, PlayerCommand.GET_NOW_PLAYING_LIST.toString())
            }
            serviceIntent.putExtra(BUNDLE_KEY, bundle)
            context.startService(serviceIntent)
        }

        /**
         * onStartCommand seeks only when command is SEEK. For any other command the position is
         * ignored and that command runs instead.
         */
        fun seekTo(context: Context, position: Long, command: PlayerCommand) {
            val serviceIntent = Intent(context, PlayMusicService::class.java)
            val bundle = Bundle().apply {
                putString(CONTROL_ACTION_EVENT_KEY, command.toString())
                putLong(SEEK_TIME_KEY, position)
            }
            serviceIntent.putExtra(BUNDLE_KEY, bundle)
            context.startService(serviceIntent)
        }

        /**
         * The song is serialized into the bundle, so the service finds the queue entry by matching
         * path rather than by object identity.
         */
        fun removeFromQueue(context: Context, songData: StreamData) {
            val serviceIntent = Intent(context, PlayMusicService::class.java)
            val bundle = Bundle().apply {
                putString(CONTROL_ACTION_EVENT_KEY, PlayerCommand.REMOVE_FROM_NOW_PLAYING_QUEUE.toString())
                putSerializable(VIDEO_DATA_KEY, songData)
            }
            serviceIntent.putExtra(BUNDLE_KEY, bundle)
            context.startService(serviceIntent)
        }

        /**
         * No CONTROL_ACTION_EVENT_KEY is put here, so onStartCommand reads the default NONE and
         * falls through to its queue-handling branch.
         */
        private fun sendQueue(context: Context, videoDataList: ArrayList<StreamData>, isAddToQueue: Boolean) {
            val serviceIntent = Intent(context, PlayMusicService::class.java)
            val bundle = Bundle().apply {
                putBoolean(ADD_TO_QUEUE_KEY, isAddToQueue)
                putSerializable(VIDEO_DATA_KEY, videoDataList)
            }
            serviceIntent.putExtra(BUNDLE_KEY, bundle)
            context.startService(serviceIntent)
        }

        fun playList(context: Context, videoDataList: ArrayList<StreamData>) {
            sendQueue(context, videoDataList, false)
        }

        /**
         * Sends a one-item list with add set to false, so the service plays it immediately
         * whatever the queue holds.
         */
        fun playSong(context: Context, data: StreamData) {
            val videoDataList = ArrayList<StreamData>().apply {
                add(data)
            }
            sendQueue(context, videoDataList, false)
        }

        fun addListToQueue(context: Context, videoDataList: ArrayList<StreamData>) {
            sendQueue(context, videoDataList, true)
        }

        /**
         * The toast appears before the service checks for duplicates, so it shows even when the
         * song is already queued and nothing is added.
         */
        fun addSongToQueue(context: Context, data: StreamData) {
            ToastHelper.showToast("${data.name}\n${MainApplication.instance.getString(R.string.added_to_now_playing_queue)}")
            val videoDataList = ArrayList<StreamData>().apply {
                add(data)
            }
            sendQueue(context, videoDataList, true)
        }
    }

    /**
     * Tears down playback, the queue, the saved now-playing state and the foreground notification,
     * but does not stop the service itself. Because notificationBuilder becomes null, the next
     * start command builds a fresh notification through startForegroundNotification.
     */
    fun release() {
        player.release()
        currentSong = null
        progressTimer?.cancel()
        notificationBuilder = null
        notificationManager = null
        nowPlayingList.clear()
        NowPlayingStore.getInstance().clearNowPlaying()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager?.deleteNotificationChannel(channelName)
        }
        PlayerController.onServiceStopped()

        try {
            // Removes the notification along with foreground status. Any exception from the call
            // is ignored.
            stopForeground(true)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Builds the media notification with four broadcast actions, and their order matters:
     * updatePlayPauseIcon assumes the play/pause action sits at index 1. All PendingIntents share
     * request code 0, but their intents differ in action, so Android keeps them as separate
     * PendingIntents.
     */
    fun buildNotification() {
        val preIntent = Intent(this, PlayerControlBroadcastReceiver::class.java).apply {
            action = PlayerControlBroadcastReceiver.ACTION_PRE
        }

        val playPauseIntent = Intent(this, PlayerControlBroadcastReceiver::class.java).apply {
            action = PlayerControlBroadcastReceiver.ACTION_PLAY_AND_PAUSE
        }

        val nextIntent = Intent(this, PlayerControlBroadcastReceiver::class.java).apply {
            action = PlayerControlBroadcastReceiver.ACTION_NEXT
        }

        val closeIntent = Intent(this, PlayerControlBroadcastReceiver::class.java).apply {
            action = PlayerControlBroadcastReceiver.ACTION_CLOSE
        }

        val bitmap = BitmapFactory.decodeResource(this.resources, R.drawable.image_default_music)

        // Android 12 and later, which is above R, require each PendingIntent to state its
        // mutability, so those versions pass FLAG_MUTABLE. Older versions pass
        // FLAG_UPDATE_CURRENT.
        val prePendingIntent: PendingIntent = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            PendingIntent.getBroadcast(this, 0, preIntent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getBroadcast(this, 0, preIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val playPausePendingIntent: PendingIntent = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            PendingIntent.getBroadcast(this, 0, playPauseIntent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getBroadcast(this, 0, playPauseIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val nextPendingIntent: PendingIntent = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            PendingIntent.getBroadcast(this, 0, nextIntent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getBroadcast(this, 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val closePendingIntent: PendingIntent = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            PendingIntent.getBroadcast(this, 0, closeIntent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getBroadcast(this, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // The accent color starts as dark gray and is replaced by the light vibrant swatch of the
        // default artwork. If palette generation throws, dark gray stays.
        var colorDominant = Color.DKGRAY
        try {
            val palette = Palette.Builder(bitmap).generate()
            colorDominant = palette.getLightVibrantColor(Color.DKGRAY)
        } catch (ignored: Exception) {
        }

        // CLEAR_TOP together with SINGLE_TOP brings an existing NowPlayingActivity forward instead
        // of stacking a new one. The boolean extra tells it the launch came from the notification.
        val intent = Intent(this, NowPlayingActivity::class.java).apply {
            putExtra("fromNotification", true)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        val contentIntent = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        notificationBuilder = NotificationCompat.Builder(applicationContext, channelId)
        notificationBuilder?.apply {
            // Before any song is set, the title and text are empty strings until
            // updateNotificationInfo fills them in.
            val title = currentSong?.name ?: ""
            val description = currentSong?.channelName ?: ""
            setContentTitle(title)
            setContentText(description)
            setSmallIcon(R.drawable.ic_small_logo)
            setSubText(getString(R.string.now_playing))
            setShowWhen(false)
            setLargeIcon(bitmap)
            setContentIntent(contentIntent)
            addAction(R.drawable.ic_play_pre, "pre", prePendingIntent)
            addAction(R.drawable.ic_play_solid, "play", playPausePendingIntent)
            addAction(R.drawable.ic_play_next, "next", nextPendingIntent)
            addAction(R.drawable.ic_close, "close", closePendingIntent)
            setColor(colorDominant)
            setColorized(true)
            // media style showing the four actions in compact view
            setStyle(MediaStyle().setShowActionsInCompactView(0, 1, 2, 3))
        }

        // This runs after notificationBuilder is assigned and after the manager exists, so
        // updateNotificationInfo passes its null check and starts the artwork load for the current
        // song.
        currentSong?.let { updateNotificationInfo(it) }
    }

    private fun getFileSize(url: String): String {
        return try {
            val connection = URL(url).openConnection()
            connection.setConnectTimeout(5000)
            connection.setReadTimeout(5000)
            connection.connect()
            val responseLength = connection.getHeaderField("content-length")
            AppLogger.error("file size = $responseLength")
            responseLength
        } catch (e: Exception) {
            "null"
        }
    }

    private val channelName = "channel1"
    private val notificationId = 10001
    private val channelId = "com.lorrelix.mus.bbb_11"

    /**
     * Obtains the manager on every version but creates the low-importance channel only on API O
     * and later, with vibration, lights and sound turned off. startForegroundNotification calls it
     * before building, so the channel exists by the time the notification is posted.
     */
    fun createNotificationChannel() {
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
            notificationChannel.enableVibration(false)
            notificationChannel.enableLights(false)
            notificationChannel.setSound(null, AudioAttributes.Builder().build())
            notificationChannel.vibrationPattern = longArrayOf(0)
            notificationManager?.createNotificationChannel(notificationChannel)
        }
    }

    private fun createColorBitmap(color: Int): Bitmap {
        // Create a 50x50 pixel bitmap
        val bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        // Fill the bitmap with the color
        for (x in 0 until bitmap.width) {
            for (y in 0 until bitmap.height) {
                bitmap.setPixel(x, y, color)
            }
        }
        return bitmap
    }

    fun findNextSong(): StreamData? {
        if (currentSong != null) {
            // The loop stops at index size - 2, so null comes back when the current song is in the
            // last slot or not in the list, and playNext then falls back to recommendedSong. With
            // three songs, current at index 1 gives index 2, while current at index 2 gives null.
            for (position in 0 until nowPlayingList.size - 1) {
                if (currentSong?.path == nowPlayingList[position].path) {
                    return try {
                        nowPlayingList[position + 1]
                    } catch (ignored: Exception) {
                        null
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns the index just before the current song, or 0 when the current song is first, missing
     * from the queue or null. For example, with queue [A, B, C] and current C it returns 1; with
     * current A it returns 0, which playPrevious turns into a restart of A.
     */
    fun getPreviousSongIndex(): Int {
        val song = currentSong
        if (song != null) {
            val indexOfCurrentSong = nowPlayingList.indices.firstOrNull {
                nowPlayingList[it].path == song.path
            }
            if (indexOfCurrentSong != null) {
                return if (indexOfCurrentSong == 0) {
                    0
                } else {
                    indexOfCurrentSong - 1
                }
            }
        }
        return 0
    }

    /**
     * The play queue in order, with entries kept unique by path because both add helpers check
     * isInNowPlaying. RANDOM shuffles it in place, and removeFromNowPlaying deletes from it by
     * path.
     */
    val nowPlayingList = ArrayList<StreamData>()
    /**
     * Refreshes the recommendations on the IO dispatcher without blocking playSong, and discards
     * any exception. The extractor is used only when the song is online and the remote config is
     * active. Every other case, including an online song with the config inactive, takes all
     * locally scanned songs instead.
     */
    private fun fetchRecommendedPlaylist(song: StreamData) {
        launchIo {
            try {
                val songList : ArrayList<StreamData>
                songList = if (song.isHttpPath && RemoteConfig.getInstance()?.isActive() == true) {
                    AllStreamExtractor.getInstance().getTubeRecommendData(this, song.tubeId)
                } else { // local song
                    MediaScanner.getInstance().queryAllSongs(this)
                }

                // An empty result leaves the previous recommendList and recommendedSong untouched.
                if (songList.size > 0) {
                    songList.shuffle()
                    recommendList.clear()
                    recommendList.addAll(songList)
                    // recommendedSong is what playNext plays once the queue runs out. randomOrNull
                    // gives null for an empty list.
                    recommendedSong = recommendList.randomOrNull()
                    PlayerController.sendRecommendList(recommendList)
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * The null check makes this idempotent, so the single timer is reused across play and pause.
     * The timer counts down 21,600,000 ms, which is six hours, ticking every 300 ms. onFinish
     * restarts it, so it keeps reporting for as long as it is not canceled.
     */
    private fun initProgressTimer() {
        if (progressTimer != null) {
            return
        }
        progressTimer = object : CountDownTimer(21600000L, 300L) {
            override fun onTick(milliSeconds: Long) {
                // Adding 0f turns both values into floats, so the ratio is fractional: a position
                // of 30,000 over a duration of 120,000 reports 0.25. Float division means a zero
                // duration gives NaN or infinity instead of throwing.
                val currentPosition = player.getCurrentPosition() + 0f
                val playerDuration = player.getDuration() + 0f
                PlayerController.onProgressChanged(currentPosition / playerDuration)
            }

            override fun onFinish() {
                start()
            }
        }
    }

    /**
     * Queue membership is decided by path alone, so two StreamData objects with the same path
     * count as the same song.
     */
    private fun isInNowPlaying(data: StreamData): Boolean {
        return nowPlayingList.any { info ->
            info.path == data.path
        }
    }
 
    /**
     * Makes a blocking GET request and reports true only for HTTP 200 with a content-length header
     * present. For example, a 200 response without that header counts as unavailable. An
     * IOException returns false, and the connection is always disconnected in finally.
     */
    private fun isUrlAvailable(urlString: String):Boolean{
        val isAvailable: Boolean
        var huc: HttpURLConnection? = null

        try {
            AppLogger.error("check url available -- $urlString")
            val url = URL(urlString)
            huc = url.openConnection() as HttpURLConnection
            huc.setRequestProperty("User-Agent", "Test")
            huc.setRequestProperty("Connection", "close")
            huc.connectTimeout = 5000
            huc.readTimeout = 5000
            huc.connect()
            val contentLength = huc.getHeaderField("content-length")
            AppLogger.error("isUrlAvailable content length = $contentLength")
            val responseCode = huc.responseCode
            isAvailable = responseCode == HttpURLConnection.HTTP_OK && contentLength != null
        } catch (e: IOException) {
            AppLogger.error("IOException = ${e.message}")
            return false
        } finally {
            huc?.disconnect()
        }
        return isAvailable
    }

    /**
     * Replaced as a whole by fetchRecommendedPlaylist and sent to listeners on GET_RECOMMEND_LIST.
     */
    private val recommendList = ArrayList<StreamData>()
    private fun setRecommendList(data: ArrayList<StreamData>, shuffle:Boolean = true){
        recommendList.clear()
        recommendList.addAll(data)
        if (shuffle) {
            recommendList.shuffle()
        }
        recommendedSong = recommendList.randomOrNull()
        PlayerController.sendRecommendList(recommendList)
    }

    /**
     * As sticky subscribers, the three handlers also receive the most recent posted event of their
     * type when onCreate registers, so a seek, pause or action posted before the service started
     * can run again at startup.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSeekEvent(event: SeekEvent){
        player.seekTo(event.position)
    }

    /**
     * Reports the state to PlayerController first, even when no notification exists. Only
     * afterwards, once isReady holds, does it swap the icon and repost.
     */
    @SuppressLint("RestrictedApi")
    private fun updatePlayPauseIcon(isPlaying: Boolean) {
        PlayerController.onPlayingChanged(isPlaying)
        if (!isReady()) {
            return
        }
        // change icon in notification
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // Index 1 is the play/pause action, the second one added in buildNotification. On
            // newer APIs the icon lives in an IconCompat whose resource field is restricted API,
            // which is why the lint warning is suppressed.
            val notiIcon = notificationBuilder!!.mActions[1].iconCompat
            if (isPlaying) {
                notiIcon?.mInt1 = R.drawable.ic_pause_solid
            } else {
                notiIcon?.mInt1 = R.drawable.ic_play_solid
            }
        } else {
            if (isPlaying) {
                notificationBuilder!!.mActions[1].icon = R.drawable.ic_pause_solid
            } else {
                notificationBuilder!!.mActions[1].icon = R.drawable.ic_play_solid
            }
        }
        updateNotification()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onPauseEvent(event: PauseEvent){
        player.pause()
    }

    /**
     * Handles a subset of the commands also accepted by onStartCommand, plus PLAY, which only this
     * path handles. CLOSE releases playback. Any other command is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onActionEvent(event: ActionEvent){
        AppLogger.error("actions from bus = ${event.action}")
        when (event.action){
            PlayerCommand.PLAY_NEXT -> playNext()
            PlayerCommand.PLAY_PRE -> playPrevious()
            PlayerCommand.CHANGE_STATE -> player.togglePlayPause()
            PlayerCommand.GET_NOW_PLAYING_LIST -> PlayerController.sendNowPlayingList(nowPlayingList, currentSong)
            PlayerCommand.GET_RECOMMEND_LIST -> PlayerController.sendRecommendList(recommendList)
            PlayerCommand.CLOSE -> release()
            PlayerCommand.PLAY -> player.play()
            else -> {}
        }
    }

    /**
     * Removes the stored stream URL for this id before asking the extractor for fresh audio
     * download data. If the lookup fails or returns null, nothing is played, and the player stays
     * paused from playSong.
     */
    private suspend fun playFromTube(tubeId: String) {
        AllStreamExtractor.getInstance().deleteLocalTubeUrl(this, tubeId)
        val downloadUrlData: TubeDownloadUrlData? = try {
            AllStreamExtractor.getInstance().getTubeAudioDownloadData(this, tubeId)
        } catch (e: Exception) {
            null
        }
        if (downloadUrlData != null) {
            player.changeItem(downloadUrlData.downloadUrl)
            player.play()
        }
    }

    /**
     * Plays the queue entry after the current song, or recommendedSong when there is none. When
     * both are null nothing happens, and exceptions are discarded.
     */
    private fun playNext() {
        try {
            nextSong = findNextSong()
            nextSong?.let {
                playSong(it)
            } ?: run {
                recommendedSong?.let {
                    playSong(it)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Resolves a source in priority order: a locally stored file, then a looked-up download URL,
     * then the stream fallback in playFromTube. Each branch sets currentSong, updates the
     * notification and reports the song change. A retry skips the stored file.
     */
    suspend fun playOnlineSong(songData: StreamData, isTryAgain: Boolean) {
        AllStreamExtractor.getInstance().deleteMateDownloadUrl(this, songData.tubeId)

        var localPath = ""
        if (!isTryAgain){
            localPath = MusicStorage.getSongFilePath(songData.name)
        }
        // A path of five characters or fewer, including the empty string left when isTryAgain is
        // set, counts as no local file.
        if (localPath.length > 5) {
            AppLogger.error("local path")
            player.changeItem(localPath)
            isLoading = false
            player.play()

            currentSong = songData
            updateNotificationInfo(songData)
            PlayerController.onSongChanged(songData)
            NowPlayingStore.getInstance().saveNowPlayingSong(songData)
            return
        } else {
            var mateData: MateDownloadUrlData? = null
            var downloadUrl = ""
            try {
                mateData = AllStreamExtractor.getInstance().getTubeDetails(this, songData.tubeId)
                AppLogger.error("mate data = $mateData")
                downloadUrl = mateData?.downloadUrl?: ""
            }catch (ignored:Exception){}

            // Any URL longer than two characters is tried. A null lookup result or an exception
            // leaves the URL empty, which sends control to the stream fallback below.
            if (downloadUrl.length > 2) {
                isLoading = false
                player.changeItem(downloadUrl)
                player.play()

                currentSong = songData
                updateNotificationInfo(songData)
                PlayerController.onSongChanged(songData)
                NowPlayingStore.getInstance().saveNowPlayingSong(songData)

                // The reachability check runs after playback has already started on this URL, so a
                // working URL plays without waiting for it. When the check fails, the player is
                // switched to the stream source instead.
                val available = isUrlAvailable(downloadUrl)
                AppLogger.error("isMateUrlAvailable = $available")
                if (!available) {//mate url not working
                    AppLogger.error("url error")
                    playFromTube(songData.tubeId)
                }
            } else {
                isLoading = false
                currentSong = songData
                updateNotificationInfo(songData)
                PlayerController.onSongChanged(songData)
                NowPlayingStore.getInstance().saveNowPlayingSong(songData)
                playFromTube(songData.tubeId)
            }
        }
    }

    /**
     * Does nothing when no song is current. The forced flag makes playSong restart a song even
     * when it is already current, so the first entry, or the only one, replays from the start. For
     * example, with queue [A, B] and current B, A plays.
     */
    fun playPrevious() {
        val song = currentSong?:return
        if (nowPlayingList.size == 1) {
            playSong(song, true)
        } else {
            try {
                val preSong = nowPlayingList[getPreviousSongIndex()]
                playSong(preSong, true)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Entry point for starting a song. A request that arrives while a load is in progress is
     * dropped. Asking for the current song without forced simply resumes it.
     */
    private fun playSong(songData: StreamData, forced: Boolean = false, isTryAgain : Boolean = false) {
        if (isLoading) {
            return
        }
        if (songData.path == currentSong?.path && !forced) {
            player.play()
            return
        }
        // Order of the setup steps: set the loading guard, start the recommendation refresh, pause
        // the old track and queue the song, all before the asynchronous source lookup. playSong is
        // the only place that adds a single song to the queue while also playing it.
        pendingSong = songData
        isLoading = true
        fetchRecommendedPlaylist(songData)
        player.pause()
        addToNowPlaying(songData)
        launchIo {

            //determine song is online and local
            if (songData.isHttpPath) {//online song
                // When the remote config is inactive, an online song is queued but never played,
                // and currentSong stays unchanged; only the guard is cleared.
                if (RemoteConfig.getInstance()?.isActive() == true) {
                    playOnlineSong(songData, isTryAgain)
                } else {
                    isLoading = false
                }
            } else { // local song
                // A local song plays straight from its path and, unlike the online branches, is
                // also recorded in history.
                isLoading = false
                currentSong = songData
                updateNotificationInfo(songData)
                player.changeItem(songData.path)
                player.play()
                PlayerController.onSongChanged(songData)
                AllStreamExtractor.getInstance().addStreamToHistory(this, songData)
                NowPlayingStore.getInstance().saveNowPlayingSong(songData)
            }
        }
    }

    /**
     * Each item is checked against the growing queue, so duplicates inside the incoming list are
     * also skipped. For example, adding [A, A, B] to an empty queue gives [A, B], with two
     * onSongQueued calls.
     */
    private fun addAllToNowPlaying(list: ArrayList<StreamData>) {
        list.forEach {
            if (!isInNowPlaying(it)) {
                nowPlayingList.add(it)
                PlayerController.onSongQueued(it)
            }
        }
    }

    private fun addToNowPlaying(songData: StreamData) {
        if (!isInNowPlaying(songData)) {
            nowPlayingList.add(songData)
            PlayerController.onSongQueued(songData)
        }
    }

    /**
     * Reposts under the same notificationId used by startForeground, so the foreground
     * notification is replaced rather than duplicated.
     */
    fun updateNotification() {
        if (notificationManager != null && notificationBuilder != null) {
            notificationManager!!.notify(notificationId, notificationBuilder!!.build())
        }
    }

    /**
     * Does nothing before startForegroundNotification has run or after release. The artwork loads
     * asynchronously and reposts the notification a second time once applied.
     */
    private fun updateNotificationInfo(songData: StreamData) {
        if (notificationManager != null && notificationBuilder != null) {
            notificationBuilder!!.setContentTitle(songData.name)
            notificationBuilder!!.setContentText(songData.channelName)
            loadArtwork(songData)
            updateNotification()
        }
    }

    /**
     * Online songs take their thumbnail from the network through Glide and fall back to the
     * default artwork on failure. Local songs read the picture embedded in the file on the IO
     * dispatcher.
     */
    private fun loadArtwork(songData: StreamData) {
        if (songData.path.startsWith("http")) {
            val urlForThumbnail = YoutubeConstants.routed("https://img.youtube.com/vi/${songData.tubeId}/hqdefault.jpg")
            Glide.with(this)
                .asBitmap()
                .load(urlForThumbnail)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        applyArtwork(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        try {
                            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.image_default_music)
                            applyArtwork(bitmap)
                        } catch (ignored: Exception) {
                        }
                    }
                })
        } else {
            launchIo {
                var rawArt: ByteArray?
                try {
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    mediaMetadataRetriever.setDataSource(songData.path)
                    rawArt = mediaMetadataRetriever.getEmbeddedPicture()
                    mediaMetadataRetriever.release()
                } catch (ex: Exception) {
                    AppLogger.error(ex.message.toString())
                    // If the file cannot be read, the previous artwork stays in place, not the
                    // default image.
                    return@launchIo
                }
                try {
                    if (rawArt != null) {
                        val bitmap = BitmapFactory.decodeByteArray(rawArt, 0, rawArt.size)
                        applyArtwork(bitmap)
                    } else {
                        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.image_default_music)
                        applyArtwork(bitmap)
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * The image is dropped if release has run in the meantime. The fallback color here is white,
     * whereas buildNotification falls back to dark gray.
     */
    private fun applyArtwork(artwork: Bitmap) {
        if (!isReady()) return
        @ColorInt val colorDominant = Palette.Builder(artwork).generate().getLightVibrantColor(Color.WHITE)
        notificationBuilder?.let {
            it.setLargeIcon(artwork)
            it.setColor(colorDominant)
            updateNotification()
        }
    }

    /**
     * Idempotent while a notification builder exists, so later start commands do not rebuild it.
     * The channel is created before the notification is built and passed to startForeground.
     */
    fun startForegroundNotification() {
        if (notificationBuilder != null) {
            return
        }
        createNotificationChannel()
        buildNotification()
        notificationBuilder?.let {
            startForeground(notificationId, it.build())
        }
    }

    /**
     * Returns null, so components cannot bind; they drive the service only through start intents
     * and the event bus.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        // The call-state listener is registered only on API R and below. onDestroy unregisters it
        // under the same condition.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        }
        started = true

        // Clears the loading guard once the player reports a duration, which covers sources that
        // never pass through a guard-clearing branch.
        player.durationListener = {
            isLoading = false
            lastPosition = 0
        }

        // A playback error pauses the player and releases the guard, so the next play request is
        // accepted.
        player.errorListener = {
            AppLogger.error("on play music error = ${it.message}")
            isLoading = false
            player.pause()
        }

        // Keeps the notification icon, the saved playing state and the progress timer in step with
        // the player.
        player.playStateListener = {
            updatePlayPauseIcon(it)
            NowPlayingStore.getInstance().savePlayingState(it)
            if (it) {
                initProgressTimer()
                progressTimer?.start()
            } else {
                progressTimer?.cancel()
            }
        }

        // Ignored while a load is in progress, so a track that ends during a switch does not
        // trigger another advance.
        player.completionListener = setCompletionListener@{
            if (isLoading) return@setCompletionListener
            when (getPlayMode()) {
                LoopMode.ALL -> playNext()
                LoopMode.SINGLE -> {
                    currentSong?.let { song -> playSong(song, forced = true) }
                }
                else->{}
            }
        }

        initProgressTimer()
    }

    /**
     * Mirrors onCreate: it unregisters from the bus and the call-state listener, then frees the
     * player and stops the timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
        player.release()
        progressTimer?.cancel()
    }

    /**
     * Dispatches one command per intent. Control commands return early, which skips the
     * foreground-notification step below. NONE, other commands and intents without a bundle reach
     * the queue handling and then startForegroundNotification.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val bundle: Bundle? = intent?.getBundleExtra(BUNDLE_KEY)
        bundle?.let {
            val action = bundle.getString(CONTROL_ACTION_EVENT_KEY, PlayerCommand.NONE.toString())
            // Without the key the action is NONE. A string that matches no PlayerCommand makes
            // valueOf throw IllegalArgumentException.
            val commandValue = PlayerCommand.valueOf(action)
            when (commandValue) {
                // The shuffle works in place on the queue, and the reordered list is sent out
                // along with the current song.
                PlayerCommand.RANDOM -> {
                    nowPlayingList.shuffle()
                    PlayerController.sendNowPlayingList(nowPlayingList, currentSong)
                    return START_STICKY
                }

                PlayerCommand.CHANGE_SPEED -> {
                    val speedValue = bundle.getFloat(CHANGE_SPEED_VALUE_EVENT_KEY)
                    player.setSpeed(speedValue)
                    playbackSpeed = speedValue
                    return START_STICKY
                }

                PlayerCommand.NONE -> {}

                PlayerCommand.GET_NOW_PLAYING_LIST -> {
                    PlayerController.sendNowPlayingList(nowPlayingList, currentSong)
                    return START_STICKY
                }

                PlayerCommand.GET_RECOMMEND_LIST -> {
                    // An empty list is not sent, so callers get no reply until the first refresh
                    // has succeeded.
                    if (recommendList.size > 0) {
                        PlayerController.sendRecommendList(recommendList)
                    }
                    return START_STICKY
                }

                // Releases playback but keeps the service running and sticky.
                PlayerCommand.CLOSE -> {
                    release()
                    return START_STICKY
                }

                PlayerCommand.CHANGE_STATE -> {
                    player.togglePlayPause()
                    return START_STICKY
                }

                PlayerCommand.PAUSE -> {
                    player.pause()
                    return START_STICKY
                }

                PlayerCommand.PLAY_PRE -> {
                    playPrevious()
                    return START_STICKY
                }

                PlayerCommand.PLAY_NEXT -> {
                    playNext()
                    return START_STICKY
                }

                PlayerCommand.REMOVE_FROM_NOW_PLAYING_QUEUE -> {
                    // The last remaining queue entry is never removed; the user gets a toast on
                    // the main thread instead.
                    if (nowPlayingList.size == 1) {
                        launchMain {
                            ToastHelper.showToast(getString(R.string.can_t_remove_this_item))
                        }
                        return START_STICKY
                    }
                    val data = bundle.getSerializable(VIDEO_DATA_KEY) as StreamData
                    if (currentSong?.path == data.path) {
                        // Advance before removing. findNextSong locates the current song's
                        // position in nowPlayingList, so removing it first would find no match and
                        // fall back to recommendedSong.
                        playNext()
                        removeFromNowPlaying(data)
                    } else {
                        removeFromNowPlaying(data)
                    }
                    return START_STICKY
                }

                PlayerCommand.SEEK -> {
                    val position = bundle.getLong(SEEK_TIME_KEY, 0)
                    player.seekTo(position)
                    return START_STICKY
                }

                else -> {}
            }
            // Reached for queue intents and NONE. A missing or mistyped list becomes an empty
            // list, which does nothing.
            val isAddToQueue = bundle.getBoolean(ADD_TO_QUEUE_KEY)
            val videoDataList = try {
                bundle.getSerializable(VIDEO_DATA_KEY) as ArrayList<StreamData>
            } catch (ignored: Exception) {
                arrayListOf()
            }
            if (videoDataList.size == 1) {
                val first = videoDataList[0]
                if (isAddToQueue) {
                    // Adding to an empty queue starts playback, while adding to a non-empty queue
                    // only appends without interrupting the current song.
                    if (nowPlayingList.size == 0) {
                        playSong(first)
                    } else {
                        addToNowPlaying(first)
                    }
                } else {
                    playSong(first)
                }
            } else if (videoDataList.size > 1) {//list
                val first = videoDataList[0]
                // Like a single item, an added list starts playback only when the queue was empty.
                val queueWasEmpty = nowPlayingList.size == 0
                addAllToNowPlaying(videoDataList)
                // playSong also calls addToNowPlaying, but the first item is already queued by
                // now, so it is not added twice.
                if (!isAddToQueue || queueWasEmpty) playSong(first)
            }
        }

        // start service for notification
        try {
            // Exceptions from going foreground are discarded, so the command still counts as
            // handled.
            startForegroundNotification()
        } catch (ignored: Exception) {
        }
        started = true
        return START_STICKY
    }


    /**
     * Removes only the first entry whose path matches and returns immediately, so the loop never
     * continues over shifted indices. A song not in the queue leaves it unchanged.
     */
    fun removeFromNowPlaying(songData: StreamData) {
        for (i in 0 until nowPlayingList.size) {
            val info = nowPlayingList[i]
            if (info.path == songData.path) {
                nowPlayingList.removeAt(i)
                return
            }
        }
    }

    /**
     * True only between startForegroundNotification and release, while both notification objects
     * exist.
     */
    private fun isReady(): Boolean {
        return notificationBuilder != null && notificationManager != null
    }

}
