package com.velneria.nine.mate.extractor.all_data_base

import android.content.Context
import app.data.PlaylistData
import app.data.PlaylistItemData
import app.data.dao.PlaylistDataDao
import app.data.dao.PlaylistItemDataDao
import q3.n0_2
import q3.r2_2
import q3.u2_2

/**
 * Playlists and their items share one file at version 1, apart from the other database files in
 * this package.
 */
@n0_2(
    entities = [PlaylistData::class, PlaylistItemData::class],
    version = 1,
)
abstract class PlaylistDataBase : u2_2() {

    abstract fun playlistDao(): PlaylistDataDao
    abstract fun playlistItemDao(): PlaylistItemDataDao

    companion object {
        private var instance: PlaylistDataBase? = null

        // Singleton instance of the database
        fun getDatabase(context: Context): PlaylistDataBase? {
            if (instance == null) {
                instance = r2_2.a(
                    context,
                    PlaylistDataBase::class.java, "tube_playlist_database.db"
                )
                    .n()
                    .e()
                    .f()
            }
            return instance
        }
    }
}
