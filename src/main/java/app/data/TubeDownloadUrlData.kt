/*
 * Room row pairing a tubeId with a download url and expiry stamp; id is generated, so one tubeId
 * may have several rows.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tube_download_url_data_table")
data class TubeDownloadUrlData(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val tubeId: String,
    val downloadUrl: String,
    val expireTimestamp: String,
    val streamTagString: String
)
