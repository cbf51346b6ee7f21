// Stand-in for the web servers the online jobs fetch from (www.youtube.com, img.youtube.com, www.y2mate.com,
// x2download.com, api.getvideo.io, suggestqueries.google.com) and for Firebase Remote Config's backend: one local
// HTTP server answers the original paths of all of them from the catalogue in Catalogue.kt. start() points the
// setting "app.base.url" at it, which YoutubeConstants.routed follows. Song thumbnails (img.youtube.com) and channel
// avatars (yt3.ggpht.com) are small JPEGs of one colour taken from the song's or channel's id, made per request.
package server

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

object WebStandIn {
    /** What GET /remote-config answers after start(). */
    val defaultConfig = mapOf(
        "version_code" to "11",
        "version_name" to "1.1.11",
        "active_version_11" to "17",
        "can_show_admob_ad_11" to "0",
        "can_show_applovin_ad_11" to "0",
        "interval_reward_ad_sec_11" to "10800",
        "interval_open_ad_sec_11" to "180",
        "interval_inter_ad_sec_11" to "180"
    )

    /** The key/value pairs GET /remote-config answers with; start() restores [defaultConfig]. */
    val remoteConfig: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * The pbj=1 requests (search, channel videos, watch next) are answered as one object holding "response" (what
     * the primary parsers read); true answers them as an array whose entry 1 holds it (what the alternatives read).
     */
    @Volatile
    var arrayForm = false

    /** While set, only GET requests for this path are answered; every other request fails with 503, as a host that is down. */
    @Volatile
    var onlyPath: String? = null

    /** http://127.0.0.1:PORT while running, else "". */
    var baseUrl = ""
        private set

    private var server: MockWebServer? = null

    /** How many requests the running server has received since start(). */
    val requestCount get() = server?.requestCount ?: 0

    /** A second and a half of silence: MPEG-1 Layer III, 48 kHz, 128 kbit/s, mono, 384-byte frames with no audio data. */
    val silence: ByteArray = ByteArray(63 * 384).also { mp3 ->
        for (frame in 0 until 63) {
            mp3[frame * 384] = 0xFF.toByte()
            mp3[frame * 384 + 1] = 0xFB.toByte()
            mp3[frame * 384 + 2] = 0x94.toByte()
            mp3[frame * 384 + 3] = 0xC4.toByte()
        }
    }

    /** Starts a fresh server (stopping a running one), sets the system property app.base.url and returns it. */
    @Synchronized
    fun start(): String {
        shutdown()
        remoteConfig.putAll(defaultConfig)
        arrayForm = false
        onlyPath = null
        val started = MockWebServer()
        started.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        started.start(InetAddress.getByName("127.0.0.1"), 0)
        server = started
        baseUrl = "http://127.0.0.1:${started.port}"
        System.setProperty("app.base.url", baseUrl)
        return baseUrl
    }

