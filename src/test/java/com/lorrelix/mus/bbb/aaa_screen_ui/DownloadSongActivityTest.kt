/*
 * Checks DownloadSongActivity with two stored catalogue songs; each row shows the title and the
 * mp3 size served by WebStandIn. Taps on rows and on select-all change the count in the download
 * button. Pressing download with nothing chosen shows a toast. With a song chosen it starts
 * DownloadService with the chosen ids and the mp3 tag, then shows a notice whose OK finishes the
 * screen.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import android.view.View
import android.widget.TextView
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.a_download.DownloadService
import download.DownloadItem
import format.StreamTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DownloadSongActivityTest : ScreenTest() {

    /** The download screen for two searched songs, as their menus open it. */
    private fun openDownload(): DownloadSongActivity {
        val songs = arrayListOf(song("qpPines0001"), song("bhTidewtr03"))
        // The screen receives only ids, so the song details must be stored first for it to find
        // them.
        data { insertStreamDetailsList(app, songs) }
        val home = open<HomeActivity>()
        // Consumes the intent HomeActivity started on opening, so the next started() returns the
        // download screen's intent.
        started()
        DownloadSongActivity.start(home, ArrayList(songs.map { it.tubeId }))
        val download = open<DownloadSongActivity>(started()!!)
        waitFor("songs") { download.binding.downloadDetailsListView.adapter!!.itemCount == 2 }
        return download
    }

    @Test
    fun listsTheChosenSongsWithTheirMp3Size() {
        val download = openDownload()
        val list = download.binding.downloadDetailsListView
        assertEquals(listOf("Under the Pines", "Tidewater Suite"), texts(list, R.id.titleLabel))
        assertEquals(listOf("0.02 MB", "0.02 MB"), texts(list, R.id.subtitleLabel))
        assertEquals(View.GONE, download.baseBinding.progressLayout.visibility)
    }

    @Test
    fun tappingRowsAndSelectAllChooseSongs() {
        val download = openDownload()
        val list = download.binding.downloadDetailsListView
        // Rows start unselected; tapping the second row selects it and the button count becomes
        // one.
        rows(list)[1].performClick()
        assertEquals("Download (1)", download.binding.downloadButton.text.toString())
        assertTrue(rows(list)[1].findViewById<View>(R.id.checkBox).isSelected)
        // With one row chosen, select-all chooses every row; a second press clears them all, so it
        // toggles between all and none.
        download.binding.checkAllButton.performClick()
        assertEquals("Download (2)", download.binding.downloadButton.text.toString())
        download.binding.checkAllButton.performClick()
        assertEquals("Download (0)", download.binding.downloadButton.text.toString())
    }

    @Test
    fun downloadWithNothingChosenAsksToChoose() {
        val download = openDownload()
        download.binding.downloadButton.performClick()
        assertEquals("Please select a song to download", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun downloadHandsTheChosenSongsToTheDownloadService() {
        val download = openDownload()
        rows(download.binding.downloadDetailsListView)[1].performClick()
        download.binding.downloadButton.performClick()

        var start: android.content.Intent? = null
        waitFor("download service start") { start = shadowOf(app).nextStartedService; start != null }
        assertEquals(DownloadService::class.java.name, start!!.component!!.className)
        // The service receives the list inside a bundle extra, as a serializable ArrayList of
        // DownloadItem.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val items = start!!.getBundleExtra("download.service.bundle.key")!!.getSerializable("download.service.list.file.key") as ArrayList<DownloadItem>
        // Only the tapped second song is sent, tagged STREAM_MP3_128.
        assertEquals(listOf("bhTidewtr03" to StreamTag.STREAM_MP3_128), items.map { it.videoId to it.itag })

        // The notice tells where to follow the download; its OK closes the screen.
        val root = download.baseBinding.baseRootView
        assertEquals("See download progress in the notification bar", root.findViewById<TextView>(R.id.contentString).text.toString())
        root.findViewById<View>(R.id.buttonOk).performClick()
        assertTrue(download.isFinishing)
    }
}
