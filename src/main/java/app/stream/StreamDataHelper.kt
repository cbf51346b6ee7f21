/*
 * Stores and looks up played streams, play history, search queries, channel avatars and
 * recommendation lists in the local database, and fetches missing data from YouTube by scraping
 * pages with Jsoup or through ApiHelper and ServiceHolder. The usual lookup order is the database
 * first, then the network: getStreamDetailsById tries getStreamDetails, then
 * getStreamDetailsFromSearch, which runs up to three searches. The recommendation methods first
 * read a cached string of ids joined by ";" and resolve each id through getStreamDetailsById. If
 * no cached row exists, they fetch the mix playlist of the video and parse its entries. Small
 * regex helpers pull single fields such as title, author, channel id and length out of raw page
 * text.
 */
package app.stream

import android.content.Context
import app.data.ChannelAvatarData
import app.data.HistoryData
import app.data.RecommendStreamData
import app.data.SearchQueryData
import app.data.StreamData
import app.media.AppLogger
import app.util.LocaleUtils
import app.youtube.ApiHelper
import app.youtube.YoutubeConstants
import app.youtube.ServiceHolder
import com.velneria.nine.mate.extractor.all_data_base.StreamDetailsDataBase
import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.Jsoup

/**
 * Holds no mutable state besides the singleton reference. Every database call goes through
 * StreamDetailsDataBase.getDatabase with safe calls, so when that returns null, writes are skipped
 * silently and reads fall back to null or an empty list.
 */
class StreamDataHelper {

    companion object {

        /**
         * Stays null until the first getInstance call; after that, getInstance returns this one
         * object.
         */
        private var instance: StreamDataHelper? = null

        // lazily created shared instance
        fun getInstance() : StreamDataHelper {
            // The first call creates the instance, so the non-null assertion below holds on every
            // return.
            if (instance == null) {
                instance = StreamDataHelper()
            }
            return instance!!
        }

    }



    /**
     * The timestamp is stored as a decimal string of epoch milliseconds. getStreamDataRecommend
     * stores epoch seconds instead.
     */
    suspend fun addHistoryEntry(context:Context, tubeId:String){
        val histData = HistoryData(tubeId,System.currentTimeMillis().toString())
        StreamDetailsDataBase.getDatabase(context)?.playHistoryDao()?.insert(histData)
    }

    /**
     * The insert runs inside a database transaction; if getDatabase returns null, nothing is
     * written and no error is raised.
     */
    suspend fun saveStreamDataInTransaction(context: Context, data: StreamData) {
        StreamDetailsDataBase.getDatabase(context)?.runInTransaction { StreamDetailsDataBase.getDatabase(context)?.streamDataDao()?.insert(data) }
    }


    /** Keeps the played stream's details and records it in the play history. */
    suspend fun addStreamToHistory(context: Context, streamData: StreamData) {
        // The stream details are written first, then a play history row keyed by the same tubeId.
        saveStreamDataInTransaction(context, streamData)
        addHistoryEntry(context, streamData.tubeId)
    }

    /**
     * Search queries go to historyDao, while plays go to playHistoryDao; the raw query text is
     * stored, not the normalized form.
     */
    suspend fun addSearchQuery(context:Context, query:String){
        val histData = SearchQueryData(query)
        StreamDetailsDataBase.getDatabase(context)?.historyDao()?.insert(histData)
    }

    suspend fun getAllHistory(context: Context): List<HistoryData> {
        return StreamDetailsDataBase.getDatabase(context)?.playHistoryDao()?.getHistory() ?: emptyList()
    }

    suspend fun getSearchQueryList(context: Context): List<SearchQueryData> {
        return StreamDetailsDataBase.getDatabase(context)?.historyDao()?.getAll() ?: ArrayList()
    }

