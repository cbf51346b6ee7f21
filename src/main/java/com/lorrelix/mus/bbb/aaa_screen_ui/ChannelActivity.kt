/*
 * Shows one channel's name, avatar, a paged list of songs and a follow button, driven by a URL and
 * name passed in through the extras that start() sets. Loading begins in initView only when the
 * URL is longer than three characters. Each data call runs on an IO coroutine through
 * AllStreamExtractor and then posts its UI changes with launchMain. Scrolling to the last row asks
 * for another page, with isLoading and isLastPage keeping those requests from overlapping or
 * repeating. The follow state is stored as a ChannelData record whose third value is 1 for
 * followed and 0 otherwise.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityChannelBinding
import app.data.ChannelData
import app.data.StreamData
import app.media.AppLogger
import app.media.MediaUtils
import app.stream.AllStreamExtractor
import app.ui.items.SongAdapter
import utils.launchIo
import utils.launchMain
import utils.linearLayoutManager
import extensions.createPopupMenu
import utils.hide
import utils.ViewUtils.setBackgroundColorRes
import utils.ViewUtils.setTextColorRes
import utils.show
import items.MiniSongItem
import com.lorrelix.mus.bbb.MainApplication
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.base.BaseActivity
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt

class ChannelActivity : BaseActivity<ActivityChannelBinding> (ActivityChannelBinding::inflate) {

    /**
     * Set once a next-page fetch returns no items; after that getNextPage returns at once.
     */
    private var isLastPage = false
    /**
     * True while a next-page fetch is running, so repeated scroll callbacks don't start a second
     * one; it is cleared on the main thread after the items are bound.
     */
    private var isLoading = false
    /**
     * Holds the shown skeleton so cancelSkeleton can hide it; null when none is shown.
     */
    private var skeleton: RecyclerViewSkeletonScreen? = null
    private val adapter = SongAdapter()
    private var channelUrl = ""
    private var channelName = ""

    init { disableEvents() }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        setToolbarTitle(getString(R.string.channel))
        showTopBar()
        setupRecyclerView()
        // A missing extra becomes an empty string, which fails the length check below, so nothing
        // is loaded.
        channelUrl = intent.getStringExtra(channelUrlKey) ?: ""
        channelName = intent.getStringExtra(channelNameKey) ?: ""
        // For example, an empty URL (length 0) leaves the screen with only its toolbar and an
        // empty list.
        if (channelUrl.length > 3) {
            updateDetailsUI()
            getFirstPage()
            initFollowData()
        }
    }

    private fun updateDetailsUI() {
        val context = this
        binding.channelActChannelNameLabel.text = channelName
        launchIo {
            // The URL is fetched off the main thread; the image is then loaded into a view on the
            // main thread.
            val imageUrl = AllStreamExtractor.getInstance().getChannelAvatarUrl(context, channelUrl)
            launchMain {
                val sizeInDp = 64F
                // Converts 64dp to pixels, e.g. at density 2.75 this gives 176 px.
                val sizeInPx = (MainApplication.instance.resources.displayMetrics.density * sizeInDp).roundToInt()
                MediaUtils.loadImageUrl(binding.channelActChannelAvatar, imageUrl, sizeInPx)
            }
        }
    }

    /**
     * Appends in order without clearing, so each page adds to the rows already shown.
     */
    private fun bindItems(itemList: ArrayList<StreamData>) {
        itemList.forEach {
            adapter.addItem(MiniSongItem(it))
        }
    }

    private fun getFirstPage() {
        val context = this
        showBottomProgress()
        showSkeleton()
        launchIo {
            val itemList = AllStreamExtractor.getInstance().getFirstPageChannelData(context, channelUrl, channelName)
            AppLogger.error("first page list size = ${itemList.size}")
            launchMain {
                // The skeleton is hidden before binding so the real rows show in place of the
                // placeholders.
                cancelSkeleton()
                bindItems(itemList)
                hideBottomProgress()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.songListView.adapter = adapter
        binding.songListView.layoutManager = linearLayoutManager(this)

        binding.songListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = binding.songListView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // This is the index of the last row, e.g. 19 when there are 20 items. With an
                // empty list both values are -1, so the check also passes.
                val totalItemCount = adapter.itemCount - 1
                if (lastVisibleItemPosition == totalItemCount) {
                    getNextPage()
                }
            }
        })

        // A tap on a song opens the play-or-queue dialog for it.
        adapter.songClickCallback = { showPlayOrQueueDialog(it) }
        // The overflow menu offers add-to-playlist and download for that item; its go-to-channel
        // entry is hidden on this screen.
        adapter.moreCallback = { view, it ->
            val menu = view.createPopupMenu(R.menu.search_item_menu) { menuItemId ->
                when (menuItemId) {
                    R.id.addToPlaylist -> addToPlaylist(it)
                    R.id.download -> DownloadSongActivity.start(this, arrayListOf(it.tubeId))
                }
            }
            val gotoChannel = menu.menu.findItem(R.id.gotoChannel)
            gotoChannel?.isVisible = false
            menu.show()
        }
    }

    private fun getNextPage() {
        val context = this
        // Both guards come before isLoading is set, so a call made during a fetch or after the
        // last page changes nothing.
        if (isLastPage) return
        if (isLoading) return
        isLoading = true
        AppLogger.error("load next page")
        showBottomProgress()
        launchIo {
            val itemList = AllStreamExtractor.getInstance().getHomeFeedStreams(context)
            AppLogger.error("next page data list size = ${itemList.size}")
            // An empty page marks the end of the list; the empty list is still passed to
            // bindItems, which adds nothing.
            if (itemList.size == 0) {
                isLastPage = true
            }
            launchMain {
                bindItems(itemList)
                hideBottomProgress()
                isLoading = false
            }
        }
    }

    private fun showSkeleton() {
        // Shows 24 placeholder rows of the skeleton layout over the list until the first page
        // arrives.
        skeleton = Skeleton.bind(binding.songListView)
            .adapter(adapter)
            .load(R.layout.item_song_skeleton)
            .count(24)
            .show()
    }
    private fun cancelSkeleton() {
        skeleton?.hide()
        skeleton = null
    }

    private fun showBottomProgress() {
        binding.channelActBottomProgressBar.show()
    }

    private fun hideBottomProgress() {
        binding.channelActBottomProgressBar.hide()
    }

    /**
     * If no record exists for this URL, one is inserted with state 0 so the click handler finds a
     * record later.
     */
    private fun initFollowData() {
        val context = this
        launchIo {
            val channelData = AllStreamExtractor.getInstance().getChannelByUrl(context, channelUrl)
            if (channelData != null) {
                // Only the value 1 counts as followed; any other value shows the Subscribe style.
                if (channelData.followingState == 1) {
                    updateSubscribedButton()
                } else {
                    updateSubscribeButton()
                }
            } else {
                val newChannelData = ChannelData(channelUrl, channelName, 0)
                AllStreamExtractor.getInstance().insertChannelData(context, newChannelData)
                updateSubscribeButton()
            }
        }

        // Toggles the stored following state of the channel
        binding.channelActFollowButton.setOnClickListener {
            // Each click reads the stored state again instead of keeping it in a field, then
            // writes the opposite value and updates the button to match.
            launchIo {
                val channelData = AllStreamExtractor.getInstance().getChannelByUrl(context, channelUrl)
                if (channelData != null) {
                    val newChannelData: ChannelData
                    if (channelData.followingState == 1) {
                        updateSubscribeButton()
                        newChannelData = ChannelData(channelUrl, channelName, 0)
                    } else {
                        updateSubscribedButton()
                        newChannelData = ChannelData(channelUrl, channelName, 1)
                    }
                    AllStreamExtractor.getInstance().insertChannelData(context, newChannelData)
                } else {
                    // When no record is found here, a record with state 0 is stored and the button
                    // shows Subscribe.
                    val newChannelData = ChannelData(channelUrl, channelName, 0)
                    AllStreamExtractor.getInstance().insertChannelData(context, newChannelData)
                    updateSubscribeButton()
                }
            }
        }
    }

    /**
     * Both button updaters wrap their work in launchMain, so they can be called from the IO
     * coroutines above.
     */
    private fun updateSubscribeButton() {
        launchMain {
            binding.channelActFollowButton.text = getString(R.string.subscribe)
            binding.channelActFollowButton.setBackgroundColorRes(R.color.buttonBgColor)
            binding.channelActFollowButton.setTextColorRes(R.color.white)
        }
    }

    private fun updateSubscribedButton() {
        launchMain {
            binding.channelActFollowButton.text = getString(R.string.subscribed)
            binding.channelActFollowButton.setBackgroundColorRes(R.color.whiteColor)
            binding.channelActFollowButton.setTextColorRes(R.color.subTextColor)
        }
    }

    companion object {
        /**
         * Shared by start() and initView(), so both must use these same keys.
         */
        val channelUrlKey = "channel.in.channel.url.ex.key"
        val channelNameKey = "channel.in.channel.name.ex.key"
        /**
         * Puts the URL and name under the same keys that initView reads back.
         */
        fun start(context: Context, channelUrl: String, channelName: String) {
            val intent = Intent(context, ChannelActivity::class.java)
            intent.putExtra(channelUrlKey, channelUrl)
            intent.putExtra(channelNameKey, channelName)
            context.startActivity(intent)
        }
    }
}
