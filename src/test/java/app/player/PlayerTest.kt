/*
 * Robolectric tests that drive PlayMusicService through its companion helpers, the same calls the
 * screens make. The helpers only start service intents; deliver passes each one to a
 * ServiceController as onStartCommand, so every helper call is followed by deliver. Results are
 * then read from the private player and other fields by reflection, from sticky EventBus events
 * (SongEvent, NowPlayingSongEvent, PlayingStateEvent) and from the player's notification. Online
 * songs are found through AllStreamExtractor once the remote config is active, and their media is
 * fetched from WebStandIn.baseUrl; device songs are files filled with WebStandIn.silence.
 */
package app.player

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.view.View
import app.data.StreamData
import app.media.MusicStorage
import app.stream.AllStreamExtractor
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.a_player.PlayMusicService
import com.lorrelix.mus.bbb.aaa_screen_ui.HistorySongActivity
import config.RemoteConfig
import events.PlayingStateEvent
import events.NowPlayingSongEvent
import events.SongEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.WebStandIn
import testutil.AppState
import java.io.File
import java.net.ServerSocket
import java.time.Duration

/** Playback through PlayMusicService's companion helpers, as the screens call them. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var service: ServiceController<PlayMusicService>
    /**
     * Raised for every delivered command, so each command gets its own start id as it would from
     * the system.
     */
    private var startId = 0

    @Before
    fun setUp() {
        AppState.reset()
        WebStandIn.start()
        // Only created here; every start command comes through deliver.
        service = Robolectric.buildService(PlayMusicService::class.java).create()
    }

    @After
    fun tearDown() {
        // The play mode is set through a companion call, so it is put back to ALL for the tests
        // that follow.
        PlayMusicService.setPlayMode(LoopMode.ALL)
        service.destroy()
        WebStandIn.shutdown()
    }

    /** Hands the service every intent the helpers started, as the system does. */
    private fun deliver() {
        while (true) {
            // nextStartedService removes the intent it returns, and null ends the loop, since one
            // helper call may start several intents.
            val intent: Intent = shadowOf(app).nextStartedService ?: return
            service.withIntent(intent).startCommand(0, ++startId)
        }
    }

    /**
     * Reads the private player field by reflection; it still returns the object after the service
     * is destroyed.
     */
    private fun player(): AudioPlayer = PlayMusicService::class.java.getDeclaredField("player")
        .apply { isAccessible = true }.get(service.get()) as AudioPlayer

    /**
     * Polls until the player has been given this path.
     */
    private fun awaitPlayer(path: String) = AppState.waitFor("player gets $path") { player().getPath() == path }

    /** The player's notification (id 10001), null when there is none. */
    private fun notification() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(10001)

    /**
     * Null when there is no notification, which closeFromTheBottomBar relies on.
     */
    private fun notificationTitle() = notification()?.let { shadowOf(it).contentTitle }

    /**
     * Slot 1 holds play/pause (slot 2, used below, holds next); a missing notification throws
     * here.
     */
    private fun playPauseIcon() = notification().actions[1].getIcon().resId

    private fun deviceSong(name: String): StreamData {
        // The file holds WebStandIn.silence, so the player has playable audio without any network.
        val file = File(app.filesDir, "$name.mp3").apply { writeBytes(WebStandIn.silence) }
        // The file path is used both as the id and as the path.
        return StreamData(file.path, file.path, name, "2", "", "On this device", "", "")
    }

    /**
     * Titles run "Song 1" to "Song n", which notificationActionReachesTheService checks for.
     */
    private fun deviceSongs(count: Int) = ArrayList((1..count).map { deviceSong("Song $it") })

    private fun onlineSong(query: String): StreamData {
        RemoteConfig.getInstance().loadConfig(app) { }
        // The search needs an active config, so the wait comes before it; the first result is
        // taken.
        AppState.waitFor("remote config") { RemoteConfig.getInstance().isActive() }
        return runBlocking { AllStreamExtractor.getInstance().getSearchResult(app, query) }.first()
    }

    private fun queue(): List<StreamData> {
        // The service answers by posting a sticky NowPlayingSongEvent, which is read once the
        // command has been delivered.
        PlayMusicService.requestNowPlayingList(app)
        deliver()
        return EventBus.getDefault().getStickyEvent(NowPlayingSongEvent::class.java).songs
    }

    @Test
    fun playsDeviceSong() {
        val song = deviceSong("Harbour Lights")
        PlayMusicService.playSong(app, song)
        deliver()
        awaitPlayer(song.path)
        AppState.waitFor("notification title") { notificationTitle() == "Harbour Lights" }
        AppState.waitFor("bottom-bar event") { EventBus.getDefault().getStickyEvent(SongEvent::class.java)?.song == song }
    }

    @Test
    fun playsOnlineSongThroughItsMp3Link() {
        val song = onlineSong("waltz")
        PlayMusicService.playSong(app, song)
        deliver()
        // An online song plays from WebStandIn's media URL for its id.
        awaitPlayer("${WebStandIn.baseUrl}/media/mgtWaltz001.mp3")
        AppState.waitFor("notification title") { notificationTitle() == "Northern Lights Waltz" }
        AppState.waitFor("bottom-bar event") { EventBus.getDefault().getStickyEvent(SongEvent::class.java)?.song == song }
    }

    /** A downloaded copy plays before the network is asked, also when the title held a '/'. */
    @Test
    fun onlineSongPlaysItsDownloadedCopyFirst() {
        // The '/' in the name becomes '_' in the file name, as the copy created on the next line
        // shows.
        val song = onlineSong("waltz").copy(name = "Waltz 1/2")
        val copy = File(MusicStorage.createDownloadFolder(), "Waltz 1_2.mp3").apply { writeBytes(WebStandIn.silence) }
        PlayMusicService.playSong(app, song)
        deliver()
        // The player gets the local copy's path instead of the media URL.
        awaitPlayer(copy.path)
    }

    @Test
    fun nextAndPreviousFollowTheQueue() {
        val songs = deviceSongs(3)
        PlayMusicService.playList(app, songs)
        deliver()
        awaitPlayer(songs[0].path)
        PlayMusicService.sendAction(app, PlayerCommand.PLAY_NEXT)
        deliver()
        // Next moves one place along the queue, and previous (below) moves back one.
        awaitPlayer(songs[1].path)
        PlayMusicService.sendAction(app, PlayerCommand.PLAY_PRE)
        deliver()
        awaitPlayer(songs[0].path)
    }

    /** After the last queued song, next plays one of the recommendations for it. */
    @Test
    fun nextAfterTheLastSongPlaysARecommendation() {
        val song = onlineSong("waltz")
        PlayMusicService.playSong(app, song)
        deliver()
        awaitPlayer("${WebStandIn.baseUrl}/media/mgtWaltz001.mp3")
        // Next is sent only once recommendations have been loaded, otherwise there is nothing to
        // play after the last song.
        AppState.waitFor("recommendations") {
            PlayMusicService::class.java.getDeclaredField("recommendedSong").apply { isAccessible = true }.get(service.get()) != null
        }
        PlayMusicService.sendAction(app, PlayerCommand.PLAY_NEXT)
        deliver()
        // True only when a song other than the original has been posted.
        AppState.waitFor("a recommended song") { EventBus.getDefault().getStickyEvent(SongEvent::class.java)?.song.let { it != null && it != song } }
        val next = EventBus.getDefault().getStickyEvent(SongEvent::class.java).song
        // The song played next must be one of the catalogue's related songs for the original.
        assertTrue(server.Catalogue.related(server.Catalogue.song("mgtWaltz001")!!).any { it.id == next.tubeId })
        awaitPlayer("${WebStandIn.baseUrl}/media/${next.tubeId}.mp3")
    }

    @Test
    fun addedSongWaitsInTheQueue() {
        val songs = deviceSongs(2)
        PlayMusicService.playSong(app, songs[0])
        deliver()
        awaitPlayer(songs[0].path)
        PlayMusicService.addSongToQueue(app, songs[1])
        deliver()
        // Adding only extends the queue; the song being played stays the same.
        assertEquals(songs, queue())
        assertEquals(songs[0].path, player().getPath())
    }

    /** An added list waits in the queue too, and a destroyed service lets go of its player. */
    @Test
    fun addedListWaitsInTheQueueAndDestroyReleasesThePlayer() {
        val songs = deviceSongs(3)
        PlayMusicService.playSong(app, songs[0])
        deliver()
        awaitPlayer(songs[0].path)
        PlayMusicService.addListToQueue(app, arrayListOf(songs[1], songs[2]))
        deliver()
        // The sleep gives background work time to post to the main thread, and idle then runs what
        // was posted.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(songs, queue())
        assertEquals(songs[0].path, player().getPath())
        service.destroy()
        // A position of -1 after destroy shows the player was released.
        assertEquals(-1L, player().getCurrentPosition())
    }

    /** Play/pause while the song is still buffering pauses it. */
    @Test
    fun playPauseWhileBufferingPauses() {
        // Port 0 picks a free port, and use closes the socket at the end of the block.
        ServerSocket(0).use { silent -> // takes the request and never answers, so the song keeps buffering
            val exo = ExoAudioPlayer()
            var playWhenReady: Boolean? = null
            // The listener records each playWhenReady value the player reports.
            exo.playStateListener = { playWhenReady = it }
            exo.changeItem("http://127.0.0.1:${silent.localPort}/song.mp3")
            // Runs the work the item change posted, so the toggle acts on a player that is already
            // buffering.
            ShadowLooper.idleMainLooper()
            exo.togglePlayPause()
            AppState.waitFor("paused") { playWhenReady == false }
            exo.release()
        }
    }

    /** At the end of a song, repeat one plays it again and repeat all goes on to the next. */
    @Test
    fun repeatModes() {
        val songs = deviceSongs(2)
        PlayMusicService.playList(app, songs)
        deliver()
        AppState.waitFor("first song") { EventBus.getDefault().getStickyEvent(SongEvent::class.java)?.song == songs[0] }
        PlayMusicService.setPlayMode(LoopMode.SINGLE)
        // Removing the sticky event makes the wait below see a new post, not the old one.
        EventBus.getDefault().removeStickyEvent(SongEvent::class.java)
        // The completion listener is called directly with the path, as if the song had reached its
        // end.
        player().completionListener!!.invoke(songs[0].path)
        AppState.waitFor("the same song again") { EventBus.getDefault().getStickyEvent(SongEvent::class.java)?.song == songs[0] }
        PlayMusicService.setPlayMode(LoopMode.ALL)
        // Under ALL the same completion moves on to the second song.
        player().completionListener!!.invoke(songs[0].path)
        awaitPlayer(songs[1].path)
    }

    /** Eight songs: the shuffled order equals the played one once in 40,320 runs. */
    @Test
    fun shuffleReordersTheQueue() {
        val songs = deviceSongs(8)
        PlayMusicService.playList(app, songs)
        deliver()
        awaitPlayer(songs[0].path)
        PlayMusicService.shuffleQueue(app)
        deliver()
        val shuffled = EventBus.getDefault().getStickyEvent(NowPlayingSongEvent::class.java)
        assertEquals(songs.toSet(), shuffled.songs.toSet())
        // Fails only when the shuffle happens to keep the original order.
        assertNotEquals(songs, shuffled.songs)
        // The song being played stays current after a shuffle.
        assertEquals(songs[0], shuffled.song)
    }

    /** Removing the playing song moves on to the next one first. */
    @Test
    fun removingThePlayingSongPlaysTheNext() {
        val songs = deviceSongs(3)
        PlayMusicService.playList(app, songs)
        deliver()
        awaitPlayer(songs[0].path)
        // Removing the song being played moves playback to the next song first.
        PlayMusicService.removeFromQueue(app, songs[0])
        deliver()
        awaitPlayer(songs[1].path)
        // The queue keeps the other two songs in their order.
        assertEquals(songs.drop(1), queue())
    }

    @Test
    fun theLastQueuedSongIsNotRemoved() {
        val song = deviceSong("Only One")
        PlayMusicService.playSong(app, song)
        deliver()
        awaitPlayer(song.path)
        PlayMusicService.removeFromQueue(app, song)
        deliver()
        ShadowLooper.idleMainLooper()
        // The only song in the queue is refused with a toast and stays queued.
        assertEquals(app.getString(R.string.can_t_remove_this_item), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(song), queue())
    }

    /** The notification's "next" button: PendingIntent → PlayerControlBroadcastReceiver → PlayerController → service. */
    @Test
    fun notificationActionReachesTheService() {
        val songs = deviceSongs(2)
        PlayMusicService.playList(app, songs)
        deliver()
        awaitPlayer(songs[0].path)
        AppState.waitFor("notification title") { notificationTitle() == "Song 1" }
        // Slot 2 is the next button; sending its PendingIntent goes the whole way through the
        // receiver to the service.
        notification().actions[2].actionIntent.send()
        awaitPlayer(songs[1].path)
        AppState.waitFor("notification title") { notificationTitle() == "Song 2" }
    }

    /** The bottom bar's close button releases the player: the notification and the bar go. */
    @Test
    fun closeFromTheBottomBar() {
        // The screen is built first so its bottom bar can react to the playback events.
        val screen = Robolectric.buildActivity(HistorySongActivity::class.java).setup().get()
        val song = deviceSong("Harbour Lights")
        PlayMusicService.playSong(app, song)
        deliver()
        AppState.waitFor("notification title") { notificationTitle() == "Harbour Lights" }
        AppState.waitFor("bottom bar") { screen.baseBinding.bottomView.rootView.visibility == View.VISIBLE }
        screen.baseBinding.bottomView.closeButton.performClick()
        deliver()
        // Idling for one second lets delayed UI work, such as hiding the bar, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, screen.baseBinding.bottomView.rootView.visibility)
        assertNull(notificationTitle())
        // Closing also empties the queue.
        assertEquals(emptyList<StreamData>(), queue())
    }

    @Test
    fun headsetUnplugPauses() {
        val song = deviceSong("Harbour Lights")
        PlayMusicService.playSong(app, song)
        deliver()
        AppState.waitFor("playing") { EventBus.getDefault().getStickyEvent(PlayingStateEvent::class.java)?.isPlaying == true }
        assertEquals(R.drawable.ic_pause_solid, playPauseIcon())
        // A headset-plug broadcast with state 0 means a headset was unplugged.
        app.sendBroadcast(Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0))
        AppState.waitFor("paused") { EventBus.getDefault().getStickyEvent(PlayingStateEvent::class.java)?.isPlaying == false }
        // The stored playing state goes false along with the event.
        assertEquals(false, NowPlayingStore.getInstance().getPlayingState())
        // The notification button switches back to the play icon.
        assertEquals(R.drawable.ic_play_solid, playPauseIcon())
    }

    /** An online song asked for while remote config is off must not block the next request. */
    @Test
    fun onlineSongWithRemoteConfigOffDoesNotBlockTheNext() {
        // This test loads no remote config, so the online request runs while the config is off.
        val online = StreamData("mgtWaltz001", "https://www.youtube.com/watch?v=mgtWaltz001", "Northern Lights Waltz",
            "245", "/channel/UCmapleGroveTrio", "Maple Grove Trio", "", "")
        PlayMusicService.playSong(app, online)
        deliver()
        val loading = PlayMusicService::class.java.getDeclaredField("isLoading").apply { isAccessible = true }
        // Waits for the private isLoading flag to clear, so the next request is not refused as a
        // request still in progress.
        AppState.waitFor("the request settles") { !loading.getBoolean(service.get()) }
        val song = deviceSong("Harbour Lights")
        PlayMusicService.playSong(app, song)
        deliver()
        // The device song still plays after the failed online request.
        awaitPlayer(song.path)
    }
}
