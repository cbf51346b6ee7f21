/*
 * Shows the now-playing queue in a RecyclerView, with a bottom bar holding playback buttons, a
 * seek bar and the current song's title. The buttons and the seek bar do not drive playback here.
 * They send commands through PlayerController or call static PlayMusicService methods. State comes
 * back in through the public setters setSongs, enqueueSong, bindSong, setPlaying and
 * setSeekProgress, while initData asks for the queue once. A scroll listener shares
 * firstVisibleIndex with scrollToSong: it slides the bottom bar out when the list moves down and
 * back in when it moves up.
 */
package app.nowplaying

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutNowPlayingListPageBinding
import app.data.StreamData
import app.media.AppLogger
import app.media.MediaUtils
import app.media.ToastHelper
import app.player.LoopMode
import app.player.PlayerCommand
import app.ui.items.SongAdapter
import extensions.createPopupMenu
import utils.hide
import utils.launchMain
import utils.onClick
import utils.show
import extensions.withMain
import items.MiniSongItem
import com.lorrelix.mus.bbb.MainApplication
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.a_player.PlayMusicService
import com.lorrelix.mus.bbb.aaa_screen_ui.ChannelActivity
import com.lorrelix.mus.bbb.aaa_screen_ui.DownloadSongActivity
import com.lorrelix.mus.bbb.custom_view.CenterLayoutManager
import kotlinx.coroutines.delay
import events.PlayerController

