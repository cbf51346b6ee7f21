package model

import app.data.MateFileDetailsData

/** A song offered for download with its MP3 size; thumbUrl is the song's tubeId. */
class SongItem(val title: String, val data: MateFileDetailsData) {
    val subtitle: String = data.contentSizeStringMB
    val thumbUrl: String = data.tubeId
    var selected = false
}