    @Synchronized
    fun shutdown() {
        server?.shutdown()
        server = null
        baseUrl = ""
        remoteConfig.clear()
        System.clearProperty("app.base.url")
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return notFound()
        val path = url.encodedPath
        val query = { name: String -> url.queryParameter(name) }
        val body = request.body.readUtf8()
        val form = if (request.getHeader("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")) parseForm(body) else emptyMap()
        val get = request.method == "GET"
        val post = request.method == "POST"
        val channelPage = Regex("/channel/([\\w-]+)/(videos|about)").matchEntire(path)
        val thumbnail = Regex("/vi/([\\w-]+)/hqdefault\\.jpg").matchEntire(path)
        val avatar = Regex("/ytc/([\\w-]+)=.*").matchEntire(path)
        if (onlyPath != null && !(get && path == onlyPath)) return MockResponse().setResponseCode(503)
        return when {
            get && path == "/" -> html(Pages.html("Home"))
            get && path == "/remote-config" -> json(Pages.json(remoteConfig))
            get && path == "/results" -> {
                val response = Pages.searchResponse(Catalogue.search(query("search_query")))
                if (query("pbj") == "1") json(Pages.pbj("search", url.encodedPath + "?" + url.encodedQuery, response, arrayForm))
                else html(Pages.html("Search", "ytInitialData" to response))
            }
            get && channelPage != null -> {
                val channel = Catalogue.channel(channelPage.groupValues[1]) ?: return notFound()
                when {
                    channelPage.groupValues[2] == "about" -> html(Pages.html(channel.name, "ytInitialData" to Pages.aboutResponse(channel)))
                    query("pbj") == "1" -> json(Pages.pbj("browse", path, Pages.videosResponse(channel), arrayForm))
                    else -> {
                        val avatar = "<link itemprop=\"thumbnailUrl\" href=\"${Pages.avatarUrl(channel)}\">"
                        html(Pages.html(channel.name, "ytInitialData" to Pages.videosResponse(channel), head = avatar))
                    }
                }
            }
            post && path == "/youtubei/v1/browse" -> {
                if (query("key") != Pages.API_KEY) return error(400, "API key not valid. Please pass a valid API key.")
                val token = Regex("\"continuation\"\\s*:\\s*\"(.*?)\"").find(body)
                val page = token?.let { Pages.fromToken(it.groupValues[1]) } ?: return error(400, "Request contains an invalid argument.")
                json(Pages.json(Pages.continuationResponse(page.first, page.second)))
            }
            get && path == "/watch" -> {
                val song = Catalogue.song(query("v")) ?: return notFound()
                val mixSeed = query("list")?.takeIf { it.startsWith("RD") }?.let { Catalogue.song(it.substring(2)) }
                val next = Pages.watchNextResponse(song, mixSeed)
                if (query("pbj") == "1") json(Pages.pbj("watch", path + "?" + url.encodedQuery, next, arrayForm))
                else {
                    val expire = System.currentTimeMillis() / 1000 + 6 * 60 * 60
                    html(Pages.html(song.title, "ytInitialPlayerResponse" to Pages.playerResponse(song, baseUrl, expire), "ytInitialData" to next))
                }
            }
            post && path == "/mates/en5/downloader/ajax" -> {
                val song = Catalogue.song(Regex("[?&]v=([\\w-]{11})").find(form["url"].orEmpty())?.groupValues?.get(1))
                json(Pages.mateTable(song, silence.size.toLong()))
            }
            post && path == "/mates/en5/convert" -> {
                val song = Catalogue.song(form["v_id"])
                val converted = song != null && form["_id"] == Pages.mateId(song) && form["fquality"] == "128" &&
                    (form["ftype"] == "mp3" || form["ftype"] == "m4a")
                // Both mp3 and m4a convert to the same .mp3 link, so an M4A request still
                // downloads MP3 data.
                json(Pages.mateConvert(if (converted) "$baseUrl/media/${song!!.id}.mp3" else null))
            }
            post && path == "/api/ajaxSearch" -> {
                val items = Catalogue.search(query("q")).map { mapOf("v" to it.id, "t" to it.title, "d" to it.length) }
                json(Pages.json(mapOf("status" to "ok", "p" to "search", "items" to items)))
            }
            get && path == "/v1/external/search/" -> {
                val items = Catalogue.search(query("query")).map {
                    mapOf("id" to it.id, "title" to it.title, "duration" to it.length, "extra_data" to mapOf("channel_title" to it.channel.name))
                }
                json(Pages.json(mapOf("status" to "ok", "data" to mapOf("items" to items))))
            }
            get && path == "/complete/search" -> {
                val suggestions = Catalogue.suggestions(query("q")).map { listOf(it, 0) }
                val answer = Pages.json(listOf(query("q").orEmpty(), suggestions, mapOf("k" to 1)))
                MockResponse().setHeader("Content-Type", "text/javascript; charset=utf-8").setBody("${query("jsonp") ?: "window.google.ac.h"}($answer)")
            }
            // YouTube's hqdefault.jpg is 480x360, but here each thumbnail comes from jpeg() at
            // 48x36.
            get && thumbnail != null -> jpeg(Catalogue.song(thumbnail.groupValues[1])?.id ?: return notFound())
            // The size after "=" (s176 asks for 176 px) is ignored, so the avatar gets the same
            // 48x36 image as a thumbnail.
            get && avatar != null -> jpeg(Catalogue.channel(avatar.groupValues[1])?.id ?: return notFound())
            get && path.startsWith("/media/") && path.endsWith(".mp3") -> {
                Catalogue.song(path.removePrefix("/media/").removeSuffix(".mp3")) ?: return notFound()
                audio()
            }
            get && path == "/videoplayback" -> {
                Catalogue.song(query("id")) ?: return notFound()
                if (query("itag") != "140") return notFound()
                // an expired link is refused like googlevideo does
                if ((query("expire")?.toLongOrNull() ?: 0) < System.currentTimeMillis() / 1000) return MockResponse().setResponseCode(403)
                // Itag 140 is M4A audio on YouTube, yet this answers with the MP3 silence as
                // audio/mpeg for every song, whatever its length, even the 1:02:03 Tidewater
                // Suite.
                audio()
            }
            else -> notFound()
        }
    }

    private fun parseForm(body: String): Map<String, String> = body.split("&").filter { it.contains("=") }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }

    private fun html(body: String) = MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(body)

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)

    private fun audio() = MockResponse().setHeader("Content-Type", "audio/mpeg").setBody(Buffer().write(silence))

    /** A 48x36 JPEG of one colour taken from [id]. */
    private fun jpeg(id: String): MockResponse {
        val image = BufferedImage(48, 36, BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, image.width, image.height, IntArray(image.width * image.height) { id.hashCode() and 0xFFFFFF }, 0, image.width)
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
        return MockResponse().setHeader("Content-Type", "image/jpeg").setBody(Buffer().write(bytes))
    }

    private fun error(code: Int, message: String) =
        json(Pages.json(mapOf("error" to mapOf("code" to code, "message" to message, "status" to "INVALID_ARGUMENT")))).setResponseCode(code)

    private fun notFound() = MockResponse().setResponseCode(404).setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body>404 Not Found</body></html>")
}
