/*
 * Fetches video lists from YouTube pages and JSON endpoints, from two external search services and
 * from a suggestion endpoint, and turns each entry into StreamData. Channel loading is stateful.
 * getChannelPageData or getChannelPageDataType2 parses the first page, and through
 * getStreamDataListFromItems leaves a token in the shared continuation field.
 * getNextChannelPageData then posts that token to the browse endpoint with a key scraped once by
 * fetchApiKey and cached in clientConfig. Search and channel parsing check StreamDataHelper by
 * video id first, while parse failures are logged or swallowed and give an empty or partial list.
 */
package app.youtube

import android.content.Context
import app.data.ClientVersionAndKey
import app.data.NextPageData
import app.data.StreamData
import app.media.AppLogger
import app.stream.StreamDataHelper
import app.util.LocaleUtils
import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.Jsoup
import java.net.URLEncoder
import java.util.Locale

/**
 * The paging state lives in the instance, so a next-page call continues whichever channel was
 * loaded last through the shared instance.
 */
class ApiHelper {

    companion object {
        private var instance: ApiHelper? = null
        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        fun getInstance(): ApiHelper {
            if (instance == null)
                instance = ApiHelper()
            return instance!!
        }
    }

    /**
     * Read from the default locale once, when the instance is built. It is sent as the hl field
     * only in the continuation request, while page loads pass fixed language values.
     */
    val language = Locale.getDefault().language
    /**
     * Encoding used when URL-encoding the query for the second external search.
     */
    private val charset = "UTF-8"
    private val userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.66 Safari/537.36"
    /**
     * Sent with the channel and search page requests, and paired with the scraped key in
     * fetchApiKey, so continuation requests report the same client version as the page loads.
     */
    private val clientVersion = "2.20200327.05.01"
    /**
     * Set only by getStreamDataListFromItems and cleared at the start of every channel page load.
     * Null means there is no further page to fetch.
     */
    private var continuation: NextPageData? = null
    /**
     * Filled lazily by getNextChannelPageData. A failed fetch leaves it null, so the next call
     * tries fetchApiKey again.
     */
    private var clientConfig: ClientVersionAndKey? = null

    /**
     * Queries an external search service and maps its items array, reading the title from "t", the
     * id from "v" and the duration from "d".
     */
    suspend fun searchByX2(inQuery: String): ArrayList<StreamData> {
        val outData = ArrayList<StreamData>()
        val response = try {
            ServiceHolder.getService().x2Search(
                "https://x2download.com/api/ajaxSearch",
                inQuery
            )
        } catch (ex: Exception) {
            // A network exception gives an empty list instead of reaching the caller.
            return outData
        }
        try {
            if (!response.isSuccessful) {
                return outData
            }

            val inData = response.body() ?: return outData
            AppLogger.log("body = $inData")

            // Entries added before a malformed item stay in the result, because the catch below
            // only ends the loop.
            val newList = JSONObject(inData).getJSONArray("items")
            for (i in 0 until newList.length()) {
                var streamData: StreamData
                val itemData = newList.getJSONObject(i)

                val title = LocaleUtils.cleanText(itemData.get("t").toString())
                val videoId = itemData.get("v").toString()
                val fullUrl = "https://www.youtube.com/watch?v=$videoId"

                val duration = parseDuration(itemData.get("d").toString())

                // Owner URL, channel, view count and published time stay empty because this source
                // supplies none of them.
                streamData =
                    StreamData(videoId, fullUrl, title, duration, "", "", "", "")
                outData.add(streamData)
            }
        } catch (ex: Exception) {
        }
        return outData
    }

