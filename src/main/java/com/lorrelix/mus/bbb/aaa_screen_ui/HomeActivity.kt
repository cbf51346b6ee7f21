/*
 * Builds the home screen from three lists: a sample of device songs, subscribed channels and
 * playlists. Each list is filled by a background load that passes its results to the main thread,
 * where an adapter is cleared and refilled. initView wires everything once: event bus, ads, click
 * handlers and the three list views, whose setup starts the channel and playlist loads. It then
 * requests storage permission, and a grant starts the device song load. Pull-to-refresh reruns the
 * same three loads, and an app update manager is checked at start and on every resume.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import app.ui.items.ChannelInMainAdapter
import app.ui.items.PlaylistInMainAdapter
import app.ui.items.SongAdapter
import app.ads.InterstitialAds
import app.ads.MrecAds
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.a_player.PlayMusicService
import com.lorrelix.mus.bbb.base.BaseActivity
import app.binding.ActivityMainBinding
import app.player.PlayerCommand
import config.AppPreferences
import config.RemoteConfig
import app.data.ChannelData
import app.data.PlaylistData
import app.data.StreamData
import utils.hide
import utils.launchIo
import utils.linearLayoutManager
import utils.openActivity
import utils.openAppSettings
import extensions.openFeedback
import utils.onClick
import utils.show
import extensions.createPopupMenu
import extensions.withMain
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import org.greenrobot.eventbus.EventBus
import items.ChannelItem
import items.MiniSongItem
import items.PlaylistItem
import items.PlaylistRowItem
import kotlinx.coroutines.delay
import events.PlayerController
import app.stream.AllStreamExtractor
import admob.AdsManager
import app.media.AppLogger
import app.media.MediaScanner

class HomeActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {

    /**
     * Created in initView; both update checks use safe calls, so before that they do nothing.
     */
    private var updateManager: AppUpdateManager?=null

    companion object {

        /**
         * Set true in initView and false in onDestroy; because it lives in the companion, one flag
         * is shared by every instance of the screen.
         */
        var sActive:Boolean = false

    }

    /**
     * Guards refreshData, so a second swipe within the 500 ms window only stops the spinner
     * instead of launching another round of loads.
     */
    private var isRefreshing = false
    private val deviceSongAdapter = SongAdapter()
    private val channelAdapter = ChannelInMainAdapter()
    private val playlistAdapter = PlaylistInMainAdapter()



    /**
     * The adapters are attached before requestStoragePermission because a grant calls
     * loadDeviceSongs, which fills deviceSongAdapter; the update manager must exist before
     * listenForUpdateAvailable reads it.
     */
    override fun initView() {
        sActive = true
        // Paired with the unregister in onDestroy, which runs before super.onDestroy.
        EventBus.getDefault().register(this)
        AdsManager.instance.preloadInterstitial(this)
        initBanner()
        hideTopBar()
        setupClickListeners()
        initDeviceSongsView()
        initChannelListView()
        initPlaylistListView()
        requestStoragePermission()
        setupSwipeLayout()
        updateManager = AppUpdateManagerFactory.create(this)
        listenForUpdateAvailable()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after initView, so the update state
        // is checked again each time the screen returns.
        listenForUpdateDownload()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        sActive = false
        super.onDestroy()
    }

    private fun setupSwipeLayout() {
        binding.swipeLayout.setColorSchemeResources(R.color.buttonBgColor)
        binding.swipeLayout.setOnRefreshListener {
            refreshData()
        }
    }

    /**
     * The spinner is cleared on a fixed 500 ms timer, not when the loads finish, because
     * loadAllContent only launches background work and returns at once.
     */
    private fun refreshData() {
        if (isRefreshing) {
            binding.swipeLayout.isRefreshing = false
            return
        }
        isRefreshing = true
        loadAllContent()
        launchIo {
            delay(500)
            withMain {
                binding.swipeLayout.isRefreshing = false
                isRefreshing = false
            }
        }
    }

    private fun requestStoragePermission() {
        // Also reached from loadAllContent, so each refresh asks again; when permission is already
        // held the result is true and the device songs reload.
        permissionLauncher.launch(storagePermission)
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the activity result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            onPermissionResult(result)
        }

    /**
     * When the permission is denied and ActivityCompat.shouldShowRequestPermissionRationale returns
     * false for it, the app settings screen
     * opens. Otherwise a denial does nothing.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            loadDeviceSongs()
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermission)
        ) {
            openAppSettings()
        }
    }



    private fun setupClickListeners() {
        binding.apply {
            settingsButton.onClick {
                openActivity(SettingsActivity::class.java)
            }
            feedbackButton.onClick {
                // When the rate flag is on, the feedback screen opens; otherwise performRate runs
                // with an empty completion callback.
                if (AppPreferences.getInstance().isRateAppEnabled()) {
                    openFeedback()
                } else {
                    performRate {}
                }
            }
            searchButton.onClick {
                openActivity(SearchOnlineActivity::class.java)
            }
            historyLargeButton.onClick {
                openActivity(HistorySongActivity::class.java)
            }
            downloadedLargeButton.onClick {
                // Passes true here, while the device-songs show-all button passes false to the
                // same start method.
                AllDeviceActivity.start(this@HomeActivity, true)
            }
        }

        // swipeLayout đã được xử lý trong setupSwipeLayout()
    }

    private fun initChannelListView() {
        binding.channelListView.apply {
            layoutManager = linearLayoutManager()
            adapter = channelAdapter
        }

        binding.showAllChannel.onClick {
           openActivity(ChannelListActivity::class.java)
        }

        // Loading starts as part of view setup, so the list fills without waiting for a refresh.
        loadChannels()
    }

    private fun initDeviceSongsView() {
        binding.deviceSongListView.adapter = deviceSongAdapter
        binding.deviceSongListView.layoutManager = linearLayoutManager()

        // Tapping a song opens the play-or-queue dialog instead of playing it straight away.
        deviceSongAdapter.songClickCallback = { song ->
            showPlayOrQueueDialog(song)
        }

        // Only the add-to-playlist item is handled; any other menu id falls through the when and
        // does nothing.
        deviceSongAdapter.moreCallback = { view, data ->
            view.createPopupMenu(R.menu.song_in_device_menu){ itemId ->
               when(itemId){
                   R.id.addToPlaylist->{
                       addToPlaylist(data)
                   }
               }
            }.show()
        }

        binding.showAllDeviceSongButton.onClick {
            AllDeviceActivity.start(this, false)
        }
    }

    private fun initPlaylistListView() {
        val recyclerView = binding.playlistListView

        recyclerView.adapter = playlistAdapter
        recyclerView.layoutManager = linearLayoutManager()

        playlistAdapter.itemCallback = { playlistId, playlistName ->
            PlaylistDetailsActivity.start(this,playlistId=playlistId, playlistName = playlistName)
        }

        binding.showAllPlaylist.onClick {
            openActivity(AllPlaylistActivity::class.java)
        }
        // Playback waits for the interstitial callback. Each item's tubeId is then resolved to
        // stream data on an IO coroutine, and items that resolve to null are skipped, so the queue
        // can be shorter than the playlist. If nothing resolves, an empty list is still passed and
        // PLAY is still sent.
        playlistAdapter.playCallback = {
            InterstitialAds.getInstance().showAd(this){
                launchIo {
                    val songs = ArrayList<StreamData>()
                    it.items.forEach { item ->
                        val data = AllStreamExtractor.getInstance().getStreamDataById(this@HomeActivity,item.tubeId)
                        if(null!=data){
                            songs.add(data)
                        }
                    }
                    // The queue is set before the PLAY command, so the command acts on the new
                    // list.
                    PlayMusicService.playList(this@HomeActivity, songs)
                    PlayerController.sendCommand(PlayerCommand.PLAY)
                }
            }

        }
        loadPlaylists()
    }

    private fun initBanner() {
        prepareBanner()
        InterstitialAds.getInstance().loadAd(this)
        // The MREC is loaded only when remote config allows it; the banner and interstitial are
        // prepared either way.
        if (RemoteConfig.getInstance().canShowApplovinAd) {
            MrecAds.getInstance().loadMrec(this, binding.bannerContainer)
        }
    }


    private fun loadAllContent() {
        requestStoragePermission()
        loadPlaylists()
        loadChannels()
    }

    /**
     * At most ten songs are shown, while the title carries the full count; 25 scanned songs give
     * ten rows and the label "(25)".
     */
    private fun loadDeviceSongs() {
        launchIo {
            val songList = MediaScanner.getInstance().queryAllSongs(this@HomeActivity)
            // Lists of three or fewer keep scan order; longer ones are shuffled, so each load
            // shows a different sample.
            if(songList.size> 3 ){
                songList.shuffle()
            }
            // Same as min(size, 10): 4 songs give 4 rows, 40 give 10.
            val deviceSongNumberShow = if (songList.size <= 10) songList.size else 10
           withMain {
               // Clearing and adding happen in one main-thread block, so a second load cannot slip
               // its items between them.
               deviceSongAdapter.clearItems()

               for (index in 0 until deviceSongNumberShow) {
                   deviceSongAdapter.addItem(MiniSongItem(songList[index]))
               }

               binding.deviceTitle.text = getString(R.string.device) + " (${songList.size})"
           }
        }
    }

    private fun loadPlaylists() {
        launchIo {
            delay(300)
            // When remote config is inactive, an empty list is used, so the section shows its
            // empty state and a count of 0.
            val playlists = if (RemoteConfig.getInstance()?.isActive() != true) {
                ArrayList<PlaylistData>()
            } else {
                AllStreamExtractor.getInstance().getAllPlaylist(this@HomeActivity)
            }

            val dataList = ArrayList<PlaylistItem>()

            // The title is set before the items of each playlist are fetched, so the count appears
            // first.
            withMain {
                // Cập nhật title
                binding.playlistTitleLabel.text =
                    getString(R.string.play_list) + " (${playlists.size})"
            }

            if (playlists.isEmpty()) {
                withMain {
                    playlistAdapter.clearItems()
                    binding.showAllPlaylist.hide()
                    binding.emptyPlaylistImageView.show()
                }
            } else {
                // data chuẩn bị thêm vào listview
                playlists.forEach { item ->
                    val items= AllStreamExtractor.getInstance().getAllItemInPlaylist(this@HomeActivity,item.id.toString())

                    val playlistItem = PlaylistItem(
                        playlistId = item.id.toString(),
                        playlistName = item.playlistName,
                        items = items,
                        isSelected = false
                    )

                    dataList.add(playlistItem)
                }

                // nếu có 2 event đồng thời xảy ra : clear và add
                // add sẽ add xong kết quả
                // rồi clear sẽ clear ngay sau đó :(
                // nên phải cho add và clear trong 1 event
                withMain {
                    // dataList has one entry per playlist, so it is non-empty on this branch.
                    binding.showAllPlaylist.show()
                    binding.emptyPlaylistImageView.hide()

                    playlistAdapter.clearItems()

                    if (dataList.size != 0) {
                        // Shows the last ten playlists, newest first. With 15 playlists,
                        // startIndex is 14 and endIndex is 4, so positions 14 down to 5 give ten
                        // rows; with 3, positions 2 down to 0 give all three.
                        val playlistNumberShow = if (dataList.size <= 10) dataList.size else 10
                        val startIndex = dataList.size - 1
                        val endIndex = startIndex - playlistNumberShow

                        for (position in startIndex downTo (endIndex + 1)) {
                            playlistAdapter.addItem(PlaylistRowItem(dataList[position]))
                        }
                    }
                }
            }
        }

    }

    private fun loadChannels() {
        launchIo {
            // An inactive remote config or a null result from the extractor both become an empty
            // list.
            val allChannelData = if (!RemoteConfig.getInstance().isActive()) {
                ArrayList<ChannelData>()
            } else {
                // Lấy danh sách channel
                AllStreamExtractor.getInstance().getAllFollowingChannel(this@HomeActivity)
                    ?: ArrayList<ChannelData>()
            }

            val channels = ArrayList<ChannelItem>()
            // Same last-ten, newest-first pattern as the playlists: 4 channels run i from 3 down
            // to 0; with 0 channels the range runs from -1 down to 0 and adds nothing.
            val showNumber = if (allChannelData.size <= 10) allChannelData.size else 10
            // Any exception while building the rows is caught and ignored, leaving channels with
            // whatever was added before it.
            try {
                for (i in allChannelData.size - 1 downTo (allChannelData.size - showNumber)) {
                    channels.add(ChannelItem(allChannelData[i]))
                }
            } catch (e: Exception) {

            }

            withMain {
                // channel mới
                channelAdapter.clearItems()
                // The empty image and the show-all button are swapped according to whether any row
                // was built.
                if (channels.size > 0) {
                    binding.emptyChannelImageView.hide()
                    binding.showAllChannel.show()
                } else {
                    binding.emptyChannelImageView.show()
                    binding.showAllChannel.hide()
                }

                for (item in channels) {
                    channelAdapter.addItem(item)
                }

                binding.apply {
                    // The title shows the total number of followed channels, not the number of
                    // rows shown.
                    channelTitle.text =
                        getString(R.string.subscribed_channel) + " (${allChannelData.size})"
                }
            }

        }

    }

    /////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////// UPDATE ///////////////////////////////////
    private val updateRequestCode = 1001

    private fun listenForUpdateAvailable() {
        // appUpdateInfo is a Play Core Task; only success runs the listener, so a failed query
        // produces no callback.
        updateManager?.appUpdateInfo?.addOnSuccessListener { info ->
            onUpdateAvailable(info)
        }
    }

    private fun listenForUpdateDownload() {
        updateManager?.appUpdateInfo?.addOnSuccessListener { info ->
            onUpdateDownloaded(info)
        }
    }

    /**
     * Starts the update flow with the same mode argument and request code as onUpdateDownloaded;
     * any exception from startUpdateFlowForResult is ignored, so the home screen carries on.
     */
    private fun onUpdateAvailable(info: AppUpdateInfo) {
        AppLogger.error("on get update info")
        if (info.updateAvailability() == 2 &&
            info.isUpdateTypeAllowed(1)
        ) {
            try {
                updateManager?.startUpdateFlowForResult(
                    info, 1, this,
                    updateRequestCode
                )
            } catch (ignored: Exception) {
            }
        }
    }

    private fun onUpdateDownloaded(info: AppUpdateInfo) {
        // Tests a different availability value from onUpdateAvailable, and because it runs from
        // onResume, the flow can be reopened each time the screen returns.
        if (info.updateAvailability() == 3) {
            try {
                updateManager?.startUpdateFlowForResult(info, 1, this, updateRequestCode)
            } catch (ignored: Exception) {
            }
        }
    }
}
