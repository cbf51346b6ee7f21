/*
 * Playback contract with transport controls, item switching, speed and repeat setters, status
 * queries, and nullable callbacks for play state, completion by path, duration and errors.
 */
package app.player

/**
 * ExoAudioPlayer hands setRepeatMode's code straight to the player's repeat mode,
 * unchanged.
 */
interface AudioPlayer {

    fun play()
    fun pause()
    fun seekTo(ms: Long)
    /**
     * Switches playback to a new source given as a local file path or web address.
     */
    fun changeItem(path: String)

    fun release()

    fun togglePlayPause()

    var playStateListener: ((Boolean) -> Unit)?

    var completionListener: ((String) -> Unit)?

    var durationListener: ((Long) -> Unit)?

    var errorListener: ((Exception) -> Unit)?

    fun isPlaying(): Boolean

    fun getCurrentPosition(): Long

    fun getDuration(): Long

    fun getPath(): String
    fun setSpeed(speed: Float)

    fun setRepeatMode(repeatMode: Int)
}
