/*
 * Room entity mapping each channel URL, its primary key, to a country string.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "channel_country_table")
data class ChannelCountryData(
    @PrimaryKey
    val channelUrl: String,
    val country:String
)
