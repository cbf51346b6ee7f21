/*
 * Binds ChannelItem rows in a vertical layout with an avatar and a name, and starts
 * ChannelActivity with the channel's url and name on tap. It differs from ChannelInMainAdapter
 * only in its layout and its 56 dp avatar size.
 */
package app.ui.items

import android.view.View
import app.binding.ItemChannelVerticalBinding
import app.media.MediaUtils
import base.BaseListAdapter
import base.ViewHolder
import com.lorrelix.mus.bbb.MainApplication
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.aaa_screen_ui.ChannelActivity
import items.ChannelItem
import utils.onClick

class VerticalChannelAdapter : BaseListAdapter<ChannelItem>() {
    override fun onBindItem(view: View, item: ChannelItem, pos: Int, holder: ViewHolder) {
        val binding = ItemChannelVerticalBinding.bind(view)
        // 56 dp in pixels, for example 112 px at density 2.0.
        val size = (MainApplication.instance.resources.displayMetrics.density * 56).toInt()
        MediaUtils.loadChannelAvatar(binding.thumbImageView, item.url, size)
        binding.titleLabel.text = item.name

        view.onClick {
            ChannelActivity.start(view.context, item.url, item.name)
        }
    }

    override fun getLayoutRes(pos: Int) = R.layout.item_channel_vertical
}
