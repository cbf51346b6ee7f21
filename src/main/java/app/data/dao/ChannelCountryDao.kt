/*
 * Abstract contract for storing and looking up a channel's country. ChannelCountryDao_Impl
 * supplies the Room code, and its suspend lookup there gains a Continuation parameter.
 */
package app.data.dao

import app.data.ChannelCountryData

/**
 * Channel countries in channel_country_table; written out by [ChannelCountryDao_Impl].
 */
abstract class ChannelCountryDao {
    abstract fun insertArray(vararg obj: ChannelCountryData)
    abstract fun insertAndReturnId(channelCountryData: ChannelCountryData): Long
    abstract fun insertAll(objList: ArrayList<ChannelCountryData>)
    abstract fun delete(channelCountryData: ChannelCountryData)
    abstract suspend fun findByChannelUrl(inChannelUrl: String): ChannelCountryData?
}
