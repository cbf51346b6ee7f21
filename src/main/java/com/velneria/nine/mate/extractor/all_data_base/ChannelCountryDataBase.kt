/*
 * Room database over the ChannelCountryData table, reached through countryDao; getDatabase lazily
 * builds one shared instance that every caller then reuses.
 */
package com.velneria.nine.mate.extractor.all_data_base

import android.content.Context
import app.data.ChannelCountryData
import app.data.dao.ChannelCountryDao
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [ChannelCountryData::class], version = 1)
abstract class ChannelCountryDataBase : RoomDatabase() {

    abstract fun countryDao(): ChannelCountryDao

    companion object {
        private var instance: ChannelCountryDataBase? = null

        // Singleton instance of the database
        @Synchronized
        fun getDatabase(context: Context): ChannelCountryDataBase? {
            // The synchronized check-then-build means only the first caller's context is used to
            // create the file; later contexts are ignored and the same instance comes back.
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context,
                    ChannelCountryDataBase::class.java, "channel_country_database.db"
                )
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
            }
            return instance
        }
    }
}
