/*
 * Room table row tying one playlistId to one tubeId and path; Room generates id on insert.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "playlist_item_data_table")
data class PlaylistItemData(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val playlistId: String,
    val tubeId: String,
    val path: String
)