    suspend fun getChannelAvatar(context: Context, channelUrl:String): ChannelAvatarData?{

        // check avatar in local base
        val localAvatar = StreamDetailsDataBase.getDatabase(context)?.channelAvatarDao()?.findByChannelUrl(channelUrl)
        // is null - load from site and save in db
        if(localAvatar == null){
            try {
                val url = "https://www.youtube.com"+channelUrl+"/videos"
                val document = Jsoup.connect(YoutubeConstants.routed(url))
                        .userAgent(userAgent)
                    .get().toString()

                // The lazy capture stops at the first double quote after the link, so only the URL
                // inside the href attribute is kept.
                val avatarRegex = """href=\"(https:\/\/yt3\.ggpht\.com.*?)\"""".toRegex()

                // Only the first match on the page is used.
                val avatarMatch = avatarRegex.find(document)
                val urlAvatar: String
                if(avatarMatch != null){
                    urlAvatar = avatarMatch.groupValues[1]
                    val channelAvatarData = ChannelAvatarData(channelUrl,urlAvatar)
                    StreamDetailsDataBase.getDatabase(context)?.channelAvatarDao()?.insertAndReturnId(channelAvatarData)
                    return channelAvatarData
                }

            }catch (ex:Exception){
                // Network or parse failures are logged and fall through to the return below. When
                // the page has no match, the method also falls through, so both cases return the
                // null localAvatar.
                AppLogger.log("ex ="+ex.message)
            }
        }

        return localAvatar

    }

    /**
     * Returns the cleaned text of the first author":"…" field found, or "" when none exists.
     * fetchStreamDetailsFromWeb passes the whole page here, so the match may come from anywhere in
     * the document.
     */
    fun getAuthor(inString: String): String{
        var author = ""

        val regex = """author\":\"(.*?)\"""".toRegex(RegexOption.IGNORE_CASE)

        val result = regex.find(inString)

        if(result != null) {
            author = LocaleUtils.cleanText(result.groupValues[1])
        }
        return author
    }


    /**
     * Returns the id with a "/channel/" prefix, so the result can be used directly as a channelUrl
     * path. For example, channelId":"abc" gives "/channel/abc". Returns "" when the field is
     * missing.
     */
    fun getChannelId(inString: String): String{
        var id = ""

        val regex = """channelId\":\"(.*?)\"""".toRegex(RegexOption.IGNORE_CASE)

        val result = regex.find(inString)

        if(result != null) {
            id = "/channel/"+result.groupValues[1]
        }
        return id
    }

    /**
     * Converts a clock-style length to a string of seconds. For example, "1:02:03" gives
     * 3600+120+3 = "3723" and "4:05" gives 240+5 = "245". A single part such as "42", or an empty
     * string, splits into one element, matches no branch and stays "0". A non-numeric part throws,
     * the exception is swallowed, and the result is "0".
     */
    fun parseDurationSeconds(lengthText: String): String {

        var seconds = "0"

        val timeArray = lengthText.split(":")
        try {
            when (timeArray.size) {
                //hh:mm:ss
                3 -> seconds = (timeArray[0].toInt()*60*60 + timeArray[1].toInt()*60 +timeArray[2].toInt()).toString()
                //mm:ss
                2 -> seconds = (timeArray[0].toInt()*60 + timeArray[1].toInt()).toString()
            }
        }catch (ex:Exception){
        }
        return seconds
    }


    /**
     * Returns the raw lengthSeconds text without checking that it is a number, or "" when the
     * field is missing.
     */
    fun getLengthSeconds(inString: String): String{
        var length = ""

        val regex = """lengthSeconds\":\"(.*?)\"""".toRegex(RegexOption.IGNORE_CASE)

        val result = regex.find(inString)

        if(result != null) {
            length = result.groupValues[1]
        }
        return length
    }


    /**
     * load details by id
     */
    suspend fun getStreamDetails(context: Context, id:String): StreamData? {
        // A local lookup only: returns null when the id was never saved or the database is
        // unavailable.
        return StreamDetailsDataBase.getDatabase(context)?.streamDataDao()?.findByTubeId(id)
    }

    /**
     * Returns null, not an empty list, when no cached recommendation row exists for tubeId, so
     * callers can tell "never fetched" apart from "fetched but empty". Unlike
     * getStreamDataRecommend, this method does not save the resolved entries again.
     */
    suspend fun getLocalStreamDataRecommend(context: Context, tubeId: String):ArrayList<StreamData>? {

        val streamDataArray = ArrayList<StreamData>()
        val localData = StreamDetailsDataBase.getDatabase(context)?.recommendedDataDao()?.getByTubeId(tubeId) ?: return null

        for (item in localData.recommendIdListString.split(";")) {
            // Skips pieces of 5 characters or fewer, which removes the empty piece after the
            // trailing ";". For example, "aaaaaaaaaaa;bbbbbbbbbbb;" splits into three parts and
            // the last, empty part is dropped.
            if (item.length > 5) {
                // getStreamDetailsById can go to the network when the id is not stored locally;
                // ids that cannot be resolved are skipped.
                val streamData  = getStreamDetailsById(context, item) ?: continue

                streamDataArray.add(streamData)
            }
        }

        AppLogger.log("local recommend")

        return streamDataArray
    }

