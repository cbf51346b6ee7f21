/*
 * Wraps the default EventBus for the player. Commands from screens travel one way, and the
 * service's reports travel back mostly as sticky events, so a screen that registers later still
 * gets the latest value. Stickiness is kept per event class.
 */
package events

import app.data.StreamData
import app.player.PlayerCommand
import org.greenrobot.eventbus.EventBus

/**
 * The player's event hub. Screens send commands to the player service through it, and the service
 * reports the song, playing state, progress and lists through it; both travel on EventBus.
 */
object PlayerController {

    /**
     * Looked up on every use, and it is always the process-wide default bus.
     */
    private val bus: EventBus
        get() = EventBus.getDefault()

    /**
     * A command sent before the service has registered (it starts asynchronously) is kept sticky,
     * so the service still gets it when it registers; later commands are plain posts, and they
     * clear a kept one first so it is not delivered twice.
     */
    fun sendCommand(command: PlayerCommand) {
        // EventBus keeps one sticky event per class. So if two commands are sent before the
        // service registers, only the later ActionEvent is delivered. PAUSE has its own class and
        // is kept apart from it.
        val event: Any = if (command == PlayerCommand.PAUSE) PauseEvent() else ActionEvent(command)
        if (bus.hasSubscriberForEvent(event.javaClass)) {
            bus.removeStickyEvent(event.javaClass)
            bus.post(event)
        } else {
            bus.postSticky(event)
        }
    }

    fun seekTo(positionMs: Long) {
        bus.post(SeekEvent(positionMs))
    }

    fun onSongChanged(song: StreamData) {
        bus.postSticky(SongEvent(song))
    }

    fun onPlayingChanged(isPlaying: Boolean) {
        bus.postSticky(PlayingStateEvent(isPlaying))
        bus.postSticky(NowPlayingStateEvent(isPlaying))
    }

    fun onProgressChanged(progress: Float) {
        bus.postSticky(ProgressEvent(progress))
        bus.postSticky(NowPlayingProgressEvent(progress))
    }

    fun onSongQueued(song: StreamData) {
        bus.post(SongQueuedEvent(song))
    }

    fun sendNowPlayingList(songs: ArrayList<StreamData>, song: StreamData?) {
        // Copying the list stops later changes by the caller from reaching subscribers or the kept
        // event.
        bus.postSticky(NowPlayingSongEvent(ArrayList(songs), song))
    }

    fun sendRecommendList(songs: ArrayList<StreamData>) {
        // This is a plain post, so only subscribers registered at this moment get the list.
        bus.post(SongListEvent(ArrayList(songs)))
    }

    /** The player closed: screens drop its song and state, and the bar and the now-playing screen go. */
    fun onServiceStopped() {
        // SongQueuedEvent and SongListEvent are never sticky, so they need no clearing here.
        listOf(SongEvent::class.java, PlayingStateEvent::class.java, NowPlayingStateEvent::class.java, ProgressEvent::class.java,
            NowPlayingProgressEvent::class.java, NowPlayingSongEvent::class.java).forEach { bus.removeStickyEvent(it) }
        bus.post(PlayerClosedEvent())
        bus.post(FinishEvent())
    }
}
