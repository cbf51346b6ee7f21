// Stand-in data for the web stand-in (WebStandIn): the songs and channels that its search, channel, watch and
// download pages are made from.
package server

class Channel(val id: String, val name: String, val country: String?) {
    val url get() = "/channel/$id"
}

class Song(
    val id: String,
    val title: String,
    val channel: Channel,
    val length: String,
    val views: String,
    val published: String
) {
    /** "4:05" gives 245, "1:02:03" gives 3723. */
    val seconds get() = length.split(":").fold(0) { total, part -> total * 60 + part.toInt() }
}

object Catalogue {
    val mapleGrove = Channel("UCmapleGroveTrio", "Maple Grove Trio", "Canada")
    val noraLind = Channel("UCnoraLindMusic", "Nora Lind", "Sweden")
    val brassHarbor = Channel("UCbrassHarbor", "Brass Harbor", "United Kingdom")
    // no country on its about page
    val quietPines = Channel("UCquietPines", "Quiet Pines", null)

    val channels = listOf(mapleGrove, noraLind, brassHarbor, quietPines)

    val songs = listOf(
        Song("mgtWaltz001", "Northern Lights Waltz", mapleGrove, "4:05", "1,204,311 views", "3 years ago"),
        Song("mgtCedar002", "Cedar Road", mapleGrove, "3:12", "845,002 views", "2 years ago"),
        Song("mgtLantrn03", "Lantern Dance", mapleGrove, "5:01", "77,310 views", "8 months ago"),
        Song("noraBoats01", "Paper Boats", noraLind, "3:45", "2,310,455 views", "4 years ago"),
        Song("noraGarden2", "Glass Garden", noraLind, "4:20", "512,876 views", "1 year ago"),
        Song("noraRain003", "Morning Rain", noraLind, "2:58", "98,120 views", "3 weeks ago"),
        Song("bhSwing0001", "Dockside Swing", brassHarbor, "3:30", "430,900 views", "5 years ago"),
        Song("bhFoghorn02", "Foghorn Blues", brassHarbor, "6:10", "61,004 views", "2 years ago"),
        Song("bhTidewtr03", "Tidewater Suite", brassHarbor, "1:02:03", "12,745 views", "6 months ago"),
        Song("qpPines0001", "Under the Pines", quietPines, "4:44", "3,501,220 views", "6 years ago"),
        Song("qpRiver0002", "Slow River", quietPines, "7:45", "250,313 views", "1 year ago"),
        Song("qpFire00003", "Evening Fire", quietPines, "3:03", "9,870 views", "5 days ago")
    )

    fun song(id: String?) = songs.firstOrNull { it.id == id }

    fun channel(id: String?) = channels.firstOrNull { it.id == id }

    fun songsOf(channel: Channel) = songs.filter { it.channel == channel }

    /**
     * Songs whose title and channel name hold every word of the query (ignoring case), or the song whose id is the
     * query.
     */
    fun search(query: String?): List<Song> {
        // Matching is plain substring on every word, so "lights waltz" finds Northern Lights Waltz
        // but "waltzes" finds nothing, where YouTube's search also returns near matches.
        val words = query.orEmpty().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return emptyList()
        return songs.filter { song ->
            song.id == query!!.trim() || words.all { "${song.title} ${song.channel.name}".lowercase().contains(it) }
        }
    }

    /** Lower-case song titles and channel names that contain the query. */
    fun suggestions(query: String?): List<String> {
        val text = query.orEmpty().trim().lowercase()
        if (text.isEmpty()) return emptyList()
        return (songs.map { it.title.lowercase() } + channels.map { it.name.lowercase() }).filter { it.contains(text) }
    }

    /** Up to six other songs, those of the same channel first. */
    fun related(song: Song) = songs.filter { it != song }.sortedBy { if (it.channel == song.channel) 0 else 1 }.take(6)
}
