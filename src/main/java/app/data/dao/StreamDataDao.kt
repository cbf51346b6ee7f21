/*
 * Declares blocking stream-detail writes and a tubeId lookup that returns null when absent.
 */
package app.data.dao

import app.data.StreamData

/**
 * Stream details in stream_data_table; written out by [StreamDataDao_Impl]. Nothing here suspends.
 */
interface StreamDataDao {
    fun insert(streamData: StreamData)
    fun insertAll(dataList: List<StreamData>)
    fun findByTubeId(inId: String): StreamData?
}
