package items

import app.data.PlaylistItemData

/** A playlist with its items; isSelected is the row's initial selected (ticked) state. */
data class PlaylistItem(
    val playlistId: String,
    val playlistName: String,
    val items: List<PlaylistItemData>,
    val isSelected: Boolean
)