    /**
     * Loads the mix playlist page for tubeId and returns the distinct ids of its playlist entries,
     * excluding tubeId itself. Any failure yields whatever was collected so far, normally an empty
     * list.
     */
    suspend fun getPlaylistRecommendIds(tubeId:String):ArrayList<String> {
        val streamIdArray = ArrayList<String>()

        try {
            val url = "https://www.youtube.com/watch?v=$tubeId&list=RD$tubeId"
            val document = Jsoup.connect(YoutubeConstants.routed(url)).userAgent(userAgent).get().toString()

            // For each playlistPanelVideoRenderer key, the lazy .*? runs to the nearest "vi/" that
            // is followed by 11 id characters and a slash, which gives one id per entry.
            val videoIdRegex = """"playlistPanelVideoRenderer\":.*?vi/([0-9a-zA-Z\\-_-]{11})/""".toRegex(RegexOption.IGNORE_CASE)

            // Each id is both key and value, so duplicates collapse. The result follows HashMap
            // iteration order, not the order on the page.
            val videoIdMap = HashMap<String,String>()
            for(videoIdMatch in videoIdRegex.findAll(document)){
                videoIdMap.put(videoIdMatch.groupValues[1],videoIdMatch.groupValues[1])
            }
            videoIdMap.remove(tubeId)

            for (item in videoIdMap) {
                streamIdArray.add(item.value)
            }

        }catch (e: Exception){
        }

        return streamIdArray
    }

    /**
     * The normalized query is used only for gating: an empty or blocked query returns an empty
     * list and is not saved. The raw query is both saved and sent. getStreamDetailsFromSearch
     * passes autoSave=false so id lookups stay out of search history; the flag is also forwarded
     * to ApiHelper.
     */
    suspend fun getSearchResult(context: Context, query:String, autoSave : Boolean = true):ArrayList<StreamData>{

        val commonQuery =  LocaleUtils.normalizeQuery(query)

        if(commonQuery.isEmpty())
            return ArrayList()

        if(LocaleUtils.isBlockedQuery(commonQuery))
            return ArrayList()

        if(autoSave)
            addSearchQuery(context,query)

        return ApiHelper.getInstance().getSearchResults(context,query, autoSave)
    }

    /**
     * Applies the same gating and saving as getSearchResult but calls the second ApiHelper search
     * type.
     */
    suspend fun getSearchResult2(context: Context, query:String, autoSave : Boolean = true):ArrayList<StreamData>{

        val commonQuery =  LocaleUtils.normalizeQuery(query)

        if(commonQuery.isEmpty())
            return ArrayList()

        if(LocaleUtils.isBlockedQuery(commonQuery))
            return ArrayList()

        if(autoSave)
            addSearchQuery(context,query)

        return ApiHelper.getInstance().getSearchResultsSearchType2(context,query, autoSave)
    }

    /**
     * Suggestions are never saved. The substring checks below return an empty list for any query
     * containing "http", "youtu" or "tube", such as a pasted "youtube.com/x".
     */
    suspend fun getSearchSuggestions(context: Context, query:String):List<String> {
        val commonQuery =  LocaleUtils.normalizeQuery(query)

        if(commonQuery.isEmpty())
            return ArrayList()

        if(commonQuery.contains("http") || commonQuery.contains("youtu") || commonQuery.contains("tube"))
            return ArrayList()

        return ApiHelper.getInstance().getSearchSuggest(query)
    }


