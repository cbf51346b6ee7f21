package items

import app.data.PlaylistItemData

/** A playlist row: title, song count, selected state, and its first item (for the thumbnail). */
class PlaylistRowItem(val playlist: PlaylistItem) {
    val id: String = playlist.playlistId
    val title: String = playlist.playlistName
    var selected: Boolean = playlist.isButton
    var songCount: Int = playlist.items.size
    val data: PlaylistItemData? = playlist.items.firstOrNull()
}
