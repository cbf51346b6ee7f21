/*
 * Gives callers one entry point for fetching stream, channel, search and recommendation data, and
 * for reading and writing the local playlist, channel, history and stream-detail tables. Network
 * lookups are handed to the ApiHelper, StreamDataHelper, MateExtractor and TubeExtractor
 * singletons, and several methods try a second source when the first returns an empty list.
 * Storage goes through database singletons fetched per call with getDatabase(context), and every
 * DAO call here is chained with ?., so a missing database turns writes into no-ops and reads into
 * null, an empty list or -1. Playlist writes pair an item row with a saved copy of the stream's
 * details.
 */
package app.stream

import android.content.Context
import com.velneria.nine.mate.extractor.all_data_base.ChannelCountryDataBase
import com.velneria.nine.mate.extractor.all_data_base.ChannelDataBase
import com.velneria.nine.mate.extractor.all_data_base.PlaylistDataBase
import com.velneria.nine.mate.extractor.all_data_base.StreamDetailsDataBase
import app.data.ChannelCountryData
import app.data.ChannelData
import app.data.FirstChannelItem
import app.data.MateDownloadUrlData
import app.data.MateFileDetailsData
import app.data.PlaylistData
import app.data.PlaylistItemData
import app.data.RecommendStreamData
import app.data.SearchQueryData
import app.data.StreamData
import app.data.TubeDownloadUrlData
import format.StreamTag
import app.util.LocaleUtils
import app.media.AppLogger
import app.mate.extractor.MateExtractor
import org.jsoup.Jsoup
import app.extractor.TubeExtractor
import app.youtube.ApiHelper
import app.youtube.YoutubeConstants
import java.io.UnsupportedEncodingException

class AllStreamExtractor {
    companion object {
        /**
         * Created on the first getInstance call and reused afterwards; the class has no other
         * fields, so every method works only from its arguments and the singletons it calls.
         */
        private var instance: AllStreamExtractor? = null

        fun getInstance(): AllStreamExtractor {
            return instance ?: AllStreamExtractor()
                .also { instance = it }
        }
    }

    /**
     * Returns the getChannelPageData list when it holds at least one stream; only an empty result
     * falls through to getChannelPageDataType2, whose list is returned as is, even if it is also
     * empty.
     */
    suspend fun getFirstPageChannelData(context: Context, channelUrl: String, channelName: String): ArrayList<StreamData> {
        // run is inline, so the return inside it leaves getFirstPageChannelData itself, not just
        // the block.
        kotlin.run {
            val list = ApiHelper.getInstance().getChannelPageData(context, channelUrl, channelName)
            if (list.size > 0) {
                return list
            }
        }
        return ApiHelper.getInstance().getChannelPageDataType2(context, channelUrl, channelName)
    }

    /**
     * Uses only the first channel source, with no fallback to the Type2 reader as in
     * getFirstPageChannelData; only channelUrl and channelName of streamData are read.
     */
    suspend fun getChannelStreams(context: Context, streamData: StreamData): ArrayList<StreamData> {
        return ApiHelper.getInstance().getChannelPageData(
            context,
            streamData.channelUrl,
            streamData.channelName
        )
    }

    /**
     * Asks MateExtractor for its MP3 entry; getTubeDetails does the same for M4A, and
     * getTubeInfoWithTag lets the caller pick the format by tag.
     */
    suspend fun getTubeInfo(context: Context, tubeId: String): MateDownloadUrlData? {
        return MateExtractor.getInstance().getMp3DownloadUrlData(context, tubeId)
    }

    suspend fun getTubeInfoWithTag(
        context: Context,
        tubeId: String,
        tag: StreamTag
    ): MateDownloadUrlData? {
        return MateExtractor.getInstance().getMateDownloadUrlDataByTag(context, tubeId, tag)
    }

    suspend fun getMateFileDetailsData(context: Context, tubeId: String): List<MateFileDetailsData> {
        // The returned id is discarded; the call is made first so that it has completed before the
        // details list is fetched.
        MateExtractor.getInstance().getMateId(context, tubeId)
        return MateExtractor.getInstance().getAllMateDetailsFileData(context, tubeId)
    }

