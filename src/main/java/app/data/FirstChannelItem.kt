/*
 * Room entity recording one first-item id per channel URL, the primary key.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "first_channel_item_data_table")
data class FirstChannelItem(
    @PrimaryKey
    val channelUrl:String,
    val firstId:String
)
