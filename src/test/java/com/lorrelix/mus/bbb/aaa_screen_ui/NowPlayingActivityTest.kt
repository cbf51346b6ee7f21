package com.lorrelix.mus.bbb.aaa_screen_ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.nowplaying.NowPlayingListView
import app.nowplaying.RecommendPage
import app.player.LoopMode
import app.player.PlayerCommand
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.a_player.PlayMusicService
import events.ActionEvent
import events.PlayerController
import events.SeekEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NowPlayingActivityTest : ScreenTest() {
    /**
     * queue[1], Glass Garden, is the song the tests make current.
     */
    private val queue = arrayListOf(song("noraBoats01"), song("noraGarden2"), song("noraRain003"))

    /** The player service's side: it hears the commands the screen sends, and answers a request for its queue. */
    inner class PlayerSide {
        // Holds the commands in the order they arrive: action values from ActionEvent and
        // positions from SeekEvent.
        val commands = ArrayList<Any>()

        @Subscribe
        fun onAction(event: ActionEvent) {
            commands.add(event.action)
            // The queue request is answered with the whole queue and queue[1] as the current song,
            // so the screen fills its list without a real service.
            if (event.action == PlayerCommand.GET_NOW_PLAYING_LIST) PlayerController.sendNowPlayingList(queue, queue[1])
        }

        @Subscribe
        fun onSeek(event: SeekEvent) {
            commands.add(event.position)
        }
    }

    private val player = PlayerSide()

    @Before
    fun playerRuns() {
        // It is registered before any screen opens, so the screen's first queue request is heard.
        EventBus.getDefault().register(player)
    }

    /** The screen open while the second song of [queue] starts. */
    private fun openNowPlaying(): NowPlayingActivity = open<NowPlayingActivity>().also {
        // The song change is only sent after the screen has asked for its queue.
        waitFor("queue asked for") { PlayerCommand.GET_NOW_PLAYING_LIST in player.commands }
        PlayerController.onSongChanged(queue[1])
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V : View> page(screen: NowPlayingActivity, position: Int): V? {
        // rows() measures and lays out the pager's inner list, so view holders exist for the
        // lookup below; a page that is not laid out gives null.
        rows(screen.binding.nowPlayingViewPager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView)
        return (screen.binding.nowPlayingViewPager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView)
            .findViewHolderForAdapterPosition(position)?.itemView as V?
    }

    private fun list(page: View) = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.songListView)

    @Test
    fun queuePageShowsTheQueueAndTheSong() {
        val screen = openNowPlaying()
        val queuePage = page<NowPlayingListView>(screen, 0)!!
        waitFor("queue") { list(queuePage).adapter!!.itemCount == 3 }
        assertEquals(listOf("Paper Boats", "Glass Garden", "Morning Rain"), texts(list(queuePage), R.id.titleLabel))
        assertEquals("Glass Garden", queuePage.findViewById<android.widget.TextView>(R.id.titleLabel).text.toString())
        assertEquals("Now playing", screen.binding.titleLabel.text.toString())
    }

    @Test
    fun stateReportedBeforeOpeningIsShown() {
        // This state is reported before the screen exists, so the screen has to read it when it
        // opens rather than wait for an event.
        PlayerController.onSongChanged(queue[2])
        PlayerController.onPlayingChanged(true)
        val screen = open<NowPlayingActivity>()
        val queuePage = page<NowPlayingListView>(screen, 0)!!
        assertEquals("Morning Rain", queuePage.findViewById<android.widget.TextView>(R.id.titleLabel).text.toString())
        val playButton = queuePage.findViewById<android.widget.ImageView>(R.id.playAndPauseButton)
        // The player is reported as playing, so the button shows the pause icon.
        assertEquals(R.drawable.ic_pause_solid, org.robolectric.Shadows.shadowOf(playButton.drawable).createdFromResId)
    }

    @Test
    fun recommendationsPageShowsWhatThePlayerRecommends() {
        val screen = openNowPlaying()
        // Turning to page 1 makes the screen ask for recommendations and retitle itself.
        screen.binding.nowPlayingViewPager.currentItem = 1
        waitFor("recommendations asked for") { PlayerCommand.GET_RECOMMEND_LIST in player.commands }
        assertEquals("Recommended music", screen.binding.titleLabel.text.toString())
        PlayerController.sendRecommendList(arrayListOf(song("mgtLantrn03"), song("bhFoghorn02")))
        val recommendPage = page<RecommendPage>(screen, 1)!!
        waitFor("recommendations") { list(recommendPage).adapter!!.itemCount == 2 }
        assertEquals(listOf("Lantern Dance", "Foghorn Blues"), texts(list(recommendPage), R.id.titleLabel))

        // a queue update while this page shows keeps its title
        PlayerController.sendNowPlayingList(queue, queue[1])
        // The condition is always true, so this only runs the main looper once and lets the queue
        // update be handled.
        waitFor("queue update") { true }
        assertEquals("Recommended music", screen.binding.titleLabel.text.toString())
    }

    @Test
    fun controlsSendTheirCommands() {
        val screen = openNowPlaying()
        val queuePage = page<NowPlayingListView>(screen, 0)!!
        // The commands from opening the screen are cleared, so only the three clicks are compared.
        player.commands.clear()
        listOf(R.id.playAndPauseButton, R.id.buttonPlayNext, R.id.buttonPlayPre).forEach { queuePage.findViewById<View>(it).performClick() }
        assertEquals(listOf(PlayerCommand.CHANGE_STATE, PlayerCommand.PLAY_NEXT, PlayerCommand.PLAY_PRE), player.commands)

        queuePage.findViewById<View>(R.id.buttonRandom).performClick()
        // Random is not posted on the bus; it goes to the player service as a start, with the
        // command's name in the bundle.
        assertEquals(PlayerCommand.RANDOM.toString(), serviceStarted().getBundleExtra(PlayMusicService.BUNDLE_KEY)!!
            .getString(PlayMusicService.CONTROL_ACTION_EVENT_KEY))

        queuePage.findViewById<View>(R.id.buttonChangeRepeatMode).performClick()
        // From the mode the service starts in, one tap of the repeat button gives SINGLE.
        assertEquals(LoopMode.SINGLE, PlayMusicService.getPlayMode())

        // Glass Garden lasts 4:20; releasing the seek bar half way asks for 2:10.
        val seekBar = queuePage.findViewById<View>(R.id.seekBar)
        player.commands.clear()
        // Both events land at the bar's centre; the list is cleared first, so the single seek that
        // arrives comes from this press and release.
        touch(seekBar, MotionEvent.ACTION_DOWN)
        touch(seekBar, MotionEvent.ACTION_UP)
        assertEquals(listOf(130_000L), player.commands)
    }

    @Test
    fun removeFromQueueDropsTheRow() {
        val screen = openNowPlaying()
        val songs = list(page<NowPlayingListView>(screen, 0)!!)
        waitFor("queue") { songs.adapter!!.itemCount == 3 }
        rows(songs)[0].findViewById<View>(R.id.moreButton).performClick()
        tapMenu(R.id.removeFromQueue)
        // The row leaves the list at once, and the removal also goes to the service as a start
        // carrying its command.
        assertEquals(listOf("Glass Garden", "Morning Rain"), texts(songs, R.id.titleLabel))
        assertEquals(PlayerCommand.REMOVE_FROM_NOW_PLAYING_QUEUE.toString(),
            serviceStarted().getBundleExtra(PlayMusicService.BUNDLE_KEY)!!.getString(PlayMusicService.CONTROL_ACTION_EVENT_KEY))
    }

    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        // The down time and event time are both now, the touch is at the view's centre and no meta
        // keys are held.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.width / 2f, view.height / 2f, 0))
    }
}
