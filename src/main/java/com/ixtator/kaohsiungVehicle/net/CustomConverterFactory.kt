package com.ixtator.kaohsiungVehicle.net

import com.google.gson.Gson

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Turns every response body (JSON text) into the declared return type with the given Gson. A
 * parse failure throws a com.google.gson exception, whose text BaseActivity.baseError ignores;
 * an empty body gives null.
 */
class CustomConverterFactory(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> = Converter<ResponseBody, Any?> { body ->
        body.use { gson.fromJson(it.charStream(), type) }
    }
}