    suspend fun getTubeDetails(context: Context, tubeId: String): MateDownloadUrlData? {
        return MateExtractor.getInstance().getM4aDownloadUrlData(context, tubeId)
    }

    suspend fun getHomeFeedStreams(context: Context): ArrayList<StreamData> {
        return ApiHelper.getInstance().getNextChannelPageData(context)
    }

    suspend fun getSearchHistoryEntries(context: Context): List<SearchQueryData> {
        return StreamDataHelper.getInstance().getSearchQueryList(context)
    }

    /**
     * The second search source is tried only when the first returns nothing, and its list is
     * returned even when it is also empty.
     */
    suspend fun getSearchResult(context: Context, query: String): ArrayList<StreamData> {
        var searchList = StreamDataHelper.getInstance().getSearchResult(context, query)
        if (searchList.size <= 0) {
            searchList = StreamDataHelper.getInstance().getSearchResult2(context, query)
        }
        return searchList
    }

    suspend fun getSearchSuggestions(context: Context, query: String): List<String> {
        return StreamDataHelper.getInstance().getSearchSuggestions(context, query)
    }

    /**
     * Keeps only the query text of each stored history entry, in the helper's order;
     * getSearchHistoryEntries returns the full records instead.
     */
    suspend fun getSearchTextHistory(context: Context): List<String> {
        val outDataList = ArrayList<String>()
        val historyData = StreamDataHelper.getInstance().getSearchQueryList(context)
        for (searchData in historyData) {
            outDataList.add(searchData.searchQuery)
        }
        return outDataList
    }

    suspend fun getStreamDataById(context: Context, tubeId: String): StreamData? {
        return StreamDataHelper.getInstance().getStreamDetails(context, tubeId)
    }

    @Throws(UnsupportedEncodingException::class)
    suspend fun getTubeAudioDownloadData(context: Context, tubeId: String): TubeDownloadUrlData? {
        val list = TubeExtractor.getInstance().getDownloadUrlList(context, tubeId)
        // Returns the first entry, in list order, whose tag string equals STREAM_M4A_128's
        // toString; every other format is ignored, and null means no such entry was listed.
        for (item in list) {
            if (item.streamTagString == StreamTag.STREAM_M4A_128.toString()) {
                return item
            }
        }
        return null
    }

    /**
     * Tries three sources in order: Recommend3, then Recommend2 when that is empty, then
     * Recommend; only a non-empty list from the first two is cached.
     */
    suspend fun getTubeRecommendData(context: Context, tubeId: String): ArrayList<StreamData> {
        var tubeRecommendList = StreamDataHelper.getInstance().getStreamDataRecommend3(context, tubeId)
        if (tubeRecommendList.size <= 0) {
            tubeRecommendList = StreamDataHelper.getInstance().getStreamDataRecommend2(context, tubeId)
        }
        if (tubeRecommendList.size > 0) {
            // The ids are joined with a trailing separator, so ids a and b give "a;b;", and stored
            // with the source id and the current time in whole seconds as a string.
            val stringBuilder = StringBuilder()
            for (stream in tubeRecommendList) {
                stringBuilder.append(stream.tubeId)
                stringBuilder.append(";")
            }
            val tubeIds = stringBuilder.toString()
            // Either write is skipped silently when the database or its DAO is null; the fetched
            // list is returned either way.
            StreamDetailsDataBase.getDatabase(context)?.recommendedDataDao()?.insertAndReturnId(
                RecommendStreamData(
                    tubeId,
                    tubeIds,
                    (System.currentTimeMillis() / 1000).toString()
                )
            )
            StreamDetailsDataBase.getDatabase(context)?.streamDataDao()?.insertAll(tubeRecommendList)
            return tubeRecommendList
        } else {
            // The last source's result is returned directly and nothing is cached for it.
            return StreamDataHelper.getInstance().getStreamDataRecommend(context, tubeId)
        }
    }

    suspend fun insertChannelData(context: Context, data: ChannelData) {
        ChannelDataBase.getDatabase(context)?.channelDao()?.insert(data)
    }

    /**
     * Pairs a channel URL with a stream id; getChannelData reads the pair back by URL.
     */
    suspend fun insertChannelTubeLink(context: Context, channelUrl: String, tubeId: String) {
        val channelItem = FirstChannelItem(channelUrl, tubeId)
        ChannelDataBase.getDatabase(context)?.channelEntryDao()?.insert(channelItem)
    }

