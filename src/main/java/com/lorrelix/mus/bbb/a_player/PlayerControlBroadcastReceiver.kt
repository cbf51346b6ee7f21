/*
 * Maps each incoming broadcast action to a PlayerCommand and forwards it to PlayerController, so
 * every broadcast this receiver gets produces exactly one command. Only the five action strings in
 * the companion are matched.
 */
package com.lorrelix.mus.bbb.a_player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.media.AppLogger
import app.player.PlayerCommand
import events.PlayerController

class PlayerControlBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        AppLogger.error("onReceive ${intent?.action}")
        // A null intent or null action becomes an empty string, which matches no constant and
        // yields NONE.
        val command = when (intent?.action.orEmpty()) {
            ACTION_PRE -> PlayerCommand.PLAY_PRE
            ACTION_NEXT -> PlayerCommand.PLAY_NEXT
            ACTION_CLOSE -> PlayerCommand.CLOSE
            ACTION_PAUSE -> PlayerCommand.PAUSE
            ACTION_PLAY_AND_PAUSE -> PlayerCommand.CHANGE_STATE
            else -> PlayerCommand.NONE
        }
        // NONE is sent too, so an unrecognised action still reaches PlayerController as a command.
        PlayerController.sendCommand(command)
    }

    companion object {
        const val ACTION_PRE = "music.ac.pre"
        const val ACTION_PLAY_AND_PAUSE = "music.ac.play_and_pause"
        const val ACTION_NEXT = "music.ac.next"
        const val ACTION_CLOSE = "music.ac.close"
        const val ACTION_PAUSE = "music.ac.pause"
    }
}
