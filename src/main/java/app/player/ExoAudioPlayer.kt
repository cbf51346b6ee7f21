/*
 * Wraps one ExoPlayer instance behind AudioPlayer; it is built in init, and built again by
 * changeItem if release has cleared it. changeItem picks a progressive HTTP source for web paths
 * and a file URI otherwise, then starts playback. ExoPlayer events are relayed to the public
 * callbacks: play-when-ready changes, reaching the end (with the current path), positive durations
 * on timeline changes, and errors. play asks the AudioManager for music focus, any focus change
 * except a gain pauses, and release gives the focus up.
 */
package app.player

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import app.media.AppLogger
import utils.launchMain
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.lorrelix.mus.bbb.MainApplication
import java.io.File

class ExoAudioPlayer : AudioPlayer {

    override var playStateListener: ((Boolean) -> Unit)? = null

    override var completionListener: ((String) -> Unit)? = null
    override var durationListener: ((Long) -> Unit)? = null
    override var errorListener: ((Exception) -> Unit)? = null

    private var exoPlayer: ExoPlayer? = null
    /**
     * Empty until the first changeItem; completionListener receives this value, so it must match
     * the item being played.
     */
    private var currentPath = ""

    /**
     * Only AUDIOFOCUS_GAIN leaves playback alone, and it does not resume; full, transient and
     * duck-able losses (the else branch) all pause.
     */
    val audioFocusListener = object : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            AppLogger.instance.error("focusChange = $focusChange")
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS -> {
                    pause()
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    pause()
                }
                AudioManager.AUDIOFOCUS_GAIN -> {
                }
                else -> {
                    pause()
                }
            }
        }
    }
    /**
     * Fetched once when the player is constructed; the same manager is used to request and abandon
     * focus.
     */
    val audioManager: AudioManager = MainApplication.appContext.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Building the player here lets setters and queries act before any item is loaded.
     */
    init {
        createPlayer()
    }

    /**
     * Focus is requested before playWhenReady is set; if the player was released, only the focus
     * request takes effect, and exceptions are dropped.
     */
    override fun play() {
        try {
            requestAudioFocus()
            exoPlayer?.playWhenReady = true
        } catch (ex: Exception) {
        }
    }

    override fun pause() {
        try {
            exoPlayer?.playWhenReady = false
        } catch (ex: Exception) {
        }
    }

    override fun seekTo(ms: Long) {
        exoPlayer?.seekTo(ms)
    }

    override fun togglePlayPause() {
        // A null player compares as not-false, so after release this takes the pause branch, which
        // does nothing.
        if (exoPlayer?.playWhenReady != false) {
            pause()
        } else {
            play()
        }
    }

    override fun setSpeed(speed: Float) {
        // Changes tempo only; pitch stays at 1.
        exoPlayer?.playbackParameters = PlaybackParameters(speed, 1F)
    }

    override fun getPath(): String {
        return currentPath
    }

    override fun getCurrentPosition(): Long {
        // -1 stands for no player; the same sentinel is used by getDuration.
        if (exoPlayer == null) return -1L
        return exoPlayer?.currentPosition ?: -1L
    }

    override fun isPlaying(): Boolean {
        if (exoPlayer == null) return false
        return exoPlayer?.isPlaying ?: false
    }

    override fun getDuration(): Long {
        if (exoPlayer == null) return -1L
        // ExoPlayer reports C.TIME_UNSET here while the duration is still unknown, so callers can
        // see a negative value even with a player.
        return exoPlayer?.duration ?: -1L
    }

    /**
     * After release every control is a no-op until changeItem rebuilds the player through
     * createPlayer.
     */
    override fun release() {
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null
        audioManager.abandonAudioFocus(audioFocusListener)
    }

    override fun changeItem(path: String) {
        try {
            launchMain {
                currentPath = path
                AppLogger.instance.error("audio path = $path")
                // Reuses the existing player and only builds a new one when release has cleared
                // it, so listeners are not added twice.
                createPlayer()
                if (path.length > 7 && path.startsWith("http")) {
                    AppLogger.instance.error("play online song")
                    val mediaSource = ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory())
                        .createMediaSource(MediaItem.fromUri(path))
                    exoPlayer?.setMediaSource(mediaSource)
                    exoPlayer?.prepare()
                    // Playback starts once prepared; audio focus is requested only by play(), not
                    // by this path.
                    exoPlayer?.playWhenReady = true
                } else {
                    AppLogger.instance.error("play local song")
                    exoPlayer?.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
                    exoPlayer?.prepare()
                    exoPlayer?.playWhenReady = true
                }

            }
        } catch (ex: Exception) {
        }
    }

    override fun setRepeatMode(repeatMode: Int) {
        exoPlayer?.repeatMode = repeatMode
    }

    /**
     * A new player starts with playWhenReady true and repeat off, and gets its event listener once
     * at creation.
     */
    private fun createPlayer() {
        if (exoPlayer == null) {
            exoPlayer = ExoPlayer.Builder(MainApplication.appContext).build()
            exoPlayer?.playWhenReady = true
            exoPlayer?.repeatMode = Player.REPEAT_MODE_OFF //set default mode
            val playerStateListener = object : Player.Listener {

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                }

                override fun onPlaybackStateChanged(state: Int) {
                    when (state) {
                        // Only STATE_ENDED is handled; completion is reported with whatever path
                        // currentPath holds at that moment.
                        Player.STATE_ENDED -> {
                            completionListener?.invoke(currentPath)
                        }
                    }
                }

                override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                    // Skips zero and negative values such as C.TIME_UNSET, so listeners only ever
                    // receive a real length.
                    if ((exoPlayer?.duration ?: -1L) > 0)
                        durationListener?.invoke(exoPlayer?.duration ?: -1L)
                }

                override fun onRepeatModeChanged(repeatMode: Int) {
                    super.onRepeatModeChanged(repeatMode)
                }

                override fun onPlayerError(error: PlaybackException) {
                    // Forwarded before logging, with the PlaybackException passed as a plain
                    // Exception.
                    errorListener?.invoke(error)
                    AppLogger.instance.error("onPlayerError == ${error.message}")
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    // Reports the requested state, not whether sound is playing, so a buffering
                    // item already reports true.
                    playStateListener?.invoke(playWhenReady)
                }
            }
            exoPlayer?.addListener(
                playerStateListener
            )
        }
    }

    private fun requestAudioFocus() {
        // Asks for full, lasting music focus; the grant result is not checked, and play continues
        // either way.
        audioManager.requestAudioFocus(
            audioFocusListener, // Pass in the listener class
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

}
