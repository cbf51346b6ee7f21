/*
 * Binds playlist rows that show a title, a song count and a thumbnail taken from the playlist's
 * first item. A tap on the row passes the id and title to itemCallback. The play button passes the
 * whole PlaylistItem to playCallback, so each row has two separate actions.
 */
package app.ui.items

import android.view.View
import app.binding.ItemPlaylistInMainBinding
import app.media.MediaUtils
import base.BaseListAdapter
import com.bumptech.glide.Glide
import base.ViewHolder
import com.lorrelix.mus.bbb.MainApplication
import com.lorrelix.mus.bbb.R
import items.PlaylistItem
import items.PlaylistRowItem
import utils.onClick

class PlaylistInMainAdapter : BaseListAdapter<PlaylistRowItem>() {
    var playCallback: ((playlist: PlaylistItem) -> Unit)? = null
    var itemCallback: ((id: String, title: String) -> Unit)? = null

    override fun onBindItem(view: View, item: PlaylistRowItem, pos: Int, holder: ViewHolder) {
        val binding = ItemPlaylistInMainBinding.bind(view)
        binding.titleLabel.text = item.title
        binding.subtitleLabel.text = "${item.songCount} ${view.context.getString(R.string.songs)}"

        val data = item.firstItem
        // When data is null the row shows the default image, not a recycled row's thumbnail.
        if (data != null) {
            // Paths starting with "http" are loaded by tubeId at 120 dp, which is 360 px at
            // density 3.0; any other path is loaded as local audio art from the file path.
            if (data.path.startsWith("http")) {
                val size = (MainApplication.instance.resources.displayMetrics.density * 120).toInt()
                MediaUtils.loadYoutubeThumbnail(binding.thumbImageView, data.tubeId, size)
            } else {
                MediaUtils.loadLocalAudioImage(binding.thumbImageView, data.path, 2)
            }
        } else {
            // Clearing first cancels any Glide request still pending on this view, which could
            // otherwise finish after the default image is set.
            Glide.with(binding.thumbImageView).clear(binding.thumbImageView)
            binding.thumbImageView.setImageResource(R.drawable.image_default_music)
        }

        view.setOnClickListener {
            itemCallback?.invoke(item.id, item.title)
        }

        binding.playButton.onClick {
            playCallback?.invoke(item.playlist)
        }
    }
    override fun getLayoutRes(pos: Int) = R.layout.item_playlist_in_main
}
