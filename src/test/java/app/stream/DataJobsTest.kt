/*
 * Exercises the stored-data jobs of the AllStreamExtractor singleton under Robolectric: playlists,
 * play history, search history and followed channels. Each test starts from AppState.reset() and a
 * started WebStandIn, so the search-history test can run real searches. Tests call the extractor's
 * suspend functions inside runBlocking and read back through the same extractor. Every assertion
 * therefore checks a write against its matching read, including the order in which the reads
 * return rows.
 */
package app.stream

import android.content.Context
import app.data.ChannelData
import app.data.StreamData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The stored jobs the screens run through AllStreamExtractor: playlists, play history, search history, followed channels. */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored property, so each use goes through getInstance() again instead
     * of keeping one instance captured when the test object was built.
     */
    private val extractor get() = AllStreamExtractor.getInstance()

    /**
     * Builds a song on one fixed channel; the watch URL is derived from the id, so two songs
     * differ only by id and title.
     */
    private fun song(id: String, title: String) =
        StreamData(id, "https://www.youtube.com/watch?v=$id", title, "245", "/channel/UCmapleGroveTrio", "Maple Grove Trio", "1 view", "1 day ago")

    private val waltz = song("mgtWaltz001", "Northern Lights Waltz")
    private val cedar = song("mgtCedar002", "Cedar Road")

    @Before
    fun setUp() {
        testutil.AppState.reset()
        server.WebStandIn.start()
    }

    @After
    fun tearDown() = server.WebStandIn.shutdown()

    @Test
    fun playlistCreateAddRemoveRenameDelete() = runBlocking {
        // insertPlaylist returns the new id; the item calls take it as a String and
        // insertPlaylistWithId takes it as an Int, hence toString() and toInt().
        val id = extractor.insertPlaylist(context, "Evening")
        extractor.insertItemToPlaylist(context, id.toString(), arrayListOf(waltz, cedar))
        assertEquals(listOf("Evening"), extractor.getAllPlaylist(context).map { it.playlistName })
        assertEquals(listOf(waltz.tubeId, cedar.tubeId), extractor.getAllItemInPlaylist(context, id.toString()).map { it.tubeId })

        extractor.removeItemFromPlaylist(context, id.toString(), waltz)
        assertEquals(listOf(cedar.tubeId), extractor.getAllItemInPlaylist(context, id.toString()).map { it.tubeId })

        // Inserting with an existing id renames the playlist in place: the list still holds one
        // entry, with the same id and the new name.
        extractor.insertPlaylistWithId(context, id.toInt(), "Late evening")
        assertEquals(listOf(id.toInt() to "Late evening"), extractor.getAllPlaylist(context).map { it.id to it.playlistName })

        extractor.deletePlaylist(context, id.toString())
        assertTrue(extractor.getAllPlaylist(context).isEmpty())
    }

    @Test
    fun songAlreadyInPlaylistIsNotAddedTwice() = runBlocking {
        // Waltz is added three ways: on create, on its own, and in a list with cedar. The
        // read-back keeps one waltz row and the order of first insertion.
        extractor.createAndAddItemToPlaylist(context, "Evening", waltz)
        val id = extractor.getAllPlaylist(context).single().id.toString()
        extractor.insertItemToPlaylist(context, id, waltz)
        extractor.insertItemToPlaylist(context, id, arrayListOf(waltz, cedar))
        assertEquals(listOf(waltz.tubeId, cedar.tubeId), extractor.getAllItemInPlaylist(context, id).map { it.tubeId })
    }

    @Test
    fun deviceSongInANewPlaylistReadsBack() = runBlocking {
        // A device file uses its path as both id and URL, with empty view and date texts. The
        // read-back must equal the original, so every field survives the round trip.
        val deviceSong = StreamData("/music/a.mp3", "/music/a.mp3", "a.mp3", "200", "Artist", "Artist", "", "")
        extractor.createAndAddItemToPlaylist(context, "Mine", arrayListOf(deviceSong))
        val id = extractor.getAllPlaylist(context).single().id.toString()
        val item = extractor.getAllItemInPlaylist(context, id).single()
        // the playlist screen reads each item back through its details
        assertEquals(deviceSong, extractor.getStreamDataById(context, item.tubeId))
    }

    @Test
    fun deletingPlaylistRemovesItsItemsOnly() = runBlocking {
        val kept = extractor.insertPlaylist(context, "Kept").toString()
        val dropped = extractor.insertPlaylist(context, "Dropped").toString()
        extractor.insertItemToPlaylist(context, kept, waltz)
        extractor.insertItemToPlaylist(context, dropped, arrayListOf(waltz, cedar))

        // Waltz is in both playlists, so this checks that deleting one playlist removes only its
        // own rows, not every row for the song.
        extractor.deletePlaylist(context, dropped)

        assertTrue(extractor.getAllItemInPlaylist(context, dropped).isEmpty())
        assertEquals(listOf(waltz.tubeId), extractor.getAllItemInPlaylist(context, kept).map { it.tubeId })
    }

    @Test
    fun playHistoryRecordListRemoveClear() = runBlocking {
        extractor.addStreamToHistory(context, waltz)
        extractor.addStreamToHistory(context, cedar)
        // History reads newest first: cedar, added last, comes first.
        assertEquals(listOf(cedar, waltz), extractor.getAllHistoryData(context))

        extractor.deletePlayHistoryEntry(context, cedar.tubeId)
        assertEquals(listOf(waltz), extractor.getAllHistoryData(context))

        extractor.clearPlayHistory(context)
        assertTrue(extractor.getAllHistoryData(context).isEmpty())
    }

    @Test
    fun replayedSongMovesToTopOfHistoryWithOneRow() = runBlocking {
        extractor.addStreamToHistory(context, waltz)
        extractor.addStreamToHistory(context, cedar)
        // Replaying waltz moves it to the top without adding a second row, so three adds give two
        // entries.
        extractor.addStreamToHistory(context, waltz)
        assertEquals(listOf(waltz, cedar), extractor.getAllHistoryData(context))
    }

    @Test
    fun searchHistoryRecordListRemoveClear() = runBlocking {
        // getSearchResult records each query in the search history as a side effect. Unlike play
        // history, these entries read back oldest first.
        extractor.getSearchResult(context, "waltz")
        extractor.getSearchResult(context, "harbor")
        assertEquals(listOf("waltz", "harbor"), extractor.getSearchHistoryEntries(context).map { it.searchQuery })
        assertEquals(listOf("waltz", "harbor"), extractor.getSearchTextHistory(context))

        extractor.deleteSearchHistoryEntry(context, "waltz")
        assertEquals(listOf("harbor"), extractor.getSearchTextHistory(context))

        extractor.clearSearchHistory(context)
        assertTrue(extractor.getSearchTextHistory(context).isEmpty())
    }

    @Test
    fun followUnfollowAndListFollowedChannels() = runBlocking {
        val maple = "/channel/UCmapleGroveTrio"
        // insertChannelData works as an upsert keyed by the channel URL: state 1 marks a followed
        // channel, and the later insert with 0 overwrites it.
        extractor.insertChannelData(context, ChannelData(maple, "Maple Grove Trio", 1))
        extractor.insertChannelData(context, ChannelData("/channel/UCnoraLindMusic", "Nora Lind", 1))
        assertEquals(1, extractor.getChannelByUrl(context, maple)?.followingState)
        // getAllFollowingChannel returns a nullable list, hence the safe call; only rows with
        // followingState 1 are listed.
        assertEquals(listOf("Maple Grove Trio", "Nora Lind"), extractor.getAllFollowingChannel(context)?.map { it.channelName })

        extractor.insertChannelData(context, ChannelData(maple, "Maple Grove Trio", 0))
        assertEquals(0, extractor.getChannelByUrl(context, maple)?.followingState)
        assertEquals(listOf("Nora Lind"), extractor.getAllFollowingChannel(context)?.map { it.channelName })
        // A channel that was never stored reads as null, not as an unfollowed row.
        assertNull(extractor.getChannelByUrl(context, "/channel/UCbrassHarbor"))
    }
}
