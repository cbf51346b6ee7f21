/*
 * Declares the blocking writes and the suspending lookup for channel avatars.
 * ChannelAvatarDao_Impl implements them with Room, where the suspend function becomes one that
 * takes a Continuation.
 */
package app.data.dao

import app.data.ChannelAvatarData

/**
 * Channel avatar URLs in channel_avatar_url_table; written out by [ChannelAvatarDao_Impl].
 */
abstract class ChannelAvatarDao {
    abstract fun insertArray(vararg obj: ChannelAvatarData)
    abstract fun insertAndReturnId(channelAvatarData: ChannelAvatarData): Long
    abstract fun insertAll(objList: ArrayList<ChannelAvatarData>)
    abstract fun delete(channelAvatarData: ChannelAvatarData)
    abstract suspend fun findByChannelUrl(inChannelUrl: String): ChannelAvatarData?
}
