/*
 * Persists the current song's id, path and playing flag in one private SharedPreferences file, and
 * rebuilds the song from its saved id. getInstance creates one shared instance on first use and
 * returns it afterwards. Each read and write fetches the preferences from the application context
 * again. loadNowPlayingSong chooses between a media-scan lookup and a stream lookup based on the
 * shape of the saved id.
 */
package app.player

import android.content.Context
import android.content.SharedPreferences
import app.data.StreamData
import app.media.MediaScanner
import app.stream.AllStreamExtractor
import com.lorrelix.mus.bbb.MainApplication

class NowPlayingStore {

    companion object {
        private var instance: NowPlayingStore? = null

        fun getInstance(): NowPlayingStore {
            if (instance == null) instance = NowPlayingStore()
            return instance!!
        }
    }


    private val preferencesName = "gra.app.preference"
    private val nowPlayingIdKey = "gra.now.playing.song.id.key"
    private val nowPlayingPathKey = "gra.now.playing.song.path.key"
    private val nowPlayingStateKey = "gra.now.playing.song.state.key"

    /**
     * Empty strings replace the id and path instead of removing the keys; the playing flag is
     * kept, and the empty id makes loadNowPlayingSong return null.
     */
    fun clearNowPlaying() {
        val editor = getPreferences().edit()
        if (editor != null) {
            editor.putString(nowPlayingIdKey, "")
            editor.putString(nowPlayingPathKey, "")
            editor.apply()
        }
    }

    fun getNowPlayingId(): String {
        return getPreferences().getString(
            nowPlayingIdKey,
            ""
        ) ?: ""
    }

    fun getNowPlayingPath(): String {
        return getPreferences().getString(
            nowPlayingPathKey,
            ""
        ) ?: ""
    }

    fun getPlayingState(): Boolean {
        return getPreferences().getBoolean(
            nowPlayingStateKey, false
        )
    }

    suspend fun loadNowPlayingSong(): StreamData? {
        val nowPlayingId = getNowPlayingId()
        // Ids under 5 characters yield null; an id with "/" or over 15 characters, e.g.
        // "/music/a.mp3", goes to MediaScanner, while a short one without slashes goes to
        // AllStreamExtractor.
        if (nowPlayingId.length < 5) return null
        return if (nowPlayingId.contains("/") || nowPlayingId.length > 15) {
            MediaScanner.getInstance().findSongByPath(MainApplication.appContext, nowPlayingId)
        } else {
            AllStreamExtractor.getInstance().getStreamDataById(MainApplication.appContext, nowPlayingId)
        }
    }

    private fun getPreferences(): SharedPreferences {
        return MainApplication.appContext.applicationContext.getSharedPreferences(
            preferencesName,
            Context.MODE_PRIVATE
        )
    }

    /**
     * Saves tubeId as the id and path as the path; the playing flag is left unchanged, and apply
     * writes in the background.
     */
    fun saveNowPlayingSong(songData: StreamData) {
        val editor = getPreferences().edit()
        if (editor != null) {
            editor.putString(nowPlayingIdKey, songData.tubeId)
            editor.putString(nowPlayingPathKey, songData.path)
            editor.apply()
        }
    }

    /**
     * Kept under its own key so state can change without rewriting the song.
     */
    fun savePlayingState(playing: Boolean) {
        val editor = getPreferences().edit()
        if (editor != null) {
            editor.putBoolean(nowPlayingStateKey, playing)
            editor.apply()
        }
    }

}
