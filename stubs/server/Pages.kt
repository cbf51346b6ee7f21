// Stand-in for the bodies the online jobs' web servers send (search, channel and watch pages, their JSON): the web
// stand-in (WebStandIn) builds them from the catalogue in the shapes the app's parsers read.
package server

import java.util.Base64

internal object Pages {
    const val API_KEY = "standInInnertubeKey01"
    const val CLIENT_VERSION = "2.20200327.05.01"
    /**
     * Channel pages hold two videos each, where YouTube sends about thirty, so each three-song
     * channel takes one continuation: offset 0 gives two songs and a token for offset 2, and
     * offset 2 gives the third song and no token.
     */
    const val PAGE_SIZE = 2

    /**
     * JSON text of maps, lists, strings, numbers and booleans. Unlike org.json, "/" stays as is unless [slash] asks
     * for "\/" (as PHP's json_encode writes it).
     */
    fun json(value: Any?, slash: Boolean = false): String = StringBuilder().also { write(it, value, slash) }.toString()

    private fun write(out: StringBuilder, value: Any?, slash: Boolean) {
        when (value) {
            null -> out.append("null")
            is String -> {
                out.append('"')
                for (c in value) when {
                    c == '"' || c == '\\' -> out.append('\\').append(c)
                    c == '/' && slash -> out.append("\\/")
                    c < ' ' -> out.append(String.format("\\u%04x", c.code))
                    else -> out.append(c)
                }
                out.append('"')
            }
            is Map<*, *> -> {
                out.append('{')
                value.entries.forEachIndexed { i, (k, v) ->
                    if (i > 0) out.append(',')
                    write(out, k.toString(), slash)
                    out.append(':')
                    write(out, v, slash)
                }
                out.append('}')
            }
            is List<*> -> {
                out.append('[')
                value.forEachIndexed { i, v ->
                    if (i > 0) out.append(',')
                    write(out, v, slash)
                }
                out.append(']')
            }
            else -> out.append(value.toString())
        }
    }

    /** A pbj=1 answer: one object holding "response", or with [arrayForm] an array whose entry 1 holds it. */
    fun pbj(page: String, url: String, response: Any, arrayForm: Boolean): String {
        val head = mapOf("page" to page, "rootVe" to "3832", "url" to url)
        return if (arrayForm) json(listOf(head, mapOf("response" to response))) else json(head + ("response" to response))
    }

    /** An HTML page whose scripts each set one variable to a JSON blob kept on one line. */
    fun html(title: String, vararg scripts: Pair<String, Any>, head: String = ""): String {
        val config = json(mapOf("INNERTUBE_API_KEY" to API_KEY, "INNERTUBE_CLIENT_VERSION" to CLIENT_VERSION))
        return "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"utf-8\"><title>$title</title>$head</head><body>" +
            "<script>ytcfg.set($config);</script>" +
            scripts.joinToString("") { (name, blob) -> "<script>var $name = ${json(blob)};</script>" } +
            "</body></html>"
    }

    private fun text(text: String) = mapOf("runs" to listOf(mapOf("text" to text)))

    /**
     * Declares 480x360, the real size of YouTube's hqdefault thumbnails, but WebStandIn answers
     * this path with a 48x36 JPEG.
     */
    private fun thumbnail(id: String) =
        mapOf("thumbnails" to listOf(mapOf("url" to "https://i.ytimg.com/vi/$id/hqdefault.jpg", "width" to 480, "height" to 360)))

    private fun channelEndpoint(channel: Channel) = mapOf(
        "commandMetadata" to mapOf("webCommandMetadata" to mapOf("url" to channel.url, "webPageType" to "WEB_PAGE_TYPE_CHANNEL")),
        "browseEndpoint" to mapOf("browseId" to channel.id, "canonicalBaseUrl" to channel.url)
    )

    // search

    private fun videoRenderer(song: Song) = mapOf(
        "videoRenderer" to mapOf(
            "videoId" to song.id,
            "thumbnail" to thumbnail(song.id),
            "title" to text(song.title),
            "lengthText" to mapOf("simpleText" to song.length),
            "ownerText" to mapOf("runs" to listOf(mapOf("text" to song.channel.name, "navigationEndpoint" to channelEndpoint(song.channel)))),
            "viewCountText" to mapOf("simpleText" to song.views),
            "publishedTimeText" to mapOf("simpleText" to song.published)
        )
    )

    /**
     * Holds every match in one section with no continuation item, where YouTube pages its search
     * results.
     */
    fun searchResponse(songs: List<Song>) = mapOf(
        "contents" to mapOf(
            "twoColumnSearchResultsRenderer" to mapOf(
                "primaryContents" to mapOf(
                    "sectionListRenderer" to mapOf(
                        "contents" to listOf(mapOf("itemSectionRenderer" to mapOf("contents" to songs.map { videoRenderer(it) })))
                    )
                )
            )
        )
    )

