/*
 * Checks the newer home screen: a two-column device song grid and a side drawer whose entries open
 * the other screens. The drawer slides with an animation, so settle() runs main-thread time and
 * draws frames until the slide has finished, before the drawer's state is read.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import android.graphics.Bitmap
import android.graphics.Canvas
import com.lorrelix.mus.bbb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NewHomeActivityTest : ScreenTest() {

    @Test
    fun showsTenDeviceSongsInTwoRows() {
        (1..12).forEach { deviceSong("Track %02d".format(it)) }
        val home = open<NewHomeActivity>()
        val list = home.binding.mainContent.deviceSongListView
        waitFor("device songs") { home.binding.mainContent.deviceTitle.text == "Device (12)" }
        // Of the 12 songs the grid holds only 10, while the title counts all 12.
        assertEquals(10, list.adapter!!.itemCount)
        assertEquals(2, (list.layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount)
        rows(list)[0].performClick()
        // Tapping a song puts the play choice into the screen's own view tree.
        assertTrue(home.baseBinding.baseRootView.findViewById<android.view.View>(R.id.playButton) != null)
    }

    @Test
    fun menuButtonOpensTheDrawerWithItsEntries() {
        val home = open<NewHomeActivity>()
        home.binding.mainContent.menuButton.performClick()
        settle(home)
        assertTrue(home.binding.drawerLayout.isDrawerOpen(home.binding.navigationView))
        assertEquals(listOf("Settings", "Feedback", "Device", "Downloaded", "Subscribed channels", "Playlist"),
            texts(home.binding.mainDrawerMenuView.menuListView, R.id.nameLabel))
    }

    @Test
    fun drawerEntriesOpenTheirScreensAndCloseTheDrawer() {
        val home = open<NewHomeActivity>()
        started()
        val entries = rows(home.binding.mainDrawerMenuView.menuListView)
        // Entry 1, Feedback, is not tapped; indexes 0, 2, 3, 4 and 5 are Settings, Device,
        // Downloaded, Subscribed channels and Playlist, in that order.
        val opened = listOf(0, 2, 3, 4, 5).map {
            // A tap closes the drawer, so it is opened again, without animation, before each entry
            // is tapped.
            home.binding.drawerLayout.openDrawer(home.binding.navigationView, false)
            entries[it].performClick()
            started()!!
        }
        assertEquals(listOf(SettingsActivity::class.java, AllDeviceActivity::class.java, AllDeviceActivity::class.java,
            ChannelListActivity::class.java, AllPlaylistActivity::class.java).map { it.name }, opened.map { it.component!!.className })
        // Device and Downloaded both open AllDeviceActivity and differ only in this extra.
        assertFalse(opened[1].getBooleanExtra("is.only.downloaded.song", true))
        assertTrue(opened[2].getBooleanExtra("is.only.downloaded.song", false))
        // The last tap started the drawer's closing slide; it is only shut once the frames have
        // run.
        settle(home)
        assertFalse(home.binding.drawerLayout.isDrawerOpen(home.binding.navigationView))
    }

    /** Lets the drawer's slide run to its end, drawing the screen frame by frame as the device does. */
    private fun settle(activity: NewHomeActivity) {
        val root = activity.window.decorView
        // The bitmap is the size of the decor view, so drawing into it covers the whole screen.
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        // 40 frames of 16 ms run 640 ms of main-thread time, and each frame is drawn so that the
        // drawer's slide can step forward.
        repeat(40) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            root.draw(canvas)
        }
    }
}
