/*
 * Checks the online jobs of AllStreamExtractor, StreamDataHelper and RemoteConfig against
 * WebStandIn, whose catalogue supplies the songs, channels, links and config the assertions name.
 * Every test resets AppState and starts the server. Tests then steer the server through its
 * switches (arrayForm, onlyPath, remoteConfig, shutdown) and read requestCount to tell whether a
 * job went to the network. The config tests run no suspend calls: loadConfig reports through a
 * callback, and AppState.waitFor polls until that callback has run.
 */
package app.stream

import android.content.Context
import config.RemoteConfig
import format.StreamTag
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.WebStandIn
import testutil.AppState

/** The online jobs the screens run through AllStreamExtractor, against the local web stand-in and its catalogue. */
@RunWith(RobolectricTestRunner::class)
class OnlineJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val extractor get() = AllStreamExtractor.getInstance()
    /**
     * The three catalogue ids that a query for nora returns, in the order search answers them.
     */
    private val nora = listOf("noraBoats01", "noraGarden2", "noraRain003")

    @Before
    fun setUp() {
        AppState.reset()
        WebStandIn.start()
    }

    @After
    fun tearDown() = WebStandIn.shutdown()

    @Test
    fun searchReturnsTheMatchingSongsOnly() = runBlocking {
        val river = extractor.getSearchResult(context, "slow river").single()
        // Checks every field a search row carries, for the single match of slow river.
        assertEquals(listOf("qpRiver0002", "Slow River", "465", "/channel/UCquietPines", "Quiet Pines", "250,313 views", "1 year ago"),
            with(river) { listOf(tubeId, name, durationSec, channelUrl, channelName, viewCount, publishedTimeText) })
        assertEquals(nora, extractor.getSearchResult(context, "nora").map { it.tubeId })
        // A query with no match gives an empty list, not an error.
        assertTrue(extractor.getSearchResult(context, "polka accordion").isEmpty())
    }

    @Test
    fun searchFallsBackToTheAlternativeAnswer() = runBlocking {
        // arrayForm makes the server answer in its other shape; the same three ids must come back,
        // so the fallback parse reads the same fields.
        WebStandIn.arrayForm = true
        assertEquals(nora, extractor.getSearchResult(context, "nora").map { it.tubeId })
    }

    @Test
    fun x2downloadSearch() = runBlocking {
        // searchStreamsByQuery and searchStreamsByQueryRaw are two more search paths. Both must
        // return the same ids for nora, and the raw path also fills in the channel name.
        val found = extractor.searchStreamsByQuery(context, "nora")
        assertEquals(nora, found.map { it.tubeId })
        assertEquals(listOf("Paper Boats", "225"), found[0].let { listOf(it.name, it.durationSec) })
        assertTrue(extractor.searchStreamsByQuery(context, "polka").isEmpty())
    }

    @Test
    fun getvideoSearch() = runBlocking {
        val found = extractor.searchStreamsByQueryRaw(context, "nora")
        assertEquals(nora, found.map { it.tubeId })
        assertEquals(listOf("Paper Boats", "225", "Nora Lind"), found[0].let { listOf(it.name, it.durationSec, it.channelName) })
    }

    @Test
    fun suggestionsMatchTheQuery() = runBlocking {
        // The query is capitalised but the suggestions come back in lowercase, so matching must
        // ignore case.
        assertEquals(listOf("under the pines", "quiet pines"), extractor.getSearchSuggestions(context, "Pine"))
    }

    @Test
    fun channelFirstAndNextPages() = runBlocking {
        val first = extractor.getFirstPageChannelData(context, "/channel/UCmapleGroveTrio", "Maple Grove Trio")
        assertEquals(listOf("mgtWaltz001", "mgtCedar002"), first.map { it.tubeId })
        assertEquals(listOf("Northern Lights Waltz", "245", "Maple Grove Trio"), first[0].let { listOf(it.name, it.durationSec, it.channelName) })
        // After the first channel page, getHomeFeedStreams returns the next page (one song), and a
        // second call returns an empty list once the pages run out. The order of calls therefore
        // matters: first page, then the next pages.
        assertEquals(listOf("mgtLantrn03"), extractor.getHomeFeedStreams(context).map { it.tubeId })
        assertTrue(extractor.getHomeFeedStreams(context).isEmpty())
    }

    @Test
    fun channelAvatarAndCountry() = runBlocking {
        assertEquals("https://yt3.ggpht.com/ytc/UCmapleGroveTrio=s176-c-k-c0x00ffffff-no-rj",
            extractor.getChannelAvatarUrl(context, "/channel/UCmapleGroveTrio"))
        assertEquals("Canada", extractor.getChannelCountry(context, "/channel/UCmapleGroveTrio"))
        // A channel with no country reads as the text none, not as null or an empty string.
        assertEquals("none", extractor.getChannelCountry(context, "/channel/UCquietPines"))
    }

    @Test
    fun recommendationsForASong() = runBlocking {
        val related = extractor.getTubeRecommendData(context, "noraBoats01")
        // The song itself is left out: its channel's other songs come first, then songs from other
        // channels.
        assertEquals(listOf("noraGarden2", "noraRain003", "mgtWaltz001", "mgtCedar002", "mgtLantrn03", "bhSwing0001"),
            related.map { it.tubeId })
        assertEquals(listOf("Glass Garden", "Nora Lind", "/channel/UCnoraLindMusic"), related[0].let { listOf(it.name, it.channelName, it.channelUrl) })
    }

    /** A watch page whose songs could not be looked up leaves nothing stored, so a later call finds them. */
    @Test
    fun recommendationsAreFetchedAgainAfterFailedLookups() = runBlocking {
        // onlyPath lets the server answer only /watch, so the watch page loads but the song
        // lookups fail. The empty result must not be stored, because the second call, with the
        // full server, has to find songs.
        WebStandIn.onlyPath = "/watch"
        assertTrue(StreamDataHelper.getInstance().getStreamDataRecommend(context, "noraBoats01").isEmpty())
        WebStandIn.onlyPath = null
        assertTrue(StreamDataHelper.getInstance().getStreamDataRecommend(context, "noraBoats01").isNotEmpty())
    }

    @Test
    fun mp3LinkAndFileSizes() = runBlocking {
        val mp3 = extractor.getTubeInfoWithTag(context, "bhSwing0001", StreamTag.STREAM_MP3_128)
        assertEquals("${WebStandIn.baseUrl}/media/bhSwing0001.mp3", mp3?.downloadUrl)
        // Compared as a set, so the order of the file details is not checked; both formats report
        // the same rounded size.
        assertEquals(setOf("STREAM_MP3_128" to "0.02 MB", "STREAM_M4A_128" to "0.02 MB"),
            extractor.getMateFileDetailsData(context, "bhSwing0001").map { it.streamTagString to it.contentSizeStringMB }.toSet())
    }

    @Test
    fun streamLinksAreKeptUntilTheyExpire() = runBlocking {
        val links = extractor.getTubeAudioStreams(context, "qpFire00003")
        assertEquals(listOf("STREAM_M4A_128"), links.map { it.streamTagString })
        // The URL is passed as the assert message so a failure shows it; the link carries an
        // expire parameter.
        assertTrue(links[0].downloadUrl, links[0].downloadUrl.startsWith("${WebStandIn.baseUrl}/videoplayback?expire="))
        // Taking requestCount before the second lookup and comparing after shows the link was
        // served from what the first call kept, with no new request.
        val requests = WebStandIn.requestCount
        assertEquals(links[0].downloadUrl, extractor.getTubeAudioDownloadData(context, "qpFire00003")?.downloadUrl)
        assertEquals(requests, WebStandIn.requestCount)
    }

    @Test
    fun remoteConfigSwitchesOnlineJobsOn() {
        var called = false
        // loadConfig reports through the callback, not by returning, so the flag is polled before
        // any state is read.
        RemoteConfig.getInstance().loadConfig(context) { called = true }
        AppState.waitFor("config") { called }
        assertTrue(RemoteConfig.getInstance().active)
        assertEquals(11L, RemoteConfig.getInstance().cloudVersionCode)
        assertFalse(RemoteConfig.getInstance().canShowApplovinAd)
    }

    @Test
    fun failedConfigFetchKeepsDefaultsAndCallsBack() {
        // With the server shut down the fetch fails, yet the callback still runs and active and
        // cloudVersionCode keep their defaults.
        WebStandIn.shutdown()
        var called = false
        RemoteConfig.getInstance().loadConfig(context) { called = true }
        AppState.waitFor("config") { called }
        assertFalse(RemoteConfig.getInstance().active)
        assertEquals(0L, RemoteConfig.getInstance().cloudVersionCode)
    }

    @Test
    fun configWithoutVersionCodeIsRetriedFiveTimes() {
        // A config without version_code counts as failed: five requests are made in all before the
        // callback runs, and active stays false.
        WebStandIn.remoteConfig.remove("version_code")
        var called = false
        RemoteConfig.getInstance().loadConfig(context) { called = true }
        AppState.waitFor("config") { called }
        assertEquals(5, WebStandIn.requestCount)
        assertFalse(RemoteConfig.getInstance().active)
    }
}
