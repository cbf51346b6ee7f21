/*
 * Resolves download links and file-size details for a video id by scraping a converter site, and
 * caches the results locally. getMateId fetches the video's page once, pulls out the site's
 * internal id and records each listed format's size in the database, then saves the id.
 * getMateDownloadUrlDataByTag needs that id to request a conversion page, extracts the link from
 * it and stores it with a timestamp. Later calls reuse a stored link for 15 minutes. The file
 * details read by getAllMateDetailsFileData exist only after getMateId has parsed a page for that
 * video.
 */
package app.mate.extractor

import android.content.Context
import app.data.MateDownloadUrlData
import app.data.MateFileDetailsData
import app.media.AppLogger
import app.stream.TubeDataHelper
import format.StreamTag
import app.youtube.ServiceHolder
import com.velneria.nine.mate.extractor.all_data_base.TubeExtractorDataBase
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

/**
 * One shared instance is handed out through getInstance; the class holds no state of its own, and
 * all caching goes through TubeDataHelper and the database.
 */
class MateExtractor {

    /**
     * Returns only rows that getMateId stored earlier; with no database or no rows, the list is
     * empty.
     */
    suspend fun getAllMateDetailsFileData(context: Context, tubeId: String): List<MateFileDetailsData> =
        TubeExtractorDataBase.getDatabase(context)?.mateFileDetailsDao()?.getByTubeId(tubeId) ?: emptyList()

    /**
     * Requests one link per StreamTag in turn, waiting for each before starting the next, so the
     * total time is the sum of the per-tag times that are logged.
     */
    suspend fun getAllMateDownloadUrl(context: Context, tubeId: String): ArrayList<MateDownloadUrlData> =
        ArrayList<MateDownloadUrlData>().apply {
            // Three tags are skipped here: 1440 and 2160 MP4, and 128 M4A, which has its own
            // getter.
            StreamTag.values().forEach {
                if(
                    it != StreamTag.STREAM_MP4_1440
                    && it != StreamTag.STREAM_MP4_2160
                    && it != StreamTag.STREAM_M4A_128
                ) {
                    val t1 = System.currentTimeMillis()
                    getMateDownloadUrlDataByTag(context, tubeId, it)?.let {
                        add(it)
                    }
                    val t2 = System.currentTimeMillis()
                    AppLogger.log("tag = $it delta time ms = ${t2 - t1}\n")
                    AppLogger.log("---\n")
                }
            }
        }

