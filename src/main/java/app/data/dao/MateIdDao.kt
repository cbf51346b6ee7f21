/*
 * Declares a suspending insert and a nullable suspending lookup by tubeId.
 */
package app.data.dao

import app.data.MateIdData

/**
 * Mate ids in mate_id_data_table; written out by [MateIdDao_Impl].
 */
interface MateIdDao {
    suspend fun insert(data: MateIdData)
    suspend fun getByTubeId(tubeId: String): MateIdData?
}
