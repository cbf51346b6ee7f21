/*
 * Checks the history screen against three songs written to the stored history before it opens. It
 * covers the newest-first order, the count in the title, removing one song through a row's menu
 * and clearing everything from the title bar menu. Stored results are polled through the data
 * layer, because the screen writes them in the background.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import com.lorrelix.mus.bbb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistorySongActivityTest : ScreenTest() {

    /** The history screen after three songs were played, in this order. */
    private fun openHistory(): HistorySongActivity {
        // The songs are added oldest first, so a newest-first list shows them in reverse: Fire,
        // Garden, Cedar.
        data { listOf("mgtCedar002", "noraGarden2", "qpFire00003").forEach { addStreamToHistory(app, song(it)) } }
        val history = open<HistorySongActivity>()
        waitFor("history") { history.binding.songListView.adapter!!.itemCount == 3 }
        return history
    }

    @Test
    fun listsPlayedSongsNewestFirst() {
        val history = openHistory()
        assertEquals(listOf("Evening Fire", "Glass Garden", "Cedar Road"), texts(history.binding.songListView, R.id.titleLabel))
        assertEquals("History (3)", history.baseBinding.titleLabel.text.toString())
    }

    @Test
    fun removesOneSong() {
        val history = openHistory()
        // Row 1 of the newest-first list is Glass Garden (noraGarden2), so removing it leaves Fire
        // and Cedar in both the list and storage.
        rows(history.binding.songListView)[1].findViewById<android.view.View>(R.id.moreButton).performClick()
        tapMenu(R.id.removeFromHistory)
        assertEquals(listOf("Evening Fire", "Cedar Road"), texts(history.binding.songListView, R.id.titleLabel))
        waitFor("stored history") { data { getAllHistoryData(app) }.map { it.tubeId } == listOf("qpFire00003", "mgtCedar002") }
    }

    @Test
    fun clearAllEmptiesTheHistoryAndCloses() {
        val history = openHistory()
        // The title bar's right button shows the popup that holds clearHistory.
        history.baseBinding.rightButton.performClick()
        tapMenu(R.id.clearHistory)
        waitFor("screen closed") { history.isFinishing }
        assertTrue(data { getAllHistoryData(app) }.isEmpty())
    }
}
