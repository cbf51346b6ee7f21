/*
 * Checks the launcher screen as the app starts. It loads the remote config and then opens Home and
 * finishes. It still opens Home, without config, when the server cannot be reached, and it opens
 * Home at once under the Japanese locale. The @Before here runs after ScreenTest's setup, which
 * has already loaded the config, so the reset returns every case to an unloaded config.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import config.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.WebStandIn
import testutil.AppState

@RunWith(RobolectricTestRunner::class)
class FirstActivityTest : ScreenTest() {

    /** As the app starts: no remote config loaded yet. */
    @Before
    fun freshStart() {
        AppState.reset()
    }

    private fun launch(): FirstActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(FirstActivity::class.java, intent).setup().get()
    }

    private fun homeOpened(first: FirstActivity) {
        var next: android.content.Intent? = null
        // Polls until the launcher has recorded a start, keeping that intent so it can be checked
        // to be Home's.
        waitFor("home opened") { next = started(); next != null }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        assertTrue(first.isFinishing)
    }

    @Test
    fun loadsTheRemoteConfigThenOpensHome() {
        val first = launch()
        homeOpened(first)
        assertTrue(RemoteConfig.getInstance().active)
    }

    @Test
    fun opensHomeWithoutConfigWhenTheSiteIsUnreachable() {
        WebStandIn.shutdown()
        System.setProperty("app.base.url", "http://127.0.0.1:9")
        val first = launch()
        homeOpened(first)
        assertFalse(RemoteConfig.getInstance().active)
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    fun opensHomeAtOnceInJapan() {
        val first = launch()
        // There is no waitFor here: Home must already have been started when setup returns, with
        // no background load in between.
        assertEquals(HomeActivity::class.java.name, started()!!.component!!.className)
        assertTrue(first.isFinishing)
        assertFalse(RemoteConfig.getInstance().active)
    }
}
