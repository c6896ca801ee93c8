/*
 * Provides string and resource helpers: a UTC timestamp, Base64 encoding and decoding, reading a
 * raw resource as text, joining a map into a key=value string, and splitting a URL into its path
 * and its base. The methods hold no shared state. Each method that catches a failure logs it
 * through Logger under the "Common" tag and returns an empty string or null in place of a result.
 */
package com.valroto.android.foxkit.common.utils

import android.content.Context
import android.content.res.Resources
import android.util.Base64
import androidx.annotation.RawRes
import com.valroto.android.foxkit.common.logger.Logger
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * A list of utility methods related to various actions required by the SDK
 */
@Suppress("unused")
object Utils {

    /**
     * date time format for sdk Timestamp
     */
    private const val DEFAULT_TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * getCurrentDateTimeUTC(): String
     */
    fun getCurrentDateTimeUTC(): String {
        val cal = Calendar.getInstance()
        val sdf = SimpleDateFormat(DEFAULT_TIMESTAMP_FORMAT, Locale.US)
        // The pattern writes a literal 'Z' rather than the zone, so the formatter must run in UTC
        // for that suffix to be true.
        sdf.timeZone = TimeZone.getTimeZone("UTC") // Coordinated Universal Time
        return sdf.format(cal.time)
    }

    /**
     * encodeToBase64(value: String): String
     */
    fun encodeToBase64(value: String): String {
        return try {
            // Kotlin's toByteArray encodes as UTF-8, which matches the UTF-8 that decodeFromBase64
            // uses to read the bytes back.
            val data = value.toByteArray()
            Base64.encodeToString(data, Base64.DEFAULT)
        } catch (e: UnsupportedEncodingException) {
            Logger.e("Common", e.message, e)
            ""
        }
    }

    /**
     * decodeFromBase64(value: String): String
     */
    fun decodeFromBase64(value: String): String {
        return try {
            // Input that is not valid Base64 makes decode throw IllegalArgumentException, and the
            // catch below turns that into an empty string.
            val data = Base64.decode(value, Base64.DEFAULT)
            String(data, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            Logger.e("Common", e.message, e)
            ""
        } catch (e: IllegalArgumentException) {
            Logger.e("Common", e.message, e)
            ""
        }
    }

    /**
     * loadJsonFromAsset(context: Context, resourceId: Int): String?
     */
    fun loadJsonFromAsset(context: Context, @RawRes resourceId: Int): String? {
        try {
            // The use block closes the stream on every path. The return inside it leaves the whole
            // method, so null is returned only after a caught error.
            context.resources.openRawResource(resourceId).use { inputStream ->
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                return String(buffer, Charsets.UTF_8)
            }
        } catch (ex: Resources.NotFoundException) {
            Logger.e("Common", ex.message, ex)
        } catch (ex: IOException) {
            Logger.e("Common", ex.message, ex)
        }
        return null
    }

    fun explodeMetadataMap(mapToExplode: Map<String, String>): String {
        val strBuff = StringBuilder()
        val entries = mapToExplode.entries
        for ((key, value) in entries) {
            strBuff.append(key).append("=").append(value).append("&")
        }

        // This drops the trailing separator. For example, {a=1, b=2} builds "a=1&b=2&", which
        // becomes "a=1&b=2". An empty map leaves the builder empty, so nothing is deleted.
        if (!strBuff.isBlank()) {
            strBuff.deleteCharAt(strBuff.length - 1) // remove last "&"
        }

        return strBuff.toString() // "app=fap&test=1002&count=30000"
    }

    fun getUrlPath(url: String): String? {
        return try {
            URL(url).path.replaceFirst("/", "")
        } catch (e: MalformedURLException) {
            Logger.e("Common", e.message, e)
            return null
        }
    }

    fun getBaseUrl(url: String): String? {
        return try {
            val parsed = URL(url)
            val authority = parsed.authority.orEmpty()
            val authorityEnd = url.indexOf(authority, url.indexOf(':') + 1) + authority.length
            val pathStart = url.indexOf(parsed.path, authorityEnd)
            url.substring(0, if (parsed.path.isEmpty()) pathStart else pathStart + 1)
        } catch (e: MalformedURLException) {
            Logger.e("Common", e.message, e)
            return null
        }
    }
}