    /**
     * Builds a StreamData from one compactVideoRenderer entry. It reads the video id and the
     * title's simpleText, and takes the author text and canonicalBaseUrl from the first run of
     * longBylineText. The length's simpleText is converted through parseDurationSeconds. Any
     * missing key throws a JSONException, which is caught, so entries of other kinds in a results
     * array produce null and are dropped by callers.
     */
    fun parseCompactVideo(resultData: JSONObject):StreamData? {
        try {

            val compactVideoRendererObj = resultData
                .getJSONObject("compactVideoRenderer")

            val videoId = compactVideoRendererObj.get("videoId").toString()

            val videoTitle = LocaleUtils.cleanText( compactVideoRendererObj.getJSONObject("title")
                .get("simpleText").toString())

            val rawAuthor = compactVideoRendererObj
                .getJSONObject("longBylineText")
                .getJSONArray("runs")
                .getJSONObject(0)
                .get("text")
                .toString()

            val authorName = LocaleUtils.cleanText(rawAuthor)


            // The channel path goes into the same StreamData slot that fetchStreamDetailsFromWeb
            // fills with getChannelId's "/channel/…" value.
            val canonicalUrl = compactVideoRendererObj
                    .getJSONObject("longBylineText").getJSONArray("runs").getJSONObject(0)
                .getJSONObject("navigationEndpoint").getJSONObject("browseEndpoint")
                .get("canonicalBaseUrl")
                .toString()

            val duration = compactVideoRendererObj
                    .getJSONObject("lengthText")
                .get("simpleText")
                .toString()

            val durationSeconds = parseDurationSeconds(duration)

            return StreamData(videoId, "https://www.youtube.com/watch?v=$videoId",videoTitle,durationSeconds,canonicalUrl,authorName,"","")

        }catch (ex:Exception){

            AppLogger.log("compactVideoRendererObj ex = " + resultData)
            return null
        }
    }


    /**
     * Sent as the user-agent header on every Jsoup request in this class.
     */
    val userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.66 Safari/537.36"

    val charset = "UTF-8"

    /**
     * Passed to getChannelBrowse by getStreamDataRecommend2 and getStreamDataRecommend3.
     */
    val clientVersion = "2.20200327.05.01"


    /**
     * Works cache first. If a recommendation row exists, it returns the resolved entries, even an
     * empty list, without touching the network. Otherwise it parses the mix playlist page,
     * resolves and saves each id, and caches the id list together with a timestamp.
     */
    suspend fun getStreamDataRecommend(context: Context,tubeId: String):ArrayList<StreamData> {

        val streamDataArray = ArrayList<StreamData>()

        // from local base
        val localData = StreamDetailsDataBase.getDatabase(context)?.recommendedDataDao()?.getByTubeId(tubeId)
        if(localData != null) {

            for (item in localData.recommendIdListString.split(";")) {
                if (item.length > 5) {
                    val streamData  = getStreamDetailsById(context, item) ?: continue

                    // Saved again so that entries resolved through search are found by
                    // getStreamDetails on later calls.
                    saveStreamDataInTransaction(context, streamData)
                    streamDataArray.add(streamData)
                }
            }

            AppLogger.log("local recommend")

            return streamDataArray
        }

        val url = "https://www.youtube.com/watch?v=$tubeId&list=RD$tubeId"

        try {

            val document = Jsoup.connect(YoutubeConstants.routed(url)).userAgent(userAgent).get().toString()

            val videoIdRegex = """"playlistPanelVideoRenderer\":.*?vi/([0-9a-zA-Z\\-_-]{11})/""".toRegex(RegexOption.IGNORE_CASE)

            val videoIdMap = HashMap<String,String>()
            for(videoIdMatch in videoIdRegex.findAll(document)){
                videoIdMap.put(videoIdMatch.groupValues[1],videoIdMatch.groupValues[1])
            }
            // Removes the source video so it is not recommended for itself.
            videoIdMap.remove(tubeId)

            AppLogger.log("video hash map size = ${videoIdMap.size}")

            val recommendIdListSb = StringBuilder()
            for (item in videoIdMap) {

                val streamId = item.value

                // Ids that cannot be resolved are left out of both the returned list and the
                // cached id string.
                val streamData  = getStreamDetailsById(context, streamId) ?: continue

                saveStreamDataInTransaction(context, streamData)
                streamDataArray.add(streamData)
                // Each id is written with a trailing ";": two ids give "aaaaaaaaaaa;bbbbbbbbbbb;",
                // which the length filter handles on read.
                recommendIdListSb.append(streamId).append(";")
            }
            // If no id resolved, nothing is stored, so a later call loads the page again.
            val recommendIdListString = recommendIdListSb.toString()

            // Epoch seconds, unlike the millisecond timestamps written by addHistoryEntry.
            val timeStamp = (System.currentTimeMillis() / 1000).toString()
            // save recommend list of id
            val recommendStreamData = RecommendStreamData(tubeId, recommendIdListString, timeStamp)
            if (recommendIdListString.isNotEmpty())
                StreamDetailsDataBase.getDatabase(context)?.recommendedDataDao()?.insertAndReturnId(recommendStreamData)

        }catch (e: Exception){

            // Returns the entries collected before the failure. Those entries stay saved, but no
            // recommendation row exists, so the next call loads the page again.
            AppLogger.log("get page ex = ${e.message}")
        }

        return streamDataArray
    }

