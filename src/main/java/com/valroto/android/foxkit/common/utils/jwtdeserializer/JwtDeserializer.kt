/*
 * Builds a JwtPayload from a token payload's JSON object for Gson. A fixed set of named claims is
 * read through small typed helpers, and then every top-level entry is also wrapped in a ClaimImpl
 * keyed by its name, so any claim can be looked up generically. A missing claim becomes null, or
 * an empty list for aud. A present claim of the wrong JSON shape makes Gson's accessor throw.
 */
package com.valroto.android.foxkit.common.utils.jwtdeserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.util.Date

/**
 * A {@link com.google.gson.JsonDeserializer JsonDeserializer} for
 * a JWT Access token's payload.
 */
internal class JwtDeserializer : JsonDeserializer<JwtPayload> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): JwtPayload {
        // Arrays, primitives and JSON null are all rejected here, so the asJsonObject call below
        // cannot fail.
        if(json.isJsonNull || !json.isJsonObject) {
            throw DecodeException(errorMessage = "The token's payload had an invalid JSON format.")
        }

        val jsonObject = json.asJsonObject

        val pid = getString(jsonObject, "pid")
        val uid = getString(jsonObject, "uid")
        val sdc = getString(jsonObject, "sdc")
        val atype = getString(jsonObject, "atype")
        val dtype = getString(jsonObject, "dtype")
        val utype = getString(jsonObject, "utype")
        val mvpdid = getString(jsonObject, "mvpdid")
        val sid = getString(jsonObject, "sid")

        val iss = getString(jsonObject, "iss")
        val sub = getString(jsonObject, "sub")
        val jti = getString(jsonObject, "jti")
        val ver = getInt(jsonObject, "ver")

        val exp = getDate(jsonObject, "exp")
        val nbf = getDate(jsonObject, "nbf")
        val iat = getDate(jsonObject, "iat")
        val aud = getStringOrArray(jsonObject, "aud")

        val claimsMap = HashMap<String, Claim>()
        // The loop also covers the claims already read above, so the map holds every entry, typed
        // or not.
        for ((name, value) in jsonObject.entrySet()!!) {
            claimsMap[name] = ClaimImpl(value)
        }

        return JwtPayload(
            pid, uid,
            sdc, atype, dtype, utype, mvpdid, sid, iss, sub, jti, ver,
            exp, nbf, iat, aud, claimsMap
        )
    }

    /**
     * The aud claim may be a single string or an array. "a" gives ["a"], ["a","b"] keeps its
     * order, and an absent claim gives an empty list.
     */
    private fun getStringOrArray(obj: JsonObject, claimName: String): List<String> {
        var result: List<String> = emptyList()
        if (obj.has(claimName)) {
            val el = obj.get(claimName)
            if (el.isJsonArray) {
                val list = el.asJsonArray
                val array = ArrayList<String>(list.size())
                result = array
                for (i in 0 until list.size()) {
                    val element = list.get(i)
                    array.add(element.asString)
                }
            }
            else {
                result = listOf(el.asString)
            }
        }
        return result
    }

    private fun getDate(obj: JsonObject, claimName: String): Date? {
        if(!obj.has(claimName)) return null
        val dateValue = obj.get(claimName).asLong
        // Claims count seconds since the epoch, but Date takes milliseconds, so 1700000000 becomes
        // 1700000000000.
        val ms = dateValue * 1000
        return Date(ms)
    }

    private fun getString(obj: JsonObject, claimName: String): String? {
        // A claim that is present but holds JSON null makes asString throw instead of returning
        // null.
        return if(!obj.has(claimName)) null else obj.get(claimName).asString
    }

    private fun getInt(obj: JsonObject, claimName: String): Int? {
        return if(!obj.has(claimName)) null else obj.get(claimName).asInt
    }
}
