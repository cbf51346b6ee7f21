/*
 * Robolectric shadows swap the Play review and update factories for Play's own testing fakes, so
 * HomeActivity gets fake managers when it creates them. The update factory offers an immediate
 * update and keeps the manager it built in created, so a test can inspect its flow state. setUp
 * clears that field and then builds Home, which is what creates the managers; the tests then check
 * that Home starts the immediate update and that rating runs the review flow without opening any
 * other activity.
 */
package admob

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.lorrelix.mus.bbb.aaa_screen_ui.HomeActivity
import config.AppPreferences
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import server.WebStandIn
import testutil.AppState

/** Play's own fakes stand in for the store: the review manager, and an update manager with an update on offer. */
@Implements(ReviewManagerFactory::class)
class FakeReviewManagerFactory {
    companion object {
        @Implementation
        @JvmStatic
        fun create(context: Context): ReviewManager = FakeReviewManager(context)
    }
}

@Implements(AppUpdateManagerFactory::class)
class FakeAppUpdateManagerFactory {
    companion object {
        /**
         * Companion state outlives a single test, which is why setUp clears it before Home is
         * built.
         */
        var created: FakeAppUpdateManager? = null

        /**
         * Each manager offers an update that allows the IMMEDIATE type and is kept in created for
         * inspection.
         */
        @Implementation
        @JvmStatic
        fun create(context: Context): AppUpdateManager =
            FakeAppUpdateManager(context).apply { setUpdateAvailable(12, AppUpdateType.IMMEDIATE) }.also { created = it }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeReviewManagerFactory::class, FakeAppUpdateManagerFactory::class])
class PlayReviewUpdateTest {
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        AppState.reset()
        WebStandIn.start()
        // Must come before Home is built, because building Home calls create and sets the field.
        FakeAppUpdateManagerFactory.created = null
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        AppState.waitFor("Home idle") { true }
    }

    @After
    fun tearDown() = WebStandIn.shutdown()

    @Test
    fun homeStartsTheImmediateUpdateWhenOneIsOffered() {
        // The double-bang operator fails the test if Home never asked the factory for an update
        // manager.
        AppState.waitFor("update flow") { FakeAppUpdateManagerFactory.created!!.isImmediateFlowVisible }
    }

    @Test
    fun rateRunsTheReviewFlowAndNotTheStorePage() {
        // Empties the queue of activities started so far, so the final check sees only what rating
        // starts.
        while (shadowOf(home).nextStartedActivity != null) Unit
        var closed = false
        // The callback sets closed when the rate flow ends, which the wait below watches for.
        home.performRate { closed = true }
        AppState.waitFor("review flow done") { closed }
        assertTrue(AppPreferences.getInstance().isRateAppEnabled())
        // No started activity means the store page was not opened.
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
