package com.privoza.delta.common

import java.lang.reflect.Type
import okhttp3.ResponseBody

/**
 * Reads and writes JSON with whichever library stands behind it.
 */
interface JsonParser {
    fun <T> fromJson(json: String?, classOfT: Class<T>): T?
    fun <T> fromJson(body: ResponseBody, classOfT: Class<T>): T?
    fun <T> fromJson(json: String?, type: Type): T?
    fun toJson(src: Any): String
    fun toJson(src: Any, typeOfSrc: Type): String
}