    // channel

    fun token(channel: Channel, offset: Int): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString("${channel.id}:$offset".toByteArray())

    /** The channel and offset a token was made from, or null. */
    fun fromToken(token: String): Pair<Channel, Int>? = try {
        // Tokens are URL-safe Base64 of "<channel id>:<offset>", such as "UCbrassHarbor:2", not
        // the Base64 protobuf YouTube sends; a token that fails to decode, lacks a colon, has a
        // non-numeric offset or names no channel gives null.
        val (id, offset) = String(Base64.getUrlDecoder().decode(token)).split(":")
        Catalogue.channel(id)?.let { it to offset.toInt() }
    } catch (e: Exception) {
        null
    }

    /** The grid items of one page of a channel's videos, ending with a continuation item when more follow. */
    fun gridItems(channel: Channel, offset: Int): List<Any> {
        val songs = Catalogue.songsOf(channel)
        val items = ArrayList<Any>()
        for (song in songs.drop(offset).take(PAGE_SIZE)) items.add(
            mapOf(
                "gridVideoRenderer" to mapOf(
                    "videoId" to song.id,
                    "thumbnail" to thumbnail(song.id),
                    "title" to text(song.title),
                    "publishedTimeText" to mapOf("simpleText" to song.published),
                    "viewCountText" to mapOf("simpleText" to song.views),
                    "thumbnailOverlays" to listOf(
                        mapOf("thumbnailOverlayTimeStatusRenderer" to mapOf("text" to mapOf("simpleText" to song.length), "style" to "DEFAULT")),
                        mapOf("thumbnailOverlayNowPlayingRenderer" to mapOf("text" to text("Now playing")))
                    )
                )
            )
        )
        if (offset + PAGE_SIZE < songs.size) items.add(
            mapOf(
                "continuationItemRenderer" to mapOf(
                    "trigger" to "CONTINUATION_TRIGGER_ON_ITEM_SHOWN",
                    "continuationEndpoint" to mapOf("continuationCommand" to mapOf("token" to token(channel, offset + PAGE_SIZE)))
                )
            )
        )
        return items
    }

    private fun tab(title: String, content: Any? = null) =
        mapOf("tabRenderer" to if (content == null) mapOf("title" to title) else mapOf("title" to title, "selected" to true, "content" to content))

    private fun header(channel: Channel) = mapOf("c4TabbedHeaderRenderer" to mapOf("channelId" to channel.id, "title" to channel.name))

    /** The Videos tab of a channel with its first page. */
    fun videosResponse(channel: Channel) = mapOf(
        "header" to header(channel),
        "contents" to mapOf(
            "twoColumnBrowseResultsRenderer" to mapOf(
                "tabs" to listOf(
                    tab("Home"),
                    tab(
                        "Videos",
                        mapOf(
                            "sectionListRenderer" to mapOf(
                                "contents" to listOf(
                                    mapOf("itemSectionRenderer" to mapOf("contents" to listOf(mapOf("gridRenderer" to mapOf("items" to gridItems(channel, 0))))))
                                )
                            )
                        )
                    ),
                    tab("About")
                )
            )
        )
    )

    fun continuationResponse(channel: Channel, offset: Int) = mapOf(
        "onResponseReceivedActions" to listOf(
            mapOf("appendContinuationItemsAction" to mapOf("continuationItems" to gridItems(channel, offset)))
        )
    )

    fun aboutResponse(channel: Channel): Map<String, Any> {
        val metadata = mutableMapOf<String, Any>("title" to mapOf("simpleText" to channel.name))
        channel.country?.let { metadata["country"] = mapOf("simpleText" to it) }
        return mapOf(
            "header" to header(channel),
            "contents" to mapOf(
                "twoColumnBrowseResultsRenderer" to mapOf(
                    "tabs" to listOf(tab("About", mapOf("channelAboutFullMetadataRenderer" to metadata)))
                )
            )
        )
    }

    fun avatarUrl(channel: Channel) = "https://yt3.ggpht.com/ytc/${channel.id}=s176-c-k-c0x00ffffff-no-rj"

    // watch

    private fun compactVideo(song: Song) = mapOf(
        "compactVideoRenderer" to mapOf(
            "videoId" to song.id,
            "thumbnail" to thumbnail(song.id),
            "title" to mapOf("simpleText" to song.title),
            "longBylineText" to mapOf("runs" to listOf(mapOf("text" to song.channel.name, "navigationEndpoint" to channelEndpoint(song.channel)))),
            "viewCountText" to mapOf("simpleText" to song.views),
            "lengthText" to mapOf("simpleText" to song.length)
        )
    )

