/*
 * Implements the JsonParser calls with an injected Moshi. Each call builds an adapter for the
 * requested class or type and uses it to read or write JSON.
 */
package com.privoza.delta.common

import com.squareup.moshi.Moshi

import java.io.IOException
import java.lang.reflect.Type

import javax.inject.Inject

import okhttp3.ResponseBody

class MoshiParser @Inject constructor(private val moshi: Moshi) : JsonParser {

    @Suppress("UNCHECKED_CAST")
    override fun <T> fromJson(json: String?, classOfT: Class<T>): T? {
        // A null string gives null without building an adapter.
        return if (json == null) null else moshi.adapter(classOfT).fromJson(json)
    }

    @Throws(IOException::class)
    override fun <T> fromJson(body: ResponseBody, classOfT: Class<T>): T? {
        // Reads straight from the body's source, and parse errors propagate to the caller.
        return moshi.adapter(classOfT).fromJson(body.source())
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> fromJson(json: String?, type: Type): T? {
        return if (json == null) null else moshi.adapter<T>(type).fromJson(json)
    }

    override fun toJson(src: Any): String {
        // The adapter is chosen by the runtime class of src, so it does not see the type arguments
        // of a generic value; the overload below takes an explicit type.
        return moshi.adapter<Any>(src::class.java).toJson(src)
    }

    override fun toJson(src: Any, typeOfSrc: Type): String {
        return moshi.adapter<Any>(typeOfSrc).toJson(src)
    }
}
