/*
 * Shows every playlist as a row in a list, with its item count in the title. initView sets the
 * title, attaches the adapter and then starts loading. Loading runs on the IO coroutine: playlists
 * are fetched only when a remote config exists and is active, and each playlist's items are then
 * fetched one at a time. The main thread then rebuilds the adapter, updates the count in the title
 * and toggles the empty image.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import app.ui.items.PlaylistAdapter
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.base.BaseActivity
import app.binding.ActivityAllPlaylistBinding
import config.RemoteConfig
import app.data.PlaylistData
import utils.hide
import utils.show
import utils.launchIo
import utils.launchMain
import utils.linearLayoutManager
import items.PlaylistItem
import items.PlaylistRowItem
import app.stream.AllStreamExtractor

class AllPlaylistActivity : BaseActivity<ActivityAllPlaylistBinding>(ActivityAllPlaylistBinding::inflate) {

    private val adapter = PlaylistAdapter()

    override fun initView() {
        showTopBar()
        setToolbarTitle(getString(R.string.play_list))
        setupRecyclerView()
        getAllPlaylist()
    }

    /**
     * Tapping a row passes that playlist's id and name to the details screen.
     */
    fun setupRecyclerView() = binding.recyclerView.run {
        adapter = this@AllPlaylistActivity.adapter
        layoutManager = linearLayoutManager(this@AllPlaylistActivity)

        this@AllPlaylistActivity.adapter.itemCallback = { playlistId, playlistName ->
            PlaylistDetailsActivity.start(this@AllPlaylistActivity, playlistId, playlistName)
        }
    }

    fun getAllPlaylist() = launchIo {
        val dataList = ArrayList<PlaylistItem>()

        val remoteConfig = RemoteConfig.getInstance()
        // A missing or inactive remote config gives an empty list, which takes the early-return
        // branch below.
        val list = if (remoteConfig == null || !remoteConfig.isActive()) {
            mutableListOf<PlaylistData>()
        } else {
            AllStreamExtractor.getInstance().getAllPlaylist(this@AllPlaylistActivity)
        }

        // When there are no playlists, the adapter is cleared on the main thread, the title
        // counts 0 and the empty image shows.
        if (list.size == 0) {
            launchMain { adapter.clearItems(); setToolbarTitle(getString(R.string.play_list) + " (0)"); binding.emptyImageView.show() }
            return@launchIo
        }

        for (item in list) {
            // One fetch per playlist, run one after another on the IO coroutine, with the numeric
            // id passed as a string.
            val videos = AllStreamExtractor.getInstance().getAllItemInPlaylist(this@AllPlaylistActivity, item.id.toString())
            dataList.add(
                PlaylistItem(
                    playlistId = item.id.toString(),
                    playlistName = item.playlistName,
                    items = videos,
                    false
                )
            )
        }

        launchMain {
            adapter.clearItems()
            // Adding from the last index down to 0 shows playlists in reverse fetch order; for
            // example, fetched A, B, C appear as C, B, A.
            for (position in dataList.size - 1 downTo 0) {
                adapter.addItem(PlaylistRowItem(dataList[position]))
            }
            setToolbarTitle(getString(R.string.play_list) + " (${dataList.size})")
            // dataList holds one entry per fetched playlist, so here its size equals the non-zero
            // list size.
            if (dataList.size == 0) {
                binding.emptyImageView.show()
            } else {
                binding.emptyImageView.hide()
            }
        }
    }
}
