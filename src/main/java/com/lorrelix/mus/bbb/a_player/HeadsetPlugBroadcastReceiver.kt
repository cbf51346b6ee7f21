/*
 * Turns headset plug broadcasts into player commands: a "state" extra of 0 sends PAUSE through
 * PlayerController, while 1 and every other value do nothing.
 */
package com.lorrelix.mus.bbb.a_player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.media.AppLogger
import app.player.PlayerCommand
import events.PlayerController

class HeadsetPlugBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        AppLogger.error("HeadsetPlugBroadcastReceiver onReceive ${intent?.action}")
        // A null intent gives a null state, and a missing extra gives -1; both fall into the empty
        // else branch.
        val state = intent?.getIntExtra("state", -1)
        AppLogger.error("state = $state")
        when (state) {
            0 -> {
                // Headset is unplugged: playback pauses.
                PlayerController.sendCommand(PlayerCommand.PAUSE)
            }

            1 -> {
                // Headset is plugged: nothing starts.
            }

            else -> {
            }
        }
    }
}
