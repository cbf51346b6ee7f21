/*
 * Fetches the file rows for one song through AllStreamExtractor and checks that every stored
 * streamTagString is exactly the name of a StreamTag constant. This means valueOf followed by
 * toString gives back the same text.
 */
package format

import app.stream.AllStreamExtractor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.WebStandIn
import testutil.AppState

/** The format a file row stores (MateExtractor) is read back by name (DownloadSongActivity compares toString()). */
@RunWith(RobolectricTestRunner::class)
class StreamTagTest {
    @Before
    fun setUp() {
        AppState.reset()
        WebStandIn.start()
    }

    @After
    fun tearDown() {
        WebStandIn.shutdown()
    }

    @Test
    fun storedFormatReadsBack() {
        val rows = runBlocking { AllStreamExtractor.getInstance().getMateFileDetailsData(RuntimeEnvironment.getApplication(), "mgtWaltz001") }
        // single also requires exactly one MP3 128 row among the results.
        val mp3 = rows.single { it.streamTagString == StreamTag.STREAM_MP3_128.toString() }
        assertEquals(StreamTag.STREAM_MP3_128, StreamTag.valueOf(mp3.streamTagString))
        // valueOf throws IllegalArgumentException for any string that is not a constant name,
        // which fails the test.
        rows.forEach { assertEquals(it.streamTagString, StreamTag.valueOf(it.streamTagString).toString()) }
    }
}
