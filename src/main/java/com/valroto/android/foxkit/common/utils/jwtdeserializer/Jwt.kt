package com.valroto.android.foxkit.common.utils.jwtdeserializer

import android.os.Parcel
import android.os.Parcelable
import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.common.utils.Utils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Date

/**
 * Decode and parse a JWT Token string.
 * JWT defines a compact and self-contained way for securely transmitting information
 * between parties as a JSON object. This information can be verified and trusted
 * because it is digitally signed.
 *
 * JWT is represented as a string that consists of three parts:
 * [Header] . [Payload] . [Signature]
 *
 */
class Jwt(token: String) : Parcelable {

    /**
     * Returns the header values
     * @return header map
     */
    var header: Map<String, String> = emptyMap()
        private set

    private var payload: JwtPayload? = null

    private var signature: String? = null

    private val originalToken = token

    private val validatedToken: String

    /**
     * Decode runs before validatedToken is set. A JSON failure therefore throws DecodeException
     * out of the constructor, and no partly built Jwt is returned.
     */
    init {
        // The sanitized form is what gets decoded, printed and parcelled. originalToken is used
        // only in error messages.
        val tokenClean = sanitizeJwtToken(token)
        decode(tokenClean)
        validatedToken = tokenClean
    }

    // -------------------------------------------------------------------------------------
    // Public Access
    // -------------------------------------------------------------------------------------

    /**
     * Returns the signature string
     * @return signature string
     */
    fun getSignature(): String {
        // A missing signature part gives "" rather than null.
        return signature ?: ""
    }

    /**
     * Returns the Project ID (pid)
     * @return the projectId
     */
    fun getProjectId(): String? {
        return payload?.pid
    }

    /**
     * Returns the User Id (uid)
     * @return the userId
     */
    fun getUserId(): String? {
        return payload?.uid
    }

    /**
     * Returns the Region (sdc)
     * @return the region
     */
    fun getRegion(): String? {
        return payload?.sdc
    }

    /**
     * Returns the Auth Type (atype)
     * @return Auth Type
     */
    fun getAuthType(): String? {
        return payload?.atype
    }

    /**
     * Returns the Device Type (dtype)
     * @return Device Type
     */
    fun getDeviceType(): String? {
        return payload?.dtype
    }

    /**
     * Returns the User Type (utype)
     * @return User Type
     */
    fun getUserType(): String? {
        return payload?.utype
    }

    /**
     * Returns the MVPD Id (mvpdid)
     * @return MVPD ID
     */
    fun getMvpdId(): String? {
        return payload?.mvpdid
    }

    /**
     * Returns the Session Id (sid)
     * @return sessionId
     */
    fun getSessionId(): String? {
        return payload?.sid
    }

    /**
     * Returns the Issuer (iss) of the JWT.
     * @return the Issuer or null if it's not defined.
     */
    fun getIssuer(): String? {
        return payload?.iss
    }

    /**
     * Returns the Subject (sub) of the JWT.
     * @return the Subject or null if it's not defined.
     */
    fun getSubject(): String? {
        return payload?.sub
    }

    /**
     * Returns the Id (jti) of the JWT.
     * @return the Id or null if it's not defined.
     */
    fun getId(): String? {
        return payload?.jti
    }

    /**
     * Returns the Version (ver) of the JWT.
     * @return the Version or null if it's not defined.
     */
    fun getVersion(): Int? {
        return payload?.ver
    }

    /**
     * Returns the Expiration Time (exp) of the JWT.
     * @return the Expiration Time or null if it's not defined.
     */
    fun getExpiresAt(): Date? {
        return payload?.exp
    }

    /**
     * Returns the Not Before (nbf) of the JWT.
     * @return the Not Before or null if it's not defined.
     */
    fun getNotBefore(): Date? {
        return payload?.nbf
    }

    /**
     * Returns the Issued At (iat) of the JWT.
     * @return the Issued At or null if it's not defined.
     */
    fun getIssuedAt(): Date? {
        return payload?.iat
    }

    /**
     * Returns the Audience (aud) of the JWT.
     * @return the Audience or null if it's not defined.
     */
    fun getAudience(): List<String>? {
        return payload?.aud
    }

