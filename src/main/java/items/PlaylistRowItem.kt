/*
 * Values are copied from the playlist when the row is built, so later changes to selected or
 * songCount leave the playlist untouched.
 */
package items

import app.data.PlaylistItemData

/** A playlist row: title, song count, selected state, and its first item (for the thumbnail). */
class PlaylistRowItem(val playlist: PlaylistItem) {
    val id: String = playlist.playlistId
    val title: String = playlist.playlistName
    var selected: Boolean = playlist.isSelected
    var songCount: Int = playlist.items.size
    val firstItem: PlaylistItemData? = playlist.items.firstOrNull()
}
