/*
 * Retrofit calls whose address is passed with each request through @Url. An absolute url replaces
 * the Retrofit instance's base url. Each call suspends and returns the raw Response, so HTTP error
 * statuses come back as a value that the caller checks, not as an exception.
 */
package network

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Generic HTTP calls to any url (used for the WeChat open platform and the store-attribution server).
 */
interface HttpService {

    @GET
    suspend fun get(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Response<ResponseBody>

    /**
     * Sends params as an application/x-www-form-urlencoded body; postJson takes a prepared body
     * instead.
     */
    @FormUrlEncoded
    @POST
    suspend fun postForm(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Response<ResponseBody>

    @POST
    suspend fun postJson(
        @Url url: String,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Response<ResponseBody>
}
