/*
 * Registers MediaStoreStandIn as the media store's provider and checks how MediaScanner turns its
 * rows into songs. The provider answers every query with the same three rows. Two of them lie in
 * MusicStorage.downloadFolderPath, and one lies elsewhere with no name or artist. This lets the
 * tests see the sorting, the unknown fallback, the duration conversion and the folder filter.
 * Because the provider ignores selection and sort order, any ordering or filtering the results
 * show must be done by MediaScanner on the rows it gets back.
 */
package download

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import app.media.MediaScanner
import app.media.MusicStorage
import com.lorrelix.mus.bbb.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.AppState

@RunWith(RobolectricTestRunner::class)
class DeviceSongsTest {
    /** The media store's audio table as a device with two downloaded songs and one other song has it. */
    class MediaStoreStandIn : ContentProvider() {
        /**
         * Returning true reports the provider as ready.
         */
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
            // The projection, selection and sort order are all ignored. The columns are always
            // DATA, DISPLAY_NAME, DURATION and ARTIST, and the rows arrive in this unsorted order.
            return MatrixCursor(arrayOf(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ARTIST)).apply {
                addRow(arrayOf("${MusicStorage.downloadFolderPath}/Paper Boats.mp3", "Paper Boats.mp3", 225_400L, "Nora Lind"))
                // The null name and artist exercise the unknown fallback. This path also lies
                // outside the download folder, so the downloads list must leave it out.
                addRow(arrayOf("/storage/emulated/0/Music/voice memo.m4a", null, 61_000L, null))
                addRow(arrayOf("${MusicStorage.downloadFolderPath}/Cedar Road.mp3", "Cedar Road.mp3", 192_000L, "Maple Grove Trio"))
            }
        }

        /**
         * The write and type methods are never reached by these tests and return null or zero.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    private val context = RuntimeEnvironment.getApplication()
    private val unknown = context.getString(R.string.unknown)

    @Before
    fun setUp() {
        AppState.reset()
        // Registered under MediaStore.AUTHORITY, so MediaScanner's content resolver queries go to
        // this provider.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
    }

    /** All device songs, sorted by name, a missing name or artist shown as unknown, duration in seconds. */
    @Test
    fun listsAllDeviceSongs() {
        val songs = MediaScanner.getInstance().queryAllSongs(context)
        assertEquals(listOf("Cedar Road.mp3", "Paper Boats.mp3", unknown), songs.map { it.name })
        assertEquals(listOf("Maple Grove Trio", "Nora Lind", unknown), songs.map { it.channelName })
        // songs[1] is the second row after sorting. Its 225 400 ms is given as the string "225".
        assertEquals("225", songs[1].durationSec)
        assertEquals("/storage/emulated/0/Music/voice memo.m4a", songs[2].path)
    }

    /** The downloaded list holds only the files in Download/MiMusic. */
    @Test
    fun listsOnlyDownloadedSongs() {
        val songs = MediaScanner.getInstance().querySongsInDownloads(context)
        assertEquals(listOf("Cedar Road.mp3", "Paper Boats.mp3"), songs.map { it.name })
    }
}