    /**
     * The cache branch matches getStreamDataRecommend. On a cache miss, it asks the browse service
     * for the watch URL and parses the compact video results instead of scraping. This path never
     * saves stream data or a recommendation row, so only getStreamDataRecommend fills the cache.
     */
    suspend fun getStreamDataRecommend2(context: Context,tubeId: String):ArrayList<StreamData> {

        val streamDataArray = ArrayList<StreamData>()

        val url = "https://www.youtube.com/watch?v=$tubeId&list=RD$tubeId"

        // load from local base
        val localData = StreamDetailsDataBase.getDatabase(context)?.recommendedDataDao()?.getByTubeId(tubeId)
        if(localData != null) {

            for (item in localData.recommendIdListString.split(";")) {
                if (item.length > 5) {
                    val streamData  = getStreamDetailsById(context, item) ?: continue

                    saveStreamDataInTransaction(context, streamData)
                    streamDataArray.add(streamData)
                }
            }

            AppLogger.log("local recommend")

            return streamDataArray
        }


        try {

            val response = ServiceHolder.getService().getChannelBrowse(url, clientVersion, "1","en-US", "1")

            if (response.isSuccessful){

                val responseBody = response.body()

                if (responseBody != null) {

                    // Requires the body to be a JSON array; any other shape throws into the outer
                    // catch and the list stays empty.
                    val mainArray = JSONArray(responseBody)

                    for (i in 0 until mainArray.length()){

                        val mainObject = mainArray.getJSONObject(i)

                        // An element that lacks this path is skipped through the inner catch,
                        // while the remaining elements are still read.
                        try {
                            val arrayResult = mainObject
                                .getJSONObject("response")
                                .getJSONObject("contents")
                                .getJSONObject("twoColumnWatchNextResults")
                                .getJSONObject("secondaryResults")
                                .getJSONObject("secondaryResults")
                                .getJSONArray("results")

                            for (b in 0 until arrayResult.length()){
                                val resultData = arrayResult.getJSONObject(b)
                                val streamData = parseCompactVideo(resultData)
                                if(streamData != null)
                                    streamDataArray.add(streamData)
                            }

                        }catch (ex:Exception){

                            AppLogger.log("response ex = " + ex.message)

                        }

                    }
                }

            }

        }catch (ex:Exception){
            AppLogger.log("recommend ex = " + ex.message)
        }

        return streamDataArray
    }

    /**
     * Same as getStreamDataRecommend2, except that the response body is parsed as one JSON object
     * rather than an array.
     */
    suspend fun getStreamDataRecommend3(context: Context,tubeId: String):ArrayList<StreamData> {

        val streamDataArray = ArrayList<StreamData>()

        val url = "https://www.youtube.com/watch?v=$tubeId&list=RD$tubeId"

        // load from local base
        val localData = StreamDetailsDataBase.getDatabase(context)?.recommendedDataDao()?.getByTubeId(tubeId)
        if(localData != null) {

            for (item in localData.recommendIdListString.split(";")) {
                if (item.length > 5) {
                    val streamData  = getStreamDetailsById(context, item) ?: continue

                    saveStreamDataInTransaction(context, streamData)
                    streamDataArray.add(streamData)
                }
            }

            AppLogger.log("local recommend")

            return streamDataArray
        }

        try {

            val response = ServiceHolder.getService().getChannelBrowse(url, clientVersion, "1","en-US", "1")

            if (response.isSuccessful){

                val responseBody = response.body()

                if (responseBody != null) {

                    // A body that is not a JSON object throws into the outer catch; a missing path
                    // is caught by the inner catch. Either way, the result is an empty list.
                    val mainObject = JSONObject(responseBody)

                    try {
                        val arrayResult = mainObject
                            .getJSONObject("response")
                            .getJSONObject("contents")
                            .getJSONObject("twoColumnWatchNextResults")
                            .getJSONObject("secondaryResults")
                            .getJSONObject("secondaryResults")
                            .getJSONArray("results")

                        for (b in 0 until arrayResult.length()){
                            val resultData = arrayResult.getJSONObject(b)
                            val streamData = parseCompactVideo(resultData)
                            if(streamData != null)
                                streamDataArray.add(streamData)
                        }

                    }catch (ex:Exception){

                        AppLogger.log("response ex = " + ex.message)

                    }

                }

            }

        }catch (ex:Exception){
            AppLogger.log("recommend ex = " + ex.message)
        }

        return streamDataArray
    }

