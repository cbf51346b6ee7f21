/*
 * Opens SettingsActivity and checks three things: the daily-notification switch mirrors and writes
 * AppPreferences, the version label shows, and the update button appears only when RemoteConfig
 * knows a newer version code.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import android.view.View
import config.AppPreferences
import config.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.WebStandIn
import testutil.AppState

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest : ScreenTest() {

    @Test
    fun toggleSwitchesTheDailyNotification() {
        val settings = open<SettingsActivity>()
        val toggle = settings.binding.showDailyNotificationToggle
        // The stored value is read first instead of assuming a default, so the test holds
        // whichever way the preference starts.
        val before = AppPreferences.getInstance().shouldShowDailyNotification()
        assertEquals(before, toggle.isChecked)
        toggle.performClick()
        assertEquals(!before, AppPreferences.getInstance().shouldShowDailyNotification())
    }

    @Test
    fun showsTheVersionAndNoUpdateWhenCurrent() {
        val settings = open<SettingsActivity>()
        assertEquals("1.1.11", settings.binding.versionNameLabel.text.toString())
        assertEquals("Settings", settings.baseBinding.titleLabel.text.toString())
        assertEquals(View.GONE, settings.binding.updateButton.visibility)
    }

    @Test
    fun theUpdateButtonShowsWhenANewerVersionIsKnownAndOpensTheStorePage() {
        // Resets the singletons so RemoteConfig is rebuilt and reads the value set on WebStandIn
        // below, not one cached by an earlier test.
        AppState.reset()
        WebStandIn.remoteConfig["version_code"] = "12"
        RemoteConfig.getInstance().loadConfig(app) {}
        // loadConfig finishes asynchronously. If the screen opened before cloudVersionCode read
        // 12, the button would stay hidden.
        waitFor("remote config") { RemoteConfig.getInstance().cloudVersionCode == 12L }
        val settings = open<SettingsActivity>()
        assertEquals(View.VISIBLE, settings.binding.updateButton.visibility)
        settings.binding.updateButton.performClick()
        // The click must start an intent whose data is the store URI built from the app's own
        // package name.
        assertEquals("market://details?id=${app.packageName}", started()!!.data.toString())
    }
}
