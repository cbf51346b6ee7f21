/*
 * Declares storage of each channel's first item: blocking inserts of one item, varargs or a list,
 * a blocking delete, and a suspending lookup by channel URL that may return null.
 */
package app.data.dao

import app.data.FirstChannelItem

/**
 * First item of each channel in first_channel_item_data_table; written out by
 * [FirstChannelItemDao_Impl].
 */
abstract class FirstChannelItemDao {
    abstract fun insert(firstChannelItem: FirstChannelItem): Long
    abstract fun insertArray(vararg firstChannelItems: FirstChannelItem)
    abstract fun insertList(firstChannelArrayList: ArrayList<FirstChannelItem>)
    abstract fun delete(firstChannelItem: FirstChannelItem)
    abstract suspend fun getFirstItem(channelUrl: String): FirstChannelItem?
}