class NowPlayingListView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val binding: LayoutNowPlayingListPageBinding
    /**
     * Distance the bottom bar slides, 63 dp converted to pixels; at density 2.0 that is 126 px.
     */
    private val controlsHeight = MainApplication.instance.resources.displayMetrics.density * 63  // dp to px
    /**
     * Holds the target state, not the animation's progress: it flips as soon as a show or hide
     * starts, so repeated calls during a running animation are ignored.
     */
    private var controlsVisible = true
    /**
     * First visible row at the last check; the scroll listener compares the new first row against
     * it to tell scroll direction.
     */
    private var firstVisibleIndex = 0
    private var currentSongId = ""
    /**
     * Guards initData so the queue request goes out at most once per view instance.
     */
    private var dataLoaded = false
    private val adapter = SongAdapter()

    var onClickAddToPlaylist: ((StreamData) -> Unit)? = null
    var onRemoveFromPlaylist: (() -> Unit)? = null

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        inflate(context, R.layout.layout_now_playing_list_page, this)
        binding = LayoutNowPlayingListPageBinding.bind(this)

        setupRecyclerView()
        bindControls()
    }

    fun setSeekProgress(progress: Float) {
        binding.seekBar.setProgress(progress)
    }

    fun enqueueSong(song: StreamData) {
        adapter.addItem(MiniSongItem(song))
    }

    /**
     * Marks the song's row with adapter.selectPath and keeps the returned index. After 500 ms it
     * jumps to that index and records the first visible row, so later scroll events measure
     * direction from the new position. If the layout manager is not a LinearLayoutManager, the
     * cast throws and firstVisibleIndex keeps its old value.
     */
    fun scrollToSong(song: StreamData) {
        val pathIndex = adapter.selectPath(song.path)
        launchMain {
            delay(500)
            withMain {
                binding.songListView.scrollToPosition(pathIndex)
                try {
                    val layoutManager = binding.songListView.layoutManager as LinearLayoutManager
                    firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
                } catch (ex: Exception) {
                }
            }
        }
    }

    private fun bindControls() {
        binding.playAndPauseButton.onClick(ChangeStateClick)
        binding.buttonPlayNext.onClick(PlayNextClick)
        binding.buttonPlayPre.onClick(PlayPreClick)
        binding.closeButton.onClick(CloseClick)
        binding.buttonChangeRepeatMode.onClick {
            // Toggles only between ALL and SINGLE; the icon and the service both take the new
            // value.
            playMode = if (playMode == LoopMode.ALL) LoopMode.SINGLE else LoopMode.ALL
            updateRepeatIcon()
            PlayMusicService.setPlayMode(playMode)
        }
        binding.buttonRandom.onClick {
            PlayMusicService.shuffleQueue(context)
        }
        // Seeking happens when the touch is released, with the position the seek bar reports.
        binding.seekBar.onTouchUp = SeekToCallback
        binding.downloadButton.onClick {
            // Hands the ids returned by adapter.getOnlineTubeIds to the download screen.
            val paths = adapter.getOnlineTubeIds()
            DownloadSongActivity.start(context, paths)
        }
    }

    /**
     * Declared after the init block, so it is not yet assigned while the constructor runs; only
     * the repeat button's handler reads it, and that runs after construction.
     */
    private var playMode = PlayMusicService.getPlayMode()

    fun initData() {
        if (!dataLoaded) {
            dataLoaded = true
            launchMain {
                // Waits 100 ms, then sends the queue request and syncs the repeat icon with
                // playMode on the main thread.
                delay(100)
                withMain {
                    PlayerController.sendCommand(PlayerCommand.GET_NOW_PLAYING_LIST)
                    updateRepeatIcon()
                }
            }
        }
    }

    fun showControls() {
        if (!controlsVisible) {
            controlsVisible = true
            // Slides the bar from controlsHeight back to translation 0 over 250 ms; hideControls
            // runs the reverse.
            animateFloat(controlsHeight, 0f, 250, { binding.bottomBar.translationY = it }, ShowEndCallback)
        }
    }

    fun hideControls() {
        if (controlsVisible) {
            controlsVisible = false
            animateFloat(0f, controlsHeight, 250, { binding.bottomBar.translationY = it }, HideEndCallback)
        }
    }

    fun setSongs(songs: ArrayList<StreamData>, currentSong: StreamData?) {
        // Rebuilds the list from scratch, so an empty songs list leaves it empty and a null
        // currentSong skips the scroll.
        adapter.clearItems()
        for (song in songs) {
            adapter.addItem(MiniSongItem(song))
        }
        if (currentSong != null) {
            scrollToSong(currentSong)
        }
    }

    fun setPlaying(playing: Boolean) {
        binding.titleLabel.isSelected = playing
        if (playing) {
            binding.playAndPauseButton.setImageResource(R.drawable.ic_pause_solid)
        } else {
            binding.playAndPauseButton.setImageResource(R.drawable.ic_play_solid)
        }
    }

    private fun updateRepeatIcon() {
        if (playMode == LoopMode.ALL) {
            binding.buttonChangeRepeatMode.setImageResource(R.drawable.ic_repeat_all)
        } else {
            binding.buttonChangeRepeatMode.setImageResource(R.drawable.ic_repeat_one)
        }
    }

    /**
     * Also stores the song's tubeId and shows the download button only for songs whose isHttpPath
     * is true.
     */
    fun bindSong(song: StreamData) {

        currentSongId = song.tubeId

        if (song.isHttpPath) {
            binding.downloadButton.show()
        } else {
            binding.downloadButton.hide()
        }

        binding.titleLabel.text = song.name
        // If formatting the duration throws, the subtitle falls back to the channel name alone.
        binding.subTitleLabel.text = try {
            MediaUtils.formatDuration(song.durationSec.toInt()) + " • " + song.channelName
        } catch (ex: Exception) {
            song.channelName
        }

        val duration = try {
            // Seconds to milliseconds, e.g. 215 becomes 215000; if the conversion throws, the seek
            // bar gets -1.
            song.durationSec.toLong()*1000
        } catch (ex: Exception) {
            -1L
        }
        binding.seekBar.setDuration(duration)
    }

    private fun setupRecyclerView() {
        binding.songListView.adapter = adapter
        binding.songListView.layoutManager = CenterLayoutManager(context, RecyclerView.VERTICAL, false)

        adapter.songClickCallback = { song -> PlayMusicService.playSong(context, song) }
        adapter.moreCallback = { view, song ->
            val popup = view.createPopupMenu(R.menu.now_playing_song_menu) {
                when (it) {
                    R.id.removeFromQueue -> {
                        // Refuses to remove the last item, so the queue cannot be emptied from
                        // this menu. Otherwise the row is removed locally, the listener is
                        // notified, and then the service drops the song.
                        if (adapter.itemCount > 1) {
                            adapter.removeSong(song)
                            onRemoveFromPlaylist?.let { it() }
                            PlayMusicService.removeFromQueue(context, song)
                        } else {
                            ToastHelper.showToast(context.getString(R.string.can_t_remove_this_item))
                        }
                    }

                    R.id.addToPlaylist -> {
                        onClickAddToPlaylist?.let { it(song) }
                    }

                    R.id.gotoChannel -> {
                        ChannelActivity.start(context, song.channelUrl, song.channelName)
                    }

                    R.id.download -> {
                        // Checked again here although the item is already hidden for these songs.
                        if (song.isHttpPath) {
                            DownloadSongActivity.start(context, arrayListOf(song.tubeId))
                        }
                    }
                }
            }
            if (!song.isHttpPath) {
                try {
                    popup.menu.findItem(R.id.gotoChannel)?.isVisible = false
                    popup.menu.findItem(R.id.download)?.isVisible = false
                } catch (ex: Exception) {
                }
            }
            popup.show()
        }

        binding.songListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    val layoutManager = binding.songListView.layoutManager as LinearLayoutManager
                    val index = layoutManager.findFirstVisibleItemPosition()
                    // An unchanged first row means no direction change to act on, so scrolling
                    // within a row does nothing.
                    if (index == firstVisibleIndex) return
                    AppLogger.error("current first index = $firstVisibleIndex -- first index = $index")
                    // E.g. with firstVisibleIndex 3, a new first row of 5 hides the bar; a later
                    // row of 4 shows it again.
                    if (index >= firstVisibleIndex) hideControls() else showControls()
                    firstVisibleIndex = index
                } catch (ex: Exception) {
                }
            }
        })
    }

    private fun animateFloat(
        from: Float,
        to: Float,
        duration: Long,
        onValueChange: (Float) -> Unit,
        onEnd: () -> Unit
    ) {
        // Span added to from at each frame; negative when showing, e.g. 0 - 126 = -126.
        val deltaY = to - from
        val animator = ValueAnimator.ofFloat(from, to)
        animator.addUpdateListener { onAnimationUpdate(onValueChange, from, deltaY, it) }
        animator.duration = duration
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) = Unit
            override fun onAnimationCancel(animation: Animator?) = Unit
            override fun onAnimationRepeat(animation: Animator?) = Unit
            override fun onAnimationEnd(animation: Animator?) = onEnd()
        })
    }

    private fun onAnimationUpdate(onValueChange: (Float) -> Unit, from: Float, deltaY: Float, animation: ValueAnimator) {
        // Recomputes the value from the animator's fraction, e.g. from 126 with deltaY -126 at
        // fraction 0.5 gives 63.
        val animatedValue = from + deltaY * animation.animatedFraction
        onValueChange(animatedValue)
    }

    /**
     * The button and seek handlers are stateless singletons that keep no reference to the view and
     * only forward to PlayerController.
     */
    private object ChangeStateClick: (View) -> Unit {
        override fun invoke(view: View) {
            PlayerController.sendCommand(PlayerCommand.CHANGE_STATE)
        }
    }
    private object PlayNextClick: (View) -> Unit {
        override fun invoke(view: View) {
            PlayerController.sendCommand(PlayerCommand.PLAY_NEXT)
        }
    }
    private object PlayPreClick: (View) -> Unit {
        override fun invoke(view: View) {
            PlayerController.sendCommand(PlayerCommand.PLAY_PRE)
        }
    }
    private object CloseClick : (View) -> Unit{
        override fun invoke(view: View) {
            PlayerController.sendCommand(PlayerCommand.CLOSE)
        }
    }
    private object SeekToCallback : (Long) -> Unit{
        override fun invoke(position: Long) {
            PlayerController.seekTo(position)
        }
    }
    /**
     * Empty end callbacks, since controlsVisible is already set when the animation starts.
     */
    private object ShowEndCallback: ()->Unit {
        override fun invoke() {
        }
    }
    private object HideEndCallback: ()->Unit {
        override fun invoke() {
        }
    }
}
