/*
 * Moshi adapter that converts ProfileLoginResponse to and from JSON, matching keys by their
 * position in a fixed options table. fromJson streams one JSON object, sends each recognised key
 * to one of four nullable delegate adapters by its index, and builds the data class once the
 * object ends. toJson writes the ten fields back in the same order.
 */
package com.privoza.delta.profile.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class ProfileLoginResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileLoginResponse>() {
    /**
     * Order matters: each name's index here is the branch number used in fromJson, so adding or
     * reordering a name means updating both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "profileId", "tokenExpiration",
        "accountType", "userType", "firstName", "lastName", "newsLetter", "hasFacebookLogin", "status")

    /**
     * One String adapter is shared by all seven text fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "accessToken")

    /**
     * javaObjectType asks for the boxed Long, so a JSON null is accepted and yields null instead
     * of needing a primitive.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "tokenExpiration")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "hasFacebookLogin")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "status")

    /**
     * Every field starts null, so keys absent from the object stay null, and a key seen twice
     * keeps its last value because each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): ProfileLoginResponse {
        var accessToken: String? = null
        var profileId: String? = null
        var tokenExpiration: Long? = null
        var accountType: String? = null
        var userType: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var newsLetter: String? = null
        var hasFacebookLogin: Boolean? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = nullableStringAdapter.fromJson(reader)
                1 -> profileId = nullableStringAdapter.fromJson(reader)
                2 -> tokenExpiration = nullableLongAdapter.fromJson(reader)
                3 -> accountType = nullableStringAdapter.fromJson(reader)
                4 -> userType = nullableStringAdapter.fromJson(reader)
                5 -> firstName = nullableStringAdapter.fromJson(reader)
                6 -> lastName = nullableStringAdapter.fromJson(reader)
                7 -> newsLetter = nullableStringAdapter.fromJson(reader)
                8 -> hasFacebookLogin = nullableBooleanAdapter.fromJson(reader)
                9 -> status = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value must be skipped to leave the reader at the next
                    // key; skipping only the name would read the value as a name.
                    reader.skipValue()
                }
            }
        }
        // The hasNext loop has consumed every member, so the reader is at the object's end when
        // endObject runs.
        reader.endObject()
        // For example {"profileId":"x","extra":1} gives profileId x, every other field null, and
        // status() 200.
        return ProfileLoginResponse(
            accessToken = accessToken,
            profileId = profileId,
            tokenExpiration = tokenExpiration,
            accountType = accountType,
            userType = userType,
            firstName = firstName,
            lastName = lastName,
            newsLetter = newsLetter,
            hasFacebookLogin = hasFacebookLogin,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileLoginResponse?) {
        // A null value throws NullPointerException with this message, so nullable writes need the
        // nullSafe() wrapper.
        val value = Objects.requireNonNull(value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        // All ten names are written in options order, and each value is passed to its delegate
        // even when null.
        writer.beginObject()
        writer.name("accessToken")
        nullableStringAdapter.toJson(writer, value.accessToken)
        writer.name("profileId")
        nullableStringAdapter.toJson(writer, value.profileId)
        writer.name("tokenExpiration")
        nullableLongAdapter.toJson(writer, value.tokenExpiration)
        writer.name("accountType")
        nullableStringAdapter.toJson(writer, value.accountType)
        writer.name("userType")
        nullableStringAdapter.toJson(writer, value.userType)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("newsLetter")
        nullableStringAdapter.toJson(writer, value.newsLetter)
        writer.name("hasFacebookLogin")
        nullableBooleanAdapter.toJson(writer, value.hasFacebookLogin)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is only an initial buffer capacity, and the result is
        // GeneratedJsonAdapter(ProfileLoginResponse).
        val sb = StringBuilder(42)
        sb.append("GeneratedJsonAdapter(").append("ProfileLoginResponse").append(')')
        return sb.toString()
    }
}
