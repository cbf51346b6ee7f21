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
import q3.n0_2
import q3.r2_2
import q3.u2_2

/**
 * The file "tube_extractor_database.db" is separate from "tube_stream_extractor_database.db".
 */
@n0_2(
    entities = [MateIdData::class, MateDownloadUrlData::class, TubeDownloadUrlData::class, MateFileDetailsData::class],
    version = 1,
)
abstract class TubeExtractorDataBase : u2_2() {

    /**
     * Only tubeDownloadUrlDao matches its type by name. tubeDao gives MateDownloadUrlDao,
     * tubeStreamDao gives MateFileDetailsDao and tubeMetaDao gives MateIdDao.
     */
    abstract fun tubeDao(): MateDownloadUrlDao
    abstract  fun tubeStreamDao(): MateFileDetailsDao
    abstract fun tubeMetaDao(): MateIdDao
    abstract fun tubeDownloadUrlDao(): TubeDownloadUrlDao

    companion object {
        private var instance: TubeExtractorDataBase? = null

        // Singleton instance of the database
        fun getDatabase(context: Context): TubeExtractorDataBase? {
            if (instance == null) {
                instance = r2_2.a(
                    context,
                    TubeExtractorDataBase::class.java, "tube_extractor_database.db"
                )
                    .n()
                    .e()
                    .f()
            }
            return instance
        }
    }
}
