/*
 * Shows song rows with a thumbnail and a more button, and highlights the row whose path equals
 * selectedPath. selectPath moves that highlight by refreshing the old row and the new one, and
 * returns the new row's position. removeSong drops a row by path. Taps go to songClickCallback,
 * and the more button passes its own view as an anchor to moreCallback.
 */
package app.ui.items

import android.util.TypedValue
import android.view.View
import app.binding.ItemSongBinding
import app.data.StreamData
import app.media.MediaUtils
import base.BaseListAdapter
import base.ViewHolder
import com.lorrelix.mus.bbb.MainApplication
import com.lorrelix.mus.bbb.R
import items.MiniSongItem
import utils.onClick

class SongAdapter : BaseListAdapter<MiniSongItem>() {
    var songClickCallback: ((song: StreamData) -> Unit)? = null
    var moreCallback: ((anchor: View, song: StreamData) -> Unit)? = null
    /**
     * Holds the highlighted path; "-1" is the no-selection value it starts with and is reset to.
     */
    private var selectedPath = "-1"

    fun removeSong(song: StreamData) {
        // Matches by path rather than by object and removes only the first match; a song that is
        // not in the list leaves the list unchanged.
        val pos = items.indexOfFirst { it.stream.path == song.path }
        if (pos >= 0) {
            items.removeAt(pos)
            notifyItemRemoved(pos)
        }
    }

    override fun onBindItem(view: View, item: MiniSongItem, pos: Int, holder: ViewHolder) {
        val binding = ItemSongBinding.bind(view)
        binding.titleLabel.text = item.title
        binding.subtitleLabel.text = item.subtitle

        val size = (MainApplication.instance.resources.displayMetrics.density * 56).toInt()
        MediaUtils.loadThumbnail(binding.thumbImageView, item.stream, size, true)

        if (selectedPath == item.stream.path) {
            binding.root.setBackgroundResource(R.drawable.bg_song_focus)
        } else {
            // Unselected rows use the theme's selectableItemBackground, so a recycled row loses
            // the focus background.
            val outValue = TypedValue()
            view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            binding.root.setBackgroundResource(outValue.resourceId)
        }

        view.onClick {
            songClickCallback?.invoke(item.stream)
        }

        binding.moreButton.onClick {
            moreCallback?.invoke(it, item.stream)
        }
    }

    fun selectPath(path: String): Int {
        var resultPos = 0

        // clear the highlight of the previously selected song
        val previousPath = selectedPath
        items.forEachIndexed { index, row ->
            if (row.stream.path == previousPath) {
                selectedPath = "-1"
                notifyItemChanged(index)
            }
        }
        selectedPath = path
        // highlight the first song with the new path
        for ((index, row) in items.withIndex()) {
            if (row.stream.path == path) {
                resultPos = index
                break
            }
        }

        // If no row has the path, resultPos stays 0, so row 0 is refreshed and 0 is returned.
        notifyItemChanged(resultPos)
        return resultPos
    }

    /**
     * Collects the tubeIds of online streams only, in list order.
     */
    fun getOnlineTubeIds() = ArrayList(items.filter { it.stream.isHttpPath }.map { it.stream.tubeId })

    override fun getLayoutRes(pos: Int) = R.layout.item_song
}
