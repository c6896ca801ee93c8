/*
 * Feeds URIs to DetailAuthorityUriAdapter.adapt, with an Api parsed by Gson from inline JSON so
 * the base URL and endpoint templates are fixed. The detail scheme takes the whole screen URL from
 * its url parameter. The older schemes pick an endpoint by authority and put the path's id in
 * place of {id}. Anything that cannot be resolved gives UNKNOWN_URL.
 */
package com.privoza.delta.utilities.deeplink

import android.net.Uri
import com.google.gson.Gson
import com.privoza.delta.configuration.models.Api
import com.privoza.delta.utilities.deeplink.adapter.DetailAuthorityUriAdapter
import com.privoza.delta.utilities.deeplink.adapter.DetailAuthorityUriAdapter.Companion.UNKNOWN_URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A details deep link becomes the URL of its screen: carried in the link, or built from the config's endpoints. */
@RunWith(RobolectricTestRunner::class)
class DetailLinkTest {

    private val api = Gson().fromJson(
        """{"baseUrl":"http://127.0.0.1:8080/","endpoints":{"seriesDetail":"details/series/{id}","movieDetail":"details/movie/{id}"}}""",
        Api::class.java
    )
    private val adapter = DetailAuthorityUriAdapter()

    /**
     * endpoints defaults to the parsed config, and passing null shows the result with no config at
     * all.
     */
    private fun adapt(link: String, endpoints: Api? = api) = adapter.adapt(Uri.parse(link), endpoints)

    @Test
    fun theNewSchemeCarriesTheScreenUrlEncoded() {
        assertEquals("http://127.0.0.1:8080/details/x?a=1", adapt("app://detail?url=http%3A%2F%2F127.0.0.1%3A8080%2Fdetails%2Fx%3Fa%3D1"))
        assertEquals(UNKNOWN_URL, adapt("app://detail"))
    }

    @Test
    fun theCarriedUrlKeepsItsOwnPlusAndEscapes() {
        val url = "http://127.0.0.1:8080/details/x?q=world+news&t=a%20b"
        // Uri.encode also escapes + and %, so decoding the parameter gives back the literal
        // world+news and a%20b.
        assertEquals(url, adapt("app://detail?url=" + Uri.encode(url)))
    }

    @Test
    fun theOldSchemePutsTheIdIntoItsAuthoritysEndpoint() {
        // show uses the seriesDetail template: world-tonight goes where {id} was, after the base
        // URL.
        assertEquals("http://127.0.0.1:8080/details/series/world-tonight", adapt("app://show/world-tonight"))
        assertEquals("http://127.0.0.1:8080/details/movie/m7", adapt("app://movieDetail/m7"))
    }

    @Test
    fun anUnknownAuthorityOrMissingConfigGivesUnidentified() {
        assertEquals(UNKNOWN_URL, adapt("app://profile/abc"))
        assertEquals(UNKNOWN_URL, adapt("app://show/abc", null))
        // A known authority with no id segment also gives UNKNOWN_URL.
        assertEquals(UNKNOWN_URL, adapt("app://show"))
    }
}
