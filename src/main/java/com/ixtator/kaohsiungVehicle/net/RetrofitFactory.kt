/*
 * Builds one shared Retrofit instance on first use, wired to an OkHttp client with 60-second
 * connect and read timeouts and the logging interceptor.
 */
package com.ixtator.kaohsiungVehicle.net

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit

object RetrofitFactory {

    /**
     * okHttpClient is also lazy, so it is created during the first access to retrofit, not when
     * the object itself is initialised.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(AppService.baseUrl)
            .addConverterFactory(CustomConverterFactory(Gson()))
            .client(okHttpClient)
            .build()
    }

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(LoggingInterceptor())
            .build()
    }

}
