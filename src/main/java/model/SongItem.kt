/*
 * subtitle and tubeId are copied from the data once. selected starts false and is the only field
 * that changes.
 */
package model

import app.data.MateFileDetailsData

/** A song offered for download with its MP3 size; tubeId is the song's id for its thumbnail. */
class SongItem(val title: String, val data: MateFileDetailsData) {
    val subtitle: String = data.contentSizeStringMB
    val tubeId: String = data.tubeId
    var selected = false
}