    /**
     * Follows the same flow as searchByX2 against another service, whose items sit under
     * data.items and also carry a channel title in extra_data.
     */
    suspend fun searchByGetVideo(inQuery: String): ArrayList<StreamData> {
        val outData = ArrayList<StreamData>()

        // The query is URL-encoded with charset, so spaces and non-ASCII text survive in the query
        // string.
        val query = "https://api.getvideo.io/v1/external/search/?query=${URLEncoder.encode(inQuery, charset)}"

        val response = try {
            ServiceHolder.getService().getRawPage(
                query
            )
        } catch (ex: Exception) {
            return outData
        }
        try {
            if (!response.isSuccessful) {
                return outData
            }

            val inData = response.body() ?: return outData
            AppLogger.log("body = $inData")
            val newList = JSONObject(inData).getJSONObject("data").getJSONArray("items")
            for (i in 0 until newList.length()) {
                var streamData: StreamData
                val itemData = newList.getJSONObject(i)

                val title = LocaleUtils.cleanText(itemData.get("title").toString())
                val videoId = itemData.get("id").toString()
                val fullUrl = "https://www.youtube.com/watch?v=$videoId"
                // A missing extra_data object throws and ends the loop, keeping only the earlier
                // items.
                val channelName = itemData.getJSONObject("extra_data").get("channel_title")
                    .toString()
                val duration = parseDuration(itemData.get("duration").toString())

                streamData =
                    StreamData(videoId, fullUrl, title, duration, "", channelName, "", "")
                outData.add(streamData)
            }
        } catch (ex: Exception) {
        }
        return outData
    }

    /**
     * Converts colon-separated text into a number held in a string. Three parts h:m:s give 3600*h
     * + 60*m + s, so "1:02:03" becomes "3723".
     */
    private fun parseDuration(durationData: String): String {
        // Stays "0" for any other part count, for empty text, or when a part isn't numeric, since
        // toInt failures are swallowed.
        var duration = "0"
        try {
            val durationParts = durationData.split(":")
            if (durationParts.size == 2) {
                val hour = durationParts[0].toInt()
                val minute = durationParts[1].toInt()
                duration = (60 * hour + minute).toString()
            } else if (durationParts.size == 3) {
                val hour = durationParts[0].toInt()
                val minute = durationParts[1].toInt()
                val seconds = durationParts[2].toInt()
                duration = (60 * 60 * hour + minute * 60 + seconds).toString()
            }
        } catch (ex: Exception) {
        }
        return duration
    }

    /**
     * Scrapes the web search page for the inner API key, trying a second key spelling when the
     * first is absent, and pairs the key with clientVersion. Returns null when neither pattern
     * matches or the request fails.
     */
    private suspend fun fetchApiKey(): ClientVersionAndKey? {
        try {
            val searchPageRawText =
                Jsoup.connect(YoutubeConstants.routed("https://www.youtube.com/results?search_query=test")).get()
                    .toString()
            // The lazy group stops at the first closing quote, and the character class limits the
            // key to letters, digits, underscore and hyphen.
            val keyMatch = "INNERTUBE_API_KEY\":\"([0-9a-zA-Z_-]+?)\"".toRegex(
                RegexOption.IGNORE_CASE
            ).find(searchPageRawText)
            if (keyMatch != null) {
                val result = keyMatch.groupValues[1]
                return ClientVersionAndKey(clientVersion, result)
            }
            val keyMatch2 = "innertubeApiKey\":\"([0-9a-zA-Z_-]+?)\"".toRegex(
                RegexOption.IGNORE_CASE
            ).find(searchPageRawText)
            if (keyMatch2 != null) {
                val result = keyMatch2.groupValues[1]
                return ClientVersionAndKey(clientVersion, result)
            }
        } catch (ex: Exception) {
        }
        return null
    }

