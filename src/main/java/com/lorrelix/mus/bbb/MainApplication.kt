/*
 * Sets up process-wide state when the app starts: it stores itself in a companion field so other
 * code can reach the application context, starts the mobile ads SDK with a fixed list of test
 * device ids, listens for headset plug broadcasts, and schedules a repeating wake-up alarm aimed
 * at the daily notification receiver. Assigning instance first matters, since appContext depends
 * on it.
 */
package com.lorrelix.mus.bbb

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

import app.notify.DailyNotificationReceiver

import com.lorrelix.mus.bbb.a_player.HeadsetPlugBroadcastReceiver

import com.google.android.gms.ads.initialization.InitializationStatus

import java.util.Calendar

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The completion callback forwards to onInitResult, which mutes ad audio whatever status
        // is reported.
        MobileAds.initialize(this) {
            onInitResult(it)
        }

        val configuration = RequestConfiguration.Builder().setTestDeviceIds(
            listOf("B4C51D09706E5F04436EC465B2E9EA39", "6627320141A0DEBC38E46C4CBC354706","20B691FB94963719D446D98A663AFE69")
        ).build()
        MobileAds.setRequestConfiguration(configuration)
        registerReceiver(HeadsetPlugBroadcastReceiver(), IntentFilter(AudioManager.ACTION_HEADSET_PLUG))

        scheduleDailyAlarm()
    }

    private fun scheduleDailyAlarm() {
        scheduleAlarm(0, AlarmManager.INTERVAL_FIFTEEN_MINUTES, requestCode,
            "alarm.daily.notification.show.notification")
    }

    val requestCode: Int = 2022

    @SuppressLint("UnspecifiedImmutableFlag", "ScheduleExactAlarm")
    private fun scheduleAlarm(hour: Int, interval: Long, requestCode: Int, action: String) {
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(this, DailyNotificationReceiver::class.java)
        intent.action = action
        // From Android 12 (above R) a mutability flag is required, so FLAG_MUTABLE is used there;
        // older versions use FLAG_UPDATE_CURRENT.
        val pendingIntent = if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R) {
            PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // Example: called at 14:37 with hour 0, the calendar becomes 00:00 today with seconds
        // kept, a time already past, so the first alarm is due at once and then repeats every
        // interval.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = 0
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, interval, pendingIntent)
    }

    companion object {

        /**
         * Set in onCreate; reading it, or appContext, before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MainApplication

        val appContext: Context get() {

            return instance.applicationContext
        }

        private fun onInitResult(status: InitializationStatus) {
            MobileAds.setAppMuted(true)
        }
    }


}
