package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mate_download_url_data_table")
data class MateDownloadUrlData(
    @PrimaryKey(autoGenerate = true)
    val id:Int,
    val tubeId: String,
    val downloadUrl: String,
    val streamTagString:String,
    val timeStampString:String,
    val contentSize:String
)
