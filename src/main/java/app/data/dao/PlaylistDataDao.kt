/*
 * Declares playlist storage: suspending delete by id and full read, blocking list, varargs and
 * single inserts, the single one returning an id, and a blocking delete.
 */
package app.data.dao

import app.data.PlaylistData

/**
 * Playlists in playlist_data_table; written out by [PlaylistDataDaoImpl].
 */
abstract class PlaylistDataDao {
    abstract suspend fun deleteById(id: String)
    abstract suspend fun getAll(): List<PlaylistData>
    abstract fun insertList(objList: ArrayList<PlaylistData>)
    abstract fun delete(obj: PlaylistData)
    abstract fun insertAndReturnId(obj: PlaylistData): Long
    abstract fun insertAll(vararg obj: PlaylistData)
}
