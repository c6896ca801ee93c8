/*
 * Gives a default Claim in which every scalar accessor returns null and asList returns an empty
 * list. A subclass keeps these results for any accessor it does not override.
 */
package com.valroto.android.foxkit.common.utils.jwtdeserializer

import java.util.Date

open class BaseClaim : Claim {

    override fun asBoolean(): Boolean? {
        return null
    }

    override fun asInt(): Int? {
        return null
    }

    override fun asLong(): Long? {
        return null
    }

    override fun asDouble(): Double? {
        return null
    }

    override fun asString(): String? {
        return null
    }

    override fun asDate(): Date? {
        return null
    }

    @Throws(DecodeException::class)
    override fun asList(): List<String>? {
        return emptyList()
    }
}