    /**
     * Loads the first page of a channel's videos tab, where the response body is a JSON object,
     * and returns its videos. As a side effect it sets continuation for getNextChannelPageData.
     */
    suspend fun getChannelPageData(
        context: Context,
        channelUrl: String,
        channelName: String
    ): ArrayList<StreamData> {
        val outList = ArrayList<StreamData>()
        // channelUrl must be a path that starts with a slash, since it is appended directly after
        // the host.
        val channelPageUrl = "https://www.youtube.com$channelUrl/videos"
        AppLogger.log("channelPageUrl = $channelPageUrl")

        val response = try {
            // Cleared before the request, so a failed load can't leave a token from an earlier
            // channel; getStreamDataListFromItems sets a new token when parsing succeeds.
            continuation = null
            val locale = "en-us"
            AppLogger.log("lang param = $locale")
            ServiceHolder.getService().getChannelPageData(
                channelPageUrl,
                clientVersion, locale
            )
        } catch (ex: Exception) {
            AppLogger.log("ex = ${ex.message}")
            return outList
        }
        try {
            if (!response.isSuccessful) {
                return outList
            }
            val channelDataRawText = response.body()
            AppLogger.log("body = $channelDataRawText")
            if (channelDataRawText == null) {
                return outList
            }

            // Each getJSONObject throws when its key is missing, which falls to the catch below
            // and returns an empty list.
            val items = JSONObject(channelDataRawText).getJSONObject("response")
                .getJSONObject("contents")
                .getJSONObject("twoColumnBrowseResultsRenderer")
                .getJSONArray("tabs")
            var itemsGrid: JSONObject? = null
            // The first tab whose nested path reaches a gridRenderer wins. For the other tabs
            // findGridRenderer returns null and the loop moves on.
            for (i in 0 until items.length()) {
                try {
                    itemsGrid =
                        findGridRenderer(items.getJSONObject(i))
                    if (itemsGrid != null) {
                        break
                    }
                } catch (ex: Exception) {
                }
            }
            if (itemsGrid == null) {
                return outList
            }

            // These grid items go through the same parser as continuation pages, and that parser
            // also picks up the next-page token.
            val continuationItems = itemsGrid.getJSONArray("items")
            outList.addAll(
                getStreamDataListFromItems(
                    context,
                    continuationItems,
                    channelUrl,
                    channelName
                )
            )
        } catch (ex: Exception) {
            AppLogger.log("ex = ${ex.message}")
        }
        return outList
    }

    /**
     * Same as getChannelPageData, except that the body is parsed as a JSON array; a caller picks
     * the variant that matches the response shape it receives.
     */
    suspend fun getChannelPageDataType2(
        context: Context,
        channelUrl: String,
        channelName: String
    ): ArrayList<StreamData> {
        val outList = ArrayList<StreamData>()
        val channelPageUrl = "https://www.youtube.com$channelUrl/videos"
        AppLogger.log("channelPageUrl = $channelPageUrl")

        val response = try {
            // Cleared for the same reason as in getChannelPageData.
            continuation = null
            val locale = "en-us"
            AppLogger.log("lang param = $locale")
            ServiceHolder.getService().getChannelPageData(
                channelPageUrl,
                clientVersion, locale
            )
        } catch (ex: Exception) {
            AppLogger.log("ex = ${ex.message}")
            return outList
        }
        try {
            if (!response.isSuccessful) {
                return outList
            }
            val channelDataRawText = response.body()
            AppLogger.log("body = $channelDataRawText")
            if (channelDataRawText == null) {
                return outList
            }

            // Here the body is an array whose second entry holds the page data
            val items = JSONArray(channelDataRawText).getJSONObject(1)
                .getJSONObject("response")
                .getJSONObject("contents")
                .getJSONObject("twoColumnBrowseResultsRenderer")
                .getJSONArray("tabs")
            var itemsGrid: JSONObject? = null
            for (i in 0 until items.length()) {
                try {
                    itemsGrid =
                        findGridRenderer(items.getJSONObject(i))
                    if (itemsGrid != null) {
                        break
                    }
                } catch (ex: Exception) {
                }
            }
            if (itemsGrid == null) {
                return outList
            }

            val continuationItems = itemsGrid.getJSONArray("items")
            outList.addAll(
                getStreamDataListFromItems(
                    context,
                    continuationItems,
                    channelUrl,
                    channelName
                )
            )
        } catch (ex: Exception) {
            AppLogger.log("ex = ${ex.message}")
        }
        return outList
    }

