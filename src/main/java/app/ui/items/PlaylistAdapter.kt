/*
 * Binds each playlist row from a PlaylistRowItem and reports taps through itemCallback. The
 * thumbnail comes from the first item's path.
 */
package app.ui.items

import android.view.View
import app.binding.ItemVerticalPlaylistBinding
import app.media.MediaUtils
import base.BaseListAdapter
import base.ViewHolder
import com.lorrelix.mus.bbb.MainApplication
import com.lorrelix.mus.bbb.R
import items.PlaylistRowItem
import utils.onClick

/**
 * Rows show a playlist's first song as thumbnail, its name and song count; a tap passes the
 * playlist's id and name.
 */
class PlaylistAdapter : BaseListAdapter<PlaylistRowItem>() {
    var itemCallback: ((id: String, title: String) -> Unit)? = null

    override fun onBindItem(view: View, item: PlaylistRowItem, pos: Int, holder: ViewHolder) {
        val binding = ItemVerticalPlaylistBinding.bind(view)
        binding.titleLabel.text = item.title
        // For example, 12 songs and a "songs" string give "12 songs".
        binding.subTitleLabel.text = "${item.songCount} ${view.context.getString(R.string.songs)}"

        val data = item.firstItem
        // An empty playlist has no first item, so the row shows the default music image.
        if (data != null) {
            if (data.path.startsWith("http")) {
                // A path starting with "http" counts as an online song. Its thumbnail is loaded by
                // tubeId at 56 dp converted to pixels, so a density of 3.0 gives 168.
                val size = (MainApplication.instance.resources.displayMetrics.density * 56).toInt()
                MediaUtils.loadYoutubeThumbnail(binding.thumbImageView, data.tubeId, size)
            } else {
                MediaUtils.loadLocalAudioImage(binding.thumbImageView, data.path, 2)
            }
        } else {
            binding.thumbImageView.setImageResource(R.drawable.image_default_music)
        }

        // The listener uses the item bound to this row, so a tap reports that row's id and title.
        view.onClick {
            itemCallback?.invoke(item.id, item.title)
        }
    }

    override fun getLayoutRes(pos: Int) = R.layout.item_vertical_playlist
}
