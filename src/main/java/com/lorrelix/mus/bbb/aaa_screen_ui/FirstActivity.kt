/*
 * Launch screen that decides whether to load the remote config and show an open ad before going to
 * HomeActivity. For the listed country codes it goes straight to home. For other countries, a
 * reachability check runs on the IO coroutine. If the check succeeds, the config loads and then
 * the ad SDK is set up. If it fails, home opens directly. The companion flag active is true from
 * onCreate until onDestroy.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import admob.AdsManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.applovin.sdk.AppLovinSdk
import com.lorrelix.mus.bbb.R
import app.media.AppLogger
import app.media.MediaUtils
import config.AppPreferences
import config.RemoteConfig
import utils.launchIo
import utils.launchMain
import utils.openActivity
import app.util.LocaleUtils

class FirstActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first)
        active = true
        // Any exception while reading or resolving the country is swallowed, and startup falls
        // through to the reachability check.
        try {
            val country = resources.configuration.locale.country
            val resolvedCountry = LocaleUtils.resolveCountry(country)
            AppLogger.instance.error("country = $resolvedCountry")
            when (resolvedCountry) {
                "JP", "jp", "kr", "KR", "in", "IN" -> {
                    openHome()
                    // Returning here skips the reachability check, the config load and the ad.
                    return
                }
            }
        } catch (e: Exception) {
        }
        launchIo {
            val reachable = MediaUtils.isYoutubeReachable()

            launchMain {
                if (reachable) {
                    RemoteConfig.getInstance().loadConfig(this@FirstActivity) {
                        initAdsOrConsent()
                    }
                } else {
                    openHome()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        active = false
    }

    private fun openHome() {

        openActivity(HomeActivity::class.java)
        // Finishing the launch screen keeps it from staying behind home in the back stack.
        finishAfterTransition()
    }

    private fun initAdsOrConsent() {
        // Configure the SDK before initializing it
        AppLovinSdk.getInstance(this).setMediationProvider("max")
        AppLovinSdk.getInstance(this).settings.isMuted = true

        // Initialize the SDK
        AppLovinSdk.getInstance(this).initializeSdk { configuration ->
            AppLogger.instance.error("AppLovinSdk ${configuration.countryCode}")
        }

        if (RemoteConfig.getInstance().isActive()) {
            // Home opens only from the ad callback, after the last-open time is saved. When the
            // config is inactive, home opens with no ad.
            AdsManager.instance.showOpenAd(this) {
                AppPreferences.getInstance().saveLastOpenAppTime()
                openHome()
            }
        } else {
            openHome()
        }
    }

    companion object {
        var active = false
    }
}