    /**
     * Get the value of a registered claim, coerced to its type.
     *
     * @return the claim value, or null if the payload is missing, no claim was found for the given
     * name or the name is not a known claim.
     */
    fun getClaim(name: String): Any? {
        // Only the names listed below are coerced. Any other name returns null even if the payload
        // holds it, so use getClaims for custom claims.
        val claim = payload?.claimByName(name)
        if (claim != null) {
            when (name) {
                "aud" -> return claim.asList()

                "exp" -> return claim.asDate()
                "iat" -> return claim.asDate()
                "jti" -> return claim.asString()
                "iss" -> return claim.asString()
                "nbf" -> return claim.asDate()
                "ver" -> return claim.asInt()

                "sub" -> return claim.asString()

                "pid" -> return claim.asString()
                "sdc" -> return claim.asString()
                "sid" -> return claim.asString()
                "atype" -> return claim.asString()
                "dtype" -> return claim.asString()
                "uid" -> return claim.asString()
                "utype" -> return claim.asString()
                "mvpdid" -> return claim.asString()
            }
        }
        return null
    }

    /**
     * Fetch all claims in the Payload as grouped by name.
     * @return Map containing all the payload's claims as grouped by name
     */
    fun getClaims(): Map<String, Claim>? {
        return payload?.claimMap
    }

    /**
     * Checks whether the given time has passed
     * @param offset time in seconds since the epoch
     * @return true if the current time is later than the given time
     */
    fun isExpired(offset: Long): Boolean {
        // The offset is in seconds and is compared in milliseconds. For example, offset 60 becomes
        // 60000 ms. The comparison is strict, so the exact instant is not yet expired.
        val nowMilliseconds = System.currentTimeMillis()
        val expMilliseconds = offset * 1000
        return nowMilliseconds > expMilliseconds
    }

    /**
     * Returns the token without any "Bearer" prefix, which is the same string that is written to a
     * parcel.
     */
    override fun toString(): String {
        return validatedToken
    }

    // -------------------------------------------------------------------------------------
    // Parcelable functions
    // -------------------------------------------------------------------------------------
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the sanitized token is written. createFromParcel decodes it again, so header and
        // payload are rebuilt rather than copied.
        dest.writeString(validatedToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Jwt> {
        override fun createFromParcel(parcel: Parcel): Jwt? {
            // A null string in the parcel yields a null Jwt instead of throwing.
            val token = parcel.readString() ?: return null
            return Jwt(token)
        }

        override fun newArray(size: Int): Array<Jwt?> {
            return arrayOfNulls(size)
        }

        val gson: Gson get() {
            // A new Gson is built on every access, with JwtDeserializer registered for JwtPayload.
            return GsonBuilder().registerTypeAdapter(JwtPayload::class.java, JwtDeserializer()).create()
        }
    }

    // -------------------------------------------------------------------------------------
    // Private
    // -------------------------------------------------------------------------------------

    private fun decode(token: String) {
        val parts: Array<String> = splitToken(token)
        val headerType = object : TypeToken<Map<String, String>>() {}.type
        // Index 0 is the header, 1 the payload and 2 the signature. Parts past the third are
        // ignored. When fewer parts are present, payload and signature stay null and their getters
        // return null or "".
        for (i in parts.indices) {
            when (i) {
                0 -> {
                    val headerJson = Utils.decodeFromBase64(parts[0])
                    header = parseJson<Map<String, String>>(headerJson, headerType)
                }
                1 -> {
                    val bodyJson = Utils.decodeFromBase64(parts[1])
                    payload = parseJson<JwtPayload>(bodyJson, JwtPayload::class.java)
                }
                2 -> {
                    // The signature is kept as the raw encoded segment and is not decoded.
                    signature = parts[2]
                }
            }
        }
    }

    private fun sanitizeJwtToken(token: String): String {
        return if (token.startsWith("Bearer")) {
            // "Bearer abc.def.ghi" becomes "abc.def.ghi". A bare "Bearer" becomes "".
            token.split("Bearer").toTypedArray()[1].trim()
        } else token
    }

    private fun splitToken(token: String): Array<String> {
        var parts: Array<String> = token.split(".").toTypedArray()
        if (parts.size == 2 && token.endsWith(".")) {
            // A token ending with "." has an empty signature part
            parts = arrayOf(parts[0], parts[1], "")
        }
        // A token with the wrong number of parts is only logged, never rejected.
        if (parts.size != 3) {
            val message = String.format(
                "WARNING: A valid JWT token generally has ${ 3 } parts. "
                        + "This token only has %s parts.",
                parts.size
            )
            Logger.i("Common", message)
        }
        return parts
    }

    private inline fun <reified T> parseJson(json: String, typeOfT: Type): T {
        try {
            // Any exception from Gson is wrapped in DecodeException. The message includes the
            // unsanitized token.
            return gson.fromJson(json, typeOfT)
        } catch (e: Exception) {
            throw DecodeException(
                "The token's payload had an invalid JSON format. \nToken: $originalToken", e
            )
        }
    }
}