    suspend fun deleteMateDownloadUrl(context: Context, tubeId: String) {
        TubeDataHelper.getInstance().deleteMateDownloadUrl(context, tubeId)
    }

    suspend fun insertItemToPlaylist(
        context: Context,
        playlistId: String,
        streamDataList: ArrayList<StreamData>
    ) {
        // A stream whose path is already in the playlist is skipped; a repeated path within the
        // same list is also skipped, because its first copy was inserted before the next check
        // runs.
        for (streamData in streamDataList) {
            val itemData = isItemInPlaylist(
                context,
                playlistId,
                streamData.path
            )
            if (!itemData) {
                val playlistItem = PlaylistItemData(
                    0,
                    playlistId,
                    streamData.tubeId,
                    streamData.path
                )
                PlaylistDataBase.getDatabase(context)?.playlistItemDao()?.insertAndReturnId(playlistItem)
                // The song's details are kept too, since a playlist's songs are read back through them.
                StreamDataHelper.getInstance().saveStreamDataInTransaction(context, streamData)
            }
        }
    }

    /**
     * Single-stream form of the overload above, with the same duplicate check and the same two
     * writes.
     */
    suspend fun insertItemToPlaylist(
        context: Context,
        playlistId: String,
        streamData: StreamData
    ) {
        val itemData = isItemInPlaylist(
            context,
            playlistId,
            streamData.path
        )
        if (!itemData) {
            val playlistItem = PlaylistItemData(
                0,
                playlistId,
                streamData.tubeId,
                streamData.path
            )
            PlaylistDataBase.getDatabase(context)?.playlistItemDao()?.insertAndReturnId(playlistItem)
            // The song's details are kept too, since a playlist's songs are read back through them.
            StreamDataHelper.getInstance().saveStreamDataInTransaction(context, streamData)
        }
    }

    suspend fun insertPlaylist(context: Context, playlistName: String): Long {
        val playlistData = PlaylistData(0, playlistName)
        // Yields the new row id, or -1 when the database or DAO is unavailable or the insert
        // returns null; the createAndAddItemToPlaylist methods treat a negative id as failure.
        return PlaylistDataBase.getDatabase(context)?.playlistDao()?.insertAndReturnId(playlistData) ?: -1
    }

    suspend fun insertStreamDetailsList(
        context: Context,
        streamList: ArrayList<StreamData>
    ) {
        // Wraps insertAll in runInTransaction; insertStreamDetailsCollection does the same for any
        // List, while this overload takes an ArrayList.
        StreamDetailsDataBase.getDatabase(context)?.runInTransaction {
            StreamDetailsDataBase.getDatabase(context)?.streamDataDao()?.insertAll(streamList)
        }
    }

    suspend fun insertStreamDetailsCollection(
        context: Context,
        streamList: List<StreamData>
    ) {
        StreamDetailsDataBase.getDatabase(context)?.runInTransaction {
            StreamDetailsDataBase.getDatabase(context)?.streamDataDao()?.insertAll(streamList)
        }
    }

    suspend fun addStreamToHistory(context: Context, streamData: StreamData) {
        StreamDataHelper.getInstance().addStreamToHistory(context, streamData)
    }

    suspend fun isItemInPlaylist(context: Context, playlistId: String, path: String): Boolean {
        // A row found for the playlist id and path means present; a null database also yields
        // false, since null != null is false.
        return PlaylistDataBase.getDatabase(context)?.playlistItemDao()?.getByPlaylistIdAndPath(playlistId, path) != null
    }

    suspend fun deletePlayHistoryEntry(context: Context, tubeId: String) {
        StreamDetailsDataBase.getDatabase(context)?.playHistoryDao()?.deleteByTubeId(tubeId)
    }

    suspend fun insertPlaylistWithId(context: Context, playlistId: Int, playlistName: String): Long {
        // Like insertPlaylist, but the caller supplies the id instead of 0.
        val playlistData = PlaylistData(playlistId, playlistName)
        return PlaylistDataBase.getDatabase(context)?.playlistDao()?.insertAndReturnId(playlistData) ?: -1
    }

