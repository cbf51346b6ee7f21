package com.velneria.nine.mate.extractor.all_data_base

import android.content.Context
import app.data.ChannelCountryData
import app.data.dao.ChannelCountryDao
import q3.n0_2
import q3.r2_2
import q3.u2_2

/**
 * Only ChannelCountryData rows are stored here, at version 1.
 */
@n0_2(entities = [ChannelCountryData::class], version = 1)
abstract class ChannelCountryDataBase : u2_2() {

    abstract fun countryDao(): ChannelCountryDao

    /**
     * Creates one shared instance on the first call; later calls return that same instance and
     * ignore the context they pass.
     */
    companion object {
        private var instance: ChannelCountryDataBase? = null

        // Singleton instance of the database
        fun getDatabase(context: Context): ChannelCountryDataBase? {
            if (instance == null) {
                instance = r2_2.a(
                    context,
                    ChannelCountryDataBase::class.java, "channel_country_database.db"
                )
                    .n()
                    .e()
                    .f()
            }
            return instance
        }
    }
}
