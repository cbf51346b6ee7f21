/*
 * Shows playlist rows with a check box and a song count. A tap flips the row's selected flag and
 * reports the playlist id and its new state through playlistCallback. It then adjusts the shown
 * count and rebinds the row.
 */
package app.ui.items

import android.view.View
import app.binding.ItemMiniPlaylistBinding
import base.BaseListAdapter
import base.ViewHolder
import com.lorrelix.mus.bbb.R
import items.PlaylistRowItem

class MiniPlaylistAdapter : BaseListAdapter<PlaylistRowItem>() {
    var playlistCallback: ((id: String, selected: Boolean) -> Unit)? = null

    override fun onBindItem(view: View, item: PlaylistRowItem, pos: Int, holder: ViewHolder) {
        val binding = ItemMiniPlaylistBinding.bind(view)
        binding.playlistTitle.text = item.title
        binding.checkBox.isSelected = item.selected
        binding.playlistSubtitle.text = "${item.songCount} ${view.context.getString(R.string.songs)}"

        view.setOnClickListener {
            // The flag is flipped before the callback, so the callback receives the new state.
            item.selected = !item.selected
            playlistCallback?.invoke(item.id, item.selected)

            try {
                // The count moves with the toggle, so a playlist showing 5 songs shows 6 after it
                // is selected and 5 again after it is deselected.
                if (item.selected) item.songCount++ else item.songCount--
            } catch (e: Exception) {}

            notifyItemChanged(pos)
        }
    }
    override fun getLayoutRes(pos: Int) = R.layout.item_mini_playlist
}
