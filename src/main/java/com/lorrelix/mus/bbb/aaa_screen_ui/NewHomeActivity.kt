/*
 * Builds the home screen: a drawer menu, ad slots, and three horizontal lists holding up to ten
 * device songs, ten saved playlists and ten followed channels, plus pull-to-refresh. initView
 * wires the views in a fixed order and ends by asking for storage permission, and the permission
 * result starts the device-song scan. Each data load runs its queries in a launchIo block and
 * applies the results to adapters and labels inside launchMain. When RemoteConfig's isActive flag
 * is false, the channel and playlist headers are hidden and both lists load empty. The activity
 * registers with EventBus in initView and unregisters in onDestroy.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import utils.hide
import utils.linearLayoutManager
import utils.launchMain
import utils.launchIo
import utils.openAppSettings
import extensions.openFeedback
import utils.onClick
import utils.show
import utils.openActivity
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.a_player.PlayMusicService
import com.lorrelix.mus.bbb.base.BaseActivity
import app.binding.ActivityNewHomeBinding
import app.ads.InterstitialAds
import app.ads.MrecAds
import app.data.StreamData
import app.media.MediaScanner
import app.stream.AllStreamExtractor
import app.ui.items.ChannelInMainAdapter
import app.ui.items.MiniSongAdapter
import app.ui.items.PlaylistInMainAdapter
import types.MenuType
import config.AppPreferences
import config.RemoteConfig
import items.ChannelItem
import items.MiniSongItem
import items.PlaylistItem
import items.PlaylistRowItem
import kotlinx.coroutines.delay
import menu.MenuAdapter
import menu.MenuItem
import org.greenrobot.eventbus.EventBus

class NewHomeActivity : BaseActivity<ActivityNewHomeBinding>(ActivityNewHomeBinding::inflate) {

    /**
     * Guards onSwipeRefresh against overlapping refreshes. It is set when a refresh starts and
     * cleared on the main thread after a fixed 500 ms, not when the loads finish.
     */
    private var loading = false
    private val channelAdapter = ChannelInMainAdapter()
    private val playlistAdapter = PlaylistInMainAdapter()
    private val menuAdapter = MenuAdapter()
    private val songAdapter = MiniSongAdapter()

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. The callback passes the single granted flag to
     * onStoragePermissionResult.
     */
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        onStoragePermissionResult(granted)
    }

    override fun initView() {
        // Paired with the EventBus call in onDestroy.
        EventBus.getDefault().register(this)
        hideTopBar()
        initBanner()
        initDrawerMenu()
        initMainButtons()
        initChannelView()
        initPlaylistListView()
        initSongList()
        setupSwipeLayout()
        // Runs last, so songAdapter is already attached to its RecyclerView by the time a grant
        // triggers getDeviceSongList.
        requestStoragePermission()
    }

    private fun initBanner() {
        InterstitialAds.getInstance().loadAd(this)
        MrecAds.getInstance().loadMrec(this, binding.mainContent.bannerContainer)
    }

    private fun requestStoragePermission() {
        storagePermissionLauncher.launch(storagePermission)
    }

    /**
     * A grant scans device songs. On a denial, the app's settings screen opens only when the
     * system reports that no rationale should be shown; otherwise nothing happens and the song
     * list stays empty.
     */
    private fun onStoragePermissionResult(granted: Boolean) {
        if (granted) {
            getDeviceSongList()
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                this, storagePermission
            )
        ) {
            openAppSettings()
        }
    }

    private fun openDrawer() {
        binding.drawerLayout.openDrawer(binding.navigationView)
    }

    private fun closeDrawer() {
        binding.drawerLayout.closeDrawer(binding.navigationView)
    }

    private fun initDrawerMenu() {
        // The drawer's name and logo follow the same remote flag that gates the channel and
        // playlist sections.
        if (RemoteConfig.getInstance().isActive()) {
            binding.mainDrawerMenuView.nameLabel.show()
            binding.mainDrawerMenuView.logoImage.show()
        } else {
            binding.mainDrawerMenuView.nameLabel.hide()
            binding.mainDrawerMenuView.logoImage.hide()
        }
        binding.mainDrawerMenuView.menuListView.apply {
            adapter = menuAdapter
            layoutManager = linearLayoutManager()
        }
        // Adds one entry per MenuType value, in declaration order. Any value the callback below
        // does not match reaches the else branch, which only closes the drawer.
        for (menuType in MenuType.values()) menuAdapter.addItem(MenuItem(menuType))

        menuAdapter.menuCallback = {
            closeDrawer()
            when (it) {
                MenuType.SETTINGS -> openActivity(SettingsActivity::class.java)
                // When isRateAppEnabled is true, openFeedback runs; otherwise performRate runs
                // with an empty completion block.
                MenuType.FEEDBACKS -> {
                    if (AppPreferences.getInstance().isRateAppEnabled()) {
                        openFeedback()
                    } else {
                        performRate {  }
                    }
                }

                // The boolean passed to AllDeviceActivity.start is the only difference between the
                // DEVICE and DOWNLOADED entries.
                MenuType.DEVICE -> AllDeviceActivity.start(this, false)
                MenuType.DOWNLOADED -> AllDeviceActivity.start(this, true)
                MenuType.CHANNEL -> openActivity(ChannelListActivity::class.java)
                MenuType.PLAYLIST -> openActivity(AllPlaylistActivity::class.java)
                else -> {}
            }
        }
    }

    private fun initMainButtons() {
        binding.mainContent.menuButton.onClick {
            toggleDrawer()
        }
        binding.mainContent.searchButton.onClick {
            openActivity(SearchOnlineActivity::class.java)
        }
        binding.mainContent.historyLargeButton.onClick {
            openActivity(HistorySongActivity::class.java)
        }
        binding.mainContent.downloadedLargeButton.onClick {
            AllDeviceActivity.start(this, true)
        }
    }

    private fun initChannelView() {
        binding.mainContent.channelListView.apply {
            layoutManager = linearLayoutManager(orientation = RecyclerView.HORIZONTAL)
            adapter = channelAdapter
        }
        binding.mainContent.showAllChannel.onClick {
            openActivity(ChannelListActivity::class.java)
        }

        if (!RemoteConfig.getInstance().isActive()) {
            binding.mainContent.channelTitleContainer.hide()
        } else {
            binding.mainContent.channelTitleContainer.show()
        }
        getAllChannel()
    }

    private fun initPlaylistListView() {
        binding.mainContent.playlistListView.apply {
            adapter = playlistAdapter
            layoutManager = linearLayoutManager(orientation = RecyclerView.HORIZONTAL)
        }
        if (!RemoteConfig.getInstance().isActive()) {
            binding.mainContent.playlistTitleContainer.hide()
        } else {
            binding.mainContent.playlistTitleContainer.show()
        }

        playlistAdapter.itemCallback = { playlistId, playlistName ->
            PlaylistDetailsActivity.start(this, playlistId, playlistName)
        }
        binding.mainContent.showAllPlaylist.onClick {
            openActivity(AllPlaylistActivity::class.java)
        }
        // The interstitial's callback is empty, so the stream lookup starts immediately and does
        // not wait for the ad. Each item's tubeId is resolved in order, and null results are
        // skipped. For example, five items with two unresolved start playback of three streams.
        playlistAdapter.playCallback = { playlistData ->
            InterstitialAds.getInstance().showAd(this) {}
            launchIo {
                val list = arrayListOf<StreamData>()
                playlistData.items.forEach {
                    val streamData = AllStreamExtractor.getInstance().getStreamDataById(this, it.tubeId)
                    if (streamData != null) {
                        list.add(streamData)
                    }
                }
                PlayMusicService.playList(this, list)
            }
        }
        getAllPlaylist()
    }

    private fun initSongList() {
        binding.mainContent.deviceSongListView.apply {
            adapter = songAdapter
            // A span count of 2 with horizontal orientation gives two rows that scroll sideways,
            // so ten songs fill five columns.
            layoutManager = GridLayoutManager(this@NewHomeActivity, 2, RecyclerView.HORIZONTAL, false)
        }
        songAdapter.songCallback = {
            showPlayOrQueueDialog(it)
        }
        binding.mainContent.showAllDeviceSongButton.onClick {
            AllDeviceActivity.start(this, false)
        }
    }

    private fun toggleDrawer() {
        if (binding.drawerLayout.isDrawerOpen(binding.navigationView)) {
            closeDrawer()
        } else {
            openDrawer()
        }
    }

    private fun getDeviceSongList() {
        launchIo {
            val songList = MediaScanner.getInstance().queryAllSongs(this)
            // Shuffles only when there are more than three songs, so the sample of up to ten
            // changes between loads.
            if (songList.size > 3) {
                songList.shuffle()
            }
            // Caps the displayed songs at ten. For example, 25 songs show 10 items, while the
            // title below still reports 25.
            val maxSize = if (songList.size > 10) 10 else songList.size
            launchMain {
                songAdapter.clearItems()
                for (i in 0 until maxSize) {
                    songAdapter.addItem(MiniSongItem(songList[i]))
                }
                binding.mainContent.deviceTitle.text = "${getString(R.string.device)} (${songList.size})"
            }
        }
    }

    /**
     * The storage request reloads device songs only if permission is granted. The playlist and
     * channel loads run regardless of that result.
     */
    private fun loadAllData() {
        requestStoragePermission()
        getAllPlaylist()
        getAllChannel()
    }

    private fun getAllPlaylist() {
        launchIo {
            // Waits 300 ms before querying, on the IO coroutine, so the main thread is not
            // blocked.
            delay(300)
            val dataList = arrayListOf<PlaylistItem>()
            val list = if (RemoteConfig.getInstance()?.isActive() == true) {
                AllStreamExtractor.getInstance().getAllPlaylist(this)
            } else {
                arrayListOf()
            }
            launchMain {
                binding.mainContent.playlistTitleLabel.text = "${getString(R.string.play_list)} (${list.size})"
            }
            // With no playlists, the adapter is cleared and the method returns before any
            // per-playlist item queries run. The empty-state views change only while the remote
            // flag is active.
            if (list.size == 0) {
                launchMain {
                    playlistAdapter.clearItems()
                    if (RemoteConfig.getInstance().isActive()) {
                        binding.mainContent.showAllPlaylist.hide()
                        binding.mainContent.emptyPlaylistImageView.show()
                    }
                }
                return@launchIo
            }

            // Runs one item query per playlist, one after another on the IO coroutine, before
            // anything is shown.
            list.forEach {
                val items =
                    AllStreamExtractor.getInstance().getAllItemInPlaylist(this, it.id.toString())
                dataList.add(
                    PlaylistItem(
                        it.id.toString(),
                        it.playlistName,
                        items,
                        false
                    )
                )
            }
            // Undoes the empty-state view changes a previous empty load may have made.
            launchMain {
                binding.mainContent.showAllPlaylist.show()
                binding.mainContent.emptyPlaylistImageView.hide()
                playlistAdapter.clearItems()
                if (dataList.size == 0) {
                    return@launchMain
                }
                val maxSize = if (dataList.size > 10) 10 else dataList.size
                // Walks the list backward, taking at most ten, so the last entries appear first.
                // For example, 14 playlists add indices 13 down to 4.
                for (i in (dataList.size - 1) downTo (dataList.size - maxSize)) {
                    playlistAdapter.addItem(PlaylistRowItem(dataList[i]))
                }
            }
        }
    }

    private fun getAllChannel() {
        launchIo {
            val list = if (!RemoteConfig.getInstance().isActive()) {
                arrayListOf()
            } else {
                // A null result from the extractor becomes an empty list.
                AllStreamExtractor.getInstance().getAllFollowingChannel(this) ?: arrayListOf()
            }
            val dataList = arrayListOf<ChannelItem>()
            val maxSize = if (list.size > 10) 10 else list.size
            try {
                // Uses the same reverse walk as the playlists, capped at ten. For example, three
                // channels add indices 2, 1 and 0. With an empty list the range -1 downTo 0 is
                // empty, so nothing is added. Any exception is swallowed, which leaves dataList
                // with whatever was added before the throw.
                for (i in (list.size - 1) downTo (list.size - maxSize)) {
                    dataList.add(ChannelItem(list[i]))
                }
            } catch (e: Exception) {
            }
            launchMain {
                channelAdapter.clearItems()
                // The empty-state image and the show-all link are toggled only while the remote
                // flag is active.
                if (RemoteConfig.getInstance().isActive()) {
                    if (dataList.size > 0) {
                        binding.mainContent.emptyChannelImageView.hide()
                        binding.mainContent.showAllChannel.show()
                    } else {
                        binding.mainContent.emptyChannelImageView.show()
                        binding.mainContent.showAllChannel.hide()
                    }
                }
                dataList.forEach { channelAdapter.addItem(it) }
                // The title counts every followed channel, not just the ten shown.
                binding.mainContent.channelTitle.text = "${getString(R.string.subscribed_channel)} (${list.size})"
            }
        }
    }

    private fun setupSwipeLayout() {
        binding.mainContent.swipeRefreshLayout.setColorSchemeResources(R.color.buttonBgColor)
        binding.mainContent.swipeRefreshLayout.setOnRefreshListener {
            onSwipeRefresh()
        }
    }

    /**
     * A refresh re-runs the storage request, so a denial here can open the settings screen again.
     * The spinner stops after the fixed delay, even if the loads are still running.
     */
    private fun onSwipeRefresh() {
        if (loading) {
            binding.mainContent.swipeRefreshLayout.isRefreshing = false
            return
        }
        loading = true
        loadAllData()
        launchIo {
            delay(500)
            launchMain {
                binding.mainContent.swipeRefreshLayout.isRefreshing = false
                loading = false
            }
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, which pairs with the register call at the start of
        // initView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
