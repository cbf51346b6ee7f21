/*
 * Declares playlist item storage. The reads and the deletes by playlistId, alone or with a path,
 * suspend. The entity delete and the three inserts block the caller, and insertAndReturnId returns
 * a Long id.
 */
package app.data.dao

import app.data.PlaylistItemData

/**
 * Playlist items in playlist_item_data_table; written out by [PlaylistItemDataDao_Impl].
 */
abstract class PlaylistItemDataDao {
    abstract fun insertList(objList: ArrayList<PlaylistItemData>)
    abstract suspend fun deleteByPlaylistId(playlistId: String)
    abstract suspend fun deleteByPlaylistIdAndPath(playlistId: String, path: String)
    abstract suspend fun getByPlaylistId(playlistId: String): List<PlaylistItemData>
    abstract suspend fun getByPlaylistIdAndPath(playlistId: String, path: String): PlaylistItemData?
    abstract fun delete(obj: PlaylistItemData)
    abstract fun insertAndReturnId(obj: PlaylistItemData): Long
    abstract fun insertAll(vararg obj: PlaylistItemData)
}