    /**
     * Follows a fixed path, taking the first entry of each contents array. Returns null instead of
     * throwing when any step is missing.
     */
    private fun findGridRenderer(tabItem: JSONObject): JSONObject? {
        try {
            return tabItem.getJSONObject("tabRenderer")
                .getJSONObject("content")
                .getJSONObject("sectionListRenderer")
                .getJSONArray("contents")
                .getJSONObject(0)
                .getJSONObject("itemSectionRenderer")
                .getJSONArray("contents")
                .getJSONObject(0)
                .getJSONObject("gridRenderer")
        } catch (ex2: Exception) {
            AppLogger.log("tab render ex = ${ex2.message}")
        }
        return null
    }

    /**
     * Fetches the page after the last one loaded by posting the stored token to the browse
     * endpoint. Returns an empty list once no token remains, which marks the end of the channel.
     */
    suspend fun getNextChannelPageData(context: Context): ArrayList<StreamData> {
        val outList = ArrayList<StreamData>()
        if (continuation == null) {
            AppLogger.log("reach last page")
            return outList
        }

        try {
            // The key is scraped only once per instance and reused by every later call.
            if (clientConfig == null) {
                clientConfig = fetchApiKey()
            }

            val curClientConfig = clientConfig ?: return outList

            // At this point continuation still holds the token from the previous page; it is
            // replaced only inside getStreamDataListFromItems.
            val rawPostBody = """{
   "context":{
      "client":{
         "clientName":"WEB",
         "hl":"$language",
         "clientVersion":"${curClientConfig.clientVersion}"
      }
   },
   "continuation":"${continuation?.token ?: ""}"
}"""

            val apiUrl =
                "https://www.youtube.com/youtubei/v1/browse?key=${curClientConfig.key}"
            val response = ServiceHolder.getService().postBody(
                apiUrl,
                rawPostBody
            )
            if (!response.isSuccessful) {
                return outList
            }

            // A null body becomes empty text, which JSONObject rejects, so control lands in the
            // catch and the list is empty.
            val responseText = response.body() ?: ""
            val rawResponse = JSONObject(responseText)
            // Only the appended items of the first response action are read.
            val continuationItems =
                rawResponse.getJSONArray("onResponseReceivedActions").getJSONObject(0)
                    .getJSONObject("appendContinuationItemsAction")
                    .getJSONArray("continuationItems")
            AppLogger.log("continuationItems = $continuationItems")

            // The channel URL and name arguments are read from continuation before
            // getStreamDataListFromItems clears it, so the new page keeps the channel of the token
            // that fetched it.
            outList.addAll(
                getStreamDataListFromItems(
                    context,
                    continuationItems,
                    continuation?.channelUrl ?: "",
                    continuation?.channelName ?: ""
                )
            )
        } catch (ex: Exception) {
            // If the request or parsing fails before the items are handed on, continuation is
            // unchanged, so calling again resends the same token.
            AppLogger.log("ex = ${ex.message}")
        }
        return outList
    }

    /**
     * Loads the search results page for the query and maps each videoRenderer entry. When autoSave
     * is set, new entries are stored through StreamDataHelper.
     */
    suspend fun getSearchResults(
        context: Context,
        query: String,
        autoSave: Boolean
    ): ArrayList<StreamData> {
        val outList = ArrayList<StreamData>()
        // This service call sits outside any try, so network exceptions reach the caller, unlike
        // in the channel methods.
        val response = ServiceHolder.getService().getSearchPage(
            "https://www.youtube.com/results",
            clientVersion,
            "1", "en-US", "1", query
        )
        if (!response.isSuccessful) {
            return outList
        }
        val body = response.body()
        AppLogger.log("search body = " + body)

        // A null body, or any missing key on this path, ends the search with an empty list.
        val searchResultEntriesList = try {
            JSONObject(body)
                .getJSONObject("response")
                .getJSONObject("contents")
                .getJSONObject("twoColumnSearchResultsRenderer")
                .getJSONObject("primaryContents")
                .getJSONObject("sectionListRenderer")
                .getJSONArray("contents")
                .getJSONObject(0)
                .getJSONObject("itemSectionRenderer")
                .getJSONArray("contents")
        } catch (ex: Exception) {
            println("itemSectionRenderers ex = ${ex.message}")
            return outList
        }
        // Each entry has its own try, so entries without a videoRenderer are skipped without
        // stopping the rest.
        for (i in 0 until searchResultEntriesList.length()) {
            try {
                val itemData = searchResultEntriesList.getJSONObject(i)
                val videoData = getVideoDataFromItemData(context, itemData, autoSave)
                if (videoData != null) {
                    outList.add(videoData)
                }
            } catch (ex: Exception) {
                println("get search result ex = ${ex.message}")
            }
        }
        return outList
    }

