/*
 * Checks that every screen opens from the intent it is normally started with, and that it lays
 * itself out and stays open. The intents come from three places: the package's launcher intent,
 * the starts Home recorded when the start helpers were called on it, and plain explicit intents
 * for screens that need no extras. Songs and a playlist are stored first, so the ids and names
 * those helpers put in their extras point at real data.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import android.app.Activity
import android.content.Intent
import com.lorrelix.mus.bbb.base.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EveryActivityOpensTest : ScreenTest() {

    @Test
    fun everyActivityOpensFromTheIntentItIsStartedWith() {
        val songs = arrayListOf(song("mgtWaltz001"), song("noraBoats01"))
        data { insertStreamDetailsList(app, songs); createAndAddItemToPlaylist(app, "Road trip", songs) }
        val home = open<HomeActivity>()
        // Takes one start recorded while Home opened, if there is one, so that what is left is the
        // four helper starts below.
        started()
        AllDeviceActivity.start(home, true)
        PlaylistDetailsActivity.start(home, data { getAllPlaylist(app) }[0].id.toString(), "Road trip")
        ChannelActivity.start(home, "/channel/UCnoraLindMusic", "Nora Lind")
        DownloadSongActivity.start(home, ArrayList(songs.map { it.tubeId }))
        // generateSequence stops at the first null, so this takes every remaining recorded start,
        // in the order the helpers ran.
        val intents = listOf(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) +
            generateSequence { started() }.toList() +
            listOf(HomeActivity::class.java, NewHomeActivity::class.java, SettingsActivity::class.java,
                SearchOnlineActivity::class.java, HistorySongActivity::class.java, ChannelListActivity::class.java,
                AllPlaylistActivity::class.java, NowPlayingActivity::class.java).map { Intent(app, it) }
        // 1 launcher intent + 4 helper starts + 8 explicit intents = 13 distinct classes, so a
        // repeated or lost screen makes the set smaller and fails here.
        assertEquals(13, intents.map { it.component!!.className }.toSet().size)

        for (intent in intents) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Activity>
            val screen = Robolectric.buildActivity(cls, intent).setup().get()
            // Only BaseActivity screens have a binding to check, so for any other screen the start
            // it makes is checked instead.
            if (screen is BaseActivity<*>) {
                assertTrue(cls.simpleName, screen.binding.root.isAttachedToWindow)
                assertFalse(cls.simpleName, screen.isFinishing)
            } else {
                // the launch screen hands on to Home
                waitFor("home opened") { started()?.component?.className == HomeActivity::class.java.name }
            }
        }
    }
}