    /**
     * Checks the database first, then the network search; the result is not saved here, so callers
     * such as getStreamDataRecommend store it. Returns null when both lookups fail.
     */
    suspend fun getStreamDetailsById(context: Context, tubeId: String): StreamData? {

        getStreamDetails(context, tubeId)?.let {
            return it
        }

        getStreamDetailsFromSearch(context, tubeId)?.let {
            return it
        }

        return null

    }


    /**
     * Searches with the id itself as the query, with autoSave off. The second search type runs
     * only when the first returns nothing at all. If the first returns results but none matches,
     * the method goes straight to searchByX2. Only an item whose tubeId equals the requested id is
     * returned.
     */
    suspend fun getStreamDetailsFromSearch(context: Context, tubeId: String): StreamData? {
        AppLogger.log("get video details from search")


        val searchResult = getSearchResult(context, tubeId,false)

        if( searchResult.isNotEmpty()){

            for (item in searchResult){

                if(item.tubeId == tubeId){

                    return item
                }
            }

        }else {
            val searchResult2 = getSearchResult2(context, tubeId,false)

            if( searchResult2.isNotEmpty()){
                for (item in searchResult2){
                    if(item.tubeId == tubeId){
                        return item
                    }
                }
            }
        }

        val searchApiResult = ApiHelper.getInstance().searchByX2(tubeId)

        if( searchApiResult.isNotEmpty()){
            for (item in searchApiResult){
                if(item.tubeId == tubeId){
                    return item
                }
            }
        }

        return null
    }


    /**
     * Has no exception handling, so Jsoup connection or HTTP errors reach the caller. The
     * Accept-Language header asks for English page text. Nothing is saved.
     */
    suspend fun fetchStreamDetailsFromWeb(context:Context, tubeId:String): StreamData? {
        AppLogger.log("get video details from web")
        var streamData: StreamData? = null
        val url = "https://www.youtube.com/watch?v=$tubeId"

        val document = Jsoup.connect(YoutubeConstants.routed(url)).userAgent(userAgent).header("Accept-Language","en-US").get().toString()


        // The lazy match ends at the first closing brace, so only the fields before any nested
        // object inside videoDetails are searched.
        val videoDetailsRegex = """videoDetails\":\{.*?\}""".toRegex(RegexOption.IGNORE_CASE)

        // only the first details block is inspected
        val videoDetailsMatch = videoDetailsRegex.find(document)
        if(videoDetailsMatch != null){

            AppLogger.log("video details result = ${videoDetailsMatch.groupValues[0]}")

            val detailsResult = videoDetailsMatch.groupValues[0]

            val title = getTitle(detailsResult)

            val lengthSeconds = getLengthSeconds(detailsResult)

            val channelId = getChannelId(detailsResult)

            val author = getAuthor(document)

            // A title is required; length, channel and author may each be "" in the result.
            if(title.isNotEmpty()){
                val streamUrl =  "https://www.youtube.com/watch?v=$tubeId"
                streamData = StreamData(tubeId,streamUrl,title,lengthSeconds,channelId,author,"","")
                return streamData
            }
        }


        return null
    }

    /**
     * Case-insensitive, so keys spelled "Title" also match. Returns the cleaned text of the first
     * match, or "" when none exists.
     */
    fun getTitle(inString: String): String{
        var title = ""

        val regex = """title\":\"(.*?)\"""".toRegex(RegexOption.IGNORE_CASE)

        val result = regex.find(inString)

        if(result != null) {
            title = LocaleUtils.cleanText(result.groupValues[1])
        }
        return title
    }

}
