/*
 * Offers a selectable list of songs for download and keeps selectedCount in step with the items'
 * selected flags. A single tap and toggleSelectAll both update the flags and the count together
 * before calling selectionCallback, so the callback can read the new count. getSelectedSongs
 * returns the data of every selected row.
 */
package app.ui.items

import android.view.View
import app.binding.ItemSongForDownloadBinding
import app.media.MediaUtils
import base.BaseListAdapter
import base.ViewHolder
import com.lorrelix.mus.bbb.MainApplication
import com.lorrelix.mus.bbb.R
import model.SongItem
import utils.onClick

class SongDownloadAdapter : BaseListAdapter<SongItem>() {
    var selectionCallback: (() -> Unit)? = null
    var selectedCount = 0
        private set

    fun toggleSelectAll() {
        // When every row is already selected, the call clears all of them; otherwise it selects
        // all, so 3 of 5 selected becomes 5.
        if (itemCount == selectedCount) {
            items.forEach { it.selected = false }
            selectedCount = 0
        } else {
            items.forEach { it.selected = true }
            selectedCount = items.size
        }

        notifyDataSetChanged()
        selectionCallback?.invoke()
    }

    override fun onBindItem(view: View, item: SongItem, pos: Int, holder: ViewHolder) {
        val binding = ItemSongForDownloadBinding.bind(view)
        binding.titleLabel.text = item.title
        binding.checkBox.isSelected = item.selected
        binding.subtitleLabel.text = item.subtitle

        val size = (MainApplication.instance.resources.displayMetrics.density * 40).toInt()
        MediaUtils.loadYoutubeThumbnail(binding.imageThumb, item.tubeId, size)

        binding.root.onClick {
            item.selected = !item.selected

            // update selected count and UI
            if (item.selected) selectedCount++ else selectedCount--
            notifyItemChanged(pos)
            selectionCallback?.invoke()
        }
    }

    fun getSelectedSongs() = ArrayList(items.filter { it.selected }.map { it.data })
    override fun getLayoutRes(pos: Int) = R.layout.item_song_for_download
}
