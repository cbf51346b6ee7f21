/*
 * Builds a shared screen shell around each subclass's own view binding, with a top bar, a loading
 * overlay, a banner slot and a now-playing bar at the bottom. It also offers overlay dialogs made
 * by inflating layouts straight into the root view. onCreate inflates the shell, then the subclass
 * content through bindingProvider, then calls initView, and only then restores the bottom bar from
 * NowPlayingStore. Each dialog is tracked by a nullable view field: non-null means it is on
 * screen, and it blocks a second copy from opening. The back press and dismissAnyDialog close
 * these dialogs in a fixed order. EventBus subscriber methods keep the bottom bar in step with the
 * player until disableEvents is called, and songs reach PlayMusicService through performPlaySong.
 */
package com.lorrelix.mus.bbb.base

import app.ui.items.MiniPlaylistAdapter
import admob.AdsManager
import android.Manifest
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.lorrelix.mus.bbb.MainApplication
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.a_player.PlayMusicService
import com.lorrelix.mus.bbb.aaa_screen_ui.NowPlayingActivity
import config.AppPreferences
import config.RemoteConfig
import app.binding.ActivityBaseBinding
import app.binding.DialogInputTextBinding
import app.binding.DialogPlayOrAddToQueueBinding
import app.binding.LayoutAddSongToPlaylistBinding
import app.binding.LayoutNoticeDialogBinding
import events.PlayingStateEvent
import events.PlayerClosedEvent
import events.PlayerController
import events.ProgressEvent
import events.SongEvent
import app.media.MediaUtils
import app.media.ScreenInfo
import app.media.ToastHelper
import app.ads.InterstitialAds
import items.PlaylistItem
import items.PlaylistRowItem
import kotlinx.coroutines.delay
import locale.isOfflineCountry
import app.data.StreamData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.player.NowPlayingStore
import app.player.PlayerCommand
import app.stream.AllStreamExtractor
import utils.fadeIn
import utils.hide
import utils.inflateLayout
import utils.launchIo
import utils.launchMain
import utils.linearLayoutManager
import utils.onClick
import utils.openActivity
import utils.openStorePage
import utils.show
import utils.slide
import utils.slideIn

/**
 * bindingProvider is called once, in onCreate, with the activity's layoutInflater. binding and
 * baseBinding are lateinit, so reading either before onCreate throws
 * UninitializedPropertyAccessException.
 */
abstract class BaseActivity<V : ViewBinding>(private val bindingProvider: (LayoutInflater) -> V) : AppCompatActivity() {

    lateinit var baseBinding: ActivityBaseBinding
    lateinit var binding: V
    /**
     * Each of these four fields holds its overlay while it is attached to
     * baseBinding.baseRootView. The matching show method returns early while the field is set, and
     * the matching remove method detaches the view and clears the field.
     */
    private var noticeDialogView: View? = null
    private var addToQueueDialogView: View? = null
    private var addSongDialogView: View? = null
    private var inputDialogView: View? = null
    /**
     * Starts true, and only disableEvents changes it; no code sets it back to true.
     */
    private var eventsEnabled = true
    /** The permission that lets the app read the device's songs: write access is never granted from API 33 on. */
    val storagePermission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.WRITE_EXTERNAL_STORAGE

    /**
     * Assigned anew on each performRate call, so it is only initialised once rating has been
     * requested.
     */
    private lateinit var reviewManager: ReviewManager

    /**
     * 72 dp converted to pixels when the activity object is built; at density 3.0 this gives 216
     * px. It is the offset the bottom bar slides in from and out to.
     */
    private val bottomBarHeight = MainApplication.instance.resources.displayMetrics.density * 72
    /**
     * Half the screen height as a float, so a 2000 px screen gives 1000f. The add-to-playlist
     * sheet slides in from this offset.
     */
    val halfScreenHeight = ScreenInfo.getScreenHeight() * 1.0f / 2

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        baseBinding = ActivityBaseBinding.inflate(layoutInflater)
        setContentView(baseBinding.root)

