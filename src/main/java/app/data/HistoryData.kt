/*
 * Room entity storing one timestamp string per tubeId; tubeId is the primary key.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "play_history_data_table")
data class HistoryData(
    @PrimaryKey
    val tubeId: String,
    val timeStamp: String
)
