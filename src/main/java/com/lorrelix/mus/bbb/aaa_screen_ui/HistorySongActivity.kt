/*
 * Shows the play history as a song list and lets the user act on each entry. initView registers
 * with EventBus (undone in onDestroy), sets the toolbar and its clear-history menu, then calls
 * initSongListView, which attaches the adapter and its callbacks before loading. Loading reads
 * history on an IO coroutine and hands it to the main thread, which refills the adapter and
 * updates the toolbar count and empty image. Removing a single entry updates the list at once
 * while the stored entry is deleted in the background.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import android.view.View
import extensions.createPopupMenu
import utils.hide
import utils.launchIo
import utils.launchMain
import utils.linearLayoutManager
import utils.show
import items.MiniSongItem
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.base.BaseActivity
import config.RemoteConfig
import app.data.StreamData
import app.stream.AllStreamExtractor
import app.ui.items.SongAdapter
import app.ads.BannerAds
import app.binding.ActivityHistorySongBinding
import org.greenrobot.eventbus.EventBus

class HistorySongActivity :
    BaseActivity<ActivityHistorySongBinding>(ActivityHistorySongBinding::inflate) {
    /**
     * One adapter instance shared by loading, single-entry removal and the click callbacks.
     */
    private val historyAdapter = SongAdapter()
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun getAllHistorySongs() {
        launchIo {
            // If RemoteConfig is absent or inactive, an empty list is used, so the title shows a
            // count of 0 and the empty image appears.
            val streams = if (RemoteConfig.getInstance()?.isActive() != true)
                ArrayList<StreamData>()
            else
                AllStreamExtractor.getInstance().getAllHistoryData(this@HistorySongActivity)

            launchMain {
                // Clearing first keeps a repeated load from duplicating entries.
                historyAdapter.clearItems()
                // The count is appended in parentheses, so three streams give the history title
                // followed by " (3)".
                setToolbarTitle(getString(R.string.history) + " (" + streams.size + ")")
                if (streams.size == 0) {
                    binding.emptyImageView.show()
                } else {
                    for (i in 0 until streams.size) {
                        val song = streams[i]
                        historyAdapter.addItem(MiniSongItem(song))
                    }
                    binding.emptyImageView.hide()
                }
            }
        }
    }

    private fun initSongListView() {
        binding.songListView.adapter = historyAdapter
        binding.songListView.layoutManager = linearLayoutManager(this)
        historyAdapter.moreCallback = { view: View, song: StreamData ->
            val menu = view.createPopupMenu(R.menu.song_in_history_menu) { itemId: Int? ->
                when (itemId) {
                    R.id.gotoChannel -> ChannelActivity.start(this, song.channelUrl, song.channelName)
                    R.id.addToPlaylist -> addToPlaylist(song)
                    R.id.download -> DownloadSongActivity.start(this, arrayListOf(song.tubeId))
                    R.id.removeFromHistory -> {
                        // The background delete is not awaited; the list and count change
                        // immediately below.
                        launchIo { AllStreamExtractor.getInstance().deletePlayHistoryEntry(this, song.tubeId) }
                        historyAdapter.removeSong(song)
                        // itemCount is read after removeSong, so the title reflects the new size.
                        setToolbarTitle(getString(R.string.history) + " (" + historyAdapter.itemCount + ")")
                        if (historyAdapter.itemCount == 0) binding.emptyImageView.show()
                    }
                }
            }
            if (!song.isHttpPath) {
                try {
                    menu.menu.findItem(R.id.gotoChannel)?.isVisible = false
                    menu.menu.findItem(R.id.download)?.isVisible = false
                } catch (e: Exception) {
                }
            }
            menu.show()
        }

        //MusicPlay
        historyAdapter.songClickCallback = { song ->
            showPlayOrQueueDialog(song)
        }
        // Runs last so results land in an adapter that is already attached.
        getAllHistorySongs()
    }

    private fun performClearHistory() {
        showLoading()
        launchIo {
            AllStreamExtractor.getInstance().clearPlayHistory(this)
            // The activity closes once clearing completes instead of reloading the list.
            launchMain { finish() }
        }
    }

    override fun initView() {
        // Paired with the unregister(this) call in onDestroy.
        EventBus.getDefault().register(this)

        val title =
            getString(R.string.history)
        setToolbarTitle(title)

        setRightButton(R.drawable.ic_ellipsis_v_solid) { view ->
            view.createPopupMenu(R.menu.history_act_menu) { itemId: Int? ->
                if (itemId == R.id.clearHistory) {
                    performClearHistory()
                }
            }.show()
        }

        initSongListView()
        loadBannerAd()
    }

    private fun loadBannerAd() {
        BannerAds.getInstance().loadBanner(this, binding.bannerContainer)
    }
}
