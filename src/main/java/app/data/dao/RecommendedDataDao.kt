/*
 * Declares the recommendation-list operations: only getByTubeId suspends, while the inserts and
 * delete block the calling thread, as the Java implementation shows.
 */
package app.data.dao

import app.data.RecommendStreamData

/**
 * Recommendation lists in recommended_data_table; written out by [RecommendedDataDao_Impl].
 */
abstract class RecommendedDataDao {
    abstract fun insertList(objList: ArrayList<RecommendStreamData>)
    abstract suspend fun getByTubeId(inId: String): RecommendStreamData?
    abstract fun delete(obj: RecommendStreamData)
    abstract fun insertAndReturnId(obj: RecommendStreamData): Long
    abstract fun insertAll(vararg obj: RecommendStreamData)
}
