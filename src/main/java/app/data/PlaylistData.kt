/*
 * Room entity naming a playlist; Room generates the Int id, so names may repeat.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "playlist_data_table")
data class PlaylistData(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val playlistName: String
)
