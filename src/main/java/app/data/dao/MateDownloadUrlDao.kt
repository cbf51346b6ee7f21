/*
 * Declares a suspending upsert of a download URL record, deletion by tubeId, and a nullable lookup
 * by tubeId and streamTag.
 */
package app.data.dao

import app.data.MateDownloadUrlData

/**
 * Download URLs in mate_download_url_data_table; written out by [MateDownloadUrlDao_Impl].
 */
interface MateDownloadUrlDao {
    suspend fun upsert(mateDownloadUrlData: MateDownloadUrlData)
    suspend fun deleteByTubeId(tubeId: String)
    suspend fun getByTubeIdAndTag(tubeId: String, streamTag: String): MateDownloadUrlData?
}
