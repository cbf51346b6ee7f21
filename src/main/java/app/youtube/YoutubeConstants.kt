package app.youtube

import okhttp3.OkHttpClient

object YoutubeConstants {
    /**
     * Retrofit rejects a base URL whose path lacks the trailing slash.
     */
    const val baseUrl="https://www.youtube.com/"

    /**
     * One setting, the system property "app.base.url" (for example http://127.0.0.1:8080), points
     * every host the app fetches from at that base URL on this machine. Unset, URLs stay as written.
     */
    fun routed(url: String): String {
        val base = System.getProperty("app.base.url") ?: return url
        return url.replaceFirst(Regex("^https?://[^/]+"), base.trimEnd('/'))
    }

    /** An OkHttpClient whose requests follow the setting above. */
    fun routedClient(): OkHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().url(routed(chain.request().url.toString())).build())
    }.build()
}
