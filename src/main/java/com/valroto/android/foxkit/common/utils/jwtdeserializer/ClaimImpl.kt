package com.valroto.android.foxkit.common.utils.jwtdeserializer

import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import java.util.ArrayList
import java.util.Date

/**
 * The {@code ClaimImpl} class holds the Claim values and handles type coercion automatically.
 * Only Boolean, Integer, Long, Double, String, Date and String[] are supported.
 */
class ClaimImpl(private val value: JsonElement) : BaseClaim() {

    /**
     * Get the value coerced to a Boolean. If the value is not a Boolean or it can't be converted, a null value is returned.
     * @return a Boolean, a null value or possibly null.
     */
    override fun asBoolean(): Boolean? {
        // Only primitives are converted. Arrays, objects and JSON null return null.
        return if (value.isJsonPrimitive) value.asBoolean else null
    }

    /**
     * Get the value coerced to an Integer. If the value is not an Integer or it can't be converted, a null value is returned.
     * @return an Integer, a null value or possibly null.
     */
    override fun asInt(): Int? {
        return try { if (value.isJsonPrimitive) value.asInt else null } catch (e: NumberFormatException) { null }
    }

    /**
     * Get the value coerced to a Long. If the value is not a Long or it can't be converted, a null value is returned.
     * @return a Long, a null value or possibly null.
     */
    override fun asLong(): Long? {
        return try { if (value.isJsonPrimitive) value.asLong else null } catch (e: NumberFormatException) { null }
    }

    /**
     * Get the value coerced to a Double. If the value is not a Double or it can't be converted, a null value is returned.
     * @return a Double, a null value or possibly null.
     */
    override fun asDouble(): Double? {
        return try { if (value.isJsonPrimitive) value.asDouble else null } catch (e: NumberFormatException) { null }
    }

    /**
     * Get the value coerced to a String. If the value is not a String or it can't be converted, a null value is returned.
     * @return a String, a null value or possibly null.
     */
    override fun asString(): String? {
        return if (value.isJsonPrimitive) value.asString else null
    }

    /**
     * Get the value coerced to a Date. The internal value is expected to be a String formatted as
     * Unix/POSIX time, the same used in the JWT's default claims. If the value is not a Date or it can't be
     * converted, a null value is return.
     * @return a Date, a null value or possibly null.
     */
    override fun asDate(): Date? {
        // Arrays, objects and JSON null are not primitives, so they give null here.
        if (!value.isJsonPrimitive) {
            return null
        }
        // The claim holds seconds since the epoch. For example, "60" becomes 60000 ms.
        val timeInSecond = value.asString.toLongOrNull()?.let { it * 1000 } ?: return null
        return Date(timeInSecond)
    }

    /**
     * Get the value as a List of String. If the value is not a JSON array, an empty list is returned.
     * @return a List of values.
     */
    @Throws(DecodeException::class)
    override fun asList(): List<String>? {
        return try {
            // Any value that is not an array gives an empty list, never null.
            if (!value.isJsonArray || value.isJsonNull) {
                return ArrayList()
            }

            val jsonArray = value.asJsonArray
            // Each element is read with asString, so the elements are expected to be primitives.
            jsonArray.map { e ->
                e.asString
            }

        } catch (e: JsonSyntaxException) {
            // Gson syntax failures are rethrown as DecodeException so callers handle a single
            // type.
            throw DecodeException("Failed to decode claim as list", e)
        }
    }
}
