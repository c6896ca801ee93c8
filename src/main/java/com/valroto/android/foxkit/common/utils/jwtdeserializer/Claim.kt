package com.valroto.android.foxkit.common.utils.jwtdeserializer

import java.util.Date

/**
 * A Claim interface to get a JWT Payload values. Handles type coercion automatically.
 */
interface Claim {

    /**
     * Get the value coerced to a Boolean. If the value is not a Boolean or it can't be converted, a null value is returned.
     * @return a Boolean, a null value or possibly null.
     */
    fun asBoolean(): Boolean?

    /**
     * Get the value coerced to an Integer. If the value is not an Integer or it can't be converted, a null value is returned.
     * @return an Integer, a null value or possibly null.
     */
    fun asInt(): Int?

    /**
     * Get the value coerced to a Long. If the value is not a Long or it can't be converted, a null value is returned.
     * @return a Long, a null value or possibly null.
     */
    fun asLong(): Long?

    /**
     * Get the value coerced to a Double. If the value is not a Double or it can't be converted, a null value is returned.
     * @return a Double, a null value or possibly null.
     */
    fun asDouble(): Double?

    /**
     * Get the value coerced to a String. If the value is not a String or it can't be converted, a null value is returned.
     * @return a String, a null value or possibly null.
     */
    fun asString(): String?

    /**
     * Get the value coerced to a Date. The internal value is expected to be a String formatted as
     * Unix/POSIX time, the same used in the JWT's default claims. If the value is not a Date or it can't be
     * converted, a null value is return.
     * @return a Date, a null value or possibly null.
     */
    fun asDate(): Date?

    /**
     * Get the value as a List of String.
     * @return a List of values.
     */
    @Throws(DecodeException::class)
    fun asList(): List<String>?
}
