/*
 * Shows up to ten followed channels. setupRecyclerView attaches the layout manager and adapter and
 * then starts the load, so initView triggers loading only through it. On the IO coroutine,
 * channels are fetched only when the remote config is active, and a null result becomes an empty
 * list. The last ten are taken in reverse order. The main thread clears the adapter, toggles the
 * empty image and adds the rows.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import app.ui.items.VerticalChannelAdapter
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.base.BaseActivity
import app.binding.ActivityChannelListBinding
import config.RemoteConfig
import app.data.ChannelData
import utils.hide
import utils.show
import utils.launchIo
import utils.launchMain
import utils.linearLayoutManager
import items.ChannelItem
import app.stream.AllStreamExtractor

class ChannelListActivity : BaseActivity<ActivityChannelListBinding>(ActivityChannelListBinding::inflate) {

    private val adapter = VerticalChannelAdapter()

    override fun initView() {
        showTopBar()
        setToolbarTitle(getString(R.string.subscribed_channel))
        setupRecyclerView()
    }

    fun setupRecyclerView() = binding.channelListView.run {
        layoutManager = linearLayoutManager(this@ChannelListActivity)
        adapter = this@ChannelListActivity.adapter

        // Loading starts only after the adapter is attached, so rows added later land in the
        // visible list.
        getAllChannel()
    }

    fun getAllChannel() = launchIo {
        // An inactive config skips the fetch and yields no channels.
        val channels = if (!RemoteConfig.getInstance().isActive()) {
            mutableListOf<ChannelData>()
        } else {
            AllStreamExtractor.getInstance().getAllFollowingChannel(this@ChannelListActivity) ?: mutableListOf()
        }

        val finalChannels = ArrayList<ChannelItem>()

        // Take at most the last ten channels, in reverse order
        val limit = if (channels.size > 10) 10 else channels.size
        // For example, 14 channels give limit 10 and lowestIndex 4, so indices 13 down to 4 are taken.
        val lowestIndex = channels.size - limit
        for (i in channels.size - 1 downTo lowestIndex) {
            try {
                channels[i].let {
                    finalChannels.add(ChannelItem(it))
                }
            } catch (e: Exception) {
                // Any exception while reading or wrapping a channel ends the loop and keeps the
                // channels already added.
                break
            }
        }

        launchMain {
            adapter.clearItems()
            val hasChannels = finalChannels.size > 0
            if (hasChannels) {
                binding.emptyChannelImageView.hide()
            } else {
                binding.emptyChannelImageView.show()
            }

            finalChannels.forEach {
                adapter.addItem(it)
            }
            // The title counts all fetched channels, not the rows shown; for example, 14 channels
            // show 10 rows under "(14)".
            setToolbarTitle(getString(R.string.subscribed_channel) + " (${channels.size})")
        }
    }
}
