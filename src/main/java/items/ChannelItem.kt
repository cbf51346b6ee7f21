/*
 * Copies a channel's name and link once, when the row is built.
 */
package items

import app.data.ChannelData

/** A followed channel row. */
class ChannelItem(channel: ChannelData) {
    val name: String = channel.channelName
    val url: String = channel.channelUrl
}
