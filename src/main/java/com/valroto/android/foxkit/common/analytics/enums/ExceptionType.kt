/*
 * Sorts the exception held by a FoxKitErrorItem into a fixed set of categories. Unlike the other
 * enums it holds no string value, so toString returns the constant name, for example
 * "JSONException".
 */
package com.valroto.android.foxkit.common.analytics.enums

import android.content.res.Resources

import com.valroto.android.foxkit.common.http.HttpException
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.google.gson.JsonSyntaxException

import java.io.IOException

enum class ExceptionType {
    IllegalArgumentException,
    NotFoundException,
    IOException,
    JSONException,
    HttpException,
    NullException,
    DefaultException;

    companion object {
        @JvmStatic
        fun getExceptionType(foxKitErrorItem: FoxKitErrorItem): ExceptionType {
            // Branches are tried in order and the first matching type check wins. A type listed
            // below its own supertype would therefore never match. An exception that fits none of
            // these types, or a null exception, becomes DefaultException.
            return when (foxKitErrorItem.exception) {
                is IllegalArgumentException -> IllegalArgumentException
                is Resources.NotFoundException -> NotFoundException
                is JsonSyntaxException -> JSONException
                is NullPointerException -> NullException
                is IOException -> IOException
                is HttpException -> HttpException
                else -> DefaultException
            }
        }
    }
}
