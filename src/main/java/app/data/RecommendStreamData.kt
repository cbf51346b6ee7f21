/*
 * Room row keyed by tubeId, storing recommended ids as one string plus an update time stamp.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recommended_data_table")
data class RecommendStreamData(
    @PrimaryKey
    val tubeId: String,
    val recommendIdListString: String,
    val updateTimeStamp: String
)
