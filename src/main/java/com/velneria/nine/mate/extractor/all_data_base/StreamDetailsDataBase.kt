/*
 * Room database that keeps search queries, stream details, recommended streams, channel avatars
 * and history in one file, tube_stream_extractor_database.db. Callers get DAOs from the single
 * instance that getDatabase builds on first use and caches in the companion object.
 */
package com.velneria.nine.mate.extractor.all_data_base

import android.content.Context
import app.data.ChannelAvatarData
import app.data.HistoryData
import app.data.RecommendStreamData
import app.data.SearchQueryData
import app.data.StreamData
import app.data.dao.PlayHistoryDao
import app.data.dao.ChannelAvatarDao
import app.data.dao.HistoryDao
import app.data.dao.RecommendedDataDao
import app.data.dao.StreamDataDao
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [SearchQueryData::class, StreamData::class, RecommendStreamData::class, ChannelAvatarData::class, HistoryData::class], version = 1)
abstract class StreamDetailsDataBase : RoomDatabase() {

    abstract fun channelAvatarDao(): ChannelAvatarDao
    abstract fun playHistoryDao(): PlayHistoryDao
    abstract fun recommendedDataDao(): RecommendedDataDao
    abstract fun historyDao(): HistoryDao
    abstract fun streamDataDao(): StreamDataDao

    companion object {
        private var instance: StreamDetailsDataBase? = null

        // Singleton instance of the database
        @Synchronized
        fun getDatabase(context: Context): StreamDetailsDataBase? {
            // @Synchronized stops two threads calling at once from building two Room instances
            // over the same file; whatever context the first caller passes is the one used to
            // build it.
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context,
                    StreamDetailsDataBase::class.java, "tube_stream_extractor_database.db"
                )
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
            }
            return instance
        }
    }
}