    /**
     * Returns the Content-Length reported by the server. Any failure to open or connect returns
     * -1, which is also what the connection reports when the length is unknown.
     */
    fun getRemoteFileSize(urlString: String): Long {
        return try {
            val url = URL(urlString)
            val connection: URLConnection = url.openConnection()
            // Only the connect step is bounded to 5 seconds; no read timeout is set.
            connection.setConnectTimeout(5_000)
            connection.connect()

            // contentLengthLong exists only from API 24. The int variant is used on older devices,
            // so sizes over about 2 GB cannot be read there.
            val size: Long = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                connection.contentLengthLong
            } else {
                connection.contentLength.toLong()
            }
            (connection as? HttpURLConnection)?.disconnect()

            size
        } catch (e: Exception) {
            -1
        }
    }

    suspend fun getM4aDownloadUrlData(context: Context, tubeId: String): MateDownloadUrlData? =
        getMateDownloadUrlDataByTag(context, tubeId, StreamTag.STREAM_M4A_128)

    /**
     * Returns a cached link if it is fresh, otherwise builds a new one from the mate id. It
     * returns null when there is no id, the request fails, the body has no link, or the link
     * points to an "//app." host.
     */
    suspend fun getMateDownloadUrlDataByTag(context: Context, tubeId: String, tag: StreamTag): MateDownloadUrlData? {
        TubeDataHelper.getInstance().getMateDownloadUrl(context, tubeId, tag)?.let { tubeData ->
            try {
                // a stored url is reused for 15 minutes, then dropped
                val timePassed = System.currentTimeMillis() - tubeData.timeStampString.toLong()
                // 60_000*15 is 900,000 ms. A link stored 10 minutes ago is returned as is. One
                // stored 20 minutes ago is deleted and fetched again. If the stored timestamp is
                // not a number, the exception is swallowed and a fresh fetch follows without
                // deleting the stale entry.
                if(timePassed < 60_000*15) {
                    return tubeData
                }
                TubeDataHelper.getInstance().deleteMateDownloadUrl(context, tubeId)
            } catch (e: Exception) {}
        }
        val mateId = getMateId(context, tubeId)
        // getMateId signals failure with an empty string and accepts ids only when they are longer
        // than two characters, so anything shorter means no usable id.
        if(mateId.length < 3) {
            return null
        }
        val downloadPageUrl = "https://www.y2mate.com/mates/en5/convert?type=youtube&_id=$mateId&v_id=$tubeId&ajax=1&token=&ftype=${tag.ftype}&fquality=${tag.fquality}"
        val page = try {
            ServiceHolder.getService().getMateDownloadUrl(
                url = downloadPageUrl,
                v_id = tubeId,
                ftype = tag.ftype,
                fquality = tag.fquality,
                _id = mateId,
                referer = "https://www.y2mate.com/youtube/$tubeId"
            )
        } catch (e: Exception) {
            return null
        }
        try {
            val body = page.body()
            AppLogger.log("mate body = $body")
            if(body == null) {
                return null
            } else {
                // The body is escaped JSON text, so the link sits between backslash-escaped
                // quotes. The captured text has its escaped slashes and ampersand sequences turned
                // back into plain characters.
                val downloadUrl = Regex("href=\\\\\\\"(.*?)\\\\\\\"").find(body)
                    ?.let { result ->
                        result.groupValues[1]
                            .replace("\\/", "/")
                            .replace("\\\\u0026", "&")
                    } ?: return null
                if(downloadUrl.contains("//app.")) {
                    return null
                }
                // contentSize is always stored as "100", not the real size. The current time
                // becomes the timestamp checked by the 15-minute rule.
                val mateDownloadUrlData = MateDownloadUrlData(
                    0,
                    tubeId = tubeId,
                    downloadUrl = downloadUrl,
                    streamTagString = tag.toString(),
                    timeStampString = System.currentTimeMillis().toString(),
                    contentSize = 100.toString()
                )
                TubeDataHelper.getInstance().insertMateDownloadUrl(context, mateDownloadUrlData)
                return mateDownloadUrlData
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * A cached id returns at once and skips the page parsing, so format sizes are recorded only on
     * the first successful fetch. Every failure path returns "".
     */
    suspend fun getMateId(context: Context, tubeId: String): String {
        val page = try {
            TubeDataHelper.getInstance().getMateIdData(context, tubeId)?.let {
                return it.mateId
            }
            ServiceHolder.getService().getMateIdPage(
                "https://www.youtube.com/watch?v=$tubeId",
                "https://www.y2mate.com/vi/youtube/$tubeId"
            )
        } catch (e: Exception) {
            return ""
        }
        try {
            page.body()?.let { pageResult ->
                val body = pageResult
                    .replace("\\/","/")
                    .replace("\\\"", "\"")
                // The id is searched in the raw body, where its quotes are still escaped. The
                // table rows below are read from the unescaped copy.
                val idInWindow = Regex("k__id\\s*=\\s*\\\\\\\"(.*?)\\\\\\\";").find(pageResult)?.let {
                    it.groupValues[1] // index 1 corresponds to (.*?) we want to extract
                } ?: run {
                    AppLogger.log("mate id result null")
                    return ""
                }
                // Each table row needs at least two cells: the first holds the format label and
                // the second its size.
                if(idInWindow.length > 2) {
                    for (row in Regex("<tr>(.*?)</tr>").findAll(body)) {
                        val options = Regex("<td>(.*?)</td>").findAll(row.groupValues[1]).toList() // index 1 corresponds to (.*?) we want to extract
                        if(options.size < 2) {
                            continue
                        }
                        // a row that fails to parse or store is skipped
                        try {
                            val tag = options[0].groupValues[1] // index 1 corresponds to (.*?) we want to extract
                            // Sizes without "MB" are replaced by "-- MB". For example, "12.4 MB"
                            // is kept, while "1.2 GB" becomes "-- MB".
                            val size = options[1].groupValues[1].let { if(it.contains("MB")) it else "-- MB"} // index 1 corresponds to (.*?) we want to extract
                            if(tag.contains(".mp3")) {
                                // Any label containing ".mp3" is filed under STREAM_MP3_128. An
                                // existing row for the same video and tag is left untouched, so
                                // repeated parses do not add duplicates.
                                TubeExtractorDataBase.getDatabase(context)?.mateFileDetailsDao()
                                    ?.getByTubeIdAndStreamTag(tubeId, StreamTag.STREAM_MP3_128.toString()) ?: run {
                                    val mp3File = MateFileDetailsData(
                                        0,
                                        tubeId = tubeId,
                                        streamTagString = StreamTag.STREAM_MP3_128.toString(),
                                        contentSizeStringMB = size
                                    )
                                    TubeExtractorDataBase.getDatabase(context)?.mateFileDetailsDao()?.insertAndReturnId(mp3File)
                                    AppLogger.log(mp3File.toString())
                                }
                            } else {
                                // The label is matched to the first StreamTag, in declaration
                                // order, whose key appears in it. Labels that match no tag are
                                // dropped.
                                StreamTag.values().firstOrNull {
                                    tag.contains(it.key)
                                }?.let {
                                    TubeExtractorDataBase.getDatabase(context)?.mateFileDetailsDao()
                                        ?.getByTubeIdAndStreamTag(tubeId, it.toString()) ?: run {
                                        val file = MateFileDetailsData(
                                            0,
                                            tubeId = tubeId,
                                            streamTagString = it.toString(),
                                            contentSizeStringMB = size
                                        )
                                        TubeExtractorDataBase.getDatabase(context)?.mateFileDetailsDao()?.insertAndReturnId(file)
                                        AppLogger.log(file.toString())
                                    }
                                }
                            }
                        } catch (e: Exception) {}
                    }
                    // The id is saved only after the rows are processed, and only when it passed
                    // the length check. Later calls therefore take the cached path.
                    TubeDataHelper.getInstance().saveMateId(context, tubeId, idInWindow)
                    return idInWindow
                } else {
                    return ""
                }
            } ?: run {
                return ""
            }
        } catch (e: Exception) {
            return ""
        }
    }

    suspend fun getMp3DownloadUrlData(context: Context, tubeId: String): MateDownloadUrlData? =
        getMateDownloadUrlDataByTag(context, tubeId, StreamTag.STREAM_MP3_128)

    companion object {

        private var instance: MateExtractor? = null

        // Creates the instance on first use and returns the same one afterwards.
        fun getInstance(): MateExtractor {
            instance?:let {
                instance = MateExtractor()
            }
            return instance!!
        }
    }
}
