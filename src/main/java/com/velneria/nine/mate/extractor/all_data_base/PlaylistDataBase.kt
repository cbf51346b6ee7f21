/*
 * Room database keeping PlaylistData and PlaylistItemData rows together in
 * tube_playlist_database.db, reached through playlistDao and playlistItemDao on the instance that
 * getDatabase creates once and then caches.
 */
package com.velneria.nine.mate.extractor.all_data_base

import android.content.Context
import app.data.PlaylistData
import app.data.PlaylistItemData
import app.data.dao.PlaylistDataDao
import app.data.dao.PlaylistItemDataDao
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [PlaylistData::class, PlaylistItemData::class],
    version = 1,
)
abstract class PlaylistDataBase : RoomDatabase() {

    abstract fun playlistDao(): PlaylistDataDao
    abstract fun playlistItemDao(): PlaylistItemDataDao

    companion object {
        private var instance: PlaylistDataBase? = null

        // Singleton instance of the database
        @Synchronized
        fun getDatabase(context: Context): PlaylistDataBase? {
            // allowMainThreadQueries lets the returned DAOs run blocking queries on the UI thread,
            // so callers do not have to switch threads before using them.
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context,
                    PlaylistDataBase::class.java, "tube_playlist_database.db"
                )
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
            }
            return instance
        }
    }
}
