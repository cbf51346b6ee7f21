/*
 * Checks the list of all playlists and the details screen of one playlist. openDetails stores a
 * playlist of two songs, starts its details from Home through the same helper the strips use, and
 * opens the screen from that recorded intent, so the extras match the app's own. Menu actions are
 * run by pressing the details screen's more button and tapping the item in its popup. Changes are
 * then checked both on screen and in storage through the data layer.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import android.content.Intent
import com.lorrelix.mus.bbb.R
import config.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaylistScreensTest : ScreenTest() {
    private val songs = arrayListOf(song("mgtWaltz001"), song("bhSwing0001"))

    /** A stored playlist of [songs], opened as the playlist strips open it. */
    private fun openDetails(): PlaylistDetailsActivity {
        data { insertStreamDetailsList(app, songs); createAndAddItemToPlaylist(app, "Road trip", songs) }
        val home = open<HomeActivity>()
        // start() only records the intent; open() then builds the screen from that recorded
        // intent.
        PlaylistDetailsActivity.start(home, data { getAllPlaylist(app) }[0].id.toString(), "Road trip")
        val details = open<PlaylistDetailsActivity>(started()!!)
        waitFor("songs") { details.binding.songListView.adapter!!.itemCount == 2 }
        return details
    }

    /**
     * The more button shows the popup, so tapMenu finds it as the latest popup menu.
     */
    private fun PlaylistDetailsActivity.menu(itemId: Int) {
        binding.moreButton.performClick()
        tapMenu(itemId)
    }

    @Test
    fun allPlaylistsListsEveryPlaylistNewestFirst() {
        data {
            createAndAddItemToPlaylist(app, "Morning", arrayListOf(song("noraRain003")))
            // Evening is created last, so the newest-first list shows it above Morning.
            createAndAddItemToPlaylist(app, "Evening", songs)
        }
        val all = open<AllPlaylistActivity>()
        waitFor("playlists") { all.binding.recyclerView.adapter!!.itemCount == 2 }
        assertEquals(listOf("Evening", "Morning"), texts(all.binding.recyclerView, R.id.titleLabel))
        assertEquals(listOf("2 songs", "1 songs"), texts(all.binding.recyclerView, R.id.subTitleLabel))
        assertEquals("Playlist (2)", all.baseBinding.titleLabel.text.toString())
        // Row 1 is Morning, so the details screen starts with Morning as its name.
        rows(all.binding.recyclerView)[1].performClick()
        assertEquals("Morning", started()!!.getStringExtra("playlist.detail.name"))
    }

    /** With remote config off no playlist is read, as when there are none: the screen counts 0. */
    @Test
    fun allPlaylistsWithNoneCountsZero() {
        RemoteConfig.getInstance().active = false
        val all = open<AllPlaylistActivity>()
        waitFor("the count") { all.baseBinding.titleLabel.text.toString() == "Playlist (0)" }
        assertEquals(0, all.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun detailsShowTheSongs() {
        val details = openDetails()
        assertEquals("Road trip", details.binding.labelPlaylistName.text.toString())
        assertEquals("2 songs", details.binding.labelCount.text.toString())
        assertEquals(listOf("Northern Lights Waltz", "Dockside Swing"), texts(details.binding.songListView, R.id.titleLabel))
    }

    @Test
    fun playAllQueuesEverySong() {
        val details = openDetails()
        details.binding.playAll.performClick()
        assertEquals(songs, queueSent())
    }

    @Test
    fun removingASongDropsItFromThePlaylist() {
        val details = openDetails()
        rows(details.binding.songListView)[0].findViewById<android.view.View>(R.id.moreButton).performClick()
        // Row 0 is mgtWaltz001, so only bhSwing0001 remains both in the list and in the stored
        // playlist.
        tapMenu(R.id.removeItemFromPlaylist)
        waitFor("row removed") { details.binding.songListView.adapter!!.itemCount == 1 }
        assertEquals("1 songs", details.binding.labelCount.text.toString())
        val id = data { getAllPlaylist(app) }[0].id.toString()
        assertEquals(listOf("bhSwing0001"), data { getAllItemInPlaylist(app, id) }.map { it.tubeId })
    }

    @Test
    fun renameStoresTheNewName() {
        val details = openDetails()
        details.menu(R.id.editPlaylistName)
        // The rename dialog is in the screen's own view tree and comes filled with the current
        // name.
        val input = details.baseBinding.baseRootView.findViewById<android.widget.EditText>(R.id.editText)
        assertEquals("Road trip", input.text.toString())
        input.setText("Long drive")
        details.baseBinding.baseRootView.findViewById<android.view.View>(R.id.buttonOk).performClick()
        assertEquals("Long drive", details.binding.labelPlaylistName.text.toString())
        // The label changes at once, while the stored name is written in the background and polled
        // for.
        waitFor("stored name") { data { getAllPlaylist(app) }.map { it.playlistName } == listOf("Long drive") }
    }

    @Test
    fun deleteRemovesThePlaylistAndCloses() {
        val details = openDetails()
        details.menu(R.id.deletePlaylist)
        waitFor("screen closed") { details.isFinishing }
        assertTrue(data { getAllPlaylist(app) }.isEmpty())
    }

    @Test
    fun downloadAllOpensTheDownloadScreenWithEverySong() {
        val details = openDetails()
        // Takes one pending recorded start, if there is one, so the next start read is the
        // download screen's.
        started()
        details.menu(R.id.downloadPlaylist)
        val download: Intent = started()!!
        assertEquals(DownloadSongActivity::class.java.name, download.component!!.className)
        // The extra holds the songs' ids in playlist order.
        assertEquals(arrayListOf("mgtWaltz001", "bhSwing0001"), download.getStringArrayListExtra("download.in.id.list.key"))
    }
}
