/*
 * Robolectric tests that follow the app's flows (startup, play and queue, download, rating) with
 * the ad networks switched on but never filling, and check that each flow still reaches its end
 * without recording an ad or granting a reward. Each test first resets app state through AppState
 * and starts WebStandIn. The flags helper writes the ad switches into WebStandIn.remoteConfig and,
 * unless told otherwise, loads the config and waits until it is active. The remaining helpers
 * build HomeActivity, open the play-or-queue sheet, and read the next PlayMusicService start to
 * see which songs arrived there.
 */
package admob

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.ads.InterstitialAds
import app.binding.DialogPlayOrAddToQueueBinding
import app.data.StreamData
import app.stream.AllStreamExtractor
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.lorrelix.mus.bbb.a_download.DownloadService
import com.lorrelix.mus.bbb.a_player.PlayMusicService
import com.lorrelix.mus.bbb.aaa_screen_ui.DownloadSongActivity
import com.lorrelix.mus.bbb.aaa_screen_ui.FirstActivity
import com.lorrelix.mus.bbb.aaa_screen_ui.HomeActivity
import config.AppPreferences
import config.RemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.WebStandIn
import testutil.AppState

/**
 * The ad networks never fill here (stubs/), so with the remote flags on every job must go on
 * through the ad path's failure branch, and no reward may be granted on the way.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * A getter, so every use returns the application of the test that is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A song given by a device path, used wherever a test only checks what reaches the player
     * service.
     */
    private val localSong = StreamData("local0001", "/sdcard/Music/song.mp3", "Local Song", "200", "", "", "", "")

    @Before
    fun setUp() {
        // Reset comes before the server starts, so no state left over from an earlier test leaks
        // into this one.
        AppState.reset()
        WebStandIn.start()
    }

    @After
    fun tearDown() = WebStandIn.shutdown()

    /**
     * On is written as "17" and off as "0"; load = false leaves fetching the config to the app
     * itself.
     */
    private fun flags(admob: Boolean, applovin: Boolean, load: Boolean = true) {
        WebStandIn.remoteConfig["can_show_admob_ad_11"] = if (admob) "17" else "0"
        WebStandIn.remoteConfig["can_show_applovin_ad_11"] = if (applovin) "17" else "0"
        if (!load) return
        // Loading finishes asynchronously and the callback is empty, so the wait below is what
        // ensures the flags are in force before the test goes on.
        RemoteConfig.getInstance().loadConfig(app) { }
        AppState.waitFor("remote config") { RemoteConfig.getInstance().active }
    }

    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /** Opens the play-or-queue sheet for the song and returns its binding. */
    private fun openPlayDialog(home: HomeActivity, song: StreamData): DialogPlayOrAddToQueueBinding {
        // The root is read before the sheet opens; the sheet is then added as its last child,
        // which is the view bound below.
        val root = home.getBaseBindingRoot()
        home.showPlayOrQueueDialog(song)
        return DialogPlayOrAddToQueueBinding.bind(root.getChildAt(root.childCount - 1))
    }

    /** The next PlayMusicService start: its song list and whether it was an add to the queue. */
    private fun nextPlayerStart(): Pair<List<*>, Boolean> {
        var intent: Intent? = null
        AppState.waitFor("player start") {
            // nextStartedService removes each intent as it reads it, so service starts that are
            // not for the player are dropped while waiting.
            intent = shadowOf(app).nextStartedService
            intent?.component?.className == PlayMusicService::class.java.name
        }
        // The double-bang operators make the test fail at once if the intent carries no bundle.
        val bundle = intent!!.getBundleExtra(PlayMusicService.BUNDLE_KEY)!!
        @Suppress("DEPRECATION")
        return (bundle.getSerializable(PlayMusicService.VIDEO_DATA_KEY) as List<*>) to
            bundle.getBoolean(PlayMusicService.ADD_TO_QUEUE_KEY)
    }

    @Test
    fun startReachesHomeThroughTheOpenAdFailure() {
        // Config is not loaded here, so FirstActivity's own load is what gets exercised.
        flags(admob = true, applovin = true, load = false)
        val first = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        AppState.waitFor("Home started") {
            shadowOf(first).peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name
        }
        // True only if the app itself loaded the config with AdMob switched on.
        assertTrue(RemoteConfig.getInstance().canShowAdmobAd)
        assertTrue(AppPreferences.getInstance().getLastOpenAppTime() > 0)
        // no open ad was shown, so none is recorded
        assertEquals(-1L, AppPreferences.getInstance().getOpenAppAdShowTime())

        // Home comes up with its in-app update check running against the real Play library
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(first).nextStartedActivity).setup()
        // The condition is true at once; the wait only gives pending work a chance to settle
        // before the check.
        AppState.waitFor("Home idle") { true }
        assertFalse(home.get().isFinishing)
    }

    @Test
    fun playAndAddToQueueReachThePlayerWhenNoInterstitialFills() {
        flags(admob = true, applovin = false)
        val home = home()
        // Starts from building Home are cleared, so only the ones caused by the clicks are seen.
        shadowOf(app).clearStartedServices()

        val play = openPlayDialog(home, localSong)
        play.playButton.performClick()
        // A tap on play sends a one-song list with the add-to-queue flag set to false.
        assertEquals(listOf(localSong) to false, nextPlayerStart())
        // The test expects no sheet left to remove once the click has been handled.
        assertFalse(home.removeAddToQueueDialog())

        openPlayDialog(home, localSong).addToQueueButton.performClick()
        // The queue button sends the same one-song list, this time with the flag set to true.
        assertEquals(listOf(localSong) to true, nextPlayerStart())
    }

    @Test
    fun withBothNetworksOnASongIsSentOnce() {
        flags(admob = true, applovin = true)
        val home = home()
        shadowOf(app).clearStartedServices()

        openPlayDialog(home, localSong).playButton.performClick()
        assertEquals(listOf(localSong) to false, nextPlayerStart())
        // Lets the second network's ad path run to its end; a second start afterwards would mean
        // the song was sent twice.
        AppState.waitFor("the other ad path") { true }
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun playReachesThePlayerWhenNoAppLovinInterstitialIsReady() {
        flags(admob = false, applovin = true)
        val home = home()
        shadowOf(app).clearStartedServices()

        openPlayDialog(home, localSong).playButton.performClick()
        assertEquals(listOf(localSong) to false, nextPlayerStart())
    }

    @Test
    fun interstitialInsideItsIntervalIsNotRequested() {
        flags(admob = true, applovin = false)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ran = ArrayList<String>()

        // an interstitial was shown a moment ago: the job goes straight on, nothing is loaded
        AppPreferences.getInstance().saveInterAdShowTime()
        // The first call finds an ad shown moments before, so it appends "action" and requests
        // nothing.
        AdsManager.instance.showInterstitial(activity, { ran += "action" }, { ran += "requested" })
        // one shown longer ago than the interval: a new one is requested (it does not fill)
        AppPreferences.getInstance().setInterAdShowTime(System.currentTimeMillis() - 181_000L)
        // 181,000 ms is just over three minutes ago; the test expects the interval to be shorter
        // than that.
        AdsManager.instance.showInterstitial(activity, { ran += "action" }, { ran += "requested" })

        // One entry per call, in call order, shows that each call took exactly one of the two
        // branches.
        assertEquals(listOf("action", "requested"), ran)
    }

    /** Puts a loaded ad in place of the one the stand-ins never fill. */
    private fun setAd(owner: Any, field: String, ad: Any) =
        owner.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(owner, ad)

    @Test
    fun interstitialThatFailsToShowIsNotTriedAgain() {
        flags(admob = true, applovin = false)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ran = ArrayList<String>()
        // The private field is replaced through setAd, which reflects on fields declared in the
        // owner's own class and opens them with isAccessible.
        setAd(InterstitialAdManager.instance!!, "interstitialAd", object : InterstitialAd() {
            var callback: FullScreenContentCallback? = null
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback) { this.callback = callback }
            override fun show(activity: Activity) {
                ran += "shown"
                // Fails right away during show, the way a real ad that cannot be shown reports it
                // through the registered callback.
                callback!!.onAdFailedToShowFullScreenContent(AdError(0, "not shown", "test"))
            }
        })

        // the job goes on, and the next time a new ad is requested instead of the spent one
        repeat(2) { AdsManager.instance.showInterstitial(activity, { ran += "action" }, { ran += "requested" }) }
        // Trace: on the first call the ad shows, fails and the job runs; on the second call the
        // spent ad is gone, so only a request is made.
        assertEquals(listOf("shown", "action", "requested"), ran)
    }

    @Test
    fun dismissedAppLovinInterstitialLetsTheJobGoOn() {
        flags(admob = false, applovin = true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // isReady returns true and showAd reports the ad as hidden at once, so the dismiss path
        // runs synchronously.
        setAd(InterstitialAds.getInstance(), "ad", object : MaxInterstitialAd("test", activity) {
            var shownListener: MaxAdListener? = null
            override fun isReady() = true
            override fun setListener(listener: MaxAdListener?) { shownListener = listener }
            override fun showAd() = shownListener!!.onAdHidden(null)
        })
        var ran = 0
        InterstitialAds.getInstance().showAd(activity) { ran++ }
        // The action runs exactly once after the dismissal.
        assertEquals(1, ran)
        // A show time greater than 0 means the show was recorded.
        assertTrue(AppPreferences.getInstance().getInterAdShowTime() > 0)
    }

    @Test
    fun mrecThatDoesNotFillLeavesNoEmptySpace() {
        flags(admob = false, applovin = true)
        // An MREC that never fills must leave its container GONE, not an empty reserved strip.
        assertEquals(View.GONE, home().binding.bannerContainer.visibility)
    }

    @Test
    fun downloadStartsThroughTheRewardedAdFailure() {
        flags(admob = true, applovin = false)
        // The search runs to completion on the test thread before the download screen is built.
        runBlocking { AllStreamExtractor.getInstance().getSearchResult(app, "waltz") }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start only queues an intent on the caller; that intent is then passed to buildActivity
        // so the screen receives the same extras.
        DownloadSongActivity.start(caller, arrayListOf("mgtWaltz001"))
        val screen = Robolectric.buildActivity(DownloadSongActivity::class.java, shadowOf(caller).nextStartedActivity)
            .setup().get()
        // Waits until the screen has listed exactly the one requested song.
        AppState.waitFor("download details") { screen.binding.downloadDetailsListView.adapter!!.itemCount == 1 }
        // no reward shown yet: the download is gated by the rewarded ad
        assertEquals(true, AdsManager.instance.premiumStatus)

        // The audio permission is granted before the clicks so the download is not stopped at a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        screen.binding.checkAllButton.performClick()
        screen.binding.downloadButton.performClick()
        // The download must start even though the rewarded ad never filled.
        AppState.waitFor("download service started") {
            shadowOf(app).nextStartedService?.component?.className == DownloadService::class.java.name
        }
        // the unfilled ad granted no reward
        assertEquals(-1L, AppPreferences.getInstance().getRewardAdShowTime())
    }

    @Test
    fun rateOpensTheStorePageWhenTheReviewFlowFails() {
        flags(admob = true, applovin = true)
        val home = home()
        AppState.waitFor("Home idle") { true }
        // Empties the queue of activities started so far, so the wait below sees only what the
        // rate button starts.
        while (shadowOf(home).nextStartedActivity != null) Unit

        home.binding.feedbackButton.performClick()
        AppState.waitFor("store page") {
            shadowOf(home).peekNextStartedActivity()?.action == Intent.ACTION_VIEW
        }
        // The market URI is the first one openStorePage tries, built from this app's package name.
        assertEquals(Uri.parse("market://details?id=com.lorrelix.mus.bbb"), shadowOf(home).nextStartedActivity.data)
        // Rating stays enabled after the store page opens.
        assertTrue(AppPreferences.getInstance().isRateAppEnabled())
    }
}
