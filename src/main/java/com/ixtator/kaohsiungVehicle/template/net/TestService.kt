/*
 * Retrofit interface that posts the form-encoded app_id and mobile_sys fields to getAppVersion and
 * returns the raw Response<AppVersion>; the companion's baseUrl returns testUrl's value.
 */
package com.ixtator.kaohsiungVehicle.template.net

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TestService {

    @FormUrlEncoded
    @POST("getAppVersion")
    suspend fun getAppVersion(
        @Field("app_id") appId: String,
        @Field("mobile_sys") type: String
    ): Response<AppVersion>

    companion object {
        private val testUrl: String
            get() = ""

        val baseUrl: String
            get() = testUrl
    }

}
