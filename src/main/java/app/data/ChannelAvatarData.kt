/*
 * Room entity storing one avatar image URL per channel URL, its primary key.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "channel_avatar_url_table")
data class ChannelAvatarData(
    @PrimaryKey
    val channelUrl: String,
    val channelAvatarImageUrl: String,
)
