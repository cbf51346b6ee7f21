/*
 * Shows one playlist's songs and lets the user play, rename, delete or download it. start puts the
 * id and name into the intent, and initView reads them back. Only when a name is present does
 * initView wire up the list and buttons and load the songs. Loading, removing and deleting run
 * storage calls inside launchIo, then switch to launchMain to update the adapter or the count
 * label, or to close the screen. The adapter's contents drive the shown count, the play-all queue
 * and the download ids.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import app.ui.items.SongAdapter
import app.ads.InterstitialAds
import android.content.Context
import android.content.Intent
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.a_player.PlayMusicService
import com.lorrelix.mus.bbb.base.BaseActivity
import app.binding.PlaylistDetailsBinding
import app.player.PlayerCommand
import items.MiniSongItem
import app.media.AppLogger
import app.data.StreamData
import events.PlayerController
import app.stream.AllStreamExtractor
import utils.launchIo
import utils.launchMain
import utils.linearLayoutManager
import extensions.createPopupMenu
import utils.onClick
import java.io.File

class PlaylistDetailsActivity: BaseActivity<PlaylistDetailsBinding>(PlaylistDetailsBinding::inflate) {

    companion object {
        private const val EXTRA_PLAYLIST_ID = "playlist.detail.id"
        private const val EXTRA_PLAYLIST_NAME = "playlist.detail.name"

        /**
         * Both values travel as intent extras, and initView is their only reader.
         */
        fun start(context: Context, playlistId: String,playlistName: String) {
            val intent = Intent(context, PlaylistDetailsActivity::class.java)
            intent.putExtra(EXTRA_PLAYLIST_ID, playlistId)
            intent.putExtra(EXTRA_PLAYLIST_NAME, playlistName)
            context.startActivity(intent)
        }
    }

    private var playlistId: String = ""
    private var playlistName: String = ""
    private val adapter = SongAdapter()

    private fun removeSongFromPlaylist(song: StreamData
    ) {
        // Removing the last song removes the whole playlist
        if(adapter.count()==1){
            deletePlaylist()
        }else{
        // The UI update is nested inside the IO block, so the row disappears only after the
        // storage removal call has returned.
        launchIo {
            AllStreamExtractor.getInstance().removeItemFromPlaylist(this@PlaylistDetailsActivity, playlistId, song
            )
            launchMain {
                adapter.removeSong(song)
                showSongCount()
            }
        }}
    }

    /**
     * The screen is closed only after the deletion call returns.
     */
    private fun deletePlaylist() {
        launchIo {
            AllStreamExtractor.getInstance().deletePlaylist(this@PlaylistDetailsActivity, playlistId)
            launchMain {
                finishAfterTransition()
            }
        }
    }

    private fun showPlaylistName() {
        binding.labelPlaylistName.setText(playlistName)
    }

    private fun showSongCount() {
        // With 3 items in the adapter, the label reads "3 " followed by the songs string.
        binding.labelCount.setText(adapter.count().toString() + " " + getString(R.string.songs))
    }

    override fun initView() {
        hideTopBar()
        binding.titleLabel.setText(getString(R.string.play_list))

        val name = intent.getStringExtra(EXTRA_PLAYLIST_NAME) ?: ""
        // A missing id falls back to "-1" and a missing name to empty. An empty name skips all
        // setup below, leaving a screen with only the title and the back button working.
        val id = intent.getStringExtra(EXTRA_PLAYLIST_ID) ?: "-1"
        playlistName = name
        playlistId = id
        AppLogger.error("in playlist id = $id")
        binding.backButton.onClick { onBackPressed() }
        if (playlistName.isNotEmpty()) {
            setupRecyclerView()
            showPlaylistName()
            setupButtons()
            loadSongs(playlistId)
        }
    }

    private fun loadSongs(playlistId: String) {
        launchIo {
            // Each playlist entry is resolved to full stream data through its tubeId, one lookup
            // per entry.
            val items = AllStreamExtractor.getInstance().getAllItemInPlaylist(this@PlaylistDetailsActivity, playlistId)
            val songs = ArrayList<StreamData>()

            for (item in items) {
                val stream = AllStreamExtractor.getInstance().getStreamDataById(this@PlaylistDetailsActivity, item.tubeId)
                // Entries with no stream data are skipped for display but stay in the stored
                // playlist.
                if (stream == null) continue
                if(stream.isHttpPath){
                    songs.add(stream)
                }else{
                    // Local songs whose file is gone are dropped from the playlist
                    try {
                        // A missing local file is removed from storage during loading. Any
                        // exception is ignored, so one bad path does not stop the loop.
                        if(File(stream.path).exists()) songs.add(stream) else
                            AllStreamExtractor.getInstance().removeItemFromPlaylist(this@PlaylistDetailsActivity, playlistId, stream)
                    }catch (ignore: Exception){}
                }
            }
            // Songs are added only after the whole loop finishes, so the list appears all at once
            // and the count is set once.
            launchMain {
                for (s in songs) {
                    adapter.addItem(MiniSongItem(s))
                }
                showSongCount()
            }
        }
    }

    private fun setupButtons() {
        binding.moreButton.onClick { view ->
            view.createPopupMenu(R.menu.playlist_details_menu) { id ->
                when (id) {
                    R.id.editPlaylistName -> {
                        showInputTextDialog(
                            getString(R.string.edit_playlist_name),
                            getString(R.string.enter_playlist_name),
                            playlistName,
                            getString(R.string.ok)
                        ) { newName ->
                            playlistName = newName
                            showPlaylistName()
                            launchIo {
                                try {
                                    // playlistId.toInt() throws for a non-numeric id. The catch
                                    // discards that along with any storage error, while the label
                                    // has already shown the new name.
                                    AllStreamExtractor.getInstance().insertPlaylistWithId(this@PlaylistDetailsActivity, playlistId.toInt(), playlistName)
                                } catch (_: Exception) {}
                            }
                        }
                    }
                    R.id.deletePlaylist -> deletePlaylist()
                    R.id.downloadPlaylist -> {
                        // The ids come from the adapter's getOnlineTubeIds.
                        DownloadSongActivity.start(this@PlaylistDetailsActivity, adapter.getOnlineTubeIds())
                    }
                }
            }.show()
        }

        binding.playAll.onClick {
            // The playback steps run only in the ad callback. They snapshot the adapter's streams
            // into a new list, hand it to the service, and then send PLAY, in that order.
            InterstitialAds.getInstance().showAd(this@PlaylistDetailsActivity) {
                val songs = adapter.items.map { it.stream }
                PlayMusicService.playList(this@PlaylistDetailsActivity, ArrayList(songs))
                PlayerController.sendCommand(PlayerCommand.PLAY)
            }
        }
    }

    private fun setupRecyclerView() {
        binding.songListView.apply {
            adapter = this@PlaylistDetailsActivity.adapter
            layoutManager = linearLayoutManager()
        }
        // Tapping a song opens the play-or-queue dialog for that song instead of playing it
        // directly.
        adapter.songClickCallback = { showPlayOrQueueDialog(it) }
        adapter.moreCallback = { anchor, data ->
            val popup = anchor.createPopupMenu(R.menu.song_in_playlist_menu) { id ->
                when (id) {
                    R.id.removeItemFromPlaylist -> removeSongFromPlaylist(data)
                    R.id.gotoChannel -> ChannelActivity.start(this@PlaylistDetailsActivity, data.channelUrl, data.channelName)
                    R.id.download -> {
                        DownloadSongActivity.start(this@PlaylistDetailsActivity, arrayListOf(data.tubeId))
                    }
                }
            }
            // Channel and download entries only apply to online songs
            if (!data.isHttpPath) {
                try {
                    // findItem may return null; the safe call and the catch mean a missing entry
                    // just leaves the menu unchanged.
                    popup.menu.findItem(R.id.gotoChannel)?.isVisible = false
                    popup.menu.findItem(R.id.download)?.isVisible = false
                } catch (_: Exception) {}
            }
            popup.show()
        }
    }
}
