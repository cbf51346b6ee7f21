/*
 * Exercises the dialogs that BaseActivity draws into baseRootView. They are opened from a song
 * row, or from its more button, on a device or history screen. openDevice stores the single device
 * song's path in path, which the playlist checks later compare against. Dialog views are looked up
 * in the activity's root view, so a null lookup means the dialog has closed. Play and queue
 * actions are checked through the bundle of the service start intent. Playlist changes are checked
 * through the data helpers, and feedback through the latest toast.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.a_player.PlayMusicService
import com.lorrelix.mus.bbb.base.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The dialogs BaseActivity gives every screen, opened from a screen's song list. */
@RunWith(RobolectricTestRunner::class)
class SharedDialogsTest : ScreenTest() {

    /**
     * Set by openDevice. Because it is lateinit, a test that reads it without calling openDevice
     * fails.
     */
    private lateinit var path: String

    private fun openDevice(): AllDeviceActivity {
        path = deviceSong("Morning Walk")
        val device = open<AllDeviceActivity>()
        waitFor("songs") { device.binding.recyclerView.adapter!!.itemCount == 1 }
        return device
    }

    /**
     * Searches baseRootView rather than the screen's own binding, because that is where these
     * dialogs are attached. It returns null once a dialog is gone.
     */
    private fun BaseActivity<*>.dialogView(id: Int): View? = baseBinding.baseRootView.findViewById(id)

    @Test
    fun playStartsTheTappedDeviceSong() {
        val device = openDevice()
        rows(device.binding.recyclerView)[0].performClick()
        device.dialogView(R.id.playButton)!!.performClick()
        val start = serviceStarted()
        // The ADD_TO_QUEUE_KEY flag tells play (false) apart from add-to-queue (true) for the same
        // row.
        assertEquals(false, start.getBundleExtra(PlayMusicService.BUNDLE_KEY)!!.getBoolean(PlayMusicService.ADD_TO_QUEUE_KEY))
        // The play dialog closes after the tap.
        assertNull(device.dialogView(R.id.playButton))
    }

    @Test
    fun queueAddsTheTappedDeviceSongToTheQueue() {
        val device = openDevice()
        rows(device.binding.recyclerView)[0].performClick()
        device.dialogView(R.id.addToQueueButton)!!.performClick()
        val start = serviceStarted()
        assertEquals(true, start.getBundleExtra(PlayMusicService.BUNDLE_KEY)!!.getBoolean(PlayMusicService.ADD_TO_QUEUE_KEY))
        assertEquals("Morning Walk\nAdded to now playing queue", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun playStartsAnOnlineSongFromAnAllowedCountry() {
        data { addStreamToHistory(app, song("mgtWaltz001")) }
        val history = open<HistorySongActivity>()
        waitFor("history") { history.binding.songListView.adapter!!.itemCount == 1 }
        rows(history.binding.songListView)[0].performClick()
        history.dialogView(R.id.playButton)!!.performClick()
        assertEquals(listOf(song("mgtWaltz001")), queueSent())
    }

    @Test
    fun addToPlaylistTogglesAPlaylistAndCreatesANewOne() {
        val device = openDevice()
        // The playlist is created before the menu opens, so the picker lists exactly one entry.
        // Its first entry is returned so its id can be used later.
        val roadTrip = data { createAndAddItemToPlaylist(app, "Road trip", arrayListOf(song("noraBoats01"))); getAllPlaylist(app)[0] }
        rows(device.binding.recyclerView)[0].findViewById<View>(R.id.moreButton).performClick()
        tapMenu(R.id.addToPlaylist)
        val playlists = device.dialogView(R.id.playlistListView) as RecyclerView
        waitFor("playlists") { playlists.adapter!!.itemCount == 1 }
        assertEquals(listOf("Road trip"), texts(playlists, R.id.playlistTitle))
        rows(playlists)[0].performClick()
        // isItemInPlaylist takes the playlist id as a string, together with the song's file path.
        waitFor("song added") { data { isItemInPlaylist(app, roadTrip.id.toString(), path) } }

        device.dialogView(R.id.buttonAddNewPlaylist)!!.performClick()
        // Tapping add-new replaces the playlist picker with the title input dialog.
        assertNull(device.dialogView(R.id.playlistListView))
        (device.dialogView(R.id.editText) as EditText).setText("Fresh finds")
        device.dialogView(R.id.buttonOk)!!.performClick()
        waitFor("new playlist") { data { getAllPlaylist(app) }.any { it.playlistName == "Fresh finds" } }
        val fresh = data { getAllPlaylist(app) }.first { it.playlistName == "Fresh finds" }
        assertEquals(listOf(path), data { getAllItemInPlaylist(app, fresh.id.toString()) }.map { it.path })
        // The expected toast ends with a space after the closing quote. It is polled because it
        // appears only after the save completes.
        waitFor("toast") { ShadowToast.getTextOfLatestToast() == "Item added to \"Fresh finds\" " }
    }

    @Test
    fun emptyInputKeepsTheInputDialogOpen() {
        val device = openDevice()
        rows(device.binding.recyclerView)[0].findViewById<View>(R.id.moreButton).performClick()
        tapMenu(R.id.addToPlaylist)
        device.dialogView(R.id.buttonAddNewPlaylist)!!.performClick()
        device.dialogView(R.id.buttonOk)!!.performClick()
        assertNotNull(device.dialogView(R.id.editText))
        assertEquals("Title must not be empty", ShadowToast.getTextOfLatestToast())
        // An empty title is rejected before anything is stored, so no playlist exists afterwards.
        assertFalse(data { getAllPlaylist(app) }.isNotEmpty())
    }
}
