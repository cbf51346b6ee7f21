/*
 * Room database for MateIdData, MateDownloadUrlData, TubeDownloadUrlData and MateFileDetailsData
 * records, each table with its own DAO. getDatabase returns one process-wide instance, building it
 * on the first call and reusing it afterwards.
 */
package com.velneria.nine.mate.extractor.all_data_base

import android.content.Context
import app.data.MateDownloadUrlData
import app.data.MateFileDetailsData
import app.data.MateIdData
import app.data.TubeDownloadUrlData
import app.data.dao.MateDownloadUrlDao
import app.data.dao.MateFileDetailsDao
import app.data.dao.MateIdDao
import app.data.dao.TubeDownloadUrlDao
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [MateIdData::class, MateDownloadUrlData::class, TubeDownloadUrlData::class, MateFileDetailsData::class],
    version = 1,
)
abstract class TubeExtractorDataBase : RoomDatabase() {

    abstract fun mateDownloadUrlDao(): MateDownloadUrlDao
    abstract  fun mateFileDetailsDao(): MateFileDetailsDao
    abstract fun mateIdDao(): MateIdDao
    abstract fun tubeDownloadUrlDao(): TubeDownloadUrlDao

    companion object {
        /**
         * Null until the first getDatabase call, then held for the life of the process.
         */
        private var instance: TubeExtractorDataBase? = null

        // Singleton instance of the database
        @Synchronized
        fun getDatabase(context: Context): TubeExtractorDataBase? {
            // If the stored schema version differs and no migration is registered,
            // fallbackToDestructiveMigration wipes all four tables on open rather than failing.
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context,
                    TubeExtractorDataBase::class.java, "tube_extractor_database.db"
                )
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
            }
            return instance
        }
    }
}
