/*
 * An online search screen that uses one list for two things: suggestions and history while the
 * user types, and song results once a query is submitted. Text edits go to getSuggestText or
 * initSearchHistory. The keyboard search action, suggestion taps and retry go to performSearch.
 * Each of these fetches data inside launchIo and updates the adapters inside launchMain. The
 * shared listenTextChange flag briefly mutes the text watcher when the code sets the text itself,
 * and initView wires everything in order.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import app.ui.items.SongAdapter
import app.ui.items.SuggestAdapter
import app.ads.BannerAds
import android.view.inputmethod.EditorInfo
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.base.BaseActivity
import app.binding.SearchOnlineBinding
import config.RemoteConfig
import app.data.StreamData
import app.stream.AllStreamExtractor
import items.HistoryItem
import items.MiniSongItem
import kotlinx.coroutines.delay
import app.media.MediaScanner
import media.Utils
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import app.util.LocaleUtils
import org.greenrobot.eventbus.EventBus
import utils.afterTextChanged
import utils.hide
import utils.isPlaceholder
import utils.launchIo
import utils.launchMain
import utils.linearLayoutManager
import extensions.createPopupMenu
import utils.onClick
import utils.show
import utils.showKeyboard

class SearchOnlineActivity : BaseActivity<SearchOnlineBinding>(SearchOnlineBinding::inflate) {

    /**
     * Non-null only between showSkeleton and hideSkeleton, so hideSkeleton can be called
     * repeatedly without harm.
     */
    private var skeleton: RecyclerViewSkeletonScreen? = null

    /**
     * Both adapters are attached to searchListView in turn, and the attached one decides whether
     * the list shows suggestions or results.
     */
    private val suggestAdapter = SuggestAdapter()
    private val resultAdapter = SongAdapter()

    /**
     * When false, afterTextChanged ignores edits, so text set by code does not fetch suggestions.
     */
    private var listenTextChange = true

    override fun onDestroy() {
        // Paired with the EventBus.getDefault().register(this) call in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Mutes the watcher, then turns it back on after 500 ms. A suggestion tap calls setText and
     * then performSearch; without this pause, the watcher would call getSuggestText and reattach
     * suggestAdapter over the new results.
     */
    private fun pauseListenTextChange() {
        listenTextChange = false
        launchIo {
            delay(500)
            listenTextChange = true
        }
    }

    private fun initListeners() {
        // actions
        binding.searchInputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val query = binding.searchInputEditText.text.toString()
                // Returning true consumes the search action. Any other action id returns false and
                // is left to the default handling.
                performSearch(query = query, false)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        suggestAdapter.searchCallback = { query ->
            pauseListenTextChange()
            binding.searchInputEditText.setText(query)
            performSearch(query, false)
        }

        // No pause here, so the setText runs the watcher and refreshes suggestions for the edited
        // text.
        suggestAdapter.editCallback = { newQuery ->
            binding.searchInputEditText.setText(newQuery)
            showKeyboard(binding.searchInputEditText)
        }

        binding.backButton.onClick { finish() }

        // Emptying the text makes the watcher hide this button and load history. onSearchCleared
        // also removes result rows and any skeleton still showing.
        binding.clearButton.onClick {
            binding.searchInputEditText.setText("")
            showKeyboard(binding.searchInputEditText)
            onSearchCleared()
        }

        binding.searchInputEditText.afterTextChanged { text ->
            if (!listenTextChange) return@afterTextChanged
            if (text.isNotEmpty()) {
                binding.clearButton.show()
                getSuggestText(text)
            } else {
                binding.clearButton.hide()
                initSearchHistory()
            }
        }
    }

    private fun initSearchHistory() {
        binding.searchListView.adapter = suggestAdapter
        hideEmptyView()
        launchIo {
            // The entries are reversed below, so the last entry in the returned list appears at
            // the top.
            var historyItems = AllStreamExtractor.getInstance().getSearchHistoryEntries(this)
            launchMain {
                suggestAdapter.clearItems()
                historyItems.reversed().forEach {
                    suggestAdapter.addItem(HistoryItem(it.searchQuery, true))
                }
            }
        }
    }

    /**
     * A query that isBlankText treats as blank only empties the list; no fetch is made.
     */
    private fun getSuggestText(query: String) {
        if (LocaleUtils.isBlankText(query)) {
            suggestAdapter.clearItems()
            return
        }

        binding.searchListView.adapter = suggestAdapter

        launchIo {
            // Remote suggestions are fetched only when RemoteConfig is active. Any exception
            // becomes an empty list, so history matches still appear.
            val remoteSuggests = try {
                if (!RemoteConfig.getInstance().isActive()) {
                    arrayListOf<String>()
                } else {
                    AllStreamExtractor.getInstance().getSearchSuggestions(this, query)
                }
            } catch (e: Exception) {
                arrayListOf<String>()
            }
            val history = AllStreamExtractor.getInstance().getSearchTextHistory(this)

            // History entries come first and match when the normalized query is a substring of the
            // normalized entry. For example, query "ab" matches entry "cab". A remote item is
            // skipped when it equals a normalized history entry, because that entry is already
            // listed.
            val suggests = ArrayList<HistoryItem>()

            // suggest in history
            history.forEach { item ->
                if (LocaleUtils.normalizeQuery(item).contains(LocaleUtils.normalizeQuery(query))) suggests.add(
                    HistoryItem(item, true)
                )
            }

            // suggest in remote
            remoteSuggests.forEach { item ->
                if (!history.any { LocaleUtils.normalizeQuery(it) == item }) suggests.add(HistoryItem(item))
            }

            launchMain {
                suggestAdapter.clearItems()
                suggests.forEach { suggestAdapter.addItem(it) }
            }
        }
    }

    private fun initAdapters() {
        binding.searchListView.layoutManager = linearLayoutManager(this)

        resultAdapter.songClickCallback = { stream ->
            showPlayOrQueueDialog(stream)
        }

        // Popup actions on a result row: add it to a playlist, open its channel, or start a
        // download with its single tubeId.
        resultAdapter.moreCallback = { anchorView, song ->
            anchorView.createPopupMenu(R.menu.search_item_menu) { id ->
                when (id) {
                    R.id.addToPlaylist -> {
                        addToPlaylist(song)
                    }

                    R.id.gotoChannel -> {
                        ChannelActivity.start(this, song.channelUrl, song.channelName)
                    }

                    R.id.download -> {
                        DownloadSongActivity.start(this, arrayListOf(song.tubeId))
                    }
                }
            }.show()
        }
    }

    /**
     * Connectivity is checked inside launchIo. The empty message says there is no connection when
     * offline, and no results otherwise.
     */
    private fun onResultListEmpty() {
        launchIo {
            var msg = if (!Utils.isInternetAvailable()) {
                getString(R.string.no_internet_connection)
            } else {
                getString(R.string.no_result)
            }

            launchMain {
                hideSkeleton()
                showEmptyMessage(msg)
            }
        }
    }

    /**
     * @param withDelay: for retry
     */
    private fun performSearch(query: String, withDelay: Boolean) {
        // Runs before the empty checks, so even an empty or blank query clears the old message.
        hideEmptyView()
        if (query.isEmpty()) return
        if (LocaleUtils.isBlankText(query)) return

        resultAdapter.clearItems()
        binding.searchListView.adapter = resultAdapter
        // Clearing focus and hiding the keyboard leave the list visible while the skeleton loads.
        binding.searchInputEditText.clearFocus()

        showSkeleton()
        hideKeyboard()

        binding.clearButton.show()
        launchIo {
            // Retries wait 1 s before searching again.
            if (withDelay) delay(1000)

            // When RemoteConfig is inactive, the results are every song MediaScanner returns, and
            // the query plays no part.
            var results = if (!RemoteConfig.getInstance().isActive()) {
                MediaScanner.getInstance().queryAllSongs(this)
            } else {
                // search online !!!
                try {
                    AllStreamExtractor.getInstance().getSearchResult(this, query)
                } catch (e: Exception) {
                    arrayListOf<StreamData>()
                }
            }

            // Fallback chain when the online search found nothing: first searchStreamsByQuery,
            // then searchStreamsByQueryRaw only if that also returned nothing.
            if (results.size == 0 && RemoteConfig.getInstance().isActive()) {
                // nothing found: fall back to the other search sources
                val streams = AllStreamExtractor.getInstance().searchStreamsByQuery(this, query)
                results.addAll(streams)
                if (streams.size == 0) {
                    val rawStreams = AllStreamExtractor.getInstance()
                        .searchStreamsByQueryRaw(this, query)
                    results.addAll(rawStreams)
                }
            }

            // Non-HTTP items are always kept. HTTP items are kept only if their channelName is not
            // a placeholder.
            val filtered = arrayListOf<StreamData>()
            results.forEach {
                if (!it.isHttpPath) filtered.add(it)
                else {
                    if (!it.channelName.isPlaceholder()) {
                        filtered.add(it)
                    }
                }
            }

            launchMain {
                if (filtered.size == 0) {
                    // The retry button is rebound on every empty result, so it repeats this exact
                    // query with the 1 s delay.
                    binding.buttonTryAgain.setOnClickListener {
                        performSearch(query, true)
                    }
                    onResultListEmpty()
                } else {
                    // With results, the skeleton is removed before rows are added. With none,
                    // onResultListEmpty removes it.
                    hideSkeleton()
                    filtered.forEach { stream ->
                        resultAdapter.addItem(MiniSongItem(stream))
                    }
                }
            }
        }
    }

    private fun hideEmptyView() {
        binding.emptyImageContainer.hide()
    }

    private fun showEmptyMessage(message: String) {
        binding.emptyImageContainer.show()
        binding.notifyLabel.text = message
    }

    /**
     * Covers the list with 24 item_song_skeleton rows, backed by resultAdapter, until hideSkeleton
     * is called.
     */
    private fun showSkeleton() {
        skeleton =
            Skeleton.bind(binding.searchListView).adapter(resultAdapter).count(24).load(R.layout.item_song_skeleton)
                .show()
    }

    private fun hideSkeleton() {
        skeleton?.hide()
        skeleton = null
    }

    /** Drops what the last search left on screen: its loading rows and its results. */
    private fun onSearchCleared() {
        hideSkeleton()
        resultAdapter.clearItems()
    }

    private fun focusToEditText() {
        // Waits 500 ms, then clears leftover results and opens the keyboard on the input field.
        launchIo {
            delay(500)
            launchMain {
                onSearchCleared()

                showKeyboard(binding.searchInputEditText)
            }
        }
    }

    private fun showBannerAd() {
        prepareBanner()
        // prepareBanner always runs. The banner loads only when the remote flag allows it.
        if (!RemoteConfig.getInstance().canShowApplovinAd) return
        // The banner is placed in bannerAdContainer.
        BannerAds.getInstance().loadBanner(this, binding.bannerAdContainer)
    }

    /**
     * The bus is registered first, so onDestroy's unregister always has a matching registration.
     * Adapters are set up before listeners that use them, and the history list is loaded last.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        showBannerAd()

        hideTopBar()
        initAdapters()

        initListeners()
        focusToEditText()
        initSearchHistory()
    }
}
