/*
 * Plain holder bundling a token string with a channel URL and name; Room stores no table for it.
 */
package app.data

data class NextPageData(
    val token:String,
    val channelUrl:String,
    val channelName:String,
)
