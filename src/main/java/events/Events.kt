/*
 * Event classes carried on EventBus between screens and the player service. PlayerController
 * creates and posts all of them.
 */
package events

import app.data.StreamData
import app.player.PlayerCommand

// Commands into the player service.
class ActionEvent(val action: PlayerCommand)
/**
 * sendCommand posts this in place of ActionEvent for PAUSE.
 */
class PauseEvent
/**
 * The position is in milliseconds, as passed by seekTo.
 */
class SeekEvent(val position: Long)

// What the player service reports to the screens.
class SongEvent(val song: StreamData)
/** The player's playing state, shown by the bottom bar's play/pause button. */
class PlayingStateEvent(val isPlaying: Boolean)
/** The player's playing state, shown on the now-playing page. */
class NowPlayingStateEvent(val isPlaying: Boolean)
/** Playback progress from 0 to 1, for the bottom bar. */
class ProgressEvent(val progress: Float)
/** Playback progress from 0 to 1, for the now-playing seek bar. */
class NowPlayingProgressEvent(val progress: Float)
/** A song added to the now-playing queue. */
class SongQueuedEvent(val song: StreamData)
/**
 * Carries a copy of the queue and the current song, which is null when none is set.
 */
class NowPlayingSongEvent(val songs: ArrayList<StreamData>, val song: StreamData?)
/**
 * The answer to GET_RECOMMEND_LIST, and the list RecommendPage shows.
 */
class SongListEvent(val songs: ArrayList<StreamData>)
class PlayerClosedEvent
/**
 * Posted after PlayerClosedEvent when the service stops.
 */
class FinishEvent
