package app.data.dao

import app.data.StreamData

/**
 * Stream details in stream_data_table; written out by [StreamDataDao]. Nothing here suspends.
 */
interface StreamDataDao2 {
    fun insert(streamData: StreamData)
    fun insertAll(dataList: List<StreamData>)
    fun findByTubeId(inId: String): StreamData?
}
