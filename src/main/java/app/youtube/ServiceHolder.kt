/*
 * Builds one YoutubeApi Retrofit client lazily on the first getService call and returns that same
 * instance on later calls, so all callers share it.
 */
package app.youtube

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class ServiceHolder {
    companion object{
        private var service: YoutubeApi? = null
        private fun setService(service: YoutubeApi) {
            this.service = service
        }
        // Builds the Retrofit service on first access and reuses it afterwards
        fun getService(): YoutubeApi {
            // ScalarsConverterFactory lets Response<String> bodies arrive as raw text, and
            // routedClient rewrites each request's host when the routing property is set.
            if (service==null)setService(
                Retrofit.Builder().baseUrl(YoutubeConstants.baseUrl)
                    .client(YoutubeConstants.routedClient())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(
                        YoutubeApi::class.java
                    )
            )
            return service!!
        }
    }
}
