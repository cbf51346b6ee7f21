/*
 * Builds the page from its layout and routes the list adapter's taps to an ActionListener set
 * later. The list is filled only by setSongList, after refresh has asked the player service for
 * recommendations.
 */
package app.nowplaying

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.binding.RecommendListPageBinding
import app.data.StreamData
import app.player.PlayerCommand
import app.ui.items.SongAdapter
import com.lorrelix.mus.bbb.R
import events.PlayerController
import items.MiniSongItem
import utils.linearLayoutManager

/**
 * The recommendations page of the now-playing screen: the songs the player service recommends
 * after the current one. A tap plays a song; the more button opens its menu.
 */
class RecommendPage constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    interface ActionListener {
        fun onPlay(songData: StreamData)
        fun onMore(view: View, songData: StreamData)
    }

    private val binding: RecommendListPageBinding
    private val adapter = SongAdapter()
    /**
     * Null until setActions is called. Until then, taps on songs do nothing.
     */
    private var actions: ActionListener? = null

    init {
        // ViewPager2 requires its pages to fill it, so the page uses match_parent on both axes.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        inflate(context, R.layout.layout_recommend_list_page, this)
        // The layout is attached to this view before binding, so the binding finds its children
        // inside it.
        binding = RecommendListPageBinding.bind(this)
        binding.songListView.adapter = adapter
        binding.songListView.layoutManager = context.linearLayoutManager()
        // The listener is read at tap time, so setActions may be called after the page is built.
        adapter.songClickCallback = { song -> actions?.onPlay(song) }
        adapter.moreCallback = { view, song -> actions?.onMore(view, song) }
    }

    fun setActions(listener: ActionListener) {
        actions = listener
    }

    /** Asks the player service for its recommendations; they arrive through setSongList. */
    fun refresh() {
        PlayerController.sendCommand(PlayerCommand.GET_RECOMMEND_LIST)
    }

    /**
     * Replaces the list: clearItems redraws everything, then each song is inserted and notified
     * one at a time. An empty list leaves the page empty.
     */
    fun setSongList(songs: List<StreamData>) {
        adapter.clearItems()
        songs.forEach { adapter.addItem(MiniSongItem(it)) }
    }
}