    private fun panelVideo(song: Song) = mapOf(
        "playlistPanelVideoRenderer" to mapOf(
            "title" to mapOf("simpleText" to song.title),
            "longBylineText" to text(song.channel.name),
            "thumbnail" to thumbnail(song.id),
            "lengthText" to mapOf("simpleText" to song.length),
            "videoId" to song.id
        )
    )

    /** Watch-next results: related songs, and with a mix seed (list=RD<id>) the mix's playlist panel. */
    fun watchNextResponse(song: Song, mixSeed: Song?): Map<String, Any> {
        val results = mutableMapOf<String, Any>(
            "secondaryResults" to mapOf("secondaryResults" to mapOf("results" to Catalogue.related(song).map { compactVideo(it) }))
        )
        if (mixSeed != null) results["playlist"] = mapOf(
            "playlist" to mapOf(
                "playlistId" to "RD${mixSeed.id}",
                "title" to "Mix - ${mixSeed.title}",
                "contents" to (listOf(mixSeed) + Catalogue.related(mixSeed)).map { panelVideo(it) }
            )
        )
        return mapOf("contents" to mapOf("twoColumnWatchNextResults" to results))
    }

    /**
     * The player response of a watch page: video details and the direct stream links (itag 140, 128 kbps M4A audio),
     * each link carrying its expiry in epoch seconds.
     */
    fun playerResponse(song: Song, baseUrl: String, expire: Long) = mapOf(
        "videoDetails" to mapOf(
            "videoId" to song.id,
            "title" to song.title,
            "lengthSeconds" to song.seconds.toString(),
            "channelId" to song.channel.id,
            "author" to song.channel.name
        ),
        "streamingData" to mapOf(
            "expiresInSeconds" to "21540",
            "adaptiveFormats" to listOf(
                mapOf(
                    "itag" to 140,
                    "url" to "$baseUrl/videoplayback?expire=$expire&id=${song.id}&itag=140&mime=audio%2Fmp4&sparams=expire%2Cid%2Citag%2Cmime",
                    "mimeType" to "audio/mp4; codecs=\"mp4a.40.2\"",
                    "bitrate" to 130000
                )
            )
        )
    )

    // y2mate

    fun mateId(song: Song): String = "mk" + Base64.getUrlEncoder().withoutPadding().encodeToString(song.id.toByteArray())

    /** The format table of a song with its conversion key, as y2mate's result HTML (JSON-encoded with "\/"). */
    fun mateTable(song: Song?, size: Long): String {
        val result = if (song == null) "<div class=\"alert alert-warning\">Please enter a valid video URL.</div>" else {
            // Both rows show the size passed in, not the song's; WebStandIn passes its silent
            // clip's 63 x 384 = 24,192 bytes, so every song reads "0.02 MB", the one-hour
            // Tidewater Suite too.
            val mb = String.format(java.util.Locale.US, "%.2f MB", size / 1048576.0)
            "<div class=\"caption text-left\"><b>${song.title}</b></div>" +
                "<table class=\"table table-bordered\"><thead><tr><th>File type</th><th>FileSize</th><th>Download</th></tr></thead><tbody>" +
                "<tr><td>MP3 - 128kbps (.mp3)</td><td>$mb</td><td class=\"txt-center\"><a data-ftype=\"mp3\" data-fquality=\"128\">Download</a></td></tr>" +
                "<tr><td>M4A - 128kbps (.m4a)</td><td>$mb</td><td class=\"txt-center\"><a data-ftype=\"m4a\" data-fquality=\"128\">Download</a></td></tr>" +
                "</tbody></table>" +
                "<script type=\"text/javascript\">var k__id = \"${mateId(song)}\"; var video_id = \"${song.id}\";</script>"
        }
        return json(mapOf("status" to "ok", "result" to result), slash = true)
    }

    /** y2mate's convert answer: a download button linking to [mediaUrl], or a failure notice when it is null. */
    fun mateConvert(mediaUrl: String?): String {
        val result = if (mediaUrl == null) "<div class=\"alert alert-danger\">Conversion failed, please try again.</div>" else
            "<div class=\"form-group\"><a href=\"$mediaUrl\" rel=\"nofollow\" type=\"button\" class=\"btn btn-success btn-file\">Download</a></div>"
        return json(mapOf("status" to "ok", "c_status" to if (mediaUrl == null) "FAILED" else "CONVERTED", "result" to result), slash = true)
    }
}
