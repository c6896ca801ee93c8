/*
 * Reads and writes JwtAccessToken with Moshi by hand. It accepts jwt and jwt_expire as aliases for
 * accessToken and tokenExpiration, skips unknown keys, and always writes the four primary names.
 */
package com.privoza.delta.common.jwt

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.io.IOException

class JwtAccessTokenAdapter : JsonAdapter<JwtAccessToken>() {

    companion object {
        /**
         * Order matters, because selectName returns an index into this list and fromJson's
         * branches match on those indices.
         */
        val NAMES: JsonReader.Options =
            JsonReader.Options.of(
                "accessToken",
                "jwt",
                "mvpd",
                "tokenExpiration",
                "jwt_expire",
                "authn_expire"
            )
    }

    @ToJson
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: JwtAccessToken?) {
        writer.beginObject()
        // Only primary names are written, so a round trip turns jwt and jwt_expire input into
        // accessToken and tokenExpiration.
        writer.name("accessToken").value(value?.accessToken)
        writer.name("mvpd").value(value?.mvpd)
        writer.name("tokenExpiration").value(value?.accessTokenExpiration)
        writer.name("authn_expire").value(value?.authnExpiration)
        writer.endObject()
    }

    @FromJson
    @Suppress("ComplexMethod")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): JwtAccessToken? {
        reader.beginObject()

        // Keys absent from the input leave these defaults, which match the data class's own.
        var accessToken: String = ""
        var mvpd: String = ""
        var tokenExpiration = 0L
        var authnExpiration = 0L

        while (reader.hasNext()) {
            when (reader.selectName(NAMES)) {
                // If both a key and its alias appear, whichever comes later in the object wins.
                0 -> accessToken = reader.nextString()
                1 -> accessToken = reader.nextString()
                2 -> mvpd = reader.nextString()
                3 -> tokenExpiration = reader.nextLong()
                4 -> tokenExpiration = reader.nextLong()
                5 -> authnExpiration = reader.nextLong()

                else -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return JwtAccessToken(accessToken, mvpd, tokenExpiration, authnExpiration)
    }
}
