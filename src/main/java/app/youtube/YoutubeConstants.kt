package app.youtube

object YoutubeConstants {
    /**
     * Retrofit rejects a base URL whose path lacks the trailing slash.
     */
    const val baseUrl="https://www.youtube.com/"
}
