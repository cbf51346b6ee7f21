/*
 * Checks the original home screen strip by strip: device songs, playlists, followed channels, the
 * buttons that open other screens, pull-to-refresh and feedback. Each test stores its data or
 * device songs first, opens Home and polls until the background loads have filled the list it
 * checks. The screens Home opens are read back as recorded intents through started(), and the
 * queues it hands to the player are read back through queueSent(). For a playlist row, one test
 * rebinds a row that already holds a cover to check that the old cover does not remain.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.ImageView
import app.data.ChannelData
import app.ui.items.PlaylistInMainAdapter
import com.lorrelix.mus.bbb.R
import config.AppPreferences
import items.PlaylistItem
import items.PlaylistRowItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest : ScreenTest() {

    @Test
    fun showsTenDeviceSongsOnceStorageIsGranted() {
        (1..12).forEach { deviceSong("Track %02d".format(it)) }
        val home = open<HomeActivity>()
        // The title counts all 12 songs, while the strip below shows only 10 rows.
        waitFor("device songs") { home.binding.deviceTitle.text == "Device (12)" }
        assertEquals(10, rows(home.binding.deviceSongListView).size)
    }

    @Test
    fun tappingADeviceSongOffersPlayOrQueue() {
        deviceSong("Morning Walk")
        val home = open<HomeActivity>()
        waitFor("device songs") { home.binding.deviceSongListView.adapter!!.itemCount == 1 }
        rows(home.binding.deviceSongListView)[0].performClick()
        // The play-or-queue choice is looked up in the screen's own root view, so it must be added
        // inside Home's view tree.
        assertNotNull(home.baseBinding.baseRootView.findViewById(R.id.addToQueueButton))
    }

    @Test
    fun deviceSongMenuAddsItToAPlaylist() {
        deviceSong("Morning Walk")
        val home = open<HomeActivity>()
        waitFor("device songs") { home.binding.deviceSongListView.adapter!!.itemCount == 1 }
        rows(home.binding.deviceSongListView)[0].findViewById<android.view.View>(R.id.moreButton).performClick()
        tapMenu(R.id.addToPlaylist)
        assertNotNull(home.baseBinding.baseRootView.findViewById(R.id.buttonAddNewPlaylist))
    }

    @Test
    fun playlistsStripOpensAndPlaysAPlaylist() {
        val songs = arrayListOf(song("mgtWaltz001"), song("noraBoats01"))
        data { insertStreamDetailsList(app, songs); createAndAddItemToPlaylist(app, "Road trip", songs) }
        val home = open<HomeActivity>()
        waitFor("playlists") { home.binding.playlistListView.adapter!!.itemCount == 1 }
        val row = rows(home.binding.playlistListView)[0]
        assertEquals(listOf("Road trip"), texts(home.binding.playlistListView, R.id.titleLabel))
        assertEquals("Playlist (1)", home.binding.playlistTitleLabel.text.toString())

        row.performClick()
        // A row tap starts the details screen, carrying the playlist name as an extra.
        val details = started()!!
        assertEquals(PlaylistDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("Road trip", details.getStringExtra("playlist.detail.name"))

        // The row's play button hands the playlist's songs to the player service, in stored order.
        row.findViewById<android.view.View>(R.id.playButton).performClick()
        val queue = queueSent()
        assertEquals(songs.map { it.tubeId }, queue.map { it.tubeId })
    }

    /** A playlist with no songs, bound into a row that showed another playlist's cover, shows the default image. */
    @Test
    fun emptyPlaylistInARecycledRowShowsTheDefaultImage() {
        val songs = arrayListOf(song("mgtWaltz001"))
        data { insertStreamDetailsList(app, songs); createAndAddItemToPlaylist(app, "Road trip", songs) }
        val home = open<HomeActivity>()
        val list = home.binding.playlistListView
        waitFor("playlists") { list.adapter!!.itemCount == 1 }
        // The holder is kept so that the same row can be bound again later, as a recycled row
        // would be.
        val holder = list.findContainingViewHolder(rows(list)[0]) as base.ViewHolder
        val thumb = holder.itemView.findViewById<ImageView>(R.id.thumbImageView)
        // The cover loads asynchronously; waiting until it differs from the default makes sure the
        // row starts out showing some other image.
        waitFor("the cover") { shadowOf(thumb.drawable).createdFromResId != R.drawable.image_default_music }
        val adapter = list.adapter as PlaylistInMainAdapter
        // The list is replaced with one playlist that has no songs, and that playlist is then
        // bound into the same holder at position 0.
        adapter.clearItems()
        adapter.addItem(PlaylistRowItem(PlaylistItem("9", "Empty", emptyList(), false)))
        adapter.bindViewHolder(holder, 0)
        assertEquals(R.drawable.image_default_music, shadowOf(thumb.drawable).createdFromResId)
    }

    @Test
    fun followedChannelsStripOpensAChannel() {
        data {
            // Only the channel stored with 1 as its last field appears, so the strip lists Nora
            // Lind alone and the title reads 1.
            insertChannelData(app, ChannelData("/channel/UCnoraLindMusic", "Nora Lind", 1))
            insertChannelData(app, ChannelData("/channel/UCbrassHarbor", "Brass Harbor", 0))
        }
        val home = open<HomeActivity>()
        waitFor("channels") { home.binding.channelListView.adapter!!.itemCount == 1 }
        assertEquals(listOf("Nora Lind"), texts(home.binding.channelListView, R.id.channelNameLabel))
        assertEquals("Subscribed channels (1)", home.binding.channelTitle.text.toString())
        rows(home.binding.channelListView)[0].performClick()
        assertEquals("/channel/UCnoraLindMusic", started()!!.getStringExtra("channel.in.channel.url.ex.key"))
    }

    @Test
    fun buttonsOpenTheOtherScreens() {
        val home = open<HomeActivity>()
        // Takes one start recorded while Home opened, if there is one, so each click below is
        // matched to its own intent.
        started()
        val b = home.binding
        // Reading started() right after each click pairs every button with the start it made; a
        // button that starts nothing fails on the !!.
        val opened = listOf(b.settingsButton, b.searchButton, b.historyLargeButton, b.downloadedLargeButton,
            b.showAllDeviceSongButton, b.showAllPlaylist, b.showAllChannel).map {
            it.performClick()
            started()!!
        }
        assertEquals(listOf(SettingsActivity::class.java, SearchOnlineActivity::class.java, HistorySongActivity::class.java,
            AllDeviceActivity::class.java, AllDeviceActivity::class.java, AllPlaylistActivity::class.java,
            ChannelListActivity::class.java).map { it.name }, opened.map { it.component!!.className })
        // Buttons 3 and 4 both open AllDeviceActivity and differ only in this extra; each default
        // is the opposite of the expected value, so a missing extra fails.
        assertEquals(true, opened[3].getBooleanExtra("is.only.downloaded.song", false))
        assertEquals(false, opened[4].getBooleanExtra("is.only.downloaded.song", true))
    }

    @Test
    fun pullToRefreshShowsWhatChangedAndStopsSpinning() {
        val home = open<HomeActivity>()
        waitFor("empty playlists") { home.binding.playlistTitleLabel.text == "Playlist (0)" }
        data { createAndAddItemToPlaylist(app, "Late nights", arrayListOf(song("qpRiver0002"))) }
        val swipe = home.binding.swipeLayout
        // Refreshing is set by hand and the private listener is called through reflection, as a
        // swipe would call it; the test then waits for the screen to clear the flag itself.
        swipe.isRefreshing = true
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe).let { (it as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        waitFor("refreshed playlists") { home.binding.playlistListView.adapter!!.itemCount == 1 && !swipe.isRefreshing }
    }

    @Test
    fun feedbackWritesMailOnceRatedElseAsksForARating() {
        val home = open<HomeActivity>()
        started()
        home.binding.feedbackButton.performClick()
        assertTrue(AppPreferences.getInstance().isRateAppEnabled())
        // The first tap turns on rating and sends no mail intent; the sequence drains every
        // recorded start while it checks.
        assertTrue(generateSequence { started() }.none { it.action == Intent.ACTION_SENDTO })

        home.binding.feedbackButton.performClick()
        // Once rating is on, the second tap sends an ACTION_SENDTO mail intent.
        assertTrue(generateSequence { started() }.any { it.action == Intent.ACTION_SENDTO })
    }
}
