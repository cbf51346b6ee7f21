/*
 * Binds MiniSongItem rows to a title, a subtitle and a thumbnail, and passes the row's StreamData
 * to songCallback on tap. When no callback is set, a tap does nothing.
 */
package app.ui.items

import android.view.View
import app.binding.ItemMiniSongBinding
import app.data.StreamData
import app.media.MediaUtils
import base.BaseListAdapter
import base.ViewHolder
import com.lorrelix.mus.bbb.MainApplication
import com.lorrelix.mus.bbb.R
import items.MiniSongItem
import utils.onClick

class MiniSongAdapter : BaseListAdapter<MiniSongItem>() {
    /**
     * Read when the row is tapped, not when it is bound, so it can be set after the rows are
     * shown.
     */
    var songCallback: ((song: StreamData) -> Unit)? = null

    override fun onBindItem(view: View, item: MiniSongItem, pos: Int, holder: ViewHolder) {
        val binding = ItemMiniSongBinding.bind(view)
        binding.titleLabel.text = item.title
        binding.subtitleLabel.text = item.subtitle

        // 56 dp in pixels for the thumbnail request; at density 3.0 that is 168.
        val size = (MainApplication.instance.resources.displayMetrics.density * 56).toInt()
        MediaUtils.loadThumbnail(binding.imageView, item.stream, size, true)

        view.onClick {
            songCallback?.invoke(item.stream)
        }
    }
    override fun getLayoutRes(pos: Int) = R.layout.item_mini_song
}