    suspend fun searchStreamsByQuery(context: Context, inQuery: String): ArrayList<StreamData> {
        // The normalised query is used only for the empty and blocked checks; the raw inQuery is
        // what is sent to searchByX2, and context is not read.
        val decodedQuery = LocaleUtils.normalizeQuery(inQuery)
        if (decodedQuery.isEmpty()) {
            return ArrayList()
        }
        if (LocaleUtils.isBlockedQuery(decodedQuery)) {
            return ArrayList()
        }
        return ApiHelper.getInstance().searchByX2(inQuery)
    }

    suspend fun upsertChannelState(context: Context, channelUrl: String, channelName: String) {
        // Writes the channel with state 0; upsertChannelStateFlagged writes 1, and
        // getAllFollowingChannel reads back rows whose state is "1".
        val channelData = ChannelData(channelUrl, channelName, 0)
        ChannelDataBase.getDatabase(context)?.channelDao()?.insert(channelData)
    }

    /**
     * Same empty and blocked gating as searchStreamsByQuery, but the raw query goes to
     * searchByGetVideo.
     */
    suspend fun searchStreamsByQueryRaw(context: Context, inQuery: String): ArrayList<StreamData> {
        val decodedQuery = LocaleUtils.normalizeQuery(inQuery)
        if (decodedQuery.isEmpty()) {
            return ArrayList()
        }
        if (LocaleUtils.isBlockedQuery(decodedQuery)) {
            return ArrayList()
        }
        return ApiHelper.getInstance().searchByGetVideo(inQuery)
    }

    suspend fun clearPlayHistory(context: Context) {
        StreamDetailsDataBase.getDatabase(context)?.playHistoryDao()?.deleteAll()
    }

    suspend fun clearSearchHistory(context: Context) {
        StreamDetailsDataBase.getDatabase(context)?.historyDao()?.deleteAll()
    }

    suspend fun createAndAddItemToPlaylist(
        context: Context,
        playlistName: String,
        dataList: ArrayList<StreamData>
    ) {
        val id = insertPlaylist(context, playlistName)
        // A negative id stops here before any item is written; otherwise the Long id is passed as
        // its decimal string, the playlistId form that the item table uses.
        if (id < 0) {
            return
        }
        insertItemToPlaylist(context, id.toString(), dataList)
    }

    suspend fun createAndAddItemToPlaylist(context: Context, playlistName: String, data: StreamData) {
        // Single-stream form of the method above, with the same early return on a negative id.
        val id = insertPlaylist(context, playlistName)
        if (id < 0) {
            return
        }
        insertItemToPlaylist(context, id.toString(), data)
    }

    suspend fun createPlaylist(context: Context, playlistName: String): Long {
        return insertPlaylist(context, playlistName)
    }

    suspend fun removeItemFromPlaylist(
        context: Context,
        playlistId: String,
        streamData: StreamData
    ) {
        // Deletes by playlist id and path only; the stream's saved details stay in the stream
        // table.
        PlaylistDataBase.getDatabase(context)?.playlistItemDao()?.deleteByPlaylistIdAndPath(playlistId, streamData.path)
    }

    suspend fun deleteLocalTubeUrl(context: Context, tubeId: String) {
        TubeDataHelper.getInstance().deleteLocalTubeUrl(context, tubeId)
    }

    suspend fun deletePlaylist(context: Context, playlistId: String) {
        // The playlist row goes first and its items second, as two separate calls rather than one
        // transaction.
        PlaylistDataBase.getDatabase(context)?.playlistDao()?.deleteById(playlistId)
        PlaylistDataBase.getDatabase(context)?.playlistItemDao()?.deleteByPlaylistId(playlistId)
    }

    suspend fun deleteSearchHistoryEntry(context: Context, inText: String) {
        StreamDetailsDataBase.getDatabase(context)?.historyDao()?.deleteByText(inText)
    }

    suspend fun upsertChannelStateFlagged(
        context: Context,
        channelUrl: String,
        channelName: String
    ) {
        val channelData = ChannelData(channelUrl, channelName, 1)
        ChannelDataBase.getDatabase(context)?.channelDao()?.insert(channelData)
    }

    suspend fun getAllFollowingChannel(context: Context): List<ChannelData>? {
        return ChannelDataBase.getDatabase(context)?.channelDao()?.getChannelsByState("1")
    }

