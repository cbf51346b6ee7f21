/*
 * Room database storing ChannelData and FirstChannelItem rows in one file, with one DAO per table;
 * getDatabase builds it on the first call and returns that same instance on every later call.
 */
package com.velneria.nine.mate.extractor.all_data_base

import android.content.Context
import app.data.ChannelData
import app.data.FirstChannelItem
import app.data.dao.ChannelDataDao
import app.data.dao.FirstChannelItemDao
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [ChannelData::class, FirstChannelItem::class], version = 1)
abstract class ChannelDataBase : RoomDatabase() {

    abstract fun channelDao(): ChannelDataDao
    abstract fun channelEntryDao(): FirstChannelItemDao


    companion object {
        private var instance: ChannelDataBase? = null

        // Singleton instance of the database
        @Synchronized
        fun getDatabase(context: Context): ChannelDataBase? {
            // Because the schema is version 1 with destructive fallback, a version change without
            // a registered migration drops and recreates both tables, losing their rows.
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context,
                    ChannelDataBase::class.java, "channel_database.db"
                )
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
            }
            return instance
        }
    }
}
