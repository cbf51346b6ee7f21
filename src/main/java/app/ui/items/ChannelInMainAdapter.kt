/*
 * Binds each ChannelItem to a row showing its name and an avatar loaded through MediaUtils, and
 * opens ChannelActivity with that channel's url and name when the row is tapped.
 */
package app.ui.items

import android.view.View
import app.binding.ItemChannelInMainBinding
import app.media.MediaUtils
import base.BaseListAdapter
import base.ViewHolder
import com.lorrelix.mus.bbb.MainApplication
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.aaa_screen_ui.ChannelActivity
import items.ChannelItem
import utils.onClick

class ChannelInMainAdapter : BaseListAdapter<ChannelItem>() {
    override fun onBindItem(view: View, item: ChannelItem, pos: Int, holder: ViewHolder) {
        val binding = ItemChannelInMainBinding.bind(view)
        binding.channelNameLabel.text = item.name
        // Converts 72 dp to pixels with the screen density, and toInt truncates the result; at
        // density 2.75 this gives 198.
        val size = (MainApplication.instance.resources.displayMetrics.density * 72).toInt()
        MediaUtils.loadChannelAvatar(binding.thumbImageView, item.url, size)

        view.onClick {
            ChannelActivity.start(view.context, item.url, item.name)
        }
    }
    override fun getLayoutRes(pos: Int) = R.layout.item_channel_in_main
}
