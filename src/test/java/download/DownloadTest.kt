/*
 * Runs DownloadService against WebStandIn and checks the files it writes to
 * MusicStorage.downloadFolderPath, their ID3v2 tags, and the progress notification. The download
 * helper mirrors the download screen. DownloadService.start queues an intent, the intent is taken
 * back from the application shadow, and it is used to build and start the service. The items carry
 * only ids, which is why setUp runs a search first. The tests poll the notification and the files
 * because the downloads run off the main thread and finish later.
 */
package download

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.media.MusicStorage
import app.stream.AllStreamExtractor
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.a_download.DownloadService
import com.mpatric.mp3agic.Mp3File
import format.StreamTag
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import server.WebStandIn
import testutil.AppState
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppState.reset()
        // Started before the search below, which needs it to answer.
        WebStandIn.start()
        // the stream data is stored by the search, as it is when a song is picked from a result list
        runBlocking { AllStreamExtractor.getInstance().getSearchResult(context, "maple grove") }
    }

    @After
    fun tearDown() = WebStandIn.shutdown()

    /** Starts the download as the download screen does, then runs the service with the intent it sent. */
    private fun download(vararg ids: String): DownloadService {
        // Items are numbered from 1 in the order given. Every item uses the same MP3 128 format
        // and size text.
        DownloadService.start(context, ArrayList(ids.mapIndexed { i, id -> DownloadItem(i + 1, id, StreamTag.STREAM_MP3_128, "0.02 MB") }))
        // nextStartedService removes the intent that start queued, so the service is built with
        // exactly what the screen would send.
        val intent = shadowOf(context as Application).nextStartedService
        // Creates the service and delivers the intent with flags 0 and start id 1.
        return Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1).get()
    }

    private fun notificationText(id: Int): String {
        val manager = context.getSystemService(NotificationManager::class.java)
        // Reads notification 20002 through its expanded view. The RemoteViews are inflated so
        // their TextViews can be read.
        val views = shadowOf(manager).getNotification(20002).bigContentView
        return (views.apply(context, null).findViewById<TextView>(id)).text.toString()
    }

    /** Two songs are fetched one after the other, tagged with their cover pictures, and the notification ends on "complete" and the folder. */
    @Test
    fun downloadsTwoSongsIntoTheMusicFolder() {
        download("mgtWaltz001", "mgtCedar002")
        val waltz = File(MusicStorage.downloadFolderPath, "Northern Lights Waltz.mp3")
        val cedar = File(MusicStorage.downloadFolderPath, "Cedar Road.mp3")
        AppState.waitFor("both songs tagged") {
            notificationText(R.id.downloadingNotificationViewTitle) == context.getString(R.string.complete) &&
                listOf(waltz, cedar).all { Mp3File(it).hasId3v2Tag() }
        }
        for ((file, title) in listOf(waltz to "Northern Lights Waltz", cedar to "Cedar Road")) {
            val bytes = file.readBytes()
            // the tag goes in front of the audio exactly as served
            assertArrayEquals(WebStandIn.silence, bytes.copyOfRange(bytes.size - WebStandIn.silence.size, bytes.size))
            val tag = Mp3File(file).id3v2Tag
            assertEquals(title, tag.title)
            assertEquals("Maple Grove Trio", tag.artist)
            // the cover is the song's thumbnail, fetched from the web stand-in
            assertEquals("image/jpeg", tag.albumImageMimeType)
            assertTrue(tag.albumImage.isNotEmpty())
        }
        // the media store is told of each new file
        assertEquals(setOf(waltz.path, cedar.path), ShadowMediaScannerConnection.getSavedPaths())
        assertEquals(context.getString(R.string.folder_location) + " : " + context.getString(R.string.internal_storafe) + "/Download/MiMusic",
            notificationText(R.id.downloadingNotificationViewProgressLabel))
    }

    /** A song the converter gives no link for is skipped, and the next one is still downloaded; then the service stops. */
    @Test
    fun songWithoutLinkIsSkipped() {
        val service = download("unknownSong", "mgtLantrn03")
        AppState.waitFor("queue finished") {
            notificationText(R.id.downloadingNotificationViewTitle) == context.getString(R.string.complete)
        }
        // The service stops itself only after the whole queue has been processed.
        AppState.waitFor("service stopped") { shadowOf(service).isStoppedBySelf }
        // The skipped item must leave no file behind. This check rules out one named from a null
        // title.
        assertFalse(File(MusicStorage.downloadFolderPath, "null.mp3").exists())
        assertTrue(File(MusicStorage.downloadFolderPath, "Lantern Dance.mp3").exists())
    }
}
