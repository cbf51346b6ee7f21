/*
 * Declares the Retrofit endpoints as suspend functions, so each call must run in a coroutine.
 * Every method takes its target through @Url, which replaces the base URL when absolute. Every
 * method returns Response<String>, leaving status checks and parsing of the raw body to the
 * caller.
 */
package app.youtube

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface YoutubeApi {

  /**
   * The caller supplies every header and the pbj value, which Retrofit appends to the URL, e.g.
   * url?pbj=1 when "1" is passed.
   */
  @GET
  suspend fun getChannelBrowse(
    @Url
    url:String,
    @Header("X-YouTube-Client-Version")
    clientVersion:String,
    @Header("X-YouTube-Client-Name")
    clientName:String,
    @Header("Accept-Language")
    language:String,
    @Query("pbj")
    pbj:String
  ):Response<String>

  /**
   * Defaults add pbj=1, view=0 and flow=grid and send client name 1, so passing only url, version
   * and language requests url?pbj=1&view=0&flow=grid.
   */
  @GET
  suspend fun getChannelPageData(
    @Url
    url: String,
    @Header("X-YouTube-Client-Version")
    clientVersion:String,
    @Header("Accept-Language")
    language:String,
    @Query("pbj")
    pbj:String="1",
    @Query("view")
    view:String="0",
    @Query("flow")
    flow:String="grid",
    @Header("X-YouTube-Client-Name")
    clientName:String="1",
    )
  :Response<String>

  /**
   * Uses the same client-name and pbj defaults as getChannelPageData, without the view and flow
   * queries.
   */
  @GET
  suspend fun getChannelAboutPageData(
    @Url
    url: String,
    @Header("X-YouTube-Client-Version")
    clientVersion:String,
    @Header("Accept-Language")
    language:String,
    @Header("X-YouTube-Client-Name")
    clientName:String="1",
    @Query("pbj")
    pbj:String="1",
  ):Response<String>

  /**
   * Retrofit percent-encodes searchQuery before appending it as search_query.
   */
  @GET
  suspend fun getSearchPage(
    @Url
    url: String,
    @Header("X-YouTube-Client-Version")
    clientVersion:String,
    @Header("X-YouTube-Client-Name")
    clientName:String,
    @Header("Accept-Language")
    language:String,
    @Query("pbj")
    pbj:String,
    @Query("search_query")
    searchQuery:String,
  ):Response<String>

  /**
   * Plain GET with no extra headers or queries; the body comes back unparsed.
   */
  @GET
  suspend fun getRawPage(@Url url: String):Response<String>


  /**
   * Same request shape as getRawPage.
   */
  @GET
  suspend fun getPage(@Url url: String):Response<String>

  /**
   * The String body passes through ScalarsConverterFactory, which sends it as text/plain rather
   * than as a form.
   */
  @POST
  suspend fun postBody(@Url url: String,@Body inBody:String):Response<String>

  @FormUrlEncoded
  @POST
  suspend fun getMateDownloadUrl(
    @Url
    url:String,
    @Field("v_id") v_id: String,
    @Field("ftype") ftype: String,
    @Field("fquality") fquality: String,
    @Field("_id") _id: String,
    @Header("referer") referer: String,
    @Header("origin") origin: String="https://www.y2mate.com",
    @Header("x-requested-with") x_requested_with: String="XMLHttpRequest",
    @Header("user-agent") user_agent: String="Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.66 Safari/537.36",
    @Header(":authority") authority: String="www.y2mate.com",
    @Header(":method") method: String="POST",
    @Header(":path") path: String="/mates/en5/convert",
    @Header("content-type") contentType: String="application/x-www-form-urlencoded; charset=UTF-8",
    @Field("type") type: String="youtube",
    @Header(":scheme") scheme: String="https",
    @Field("ajax") ajax:String="1",
  ):Response<String>

  /**
   * Differs from getMateDownloadUrl only in the :path default and in parameter order, with
   * referer, url and _id after the three video fields, so positional callers must follow this
   * order.
   */
  @FormUrlEncoded
  @POST
  suspend fun getMateEn63DownloadUrl(
    @Field("v_id") v_id: String,
    @Field("ftype") ftype: String,
    @Field("fquality") fquality: String,
    @Header("referer") referer: String,
    @Url
    url:String,
    @Field("_id") _id: String,
    @Header("origin") origin: String="https://www.y2mate.com",
    @Header("x-requested-with") x_requested_with: String="XMLHttpRequest",
    @Header("user-agent") user_agent: String="Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.66 Safari/537.36",
    @Header(":authority") authority: String="www.y2mate.com",
    @Header(":method") method: String="POST",
    @Header(":path") path: String="/mates/en63/convert",
    @Header("content-type") contentType: String="application/x-www-form-urlencoded; charset=UTF-8",
    @Field("type") type: String="youtube",
    @Header(":scheme") scheme: String="https",
    @Field("ajax") ajax:String="1",
  ):Response<String>


  /**
   * The form field named url carries urlRes, the request target defaults to a fixed endpoint, and
   * q_auto=0 and ajax=1 are added to the form.
   */
  @FormUrlEncoded
  @POST
  suspend fun getMateIdPage(
    @Field("url") urlRes:String,
    @Header("referer") referer: String,
    @Url
    url: String="https://www.y2mate.com/mates/en5/downloader/ajax",
    @Header("origin") origin: String="https://www.y2mate.com",
    @Header(":authority") authority: String="www.y2mate.com",
    @Header(":method") method: String="POST",
    @Header(":path") path: String="/mates/en5/downloader/ajax",
    @Header(":scheme") scheme: String="https",
    @Field("q_auto") q_auto:String="0",
    @Field("ajax") ajax:String="1",
    @Header("x-requested-with") x_requested_with: String="XMLHttpRequest",
    @Header("user-agent") user_agent: String="Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.66 Safari/537.36",
  ):Response<String>


  /**
   * q and vt go into the query string, so ajax=1 is the only form field in the POST body.
   */
  @FormUrlEncoded
  @POST
  suspend fun x2Search(
    @Url url:String,
    @Query("q") inQuery:String,
    @Query("vt") vt:String="home",
    @Field("ajax") ajax:String="1",
  ):Response<String>

  /**
   * All five query values are required and are appended in parameter order.
   */
  @GET
  suspend fun getSuggestions(
    @Url
    url:String,
    @Query("client") client:String,
    @Query("jsonp") jsonp:String,
    @Query("ds") ds:String,
    @Query("gl") gl:String,
    @Query("q") q:String,
  ):Response<String>
}
