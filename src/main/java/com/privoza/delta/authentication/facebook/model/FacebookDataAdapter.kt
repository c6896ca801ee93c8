/*
 * Converts FacebookData to and from JSON by hand with Moshi's streaming reader and writer, mapping
 * each snake_case key to a constructor argument. Reading matches each key to its index in NAMES,
 * so the when branches must stay in the same order as that list. Birthdays use one
 * minute-precision pattern in UTC in both directions, so a written birthday reads back as the same
 * instant.
 */
package com.privoza.delta.authentication.facebook.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class FacebookDataAdapter : JsonAdapter<FacebookData>() {

    companion object {
        /**
         * Indices 0 to 10 follow this order, so a new name needs a new branch at its matching
         * index in fromJson.
         */
        val NAMES: JsonReader.Options = JsonReader.Options.of(
            "id", "birthday", "first_name", "last_name", "gender", "link",
            "locale", "name", "email", "timezone", "isVerified"
        )
    }

    @FromJson
    override fun fromJson(reader: JsonReader): FacebookData? {
        // A new formatter is made on each call, so no formatter is shared between calls. In UTC,
        // "1990-05-01T08:30" means 08:30 UTC whatever the device zone is, and any seconds are
        // dropped.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // Keys missing from the JSON leave these defaults: id and timezone are 0, isVerified is
        // false, and all the rest are null.
        var id: Long = 0
        var birthday: Date? = null
        var first_name: String? = null
        var last_name: String? = null
        var gender: String? = null
        var link: String? = null
        var locale: String? = null
        var name: String? = null
        var email: String? = null
        var timezone = 0
        var isVerified = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(NAMES)) {
                0 -> id = reader.nextLong()
                // A birthday that doesn't match the pattern makes parse throw ParseException,
                // which ends the whole read.
                1 -> birthday = sdf.parse(reader.nextString())
                2 -> first_name = reader.nextString()
                3 -> last_name = reader.nextString()
                4 -> gender = reader.nextString()
                5 -> link = reader.nextString()
                6 -> locale = reader.nextString()
                7 -> name = reader.nextString()
                8 -> email = reader.nextString()
                9 -> timezone = reader.nextInt()
                10 -> isVerified = reader.nextBoolean()
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FacebookData(
            id,
            birthday,
            first_name,
            last_name,
            gender,
            link,
            locale,
            name,
            email,
            timezone,
            isVerified
        )
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: FacebookData?) {
        writer.beginObject()
        writer.name("id").value(value?.id)
        // Formatted with the same pattern and zone as fromJson, so the round trip keeps the value
        // to the minute.
        writer.name("birthday").value(value?.birthday?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it) })
        writer.name("first_name").value(value?.first_name)
        writer.name("last_name").value(value?.last_name)
        writer.name("gender").value(value?.gender)
        writer.name("link").value(value?.link)
        writer.name("locale").value(value?.locale)
        writer.name("name").value(value?.name)
        writer.name("email").value(value?.email)
        writer.name("timezone").value(value?.timezone)
        writer.name("isVerified").value(value?.isVerified)
        writer.endObject()
    }
}
