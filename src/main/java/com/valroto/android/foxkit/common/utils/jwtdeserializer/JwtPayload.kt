package com.valroto.android.foxkit.common.utils.jwtdeserializer

import java.util.Collections
import java.util.Date

/**
 * Named claims default to null, except aud, which defaults to an empty list. claimMap holds every
 * top-level member of the payload.
 */
class JwtPayload(val pid: String? = null,
                 val uid: String? = null,
                 val sdc: String? = null,
                 val atype: String? = null,
                 val dtype: String? = null,
                 val utype: String? = null,
                 val mvpdid: String? = null,
                 val sid: String? = null,
                 val iss: String? = null,
                 val sub: String? = null,
                 val jti: String? = null,
                 val ver: Int? = null,
                 val exp: Date? = null,
                 val nbf: Date? = null,
                 val iat: Date? = null,
                 val aud: List<String>? = emptyList(),
                 claimMap: Map<String, Claim>) {

    /**
     * The read-only wrapper is a view, so later changes to the map passed in still show through
     * it.
     */
    val claimMap: Map<String, Claim> = Collections.unmodifiableMap(claimMap)

    /**
     * Get a custom Claim of the Access Token.
     *
     * @param name the Claim's name.
     * @return the Claim if it exists or an empty [BaseClaim] otherwise.
     */
    fun claimByName(name: String) : Claim = claimMap[name] ?: BaseClaim()
}
