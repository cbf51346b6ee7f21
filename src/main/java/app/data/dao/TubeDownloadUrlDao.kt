/*
 * Declares suspend operations to save a URL, look it up by tubeId and tag, and drop all URLs for a
 * tubeId.
 */
package app.data.dao

import app.data.TubeDownloadUrlData

/**
 * Stream URLs in tube_download_url_data_table; written out by [TubeDownloadUrlDao_Impl].
 */
interface TubeDownloadUrlDao {
    suspend fun insert(data: TubeDownloadUrlData)
    suspend fun findByTubeIdAndTag(inId: String, inTagString: String): TubeDownloadUrlData?
    suspend fun deleteByTubeId(tubeId: String)
}
