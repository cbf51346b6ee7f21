/*
 * Declares storage of per-format file details: blocking inserts of a list, of varargs, or of one
 * row returning its id, a blocking delete, and suspending reads by tubeId alone or with a stream
 * tag.
 */
package app.data.dao

import app.data.MateFileDetailsData

/**
 * File sizes per format in mate_file_details_table; written out by [MateFileDetailsDao_Impl].
 */
abstract class MateFileDetailsDao {
    abstract fun insertList(objList: ArrayList<MateFileDetailsData>)
    abstract suspend fun getByTubeId(tubeId: String): List<MateFileDetailsData>
    abstract suspend fun getByTubeIdAndStreamTag(tubeId: String, streamTag: String): MateFileDetailsData?
    abstract fun delete(obj: MateFileDetailsData)
    abstract fun insertAndReturnId(obj: MateFileDetailsData): Long
    abstract fun insertAll(vararg obj: MateFileDetailsData)
}
