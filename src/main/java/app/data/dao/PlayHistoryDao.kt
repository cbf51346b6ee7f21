/*
 * Declares play history operations: blocking inserts of one entry returning a Long, of varargs or
 * of a list, a blocking delete, and suspending clear-all, delete by tubeId and full read.
 */
package app.data.dao

import app.data.HistoryData

/**
 * Play history in play_history_data_table; written out by [PlayHistoryDao_Impl].
 */
abstract class PlayHistoryDao {
    abstract fun insert(historyData: HistoryData): Long
    abstract fun insertArray(vararg historyDataArray: HistoryData)
    abstract fun insertList(arrayList: ArrayList<HistoryData>)
    abstract fun delete(historyData: HistoryData)
    abstract suspend fun deleteAll()
    abstract suspend fun deleteByTubeId(tubeId: String)
    abstract suspend fun getHistory(): List<HistoryData>
}
