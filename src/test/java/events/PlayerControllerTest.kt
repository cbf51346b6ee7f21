/*
 * Checks PlayerController in both directions. Commands travel through it into PlayMusicService,
 * and song and play-state reports travel through it out to BaseActivity's bottom bar. Each test
 * creates the service with Robolectric and destroys it at the end. The sticky NowPlayingSongEvent
 * on the default EventBus shows that a command was answered. deviceSong writes WebStandIn.silence
 * into a file under filesDir, so the player can load a real local file.
 */
package events

import android.os.Looper
import android.view.View
import app.data.StreamData
import app.player.AudioPlayer
import app.player.PlayerCommand
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.a_player.PlayMusicService
import com.lorrelix.mus.bbb.aaa_screen_ui.HistorySongActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.WebStandIn
import testutil.AppState
import java.io.File
import java.time.Duration

/** The player controller carries commands into the service and the service's news out to the screens. */
@RunWith(RobolectricTestRunner::class)
class PlayerControllerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppState.reset()
        WebStandIn.start()
    }

    @After
    fun tearDown() {
        WebStandIn.shutdown()
    }

    private fun deviceSong(name: String): StreamData {
        val file = File(app.filesDir, "$name.mp3").apply { writeBytes(WebStandIn.silence) }
        // The file path fills both of the first two fields. The remaining strings are display
        // values such as the name and duration text.
        return StreamData(file.path, file.path, name, "125", "", "On this device", "", "")
    }

    /** A screen may send a command right after starting the service, before the service has registered. */
    @Test
    fun commandSentBeforeTheServiceRegistersReachesIt() {
        PlayerController.sendCommand(PlayerCommand.GET_NOW_PLAYING_LIST)
        // Nothing answers yet, because no service exists to receive the command.
        assertNull(EventBus.getDefault().getStickyEvent(NowPlayingSongEvent::class.java))
        val service = Robolectric.buildService(PlayMusicService::class.java).create()
        // Only creating the service happens in between, so the earlier command was held and
        // delivered once the service registered.
        assertNotNull(EventBus.getDefault().getStickyEvent(NowPlayingSongEvent::class.java))
        service.destroy()
    }

    @Test
    fun seekReachesThePlayer() {
        val service = Robolectric.buildService(PlayMusicService::class.java).create()
        val song = deviceSong("Harbour Lights")
        PlayMusicService.playSong(app, song)
        // The intent that playSong queued is passed to the service as its start command.
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 1)
        // The service's private player field is read by reflection so the test can query the
        // player directly.
        val player = PlayMusicService::class.java.getDeclaredField("player").apply { isAccessible = true }.get(service.get()) as AudioPlayer
        // The duration turns positive once the file has loaded, and the seek is sent only after
        // that.
        AppState.waitFor("the song loads") { player.getDuration() > 0 }
        PlayerController.seekTo(700)
        // The position is a Long, so the check compares against 700L.
        AppState.waitFor("position 700") { player.getCurrentPosition() == 700L }
        player.release()
        service.destroy()
    }

    /** BaseActivity's bottom bar follows the song and the playing state the player reports. */
    @Test
    fun bottomBarShowsTheReportedSong() {
        val screen = Robolectric.buildActivity(HistorySongActivity::class.java).setup().get()
        val bar = screen.baseBinding.bottomView
        // The bar stays hidden until a song is reported.
        assertEquals(View.GONE, bar.rootView.visibility)
        PlayerController.onSongChanged(deviceSong("Harbour Lights"))
        PlayerController.onPlayingChanged(false)
        // Advances the main looper by one second so the posted bar updates run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, bar.rootView.visibility)
        assertEquals("Harbour Lights", bar.titleLabel.text.toString())
        // A not-playing report shows the play icon.
        assertEquals(R.drawable.ic_play_solid, shadowOf(bar.playAndPauseButton.drawable).createdFromResId)
    }
}
