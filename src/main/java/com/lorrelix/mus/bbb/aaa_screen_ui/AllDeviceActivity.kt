/*
 * Lists songs from MediaScanner, either all songs on the device or only those in the downloads
 * location, chosen by a boolean extra. initView reads that flag, sets up the folder label and
 * banner, then calls setupList, which wires the adapter callbacks and finally loadSongs. loadSongs
 * shows a plain title and starts the matching query. The query runs in launchIo, and on the main
 * thread it refills the adapter, toggles the empty image and replaces the title with one that
 * carries the count. The activity registers with EventBus in initView and unregisters in
 * onDestroy.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import app.ui.items.SongAdapter
import app.ads.BannerAds
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.base.BaseActivity
import app.binding.ActivityAllDeviceBinding
import extensions.color
import utils.hide
import utils.linearLayoutManager
import utils.launchIo
import utils.launchMain
import extensions.createPopupMenu
import utils.show
import items.MiniSongItem
import app.media.MediaScanner
import app.media.MusicStorage
import org.greenrobot.eventbus.EventBus

class AllDeviceActivity : BaseActivity<ActivityAllDeviceBinding>(ActivityAllDeviceBinding::inflate) {
    companion object {
        /**
         * If the extra is absent, initView reads false and the device-wide list is shown.
         */
        const val EXTRA_ONLY_DOWNLOADED = "is.only.downloaded.song"
        fun start(context: Context, onlyDownload: Boolean = false) {
            val intent = Intent(context, AllDeviceActivity::class.java)
            intent.putExtra(EXTRA_ONLY_DOWNLOADED, onlyDownload)
            context.startActivity(intent)
        }
    }

    private val songAdapter = SongAdapter()
    /**
     * This is set in initView before setupList runs, so loadSongs already sees the final value.
     */
    private var downloadedOnly: Boolean = false

    private fun loadDeviceSongs() {
        launchIo {
            // The query runs off the main thread. All adapter and view changes happen only inside
            // launchMain.
            val songs = MediaScanner.getInstance().queryAllSongs(this)
            launchMain {
                // Clearing before adding means a repeated load replaces the earlier results
                // instead of appending duplicates.
                songAdapter.clearItems()
                for (i in songs.indices) {
                    songAdapter.addItem(MiniSongItem(songs[i]))
                }
                if (songs.isEmpty()) {
                    showEmptyView()
                } else {
                    hideEmptyView()
                }
                // With 12 songs, the title is the device string followed by " (12)".
                setToolbarTitle(getString(R.string.device) + " (" + songs.size + ")")
            }
        }
    }

    private fun loadDownloadedSongs() {
        launchIo {
            val songs = MediaScanner.getInstance().querySongsInDownloads(this)
            launchMain {
                songAdapter.clearItems()
                for (i in songs.indices) {
                    songAdapter.addItem(MiniSongItem(songs[i]))
                }
                if (songs.isEmpty()) {
                    showEmptyView()
                } else {
                    hideEmptyView()
                }
                setToolbarTitle(getString(R.string.downloaded) + " (" + songs.size + ")")
            }
        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // This must be read before setupList, because setupList ends in loadSongs, which branches
        // on this flag.
        downloadedOnly = intent.getBooleanExtra(EXTRA_ONLY_DOWNLOADED, false)
        if (downloadedOnly) {
            val folderLocationFull =
                getString(R.string.folder_location) + " : " + getString(R.string.internal_storafe) + MusicStorage.downloadRelativePath
            binding.folderLocationLabel.text =
                styleFolderLabel(folderLocationFull, color(R.color.redNotify))
        } else {
            binding.folderLocationLabel.hide()
        }
        loadBanner()
        setupList()
    }

    private fun styleFolderLabel(text: String, color: Int): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        try {
            // The text built in initView always contains " : ", so the span colours everything
            // before the colon. If no colon were present, indexOf would return -1, setSpan would
            // throw, and the catch would leave the label uncoloured.
            val colonIndex = text.indexOf(":")
            spannable.setSpan(
                ForegroundColorSpan(color),
                0, colonIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            );
        } catch (e: Exception) {

        }
        return spannable
    }

    private fun loadSongs() {
        if (downloadedOnly) {
            val title = getString(R.string.downloaded)
            // This interim title has no count; the query's main-thread callback later overwrites
            // it with one.
            setToolbarTitle(title)
            loadDownloadedSongs()
        } else {
            val title = getString(R.string.device)
            setToolbarTitle(title)
            loadDeviceSongs()
        }
    }

    private fun hideEmptyView() {
        binding.emptyImageView.hide()
    }

    private fun setupList() {
        binding.recyclerView.adapter = songAdapter
        binding.recyclerView.layoutManager = linearLayoutManager()
        // Tapping a song row passes that song to showPlayOrQueueDialog.
        songAdapter.songClickCallback = {
            showPlayOrQueueDialog(it)
        }
        // The popup handles only the addToPlaylist item, and other menu ids are ignored.
        songAdapter.moreCallback = { moreBtn, song ->
            moreBtn.createPopupMenu(menuRes = R.menu.song_in_device_menu) {
                if (it == R.id.addToPlaylist) {
                    addToPlaylist(song)
                }
            }.show()

        }
        // Loading starts only after the adapter and callbacks are attached, so the first results
        // appear in a fully wired list.
        loadSongs()
    }

    private fun loadBanner() {
        BannerAds.getInstance().loadBanner(
            this,
            binding.bannerContainer
        )
    }

    private fun showEmptyView() {
        binding.emptyImageView.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }

}
