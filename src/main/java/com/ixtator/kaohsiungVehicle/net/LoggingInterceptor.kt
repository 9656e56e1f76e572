/*
 * Logs each request and a preview of its response body under a tag taken from the URL path, then
 * returns the response unchanged.
 */
package com.ixtator.kaohsiungVehicle.net

import android.util.Log

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        val tag = request.url().url().path
        Log.d(tag, "請求 request-----------> $request")
        Log.d(tag, "----")
        Log.d(tag, "----")
        Log.d(tag, "請求 Url -----------------> ${request.url()}")
        val response = chain.proceed(request)

        // peekBody copies at most 1024 bytes into a separate body, so the caller can still read
        // the full original. Longer replies appear cut off in the log.
        val responseBody = response.peekBody(1024)
        Log.d(tag, "----")
        Log.d(tag, "----")
        Log.d(tag, "回應 -------------------> ${responseBody.string()}")
        Log.d(tag, "----")
        Log.d(tag, "----")
        return response
    }
}