        val container = baseBinding.contentContainer
        // The container is cleared first so that the subclass root is its only child.
        container.removeAllViews()
        binding = bindingProvider(layoutInflater)
        container.addView(binding.root)

        // Routes the top-bar back button through onBackPressed, so it follows the same order:
        // overlay first, then dialogs, then the subclass hook.
        baseBinding.backButton.onClick { onBackPressed() }

        initView()

        // This runs after initView(), so a subclass that calls disableEvents() there keeps the
        // bottom bar from being restored. The song is loaded off the main thread, and nothing is
        // shown if no song is stored.
        if (eventsEnabled && PlayMusicService.isStarted()) {
            launchIo {
                val nowPlayingSong = NowPlayingStore.getInstance().loadNowPlayingSong()
                // The playing flag is read in the same IO block as the song, so both values reach
                // updateBottomBar together.
                val isPlaying = NowPlayingStore.getInstance().getPlayingState()
                launchMain {
                    nowPlayingSong?.let {
                        updateBottomBar(it, isPlaying)
                    }
                }
            }
        }
    }

    /**
     * Each press handles exactly one step. If two dialogs are open, it takes two presses to close
     * them before the subclass hook or the default back action runs.
     */
    override fun onBackPressed() {
        if (baseBinding.progressLayout.visibility == View.VISIBLE) {
            // Back is ignored while the progress overlay is shown
            return
        }

        if (dismissAnyDialog()) {
            return
        }

        if (shouldInterceptBack()) {
            return
        }

        super.onBackPressed()
    }

    /** Subclasses return true to consume the back press themselves. */
    open fun shouldInterceptBack(): Boolean = false

    abstract fun initView()

    fun showLoading() {
        baseBinding.progressLayout.show()
    }

    fun hideLoading() {
        baseBinding.progressLayout.hide()
    }

    fun getBaseBindingRoot(): RelativeLayout = baseBinding.baseRootView

    /**
     * Local songs, and web songs with an empty channelUrl, go to the service at once. Web songs
     * with a channel first have the channel's country looked up, so they reach the service later
     * and on the main thread.
     */
    fun performPlaySong(song: StreamData, addToQueue: Boolean = false) {
        if (song.isHttpPath) {
            if (song.channelUrl.isNotEmpty()) {
                launchIo {
                    if (song.channelUrl.isEmpty()) {
                        sendSongToService(song, addToQueue)
                        return@launchIo
                    }
                    // The lookup runs on the IO coroutine, and the decision is then made back on
                    // the main thread.
                    val country = AllStreamExtractor.getInstance().getChannelCountry(this@BaseActivity, song.channelUrl)
                    launchMain {
                        // If isOfflineCountry matches the channel's country, the song is not sent to
                        // the service at all.
                        if (isOfflineCountry(country)) {
                            return@launchMain
                        }
                        sendSongToService(song, addToQueue)
                    }
                }
            } else {
                sendSongToService(song, addToQueue)
            }
        } else {
            sendSongToService(song, addToQueue)
        }
    }

    /**
     * addToQueue chooses between PlayMusicService.addSongToQueue and PlayMusicService.playSong.
     * Both are given this activity as the context.
     */
    private fun sendSongToService(song: StreamData, addToQueue: Boolean) {
        if (addToQueue) {
            PlayMusicService.addSongToQueue(this, song)
        } else {
            PlayMusicService.playSong(this, song)
        }
    }

    /**
     * The rate-app preference is set to true before the request even starts. If the review request
     * fails, the store page opens and onClose is never invoked. If it succeeds, onClose runs once
     * the review flow task completes, whether or not that task succeeded.
     */
    fun performRate(onClose: (() -> Unit)? = null) {
        AppPreferences.getInstance().setRateAppEnabled(true)

        reviewManager = ReviewManagerFactory.create(this)
        val requestTask = reviewManager.requestReviewFlow()
        requestTask.addOnCompleteListener { taskInfo ->
            if (taskInfo.isSuccessful) {
                val reviewInfo = taskInfo.result
                val flowTask = reviewManager.launchReviewFlow(this, reviewInfo)
                flowTask.addOnCompleteListener {
                    AppPreferences.getInstance().setRateAppEnabled(true)
                    onClose?.invoke()
                }
            } else {
                openStorePage()
            }
        }
    }

    /**
     * hideCancel defaults to true, so the cancel button is hidden unless the caller passes false.
     * Tapping the dimmed background closes the dialog without running either callback.
     */
    fun showActionDialog(
        title: String,
        contentString: String,
        onClickOK: () -> Unit,
        onClickCancel: (() -> Unit)? = null,
        hideCancel: Boolean = true,
    ) {
        if (noticeDialogView != null) return
        val view = inflateLayout(R.layout.layout_notice_dialog)
        noticeDialogView = view
        val dialogBinding = LayoutNoticeDialogBinding.bind(view)

        getBaseBindingRoot().addView(view)

        dialogBinding.blackView.fadeIn()
        dialogBinding.contentContainer.slideIn()
        dialogBinding.blackView.onClick {
            removeNoticeDialog()
        }

        if (hideCancel) dialogBinding.buttonCancel.hide()
        dialogBinding.contentString.text = contentString
        dialogBinding.title.text = title

        dialogBinding.buttonCancel.onClick {
            removeNoticeDialog()
            onClickCancel?.invoke()
        }

        dialogBinding.buttonOk.onClick {
            // The dialog is removed before the callback runs, so the callback may open another
            // notice dialog. While noticeDialogView was still set, that call would have returned
            // early.
            removeNoticeDialog()
            onClickOK.invoke()
        }
    }

    @Suppress("DEPRECATION")
    fun toggleKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root view's window token, so this works no matter which view has focus.
        imm.hideSoftInputFromWindow(baseBinding.baseRootView.applicationWindowToken, 0)
    }

    /**
     * The field is prefilled with inText and the cursor is placed at its end; for example, "Mix"
     * puts the cursor at 3. An empty entry shows a toast and leaves the dialog open. The text is
     * not trimmed, so input made only of spaces is passed to onClickOk.
     */
    fun showInputTextDialog(title: String, hint: String, inText: String, okButtonText: String, onClickOk: (String) -> Unit) {
        if (inputDialogView != null) return

        val view = inflateLayout(R.layout.dialog_input_text)
        inputDialogView = view
        getBaseBindingRoot().addView(view)

        val dialogBinding = DialogInputTextBinding.bind(view)
        dialogBinding.blackView.fadeIn()
        dialogBinding.contentContainer.slideIn()

        dialogBinding.titleLabel.text = title
        dialogBinding.inputText.hint = hint
        dialogBinding.inputText.setText(inText)
        dialogBinding.inputText.setSelection(inText.length)
        dialogBinding.buttonOk.text = okButtonText

        dialogBinding.buttonCancel.onClick {
            removeInputDialog()
            hideKeyboard()
        }
        dialogBinding.buttonOk.onClick {
            val text = dialogBinding.inputText.text.toString()
            if (text.isNotEmpty()) {
                // The callback runs before the dialog is removed. If the callback calls
                // showInputTextDialog, that call returns early because inputDialogView is still
                // set.
                onClickOk.invoke(text)
                removeInputDialog()
                hideKeyboard()
            } else {
                ToastHelper.showToast(getString(R.string.title_is_not_empty))
            }
        }
        // Waits 200 ms on the IO coroutine, then switches to the main thread to toggle the
        // keyboard and focus the field.
        launchIo {
            delay(200L)
            launchMain {
                toggleKeyboard()
                dialogBinding.inputText.requestFocus()
            }
        }
    }

    /**
     * Same flow as the overload above, except the field starts empty and only the hint is shown.
     */
    fun showInputTextDialog(title: String, hint: String, okButtonText: String, onClickOk: (String) -> Unit) {
        if (inputDialogView != null) return

        val view = inflateLayout(R.layout.dialog_input_text)
        inputDialogView = view
        getBaseBindingRoot().addView(view)

        val dialogBinding = DialogInputTextBinding.bind(view)
        dialogBinding.blackView.fadeIn()
        dialogBinding.contentContainer.slideIn()

        dialogBinding.titleLabel.text = title
        dialogBinding.inputText.hint = hint
        dialogBinding.buttonOk.text = okButtonText

        dialogBinding.buttonCancel.onClick {
            removeInputDialog()
            hideKeyboard()
        }
        dialogBinding.buttonOk.onClick {
            val text = dialogBinding.inputText.text.toString()
            if (text.isNotEmpty()) {
                onClickOk.invoke(text)
                removeInputDialog()
                hideKeyboard()
            } else {
                ToastHelper.showToast(getString(R.string.title_is_not_empty))
            }
        }
        launchIo {
            delay(200L)
            launchMain {
                toggleKeyboard()
                dialogBinding.inputText.requestFocus()
            }
        }
    }

    /**
     * The toast appears only after createAndAddItemToPlaylist returns on the IO coroutine. For a
     * playlist named Road trip, it ends with the name in quotes: "Road trip".
     */
    fun performCreatePlaylistAndAddSongList(playlistName: String, songsToAdd: ArrayList<StreamData>) {
        launchIo {
            AllStreamExtractor.getInstance().createAndAddItemToPlaylist(this@BaseActivity, playlistName, songsToAdd)
            launchMain {
                ToastHelper.showToast(getString(R.string.item_added_to) + " \"$playlistName\" ")
            }
        }
    }

    /**
     * Opens a bottom sheet listing every playlist, each marked by whether it already holds
     * streamData. The playlists are loaded only after the slide-in animation ends, because the
     * loading runs in the slide callback.
     */
    fun addToPlaylist(streamData: StreamData) {
        if (addSongDialogView != null) return

        val view = inflateLayout(R.layout.layout_add_song_to_playlist)
        addSongDialogView = view
        val dialogBinding = LayoutAddSongToPlaylistBinding.bind(view)
        getBaseBindingRoot().addView(view)

        val playlistAdapter = MiniPlaylistAdapter()
        dialogBinding.playlistListView.adapter = playlistAdapter
        dialogBinding.playlistListView.layoutManager = linearLayoutManager()
        playlistAdapter.playlistCallback = { playlistId, isAddToPlaylist ->
            launchIo {
                // A false flag removes the song from the playlist. A true flag inserts it and also
                // records it in history. Neither write waits for the other, and neither updates
                // the dialog.
                if (!isAddToPlaylist) {
                    AllStreamExtractor.getInstance().removeItemFromPlaylist(this@BaseActivity, playlistId, streamData)
                } else {
                    AllStreamExtractor.getInstance().insertItemToPlaylist(this@BaseActivity, playlistId, streamData)
                    AllStreamExtractor.getInstance().addStreamToHistory(this@BaseActivity, streamData)
                }
            }
        }

        dialogBinding.blackView.fadeIn()
        dialogBinding.contentContainer.slide(halfScreenHeight, 0f) {
            launchIo {
                val dataList = ArrayList<PlaylistItem>()
                val playlists = AllStreamExtractor.getInstance().getAllPlaylist(this@BaseActivity)
                // With no playlists, only the empty-state image is shown and no rows are added.
                if (playlists.size == 0) {
                    launchMain { dialogBinding.emptyImageContainer.show() }
                    return@launchIo
                }
                launchMain {
                    dialogBinding.emptyImageContainer.hide()
                }
                for (item in playlists) {
                    // Each playlist costs two lookups, one for its items and one for membership of
                    // streamData.path, so the load time grows with the number of playlists.
                    val streamDataList = AllStreamExtractor.getInstance().getAllItemInPlaylist(this@BaseActivity, item.id.toString())
                    val isInPlaylist = AllStreamExtractor.getInstance().isItemInPlaylist(this@BaseActivity, item.id.toString(), streamData.path)
                    dataList.add(PlaylistItem(item.id.toString(), item.playlistName, streamDataList, isInPlaylist))
                }
                launchMain {
                    // Added last-to-first
                    for (position in dataList.size - 1 downTo 0) {
                        playlistAdapter.addItem(PlaylistRowItem(dataList[position]))
                    }
                }
            }
        }

        dialogBinding.blackView.onClick { removeAddSongDialog() }
        dialogBinding.buttonDone.onClick { removeAddSongDialog() }

        // This button and the one below do the same thing. Each closes the sheet and asks for a
        // name, and the new playlist is created holding only streamData.
        dialogBinding.buttonAddNewCircle.onClick {
            removeAddSongDialog()
            showInputTextDialog(getString(R.string.title), getString(R.string.enter_playlist_name), getString(R.string.create_playlist)) {
                performCreatePlaylistAndAddSongList(it, arrayListOf(streamData))
            }
        }
        dialogBinding.buttonAddNewPlaylist.onClick {
            removeAddSongDialog()
            showInputTextDialog(getString(R.string.title), getString(R.string.enter_playlist_name), getString(R.string.create_playlist)) {
                performCreatePlaylistAndAddSongList(it, arrayListOf(streamData))
            }
        }
    }

    fun prepareBanner() {
        // The banner is placed into baseBannerAdContainer of the shared shell, not into the
        // subclass layout.
        AdsManager.instance.showBanner(this, baseBinding.baseBannerAdContainer)
    }

    fun showTopBar() {
        baseBinding.baseTopBar.show()
    }

    fun hideTopBar() {
        baseBinding.baseTopBar.hide()
    }

    /**
     * Setup runs only while the bar is not visible. That first call shows the bar, wires its three
     * click actions and slides it up from bottomBarHeight to 0. Later calls only refresh the text,
     * thumbnail and play/pause icon.
     */
    fun updateBottomBar(song: StreamData, isPlaying: Boolean) {
        if (!eventsEnabled) return

        if (baseBinding.bottomView.rootView.visibility != View.VISIBLE) {
            baseBinding.bottomView.rootView.show()
            baseBinding.bottomView.rootView.onClick {
                openActivity(NowPlayingActivity::class.java)
            }
            // Play/pause goes through PlayerController as CHANGE_STATE, while close goes to the
            // service as a CLOSE action.
            baseBinding.bottomView.playAndPauseButton.onClick { PlayerController.sendCommand(PlayerCommand.CHANGE_STATE) }
            baseBinding.bottomView.closeButton.onClick { PlayMusicService.sendAction(this, PlayerCommand.CLOSE) }
            baseBinding.bottomView.rootView.slide(bottomBarHeight, 0f) { // SLIDE UP
            }
        }

        updateBottomBarContent(song)
        updatePlayPauseIcon(isPlaying)
    }

    /**
     * Asks whether to play the song now or add it to the queue, and may show an interstitial ad
     * before acting. A second call while the dialog is open does nothing.
     */
    fun showPlayOrQueueDialog(song: StreamData) {
        if (addToQueueDialogView != null) return

        val view = inflateLayout(R.layout.dialog_play_or_add_to_queue)
        addToQueueDialogView = view
        getBaseBindingRoot().addView(view)
        val dialogBinding = DialogPlayOrAddToQueueBinding.bind(view)
        dialogBinding.buttonContainer.slideIn()

        dialogBinding.blackView.fadeIn()
        dialogBinding.blackView.onClick {
            removeAddToQueueDialog()
        }

        // The cover of the song
        val size = (MainApplication.instance.resources.displayMetrics.density * 210).toInt()
        MediaUtils.loadThumbnail(dialogBinding.thumbImage, song, size, false)

        dialogBinding.addToQueueButton.onClick {
            // The canShowAdmobAd path takes priority over the canShowApplovinAd path. On the AdMob
            // path, both callbacks passed to showInterstitial do the same thing. On the
            // canShowApplovinAd path, a PLAY command is also sent after the song is queued.
            if (RemoteConfig.getInstance().canShowAdmobAd) {
                AdsManager.instance.showInterstitial(this, {
                    removeAddToQueueDialog()
                    performPlaySong(song, true)
                }, {
                    removeAddToQueueDialog()
                    performPlaySong(song, true)
                })
            }
            else if (RemoteConfig.getInstance().canShowApplovinAd) {
                InterstitialAds.getInstance().showAd(this) {
                    removeAddToQueueDialog()
                    performPlaySong(song, true)
                    PlayerController.sendCommand(PlayerCommand.PLAY)
                }
            }

            // The direct path runs only when neither ad network is enabled.
            if (!RemoteConfig.getInstance().canShowAdmobAd && !RemoteConfig.getInstance().canShowApplovinAd) {
                removeAddToQueueDialog()
                performPlaySong(song, true)
            }
        }
        dialogBinding.playButton.onClick {
            // Same branching as the queue button, but performPlaySong is called with addToQueue
            // false, so playback starts rather than queueing.
            if (RemoteConfig.getInstance().canShowAdmobAd) {
                AdsManager.instance.showInterstitial(this, {
                    removeAddToQueueDialog()
                    performPlaySong(song)
                }, {
                    removeAddToQueueDialog()
                    performPlaySong(song)
                })
            }
            else if (RemoteConfig.getInstance().canShowApplovinAd) {
                InterstitialAds.getInstance().showAd(this) {
                    removeAddToQueueDialog()
                    performPlaySong(song)
                    PlayerController.sendCommand(PlayerCommand.PLAY)
                }
            }

            if (!RemoteConfig.getInstance().canShowAdmobAd && !RemoteConfig.getInstance().canShowApplovinAd) {
                removeAddToQueueDialog()
                performPlaySong(song, false)
            }
        }
    }

    fun setToolbarTitle(title: String) {
        baseBinding.titleLabel.text = title
    }

    fun setRightButton(iconRes: Int, actions: (View) -> Unit) {
        // Makes the button visible with the given icon, and passes the clicked view on to actions.
        baseBinding.rightButton.setImageResource(iconRes)
        baseBinding.rightButton.show()
        baseBinding.rightButton.onClick {
            actions.invoke(it)
        }
    }

    /**
     * This method and the three like it return true only when an overlay was actually removed.
     * dismissAnyDialog relies on that result to stop after the first one it closes.
     */
    fun removeNoticeDialog(): Boolean {
        if (noticeDialogView != null) {
            getBaseBindingRoot().removeView(noticeDialogView)
            noticeDialogView = null
            return true
        }
        return false
    }

    fun removeAddToQueueDialog(): Boolean {
        if (addToQueueDialogView != null) {
            getBaseBindingRoot().removeView(addToQueueDialogView)
            addToQueueDialogView = null
            return true
        }
        return false
    }

    fun removeAddSongDialog(): Boolean {
        if (addSongDialogView != null) {
            getBaseBindingRoot().removeView(addSongDialogView)
            addSongDialogView = null
            return true
        }
        return false
    }

    fun removeInputDialog(): Boolean {
        if (inputDialogView != null) {
            getBaseBindingRoot().removeView(inputDialogView)
            inputDialogView = null
            return true
        }
        return false
    }

    /**
     * The order is fixed: queue dialog, input dialog, add-song sheet, then notice dialog. For
     * example, with both a notice and an input dialog open, the input dialog closes first.
     */
    fun dismissAnyDialog(): Boolean {
        if (removeAddToQueueDialog()) return true
        if (removeInputDialog()) return true
        if (removeAddSongDialog()) return true
        if (removeNoticeDialog()) return true
        return false
    }

    fun updatePlayPauseIcon(isPlaying: Boolean) {
        // The title's selected state follows playback, so it is selected only while playing.
        baseBinding.bottomView.titleLabel.isSelected = isPlaying
        if (isPlaying) {
            baseBinding.bottomView.playAndPauseButton.setImageResource(R.drawable.ic_pause_solid)
        } else {
            baseBinding.bottomView.playAndPauseButton.setImageResource(R.drawable.ic_play_solid)
        }
    }

    fun setBottomProgress(progress: Float) {
        baseBinding.bottomView.progressView.setProgress(progress)
    }

    /**
     * Fills the bar with a 72 dp thumbnail, the song name and a subtitle of the form "duration •
     * channel". The duration part of the subtitle is colored.
     */
    private fun updateBottomBarContent(song: StreamData) {
        // Cover
        val picture = baseBinding.bottomView.thumbImageView
        val thumbnailSize = (MainApplication.instance.resources.displayMetrics.density * 72).toInt()
        MediaUtils.loadThumbnail(picture, song, thumbnailSize, true)

        // Name / duration / channel
        baseBinding.bottomView.titleLabel.text = song.name
        // A durationSec of "245" becomes MediaUtils.formatDuration(245), followed by " • " and the
        // channel name.
        val title = formatDuration(song.durationSec) + " \u2022 " + song.channelName
        val colorCode = Color.parseColor("#FF5F3D")
        baseBinding.bottomView.subTitleLabel.text = createColoredSpan(title, colorCode)
    }

    // Colors the part of the text before the bullet
    private fun createColoredSpan(text: String, color: Int): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(text)
        try {
            val bulletIndex = text.indexOf("\u2022")
            spannableString.setSpan(
                ForegroundColorSpan(color),
                0,
                bulletIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        } catch (_: Exception) {
        }
        return spannableString
    }

    /**
     * Any string that is not a whole number falls back to 0; for example, "abc" or "12.5" both
     * become MediaUtils.formatDuration(0).
     */
    fun formatDuration(sec: String): String {
        var dur = 0
        try {
            dur = sec.toInt()
        } catch (_: Exception) {
        }
        return MediaUtils.formatDuration(dur)
    }

    /**
     * These handlers are sticky, so the last posted event of each type is delivered as soon as the
     * activity registers. That lets a newly opened screen catch up with the player. A new song is
     * always shown as playing, with its progress reset to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSongEvent(event: SongEvent) {
        if (!eventsEnabled) return

        updateBottomBar(event.song, true)
        setBottomProgress(0f)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onPlayerClosedEvent(event: PlayerClosedEvent) {
        if (!eventsEnabled) return

        hideBottomView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onProgressEvent(event: ProgressEvent) {
        if (!eventsEnabled) return

        setBottomProgress(event.progress)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLoadingEvent(event: PlayingStateEvent) {
        if (!eventsEnabled) return

        // Only the icon and the title's selected state change; the song details are left as they
        // are.
        updatePlayPauseIcon(event.isPlaying)
    }

    fun hideBottomView() {
        // The bar slides down by bottomBarHeight and is hidden only when the animation ends. Once
        // it is hidden, the next updateBottomBar runs its full setup and slides the bar up again.
        baseBinding.bottomView.rootView.slide(0f, bottomBarHeight) {
            baseBinding.bottomView.rootView.hide()
        }
    }

    /** Stops this activity from reacting to player events. */
    fun disableEvents() {
        // Once this is set, the startup restore in onCreate, updateBottomBar and all four event
        // handlers return early for the rest of this activity's life.
        eventsEnabled = false
    }
}