    suspend fun getAllHistoryData(context: Context): ArrayList<StreamData> {
        val outData = ArrayList<StreamData>()
        val allHistory = StreamDataHelper.getInstance().getAllHistory(context)
        // Walks the history from its last entry to its first, so history [a, b, c] gives [c, b,
        // a], minus any id whose details lookup returns null.
        for (i in allHistory.size - 1 downTo 0) {
            val tubeId = allHistory[i].tubeId
            val stream = getStreamDataById(context, tubeId)
            if (stream != null) {
                outData.add(stream)
            }
        }
        return outData
    }

    suspend fun getAllItemInPlaylist(context: Context, playlistId: String): List<PlaylistItemData> {
        // The elvis fallback gives an empty list instead of null when the database is missing,
        // unlike getAllFollowingChannel, which can return null.
        return PlaylistDataBase.getDatabase(context)?.playlistItemDao()?.getByPlaylistId(playlistId) ?: listOf()
    }

    suspend fun getTubeStreamFormats(context: Context, tubeId: String): ArrayList<MateDownloadUrlData> {
        return MateExtractor.getInstance().getAllMateDownloadUrl(context, tubeId)
    }

    suspend fun getAllPlaylist(context: Context): List<PlaylistData> {
        return PlaylistDataBase.getDatabase(context)?.playlistDao()?.getAll() ?: listOf()
    }

    @Throws(UnsupportedEncodingException::class)
    suspend fun getTubeAudioStreams(context: Context, tubeId: String): ArrayList<TubeDownloadUrlData> {
        return TubeExtractor.getInstance().getDownloadUrlList(context, tubeId)
    }

    suspend fun getChannelAvatarUrl(context: Context, channelUrl: String): String {
        val tubeData = StreamDataHelper.getInstance().getChannelAvatar(context, channelUrl)
        // An empty string stands for no stored avatar record for the channel.
        return tubeData?.channelAvatarImageUrl ?: ""
    }

    // Uses the cached country when present; otherwise reads it from the channel's about page
    // and caches the result ("none" when the page has no country).
    suspend fun getChannelCountry(context: Context, channelUrl: String): String {
        try {
            val country = ChannelCountryDataBase.getDatabase(context)
                ?.countryDao()
                ?.findByChannelUrl(channelUrl)
            // A cached row, including a stored "none", ends the lookup, so a channel whose page
            // had no country is not fetched again.
            if (country != null) {
                AppLogger.log("local country = " + country)
                return country.country
            }
            // The page request has a one-second timeout and asks for English; any failure lands in
            // the catch and returns "none" without caching anything.
            val consentBody = Jsoup.connect(YoutubeConstants.routed("https://www.youtube.com" + channelUrl + "/about"))
                .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.66 Safari/537.36")
                .header("Accept-Language", "en-US")
                .timeout(1000)
                .get()
                .toString()
            // Takes the first simpleText value after a country key in the page's raw HTML, matched
            // lazily up to the next closing quote and brace.
            val matchCountry =
                Regex("country\\\":\\{\\\"simpleText\\\":\\\"(.*?)\\\"\\}", RegexOption.IGNORE_CASE)
                    .find(consentBody)
            if (matchCountry != null) {
                val countryName = matchCountry.groupValues[1]
                ChannelCountryDataBase.getDatabase(context)?.countryDao()
                    ?.insertAndReturnId(ChannelCountryData(channelUrl, countryName))
                return countryName
            }
            ChannelCountryDataBase.getDatabase(context)?.countryDao()
                ?.insertAndReturnId(ChannelCountryData(channelUrl, "none"))
            return "none"
        } catch (e: java.lang.Exception) {
            AppLogger.log("ex =" + e.message)
            return "none"
        }
    }

    suspend fun getChannelByUrl(context: Context, channelUrl: String): ChannelData? {
        return ChannelDataBase.getDatabase(context)?.channelDao()?.getChannel(channelUrl)
    }

    suspend fun getChannelData(context: Context, channelUrl: String): FirstChannelItem? {
        // Reads the pair written by insertChannelTubeLink; null when none is stored or the
        // database is missing.
        return ChannelDataBase.getDatabase(context)?.channelEntryDao()?.getFirstItem(channelUrl)
    }
}
