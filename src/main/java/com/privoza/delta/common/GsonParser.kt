/*
 * Implements the JsonParser calls with an injected Gson. It reads from strings or from an HTTP
 * response body and writes objects back to JSON strings.
 */
package com.privoza.delta.common

import com.google.gson.Gson

import java.io.InputStreamReader
import java.lang.reflect.Type

import javax.inject.Inject

import okhttp3.ResponseBody

class GsonParser @Inject constructor(private val gson: Gson) : JsonParser {
    override fun <T> fromJson(json: String?, classOfT: Class<T>): T? {
        // A null string yields null without calling Gson.
        return if (json == null) null else gson.fromJson(json, classOfT)
    }

    override fun <T> fromJson(body: ResponseBody, classOfT: Class<T>): T? {
        // use closes the reader, and with it the body stream, once parsing finishes or throws.
        return InputStreamReader(body.byteStream()).use { reader ->
            gson.fromJson(reader, classOfT)
        }
    }

    override fun <T> fromJson(json: String?, type: Type): T? {
        return if (json == null) null else gson.fromJson(json, type)
    }

    override fun toJson(src: Any): String {
        return gson.toJson(src)
    }

    override fun toJson(src: Any, typeOfSrc: Type): String {
        return gson.toJson(src, typeOfSrc)
    }
}