    /**
     * Same as getSearchResults, except that the body is parsed as a JSON array.
     */
    suspend fun getSearchResultsSearchType2(
        context: Context,
        query: String,
        autoSave: Boolean
    ): ArrayList<StreamData> {
        val outList = ArrayList<StreamData>()
        val response = ServiceHolder.getService().getSearchPage(
            "https://www.youtube.com/results",
            clientVersion,
            "1", "en-US", "1", query
        )
        if (!response.isSuccessful) {
            return outList
        }
        val body = response.body()
        AppLogger.log("search body = " + body)

        val searchResultEntriesList = try {
            // Here the body is an array whose second entry holds the page data
            JSONArray(body)
                .getJSONObject(1)
                .getJSONObject("response")
                .getJSONObject("contents")
                .getJSONObject("twoColumnSearchResultsRenderer")
                .getJSONObject("primaryContents")
                .getJSONObject("sectionListRenderer")
                .getJSONArray("contents")
                .getJSONObject(0)
                .getJSONObject("itemSectionRenderer")
                .getJSONArray("contents")
        } catch (ex: Exception) {
            println("itemSectionRenderers ex = ${ex.message}")
            return outList
        }
        for (i in 0 until searchResultEntriesList.length()) {
            try {
                val itemData = searchResultEntriesList.getJSONObject(i)
                val videoData = getVideoDataFromItemData(context, itemData, autoSave)
                if (videoData != null) {
                    outList.add(videoData)
                }
            } catch (ex: Exception) {
                println("get search result ex = ${ex.message}")
            }
        }
        return outList
    }

    /**
     * Fetches query completions and returns the first string of each suggestion entry. Returns an
     * empty list when the response isn't successful or parsing fails, while a network exception
     * reaches the caller.
     */
    suspend fun getSearchSuggest(query: String): ArrayList<String> {
        val response = ServiceHolder.getService().getSuggestions(
            "https://suggestqueries.google.com/complete/search",
            "youtube",
            "JP",
            "yt",
            "en",
            query
        )
        if (!response.isSuccessful) {
            return arrayListOf()
        }
        try {
            val body = response.body() ?: ""
            // The parse drops three leading characters and one trailing character, so this guard
            // keeps substring valid; for a length of 3 the end index 2 would fall before the start
            // index 3.
            if (body.length < 4) {
                return arrayListOf()
            }
            val jsonText = body.substring(3, body.length - 1)
            // Element 1 of the parsed array holds the suggestions, each itself an array whose
            // first element is the text.
            val rawData = JSONArray(jsonText).getJSONArray(1)

            val outList = ArrayList<String>()
            for (i in 0 until rawData.length()) {
                outList.add(rawData.getJSONArray(i).getString(0))
            }
            return outList
        } catch (ex2: Exception) {
            println("get suggest ex = ${ex2.message}")
        }
        return arrayListOf()
    }

