/*
 * Drives SearchOnlineActivity through the ScreenTest helpers and checks what its one list shows in
 * each state: saved queries while the box is empty, suggestions while typing, results after a
 * search, and the no-result notice. Every test first waits until the soft keyboard is visible, so
 * the screen's delayed keyboard step has already run before any text is typed. Checks then poll
 * with waitFor, because the list is filled by work that reports back through the main looper.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import app.stream.StreamDataHelper
import com.lorrelix.mus.bbb.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchOnlineActivityTest : ScreenTest() {

    /** The screen as the user meets it: opened, and past its short wait before it raises the keyboard. */
    private fun openSearch(): SearchOnlineActivity {
        val search = open<SearchOnlineActivity>()
        val keyboard = shadowOf(search.getSystemService(InputMethodManager::class.java))
        // Polls the InputMethodManager shadow. Asserting before the keyboard appears would race
        // the screen's delayed request for it.
        waitFor("keyboard") { keyboard.isSoftInputVisible }
        return search
    }

    private fun SearchOnlineActivity.submit(query: String) {
        binding.searchInputEditText.setText(query)
        // Setting the text alone only brings up suggestions, as typingShowsSuggestions shows. The
        // IME search action is what starts a real search.
        binding.searchInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun emptyBoxShowsEarlierQueriesNewestFirst() {
        runBlocking {
            // Both queries are saved before the screen opens, so its first empty-box load finds
            // them. "brass" is added last, so it is expected first.
            StreamDataHelper.getInstance().addSearchQuery(app, "waltz")
            StreamDataHelper.getInstance().addSearchQuery(app, "brass")
        }
        val search = openSearch()
        // Waits for exactly two rows, because checking before the history load finishes would see
        // an empty or partial adapter.
        waitFor("history") { search.binding.searchListView.adapter!!.itemCount == 2 }
        assertEquals(listOf("brass", "waltz"), texts(search.binding.searchListView, R.id.textLabel))
    }

    @Test
    fun typingShowsSuggestions() {
        val search = openSearch()
        search.binding.searchInputEditText.setText("pines")
        waitFor("suggestions") { search.binding.searchListView.adapter!!.itemCount > 0 }
        assertEquals(listOf("under the pines", "quiet pines"), texts(search.binding.searchListView, R.id.textLabel))
        assertEquals(View.VISIBLE, search.binding.clearButton.visibility)
    }

    @Test
    fun submittingShowsTheResults() {
        val search = openSearch()
        search.submit("waltz")
        waitFor("results") { search.binding.searchListView.adapter!!.itemCount > 0 }
        assertEquals(listOf("Northern Lights Waltz"), texts(search.binding.searchListView, R.id.titleLabel))
    }

    @Test
    fun noResultShowsTheNoticeAndTryAgainSearchesAgain() {
        val search = openSearch()
        search.submit("kazoo")
        waitFor("notice") { search.binding.emptyImageContainer.visibility == View.VISIBLE }
        assertEquals("No result", search.binding.notifyLabel.text.toString())

        search.binding.buttonTryAgain.performClick()
        // The click hides the notice at once, before the repeated search reports back. The next
        // wait then sees the notice return.
        assertEquals(View.GONE, search.binding.emptyImageContainer.visibility)
        waitFor("notice again") { search.binding.emptyImageContainer.visibility == View.VISIBLE }
        assertTrue(search.binding.searchListView.adapter!!.itemCount == 0)
    }
}
