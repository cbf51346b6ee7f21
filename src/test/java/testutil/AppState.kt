/*
 * Clears static app state by reflection, and polls the main looper until asynchronous results
 * arrive. reset clears every static field of each listed class whose type is that class itself,
 * closing it first if it is a Room database. It then clears the EventBus default instance and the
 * static flags of PlayMusicService, HomeActivity and FirstActivity. waitFor is used by the tests
 * after any action whose effect arrives later.
 */
package testutil

import org.greenrobot.eventbus.EventBus
import org.robolectric.shadows.ShadowLooper

/**
 * Robolectric gives every test a fresh application and data directory, but the app's singletons
 * (databases, helpers, the event bus) are static and outlive a test. reset() drops them, so each
 * test starts from the state a newly started app has.
 */
object AppState {
    /**
     * Class.forName throws ClassNotFoundException for any name not found, so every listed class
     * must exist for reset to complete.
     */
    private val singletons = listOf(
        "com.velneria.nine.mate.extractor.all_data_base.ChannelCountryDataBase",
        "com.velneria.nine.mate.extractor.all_data_base.ChannelDataBase",
        "com.velneria.nine.mate.extractor.all_data_base.PlaylistDataBase",
        "com.velneria.nine.mate.extractor.all_data_base.StreamDetailsDataBase",
        "com.velneria.nine.mate.extractor.all_data_base.TubeExtractorDataBase",
        "config.RemoteConfig", "config.AppPreferences", "app.notify.NotificationPreferences",
        "app.stream.AllStreamExtractor", "app.stream.StreamDataHelper", "app.stream.TubeDataHelper",
        "app.youtube.ApiHelper", "app.mate.extractor.MateExtractor", "app.extractor.TubeExtractor",
        "app.player.NowPlayingStore", "app.media.MediaScanner",
        "admob.AdsManager", "admob.BannerAdManager", "admob.InterstitialAdManager", "admob.NativeAdManager",
        "admob.OpenAdManager", "admob.RewardAdManager", "app.ads.BannerAds", "app.ads.InterstitialAds",
        "app.ads.MrecAds", "app.ads.RewardApplovinManager",
        "com.google.firebase.remoteconfig.FirebaseRemoteConfig",
    )

    fun reset() {
        for (name in singletons) {
            val cls = Class.forName(name)
            // the static field that holds the class's own shared instance
            cls.declaredFields.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == cls }.forEach {
                it.isAccessible = true
                (it.get(null) as? androidx.room.RoomDatabase)?.close()
                it.set(null, null)
            }
        }
        // With this field null, EventBus.getDefault() builds a fresh bus on its next call.
        // Subscribers and sticky events therefore do not carry over.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        val player = Class.forName("com.lorrelix.mus.bbb.a_player.PlayMusicService")
        // setBoolean on a static field ignores its target, so null is passed.
        player.getDeclaredField("started").apply { isAccessible = true }.setBoolean(null, false)
        listOf("com.lorrelix.mus.bbb.aaa_screen_ui.HomeActivity" to "sActive",
            "com.lorrelix.mus.bbb.aaa_screen_ui.FirstActivity" to "active").forEach { (c, f) ->
            Class.forName(c).getDeclaredField(f).apply { isAccessible = true }.setBoolean(null, false)
        }
    }

    /**
     * Work the app starts off the main thread comes back through the main looper: this runs the
     * main looper until the condition holds, for up to 10 s, and fails if it never does.
     */
    fun waitFor(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // After each pass over the main looper the condition is checked. If it already holds, the
        // method returns at once. Otherwise it sleeps 20 ms so background threads can make
        // progress.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(20)
        }
        // The message names the condition that was awaited, so a failure shows which wait ran out.
        throw AssertionError("timed out waiting for $what")
    }
}