    /**
     * Builds one StreamData from a search entry, preferring a stored copy found by video id.
     * Throws when the entry has no videoRenderer or lacks a required field, and the caller catches
     * that.
     */
    private suspend fun getVideoDataFromItemData(
        context: Context,
        itemData: JSONObject,
        autoSave: Boolean
    ): StreamData? {
        val videoRender = itemData.getJSONObject("videoRenderer")
        val streamId = videoRender.getString("videoId")

        val savedData =
            StreamDataHelper.getInstance().getStreamDetails(context, streamId)
        // A stored copy is returned as it is, so autoSave never rewrites it.
        if (savedData != null) {
            return savedData
        }

        // getString returns each nested object as JSON text, and the extract helpers then pull
        // values out of that text with regexes.
        val title = LocaleUtils.cleanText(extractTitle(videoRender.getString("title")))
        val duration = parseDuration(extractDurationText(videoRender.getString("lengthText")))
        val owner = LocaleUtils.cleanText(extractText(videoRender.getString("ownerText")))
        val ownerUrl = extractUrl(videoRender.getString("ownerText"))
        // The entry is dropped when its title, owner name or owner URL normalizes to blank text.
        if (LocaleUtils.isBlankText(LocaleUtils.normalizeQuery(title)) || LocaleUtils.isBlankText(
                LocaleUtils.normalizeQuery(owner)
            ) || LocaleUtils.isBlankText(
                LocaleUtils.normalizeQuery(ownerUrl)
            )
        ) {
            return null
        }

        val viewCount = extractViewCount(videoRender.getString("viewCountText"))
        val timePassed = extractPublishedTime(videoRender.getString("publishedTimeText"))

        val fullUrl = "https://www.youtube.com/watch?v=$streamId"
        val streamData = StreamData(
            streamId,
            fullUrl,
            title,
            duration,
            ownerUrl,
            owner,
            viewCount,
            timePassed
        )
        // Saved only on request; otherwise the result exists only in the returned list.
        if (autoSave) {
            StreamDataHelper.getInstance()
                .saveStreamDataInTransaction(context, streamData)
        }
        return streamData
    }

    /**
     * Parses grid items from a channel page or from a continuation, returns the videos and sets
     * continuation from the items that aren't videos. Every new video is saved, with no autoSave
     * switch.
     */
    private suspend fun getStreamDataListFromItems(
        context: Context,
        continuationItems: JSONArray,
        channelUrl: String,
        channelName: String
    ): ArrayList<StreamData> {
        val outList = ArrayList<StreamData>()
        // Reset first, so a page with no token leaves null, which makes getNextChannelPageData
        // report the last page.
        continuation = null
        var streamData: StreamData
        for (i in 0 until continuationItems.length()) {
            // This read sits outside the try, so an entry that isn't a JSON object aborts the
            // whole call.
            val itemData = continuationItems.getJSONObject(i)
            try {
                val gridVideoRenderObj =
                    itemData.getJSONObject("gridVideoRenderer")
                val streamId = gridVideoRenderObj.getString("videoId")

                val savedData =
                    StreamDataHelper.getInstance().getStreamDetails(context, streamId)
                // A stored copy is used directly and is neither rebuilt nor saved again.
                if (savedData != null) {
                    outList.add(savedData)
                    continue
                }

                val title = extractTitle(gridVideoRenderObj.getString("title"))
                val streamOverLayItems =
                    gridVideoRenderObj.getJSONArray("thumbnailOverlays")

                // One StreamData is built for each overlay whose text mentions the time-status
                // renderer, so a video with no such overlay is left out of the result.
                for (overLayIndex in 0 until streamOverLayItems.length()) {
                    // getString returns the overlay object as JSON text, which the contains check
                    // and the duration regex then read.
                    val streamOverLay = streamOverLayItems.getString(overLayIndex)
                    if (streamOverLay.contains("thumbnailOverlayTimeStatusRenderer")) {
                        val duration = parseDuration(extractDurationText(streamOverLay))
                        val fullUrl = "https://www.youtube.com/watch?v=$streamId"
                        val viewCount = extractViewCount(gridVideoRenderObj.getString("viewCountText"))
                        val timePassed =
                            extractPublishedTime(gridVideoRenderObj.getString("publishedTimeText"))
                        streamData = StreamData(
                            streamId,
                            fullUrl,
                            title,
                            duration,
                            channelUrl,
                            channelName,
                            viewCount,
                            timePassed
                        )
                        StreamDataHelper.getInstance()
                            .saveStreamDataInTransaction(context, streamData)
                        outList.add(streamData)
                    }
                }
            } catch (ex: Exception) {
                AppLogger.log("ex = ${ex.message}")
                // Items that are not video entries are scanned for the next page token
                continuation =
                    parseContinuationToken(itemData.toString(), channelUrl, channelName) ?: continuation
            }
        }
        return outList
    }

