/*
 * Checks Jwt parsing on a token made of two Base64-encoded JSON parts and a literal signature. It
 * covers the claim accessors, expiry, a Parcel round trip, and rejection of a payload that is not
 * a JSON object.
 */
package com.valroto.android.foxkit.common.utils.jwtdeserializer

import android.os.Parcel
import java.util.Base64
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JwtTest {
    private fun encode(json: String) = Base64.getEncoder().encodeToString(json.toByteArray())

    private val token = encode("""{"alg":"HS256","typ":"JWT"}""") + "." +
        encode("""{"pid":"p1","uid":"u1","exp":1600000000,"aud":"web","ver":2,"tier":"gold"}""") + ".sig"

    @Test
    fun bearerTokenIsReadIntoItsClaims() {
        // The Bearer prefix is stripped, so toString gives the bare token.
        val jwt = Jwt("Bearer $token")
        assertEquals(token, jwt.toString())
        assertEquals(mapOf("alg" to "HS256", "typ" to "JWT"), jwt.header)
        assertEquals("p1", jwt.getProjectId())
        assertEquals("u1", jwt.getUserId())
        // exp is in seconds: 1600000000 becomes 1600000000000 ms.
        assertEquals(Date(1600000000000), jwt.getExpiresAt())
        // A single string aud becomes a one-element list.
        assertEquals(listOf("web"), jwt.getAudience())
        assertEquals(2, jwt.getClaim("ver"))
        assertNull("only registered names are coerced", jwt.getClaim("tier"))
        assertEquals("gold", jwt.getClaims()!!["tier"]!!.asString())
        assertEquals("sig", jwt.getSignature())
        assertTrue(jwt.isExpired(1600000000))
        assertFalse(jwt.isExpired(Long.MAX_VALUE / 1000))

        val parcel = Parcel.obtain()
        jwt.writeToParcel(parcel, 0)
        // Rewinding to position 0 lets createFromParcel read what was written.
        parcel.setDataPosition(0)
        assertEquals("u1", Jwt.createFromParcel(parcel)!!.getUserId())
    }

    @Test(expected = DecodeException::class)
    fun payloadThatIsNotAnObjectIsRejected() {
        Jwt(encode("{}") + "." + encode("[1,2]") + ".s")
    }
}
