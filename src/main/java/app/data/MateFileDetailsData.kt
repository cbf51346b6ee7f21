package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mate_file_details_table")
data class MateFileDetailsData(
    @PrimaryKey(autoGenerate = true)
    val id:Int,
    val tubeId: String,
    val streamTagString:String,
    val contentSizeStringMB:String
)
