package com.velneria.nine.mate.extractor.all_data_base

import android.content.Context
import app.data.ChannelData
import app.data.FirstChannelItem
import app.data.dao.ChannelDao
import app.data.dao.ChannelEntryDao
import q3.n0_2
import q3.r2_2
import q3.u2_2

/**
 * ChannelData and FirstChannelItem rows share one file, "channel_database.db", so both DAOs below
 * work on the same store.
 */
@n0_2(entities = [ChannelData::class, FirstChannelItem::class], version = 1)
abstract class ChannelDataBase : u2_2() {

    abstract fun channelDao(): ChannelDao
    abstract fun channelEntryDao(): ChannelEntryDao


    companion object {
        private var instance: ChannelDataBase? = null

        // Singleton instance of the database
        fun getDatabase(context: Context): ChannelDataBase? {
            if (instance == null) {
                instance = r2_2.a(
                    context,
                    ChannelDataBase::class.java, "channel_database.db"
                )
                    .n()
                    .e()
                    .f()
            }
            return instance
        }
    }
}
