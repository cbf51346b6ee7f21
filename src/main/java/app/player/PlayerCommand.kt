package app.player

/**
 * Player commands covering playback control, seeking, speed, closing, and now-playing or
 * recommendation list requests.
 */
enum class PlayerCommand {
    NONE,
    RANDOM,
    REMOVE_FROM_NOW_PLAYING_QUEUE,
    PLAY_NEXT,
    PLAY_PRE,
    PAUSE,
    CHANGE_STATE,
    CLOSE,
    SEEK,
    GET_NOW_PLAYING_LIST,
    GET_RECOMMEND_LIST,
    CHANGE_SPEED,
    PLAY
}
