/*
 * Returns the stream links for a video id. It first asks the local store, and otherwise loads the
 * watch page through YoutubeConstants.routed and parses the player-response JSON embedded in the
 * page. Only formats listed in itagTags are kept, and each kept link is saved to the store before
 * it is returned.
 */
package app.extractor

import android.content.Context
import app.data.TubeDownloadUrlData
import app.stream.TubeDataHelper
import app.youtube.YoutubeConstants
import format.StreamTag
import org.json.JSONObject
import org.jsoup.Jsoup
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * Reads the direct stream links a watch page offers (streamingData.adaptiveFormats of its player response). The
 * links are kept through TubeDataHelper, so a second call within their expiry makes no request.
 */
class TubeExtractor {

    companion object {
        private var instance: TubeExtractor? = null

        /**
         * The instance is created on the first call and reused afterwards.
         */
        fun getInstance(): TubeExtractor {
            if (instance == null)
                instance = TubeExtractor()
            return instance!!
        }
    }

    private val userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.66 Safari/537.36"

    // itag 140 is the 128 kbps M4A audio stream; links of other formats are skipped
    private val itagTags = mapOf(140 to StreamTag.STREAM_M4A_128)

    /**
     * Page or parse failures are not caught here and reach the caller. Each link is URL-decoded and its expire
     * query parameter (epoch seconds) kept as expireTimestamp.
     */
    @Throws(UnsupportedEncodingException::class)
    suspend fun getDownloadUrlList(context: Context, tubeId: String): ArrayList<TubeDownloadUrlData> {
        val outList = ArrayList<TubeDownloadUrlData>()
        // A stored M4A link short-circuits the call and returns a one-item list without loading
        // the page.
        TubeDataHelper.getInstance().getLocalTubeDownloadUrl(context, tubeId, StreamTag.STREAM_M4A_128)?.let {
            outList.add(it)
            return outList
        }

        val page = Jsoup.connect(YoutubeConstants.routed("https://www.youtube.com/watch?v=$tubeId"))
            .userAgent(userAgent).header("Accept-Language", "en-US").get().toString()
        // The lazy match ends at the first "};" after the opening brace, and "." does not cross
        // line breaks, so the object has to sit on one line. A page without this assignment gives
        // an empty list.
        val playerResponse = "ytInitialPlayerResponse\\s*=\\s*(\\{.+?\\});".toRegex().find(page) ?: return outList
        val formats = JSONObject(playerResponse.groupValues[1]).getJSONObject("streamingData")
            .getJSONArray("adaptiveFormats")
        for (i in 0 until formats.length()) {
            val format = formats.getJSONObject(i)
            // optInt gives 0 when "itag" is missing, and 0 is not a key, so such formats are
            // skipped like any unlisted itag.
            val tag = itagTags[format.optInt("itag")] ?: continue
            // getString throws when a listed format has no "url" field, which ends the whole call.
            val url = URLDecoder.decode(format.getString("url"), "UTF-8")
            // For example, "...&expire=12345&..." yields "12345". A link without an expire
            // parameter is neither saved nor returned.
            val expire = "[?&]expire=(\\d+)".toRegex().find(url)?.groupValues?.get(1) ?: continue
            // tag.toString() is the enum name, here "STREAM_M4A_128", matching what StreamTag says
            // the database stores.
            val urlData = TubeDownloadUrlData(0, tubeId, url, expire, tag.toString())
            TubeDataHelper.getInstance().saveLocalTubeUrl(context, urlData)
            outList.add(urlData)
        }
        return outList
    }
}
