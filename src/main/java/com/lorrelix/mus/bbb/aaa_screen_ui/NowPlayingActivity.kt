/*
 * Shows a two-page swipeable screen: page 0 is the now-playing list and page 1 is recommended
 * songs. Data comes from sticky EventBus events and from a background read of NowPlayingStore.
 * initView builds the pages before registering with EventBus, because sticky events are delivered
 * during registration and the handlers use the lateinit pages. Selecting a page recolours the
 * dots, reloads that page and sets the title. Both the back press and FinishEvent open
 * HomeActivity when it is not active, then finish.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import extensions.createPopupMenu
import utils.launchIo
import utils.launchMain
import utils.openActivity
import utils.onClick
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.base.BaseActivity
import config.RemoteConfig
import app.data.StreamData
import app.player.NowPlayingStore
import app.nowplaying.NowPlayingListView
import app.nowplaying.NowPlayingPagerAdapter
import app.nowplaying.RecommendPage
import app.ads.BannerAds
import events.FinishEvent
import events.SongQueuedEvent
import events.NowPlayingSongEvent
import events.NowPlayingProgressEvent
import events.NowPlayingStateEvent
import events.SongEvent
import events.SongListEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.binding.NowPlayingBinding

class NowPlayingActivity : BaseActivity<NowPlayingBinding>(NowPlayingBinding::inflate) {
   
    private lateinit var pagerAdapter: NowPlayingPagerAdapter
    private lateinit var nowPlayingPage: NowPlayingListView
    private lateinit var recommendPage: RecommendPage
    /**
     * Order matters: index 0 must be the now-playing list and index 1 the recommend page, matching
     * the position checks in onPageSelected, updateTabIcons and updateTitle.
     */
    private val pages = ArrayList<RelativeLayout>()
    
    /**
     * Sticky, so on registration this receives the last posted song list at once. The list fills
     * on open without waiting for the next change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSongChangedEvent(changeSongEvent: NowPlayingSongEvent) {
        nowPlayingPage.setSongs(changeSongEvent.songs, changeSongEvent.song)
        // Re-applies the title for whichever page is showing, so a song change never overwrites
        // the recommend page's title.
        updateTitle(binding.nowPlayingViewPager.currentItem)
    }
    
    private fun initPages() {
        nowPlayingPage = NowPlayingListView(this)
        recommendPage = RecommendPage(this)
        
        pages.add(nowPlayingPage)
        pages.add(recommendPage)
        
        pagerAdapter = NowPlayingPagerAdapter(pages)
        binding.nowPlayingViewPager.adapter = pagerAdapter
        // Starts on page 0, which matches the updateTitle(0) call already made in initView.
        binding.nowPlayingViewPager.setCurrentItem(0)
        binding.nowPlayingViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabIcons(position)
                // Each selection reloads the chosen page. Positions other than 0 and 1 reload
                // nothing.
                when (position) {
                    0 -> nowPlayingPage.initData()
                    1 -> recommendPage.refresh()
                }
                updateTitle(position)
            }
        })
        
        // The list's playlist action uses the same addToPlaylist path as the recommend menu item
        // below.
        nowPlayingPage.onClickAddToPlaylist = { songData ->
            addToPlaylist(songData)
        }
        
        recommendPage.setActions(object : RecommendPage.ActionListener {
            override fun onPlay(songData: StreamData) {
                showPlayOrQueueDialog(songData)
            }
            
            override fun onMore(view: View, songData: StreamData) {
                // The menu callback dispatches on the clicked item id. Unknown ids do nothing.
                val popup = view.createPopupMenu(R.menu.recommend_song_menu) { menuItem ->
                    when (menuItem) {
                        R.id.download -> {
                            DownloadSongActivity.start(this@NowPlayingActivity, arrayListOf(songData.tubeId))
                        }
                        R.id.addToPlaylist -> {
                            addToPlaylist(songData)
                        }
                        R.id.gotoChannel -> {
                            // Open channel
                            ChannelActivity.start(this@NowPlayingActivity, songData.channelUrl, songData.channelName)
                        }
                    }
                }
                // Only songs with an HTTP path keep the channel and download entries. For all
                // others, both items are hidden before the menu is shown.
                if (!songData.isHttpPath) {
                    try {
                        popup.menu.findItem(R.id.gotoChannel)?.isVisible = false
                        popup.menu.findItem(R.id.download)?.isVisible = false
                    } catch (e: Exception) {
                    }
                }
                popup.show()
            }
        })
    }
    
    /**
     * Both dots are reset to grey before one is highlighted, so exactly one dot is red for
     * position 0 or 1 and neither for any other position.
     */
    private fun updateTabIcons(position: Int) {
        binding.dotOneView.setImageResource(R.color.subTextColor)
        binding.dotTwoView.setImageResource(R.color.subTextColor)
        when (position) {
            0 -> binding.dotOneView.setImageResource(R.color.redColor)
            1 -> binding.dotTwoView.setImageResource(R.color.redColor)
        }
    }
    
    /**
     * Any position other than 0 or 1 leaves the current title unchanged.
     */
    private fun updateTitle(position: Int) {
        when (position) {
            0 -> binding.titleLabel.text = getString(R.string.now_playing)
            1 -> binding.titleLabel.text = getString(R.string.recommended_music)
        }
    }
    
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // When a dialog was dismissed the press is consumed, so the first back press closes the
        // dialog and a second one leaves the screen.
        if (dismissAnyDialog()) {
            return
        }
        
        // HomeActivity is started before this screen finishes when it is not already active.
        if (!HomeActivity.sActive) {
            openActivity(HomeActivity::class.java)
        }
        finishAfterTransition()
    }
    
    override fun onDestroy() {
        // Unregisters so the bus stops delivering events to this finished activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    
    private fun initBackButton() {
        binding.backButton.onClick {
            onBackPressed()
        }
    }
    
    private fun loadNowPlayingData() {
        // Store reads run on the IO dispatcher and view updates on main. A null song leaves the
        // page as it is, including its play state.
        launchIo {
            val song = NowPlayingStore.getInstance().loadNowPlayingSong()
            val isPlaying = NowPlayingStore.getInstance().getPlayingState()
            launchMain {
                song?.let { songData ->
                    nowPlayingPage.bindSong(songData)
                    nowPlayingPage.setPlaying(isPlaying)
                    updateTitle(binding.nowPlayingViewPager.currentItem)
                }
            }
        }
    }
    
    /**
     * Page setup must come before EventBus registration, because sticky handlers run inside
     * register() and dereference the lateinit pages.
     */
    override fun initView() {
        initBanner()
        hideTopBar()
        disableEvents()
        updateTitle(0)
        
        initPages()
        EventBus.getDefault().register(this)
        loadNowPlayingData()
        initBackButton()
    }
    private fun initBanner() {
        prepareBanner()
        // prepareBanner always runs, but the banner itself loads only when the remote flag allows
        // it.
        if (RemoteConfig.getInstance().canShowApplovinAd) BannerAds.getInstance().loadBanner(this, binding.bannerContainer)
    }
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSongQueuedEvent(songQueuedEvent: SongQueuedEvent) {
        // Sticky, so the last queued song is also added when the screen opens.
        nowPlayingPage.enqueueSong(songQueuedEvent.song)
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onCurrentSongEvent(songEvent: SongEvent) {
        // Binds the song and scrolls the list to it, so the current song is in view.
        nowPlayingPage.bindSong(songEvent.song)
        nowPlayingPage.scrollToSong(songEvent.song)
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onFinishEvent(finishEvent: FinishEvent) {
        // Same exit path as onBackPressed, but dialogs are not checked first.
        if (!HomeActivity.sActive) {
            openActivity(HomeActivity::class.java)
        }
        finishAfterTransition()
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onPlayStateEvent(playStateEvent: NowPlayingProgressEvent) {
        // Forwards the progress value straight to the list's seek bar.
        nowPlayingPage.setSeekProgress(playStateEvent.progress)
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onShuffleEvent(shuffleEvent: NowPlayingStateEvent) {
        // Despite the name, this only updates the play or pause state from isPlaying.
        nowPlayingPage.setPlaying(shuffleEvent.isPlaying);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onSongListEvent(songListEvent: SongListEvent) {
        val songList = songListEvent.songs
        // An empty list is ignored, so the recommend page keeps its previous songs.
        if(songList.size>0){
            recommendPage.setSongList(songList)
        }
    }
}
