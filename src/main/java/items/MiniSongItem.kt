/*
 * Both texts are read from the stream each time they are asked for.
 */
package items

import app.data.StreamData
import app.media.MediaUtils

/** A song row: its title, and its duration then channel name. */
class MiniSongItem(val stream: StreamData) {
    val title: String
        get() = stream.name

    val subtitle: String
        get() = MediaUtils.formatDuration(stream.durationSec.toIntOrNull() ?: 0) + " \u2022 " + stream.channelName
}
