package com.privoza.delta.common.util

import android.content.Context
import java.io.BufferedReader

/**
 * For Java callers: true for null and for "".
 */
fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()

/**
 * The id of the app's string resource named [key], or 0 when there is none.
 */
fun getStringResId(key: String, context: Context): Int =
    context.resources.getIdentifier(key, "string", context.packageName)

/**
 * [value], or [fallback] when it is null or empty.
 */
fun getResolvingNullOrEmpty(value: String?, fallback: String): String =
    if (value.isNullOrEmpty()) fallback else value

/**
 * Everything the reader has left, as one string; the reader is closed afterwards.
 */
fun BufferedReader.getString(): String = use { it.readText() }
