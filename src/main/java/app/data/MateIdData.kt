/*
 * Room entity mapping each tubeId, the primary key, to one mateId string.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mate_id_data_table")
data class MateIdData(
    @PrimaryKey
    val tubeId: String,
    val mateId: String
)
