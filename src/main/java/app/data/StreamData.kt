/*
 * Room row describing one stream, keyed by tubeId, with all details held as strings; it implements
 * Serializable, so it can be written with Java serialization.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "stream_data_table")
data class StreamData(
    @PrimaryKey
    val tubeId: String,
    val path: String,
    val name: String,
    val durationSec: String,
    val channelUrl: String,
    val channelName: String,
    val viewCount: String,
    val publishedTimeText: String
) : Serializable {
    /**
     * This is a prefix check only, so "https" paths count too; it is case-sensitive.
     */
    val isHttpPath: Boolean get() {
       return this.path.startsWith("http")
    }
}