    /**
     * Returns the first simpleText value in the given JSON text, or empty when there is none.
     */
    private fun extractDurationText(dataRegion: String): String {
        val durationMatch =
            "\"simpleText\":\"(.*?)\"".toRegex(RegexOption.IGNORE_CASE).find(dataRegion)
        if (durationMatch != null) {
            return durationMatch.groupValues[1]
        }
        return ""
    }

    /**
     * Uses the same simpleText lookup as extractDurationText, but falls back to "100" instead of
     * empty when nothing matches.
     */
    private fun extractViewCount(dataRegion: String): String {
        val viewCountMatch =
            "\"simpleText\":\"(.*?)\"".toRegex(RegexOption.IGNORE_CASE).find(dataRegion)
        if (viewCountMatch != null) {
            return viewCountMatch.groupValues[1]
        }
        return "100"
    }

    /**
     * Uses the same simpleText lookup and returns empty text when nothing matches.
     */
    private fun extractPublishedTime(dataRegion: String): String {
        val publishedTimeMatch =
            "\"simpleText\":\"(.*?)\"".toRegex(RegexOption.IGNORE_CASE).find(dataRegion)
        if (publishedTimeMatch != null) {
            return publishedTimeMatch.groupValues[1]
        }
        return ""
    }

    /**
     * Takes the first text value wrapped directly in braces and removes every backslash from the
     * match. Returns empty text when nothing matches.
     */
    private fun extractTitle(dataRegion: String): String {
        val titleMatch =
            "\\{\"text\":\"(.*?)\"\\}".toRegex(RegexOption.IGNORE_CASE).find(dataRegion)
        if (titleMatch != null) {
            val title = titleMatch.groupValues[1]
            return title.replace("\\", "")
        }
        return ""
    }

    /**
     * Takes the first url value followed by a comma and removes its backslashes; returns empty
     * when there is none.
     */
    private fun extractUrl(dataRegion: String): String {
        val urlMatch =
            "\"url\":\"(.*?)\",".toRegex(RegexOption.IGNORE_CASE).find(dataRegion)
        if (urlMatch != null) {
            val url = urlMatch.groupValues[1]
            return url.replace("\\", "")
        }
        return ""
    }

    /**
     * Takes the first text value followed by a comma. Unlike extractTitle, it needs that comma and
     * keeps backslashes.
     */
    private fun extractText(dataRegion: String): String {
        val textMatch =
            "\"text\":\"(.*?)\",".toRegex(RegexOption.IGNORE_CASE).find(dataRegion)
        if (textMatch != null) {
            return textMatch.groupValues[1]
        }
        return ""
    }


    /**
     * Finds the first token value in the item's JSON text, allowing whitespace after the colon,
     * and pairs it with the channel so the next page is labeled with it. Returns null when there
     * is none.
     */
    private suspend fun parseContinuationToken(
        inDataString: String,
        channelUrl: String,
        channelName: String
    ): NextPageData? {
        try {
            val tokenMatch =
                "\"token\":\\s*\"(.*?)\"".toRegex(RegexOption.IGNORE_CASE).find(inDataString)
            if (tokenMatch != null) {
                val token = tokenMatch.groupValues[1]
                return NextPageData(token, channelUrl, channelName)
            }
            return null
        } catch (ex2: Exception) {
            return null
        }
    }
}
