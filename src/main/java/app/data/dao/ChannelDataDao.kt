/*
 * Declares channel storage: blocking inserts of one channel, several or a list, a blocking delete,
 * and suspending lookups by state and by URL, the latter able to return null.
 */
package app.data.dao

import app.data.ChannelData

/**
 * Channels and their following state in channel_data_table; written out by [ChannelDataDao_Impl].
 */
abstract class ChannelDataDao {
    abstract fun insert(channelData: ChannelData): Long
    abstract fun insertArray(vararg channelDataArray: ChannelData)
    abstract fun insertList(channelList: ArrayList<ChannelData>)
    abstract fun delete(channelData: ChannelData)
    abstract suspend fun getChannelsByState(state: String): List<ChannelData>
    abstract suspend fun getChannel(channelUrl: String): ChannelData?
}
