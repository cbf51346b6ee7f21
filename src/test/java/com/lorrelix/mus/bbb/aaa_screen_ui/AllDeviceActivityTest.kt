/*
 * Checks AllDeviceActivity in its two modes using ScreenTest helpers. Three device songs are
 * created, one of them in MusicStorage.downloadFolderPath, and the screen is then opened from
 * HomeActivity. The full mode lists all three in title order and hides the folder label. The
 * downloaded-only mode lists just the song in the download folder and shows that folder's
 * location.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import android.view.View
import app.media.MusicStorage
import com.lorrelix.mus.bbb.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AllDeviceActivityTest : ScreenTest() {

    private fun openDevice(onlyDownloaded: Boolean): AllDeviceActivity {
        deviceSong("Rainy Day")
        deviceSong("Cedar Road", MusicStorage.downloadFolderPath)
        deviceSong("Attic Tapes")
        val home = open<HomeActivity>()
        // Consumes the intent HomeActivity started on opening, so the next started() returns the
        // device screen's intent.
        started()
        AllDeviceActivity.start(home, onlyDownloaded)
        return open<AllDeviceActivity>(started()!!)
    }

    @Test
    fun listsEveryDeviceSong() {
        val device = openDevice(false)
        waitFor("songs") { device.binding.recyclerView.adapter!!.itemCount == 3 }
        assertEquals(listOf("Attic Tapes", "Cedar Road", "Rainy Day"), texts(device.binding.recyclerView, R.id.titleLabel))
        assertEquals("Device (3)", device.baseBinding.titleLabel.text.toString())
        assertEquals(View.GONE, device.binding.folderLocationLabel.visibility)
    }

    @Test
    fun listsOnlyDownloadedSongsWithTheirFolder() {
        val device = openDevice(true)
        waitFor("songs") { device.baseBinding.titleLabel.text == "Downloaded (1)" }
        assertEquals(listOf("Cedar Road"), texts(device.binding.recyclerView, R.id.titleLabel))
        assertEquals("Folder location : Internal storage/Download/MiMusic", device.binding.folderLocationLabel.text.toString())
    }
}
