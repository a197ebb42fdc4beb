/*
 * Declares Retrofit calls that take their endpoint at call time via @Url, so no path is fixed
 * here. Text calls return RxJava Observables of the body as a String, uploads return the raw
 * ResponseBody, and download returns a Call that the caller runs itself.
 */
package com.belnofen.top.net

import io.reactivex.Observable
import java.util.HashMap
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 *类的介绍：请求接口
 */
interface RequestS {
    /**
     * Map entries become URL query parameters.
     */
    @GET
    fun getObser(@Url url: String, @QueryMap hashmap: HashMap<String, String>): Observable<String>

    @GET
    fun getResult(@Url url: String): Observable<String>

    /**
     * Map entries are form-encoded into the request body.
     */
    @FormUrlEncoded
    @POST
    fun postObser(
        @Url url: String,
        @FieldMap hashmap: HashMap<String, String>
    ): Observable<String>

    @FormUrlEncoded
    @POST
    fun postObserd(
        @Url url: String,
        @FieldMap hashmap: HashMap<String, String>
    ): Observable<String>

    /**
     * Sends a POST whose body is the given RequestBody as it stands.
     */
    @POST
    fun getObser(
        @Url url: String,
        @Body text: RequestBody
    ): Observable<String>

    @Multipart
    @PUT
    fun putObser(
        @Url url: String,
        @PartMap hashmap: HashMap<String, String>
    ): Observable<String>

    /**
     * Streaming leaves the body unbuffered, so the caller must read and close it.
     */
    @Streaming
    @GET
    fun download(@Url url: String): Call<ResponseBody>

    @POST
    @Multipart
    fun upPictrue(@Url url: String, @Part file: MultipartBody.Part): Observable<ResponseBody>

    /**
     * Each map key names a part, and JvmSuppressWildcards keeps the RequestBody type exact for
     * Retrofit.
     */
    @POST
    @Multipart
    fun upAmountPictrue(
        @Url url: String,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<ResponseBody>
}
