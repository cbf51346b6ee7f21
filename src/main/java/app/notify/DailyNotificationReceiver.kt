/*
 * Shows at most one greeting notification per time-of-day slot while the app is not in the
 * foreground. scheduleDailyAlarm must be called first: it sets an inexact repeating alarm that
 * sends SHOW_ACTION broadcasts, and onReceive passes these to checkShowNotification. That method
 * picks a slot from the current hour and posts through showNotification. Per-slot flags in
 * NotificationPreferences persist between broadcasts: visiting a slot clears its flag, and the
 * hours outside 9–23 set all three flags again. AppPreferences supplies the overall opt-in.
 */
package app.notify

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.os.Build
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.aaa_screen_ui.FirstActivity
import com.lorrelix.mus.bbb.aaa_screen_ui.HomeActivity
import config.AppPreferences
import app.media.AppLogger
import java.util.Calendar
import androidx.core.app.NotificationCompat
import utils.launchIo

class DailyNotificationReceiver : BroadcastReceiver() {
    /**
     * Every slot uses the same id, so a new greeting replaces any that is still displayed.
     */
    private val notificationId = 3003
    /**
     * Reusing this request code with an equal Intent returns the same PendingIntent, so scheduling
     * again replaces the existing alarm instead of adding another one.
     */
    private val requestCode = 2003
    /**
     * Used by both the builder and the Android O+ channel, so the two must stay equal.
     */
    val channelId = "notification.daily.notify"

    /**
     * Read fresh from static flags of the two activities on each check; a notification is
     * suppressed while either activity is active.
     */
    private val isAppInForeground: Boolean
        get() {
            return (HomeActivity.sActive || FirstActivity.active)
        }

    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            SHOW_ACTION -> {
                AppLogger.instance.error("dailyNotification actions")
                checkShowNotification(context)
            }
            // The boot broadcast is accepted but takes no action in this receiver.
            Intent.ACTION_BOOT_COMPLETED -> {
            }

            else -> {}

        }
    }

    fun checkShowNotification(context: Context){
        val appPref = AppPreferences.getInstance()
        // A null preferences instance counts as opted out.
        if (appPref?.shouldShowDailyNotification() == true){
            launchIo {
                // Hour ranges are half-open: 9–13 is morning, 14–19 afternoon, 20–22 night. For
                // example, 13:45 gives hour 13, which is morning.
                val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                if (hour >=9 && hour < 14){
                    // morning
                    val notiPref = NotificationPreferences.getInstance()
                    if (notiPref.canShowMorning() && !isAppInForeground){
                        showNotification(context, notificationId, context.getString(R.string.good_morning),
                            context.getString(R.string.have_a_nice_day) + ".\n" +
                                    context.getString(R.string.would_you_like_listen_music) + " ?"
                                    ,
                        )
                    }
                    // Cleared even when nothing was shown (app in the foreground or flag already
                    // false), so the slot is not tried again until the flags are reset.
                    notiPref.setCanShowMorning(false)
                } else if (hour >=14 && hour < 20){
                    // afternoon
                    val notiPref = NotificationPreferences.getInstance()
                    if (notiPref.canShowAfternoon() && !isAppInForeground){
                        showNotification(context, notificationId, context.getString(R.string.happy_feeling),
                            context.getString(R.string.how_do_you_feel) + " ?\n" +
                                context.getString(R.string.would_you_like_listen_music) + " ?"
                        )
                    }
                    notiPref.setCanShowAfternoon(false)
                } else if (hour >=20 && hour < 23){
                    // night
                    val notiPref = NotificationPreferences.getInstance()
                    if (notiPref.canShowNight() && !isAppInForeground){
                        showNotification(context, notificationId, context.getString(R.string.good_night),
                            context.getString(R.string.do_you_have_a_sweet_dream) + "?\n" +
                                context.getString(R.string.best_way_is_listen_music) + "."
                        )
                    }
                    notiPref.setCanShowNight(false)
                } else {
                    // outside the notification hours: allow every slot again
                    val notiPref = NotificationPreferences.getInstance()
                    // This branch runs for hour 23 and hours 0–8. For example, a broadcast at
                    // 23:10 allows all three slots again for the next day; if no broadcast lands
                    // in these hours, the flags stay false.
                    notiPref.setCanShowMorning(true)
                    notiPref.setCanShowAfternoon(true)
                    notiPref.setCanShowNight(true)
                }
            }
        }
    }

    /**
     * The start time is today's midnight with the current seconds kept, because only hour and
     * minute are zeroed. That time has usually passed, so the first delivery comes promptly, and
     * later ones follow roughly every fifteen minutes with inexact batching.
     */
    fun scheduleDailyAlarm(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, DailyNotificationReceiver::class.java).apply {
            action = SHOW_ACTION
        }

        val pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
        val calendar: Calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
        }

        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_FIFTEEN_MINUTES,
            pendingIntent
        )
    }

    /**
     * A tap on the body or on the play action opens FirstActivity through the same PendingIntent;
     * SINGLE_TOP with CLEAR_TOP reuses an existing instance in the task instead of stacking a new
     * one.
     */
    private fun showNotification(context: Context, id: Int, title: String, text: String) {
        val intent = Intent(context, FirstActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Above API 30 the PendingIntent is created mutable; at API 30 and below it uses
        // FLAG_UPDATE_CURRENT with no mutability flag.
        val resultPendingIntent = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.image_logo_app_01)
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, channelId)
        builder.apply {
            setShowWhen(false)
            setContentTitle(title)
            setContentText(text)
            setSmallIcon(R.drawable.ic_raw_logo)
            setSound(null)
            setColorized(true)
            setLargeIcon(largeIcon)
            setColor(Color.parseColor("#1ebc5d"))
            setDefaults(NotificationCompat.DEFAULT_ALL)
            addAction(R.drawable.ic_play_solid,
                context.getString(R.string.play_now),
                resultPendingIntent
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                setPriority(4)
            } else {
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
            }
            setContentIntent(resultPendingIntent)
        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist from API 26. Creating a channel whose id already exists does not change
        // its importance or sound, so IMPORTANCE_HIGH and these settings apply only on first
        // creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, "dailycheckin", NotificationManager.IMPORTANCE_HIGH)
            channel.apply {
                enableVibration(true)
                enableLights(false)
                setSound(null, AudioAttributes.Builder().build())
            }
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(id, builder.build())
    }

    companion object {
        /**
         * The alarm intent carries this action; onReceive ignores broadcasts without it.
         */
        const val SHOW_ACTION = "alarm.daily.notification.show.notification"
    }
}
