/*
 * Fires the repeating alarm that DailyNotificationReceiver listens for, then checks which
 * notification, if any, gets posted. The receiver decides by the local wall-clock hour, so atHour
 * switches the default time zone until the current time reads the wanted hour, and tearDown
 * restores the zone. NotificationPreferences tracks each slot. The tests check four cases: a slot
 * is used only once, it stays unused when switched off, it is used silently while HomeActivity or
 * FirstActivity is active, and it is re-allowed when the alarm fires outside the notification
 * hours. AppState.reset in setUp clears the static flags and preferences these cases depend on.
 */
package download

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import app.notify.DailyNotificationReceiver
import app.notify.NotificationPreferences
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.aaa_screen_ui.FirstActivity
import com.lorrelix.mus.bbb.aaa_screen_ui.HomeActivity
import config.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testutil.AppState
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DailyNotificationTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(NotificationManager::class.java)
    private val notifications get() = shadowOf(manager)
    /**
     * Captured per test instance so that tearDown can put back the zone that atHour replaces.
     */
    private val timeZone = TimeZone.getDefault()

    @Before
    fun setUp() = AppState.reset()

    @After
    fun tearDown() = TimeZone.setDefault(timeZone)

    /** The receiver reads the wall clock: a time zone is picked in which it is now [hour] o'clock. */
    private fun atHour(hour: Int) {
        // Dividing milliseconds since the epoch by 3 600 000 gives whole hours, and modulo 24
        // gives the current UTC hour.
        val utcHour = (System.currentTimeMillis() / 3_600_000 % 24).toInt()
        // The double modulo keeps the offset in 0..23 even when hour is below utcHour. For
        // example, wanting 10 at UTC 22 gives ((10 - 22) % 24 + 24) % 24 = 12.
        val offset = ((hour - utcHour) % 24 + 24) % 24
        // Offsets above 14 are written as the matching negative offset, so 20 becomes GMT-4:00.
        // Both give the same hour of day, and this keeps the ID within the -12 to +14 range that
        // real zone offsets use.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (if (offset > 14) "-" + (24 - offset) else "+$offset") + ":00"))
    }

    /** The repeating alarm MainApplication set fires, and the broadcast reaches the receiver. */
    private fun fireAlarm() {
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        // single fails if the alarm is scheduled more than once or not at all, so it also proves
        // the alarm was set exactly once.
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == DailyNotificationReceiver.SHOW_ACTION }
        alarms.fireAlarm(alarm)
        // The receiver's work reports back through the main looper, so the looper is run before
        // any check.
        ShadowLooper.idleMainLooper()
    }

    private fun waitForMorningUsed() = AppState.waitFor("morning slot used") { !NotificationPreferences.getInstance().canShowMorning() }

    /** In the morning the greeting shows once; the next alarm in the same slot shows nothing. */
    @Test
    fun showsOncePerSlot() {
        atHour(10)
        fireAlarm()
        AppState.waitFor("notification") { notifications.getNotification(3003) != null }
        val shown = shadowOf(notifications.getNotification(3003))
        assertEquals(context.getString(R.string.good_morning), shown.contentTitle)
        assertEquals(context.getString(R.string.play_now), notifications.getNotification(3003).actions[0].title)
        // tapping it opens the app
        assertEquals(FirstActivity::class.java.name, shadowOf(notifications.getNotification(3003).contentIntent).savedIntent.component?.className)
        // Cancelling clears the first notification, so the later emptiness check sees only what
        // the second alarm posts.
        manager.cancelAll()
        fireAlarm()
        // Nothing is expected here, so there is no condition to poll. The fixed sleep gives
        // background work time to run before the check.
        Thread.sleep(500)
        assertTrue(notifications.allNotifications.isEmpty())
    }

    /** Switched off in Settings, the alarm shows nothing and leaves the slot unused. */
    @Test
    fun switchedOffShowsNothing() {
        atHour(15)
        AppPreferences.getInstance().setShowDailyNotification(false)
        fireAlarm()
        Thread.sleep(500)
        assertTrue(notifications.allNotifications.isEmpty())
        // When switched off, the receiver returns before it marks the afternoon slot as used.
        assertTrue(NotificationPreferences.getInstance().canShowAfternoon())
    }

    /** While the app is open the slot is used up without a notification. */
    @Test
    fun nothingWhileAppIsOpen() {
        atHour(10)
        // Set after reset, which clears it. The receiver then uses up the slot without posting
        // anything.
        HomeActivity.sActive = true
        fireAlarm()
        waitForMorningUsed()
        assertNull(notifications.getNotification(3003))
    }

    /** Outside the notification hours every slot is allowed again, so the next morning shows. */
    @Test
    fun slotsResetOutsideTheHours() {
        atHour(10)
        FirstActivity.active = true
        fireAlarm()
        waitForMorningUsed()
        FirstActivity.active = false
        // Hour 3 is outside the notification hours, so this alarm only re-allows the slots.
        atHour(3)
        fireAlarm()
        AppState.waitFor("slots allowed again") { NotificationPreferences.getInstance().canShowMorning() }
        atHour(10)
        fireAlarm()
        AppState.waitFor("notification") { notifications.getNotification(3003) != null }
    }

    /** The receiver's own scheduling sets its alarm with a PendingIntent that states its mutability, as API 31 and later require. */
    @Test
    fun receiverSchedulesItsOwnAlarm() {
        DailyNotificationReceiver().scheduleDailyAlarm(context)
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        val own = shadowOf(alarms.single { shadowOf(it.operation).requestCode == 2003 }.operation)
        assertEquals(DailyNotificationReceiver.SHOW_ACTION, own.savedIntent.action)
        // Either FLAG_IMMUTABLE or FLAG_MUTABLE must be set. Which one is set does not matter.
        assertTrue(own.flags and (PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_MUTABLE) != 0)
    }
}
