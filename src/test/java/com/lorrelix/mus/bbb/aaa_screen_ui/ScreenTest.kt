package com.lorrelix.mus.bbb.aaa_screen_ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.StreamData
import app.stream.AllStreamExtractor
import com.lorrelix.mus.bbb.a_player.PlayMusicService
import config.RemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import server.Catalogue
import server.WebStandIn
import testutil.AppState
import java.util.concurrent.TimeUnit

/**
 * What each screen test starts from: the app's state as newly started, the web stand-in running with its
 * remote config loaded (online jobs on, both ad flags off), storage permission granted, and a media store
 * holding the songs put there with [deviceSong].
 */
abstract class ScreenTest {
    val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun startApp() {
        AppState.reset()
        WebStandIn.start()
        // rows lives in the companion object and is shared by every test in the process, so it is
        // emptied at each start.
        DeviceSongs.rows.clear()
        Robolectric.setupContentProvider(DeviceSongs::class.java, "media")
        // what API 33 and later grant: write access never is
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_AUDIO)
        // The callback does nothing; the next line waits instead, by polling for active to turn
        // true.
        RemoteConfig.getInstance().loadConfig(app) {}
        AppState.waitFor("remote config") { RemoteConfig.getInstance().active }
    }

    @After
    fun stopWeb() {
        // lets the screens' background loads land within this test, not in the next test's start
        repeat(15) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        WebStandIn.shutdown()
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible; the
     * default intent carries no extras.
     */
    inline fun <reified A : Activity> open(intent: Intent = Intent(app, A::class.java)): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    /** Runs a call of the app's data layer, as the screens make them. */
    fun <T> data(block: suspend AllStreamExtractor.() -> T): T = runBlocking { AllStreamExtractor.getInstance().block() }

    /** A catalogue song as the app's search and channel pages give it. */
    fun song(id: String): StreamData = Catalogue.song(id)!!.let {
        // An unknown id fails on the !! above. The length in seconds is passed as a string, and
        // the watch URL is built from the id.
        StreamData(it.id, "https://www.youtube.com/watch?v=${it.id}", it.title, it.seconds.toString(), it.channel.url,
            it.channel.name, it.views, it.published)
    }

    /** Puts a song file on the device, as the media store lists it, and returns its path. */
    fun deviceSong(name: String, folder: String = "/sdcard/Music"): String {
        val path = "$folder/$name.mp3"
        // The values are in DeviceSongs' column order: path, display name, a 185_000 ms duration
        // and artist.
        DeviceSongs.rows.add(arrayOf(path, name, 185_000L, "Local Band"))
        return path
    }

    /** The rows the list shows, laid out. */
    fun rows(list: RecyclerView): List<View> {
        // The list is measured 1080 px wide and up to 20000 px tall, so every row of a short list
        // gets a holder; positions with no holder are dropped by mapNotNull.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /** The text of the view [id] in each row of the list. */
    fun texts(list: RecyclerView, id: Int): List<String> = rows(list).map { it.findViewById<TextView>(id).text.toString() }

    /** The next screen the app opened that the test has not taken yet, or null. */
    fun started(): Intent? = shadowOf(app).nextStartedActivity

    /** Taps item [itemId] of the popup menu the app showed last. */
    fun tapMenu(itemId: Int) {
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // The listener is called directly with the item, so the popup does not have to be shown on
        // screen.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
    }

    /** The next start of the player service, once the app has sent it. */
    fun serviceStarted(): Intent {
        var intent: Intent? = null
        // Polls the service start queue, taking the first start that appears.
        waitFor("player service start") { intent = shadowOf(app).nextStartedService; intent != null }
        return intent!!
    }

    /** The songs of the next queue handed to the player service. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun queueSent(): ArrayList<StreamData> =
        serviceStarted().getBundleExtra(PlayMusicService.BUNDLE_KEY)!!.getSerializable(PlayMusicService.VIDEO_DATA_KEY) as ArrayList<StreamData>

    /** Waits for work the app runs in the background, letting the main thread's clock run meanwhile. */
    fun waitFor(what: String, condition: () -> Boolean) = AppState.waitFor(what) {
        // Each poll first moves the main thread 16 ms on, so posted callbacks and animations run
        // between checks.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        condition()
    }
}

/** The device's media store (authority "media"): the songs a test put in [rows], as MediaScanner reads them. */
class DeviceSongs : ContentProvider() {
    companion object {
        /**
         * Each row is path, name, duration in milliseconds and artist, in the order of the
         * cursor's columns.
         */
        val rows = ArrayList<Array<Any>>()
    }

    /**
     * projection, selection and sort are ignored; the cursor always has the same four columns.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val columns = arrayOf(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ARTIST)
        val cursor = MatrixCursor(columns)
        // With selection arguments, only the row whose path equals the first argument is returned;
        // with none, every row is returned, in the order added.
        rows.filter { args == null || it[0] == args[0] }.forEach { cursor.addRow(it) }
        return cursor
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    /**
     * Writes do nothing, so the store only ever changes through rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
