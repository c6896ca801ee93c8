/*
 * Tests the SDK's shared helpers. `Utils` splits URLs, joins form fields and converts to and from
 * Base64. `CommonClientConfigurationProperties` normalises base URLs and token prefixes in its
 * setters. `ListContainerDeserializer` lets Gson read a bare JSON array into a list-holding type.
 * `Network` decides connectivity from the active network's transport types, which Robolectric's
 * shadows set here.
 */
package com.valroto.android.foxkit.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.gson.GsonBuilder
import com.valroto.android.foxkit.common.configuration.CommonClientConfigurationProperties
import com.valroto.android.foxkit.common.deserializer.ListContainerDeserializer
import com.valroto.android.foxkit.common.network.Network
import com.valroto.android.foxkit.common.utils.Utils
import com.valroto.android.foxkit.core.response.EmptyStateInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The SDK's shared helpers: url and payload utilities, configuration rules, list responses and
 * connectivity checks.
 */
@RunWith(RobolectricTestRunner::class)
class CommonTest {

    @Test
    fun utilitiesSplitUrlsJoinFormFieldsAndRoundTripBase64() {
        // The path comes back without its leading slash, and the base keeps scheme and host with a
        // trailing slash.
        assertEquals("api/v1/watch", Utils.getUrlPath("https://host.tv/api/v1/watch"))
        assertEquals("https://host.tv/", Utils.getBaseUrl("https://host.tv/api/v1/watch"))
        // An unparseable string gives a null path.
        assertEquals(null, Utils.getUrlPath("not a url"))
        // Pairs are joined as key=value with "&" in map order; `linkedMapOf` keeps insertion
        // order.
        assertEquals("a=1&b=2", Utils.explodeMetadataMap(linkedMapOf("a" to "1", "b" to "2")))
        // An empty map gives an empty string.
        assertEquals("", Utils.explodeMetadataMap(emptyMap()))
        // A non-ASCII character survives the round trip.
        assertEquals("héllo", Utils.decodeFromBase64(Utils.encodeToBase64("héllo")))
    }

    @Test
    fun configurationCompletesBaseUrlsAndPrefixesTokensOnce() {
        val properties = CommonClientConfigurationProperties()
        properties.baseUrl = "gateway.example/api"
        assertEquals("https://gateway.example/api/", properties.baseUrl)
        // An existing http scheme, port and trailing slash are left as they are.
        properties.baseUrl = "http://gateway.example:8081/api/"
        assertEquals("http://gateway.example:8081/api/", properties.baseUrl)
        properties.jwtAccessToken = "abc"
        assertEquals("Bearer abc", properties.jwtAccessToken)
        // A token that already starts with "Bearer " is not prefixed again.
        properties.jwtAccessToken = "Bearer abc"
        assertEquals("Bearer abc", properties.jwtAccessToken)
    }

    /**
     * The target type for the deserializer test, holding the names read from the array.
     */
    data class Names(val names: List<String>) : EmptyStateInfo {
        override fun isEmpty() = names.isEmpty()
    }

    @Test
    fun listContainerDeserializerWrapsAJsonArray() {
        // The deserializer reads each array element as `String` and wraps the resulting list with
        // the lambda.
        val gson = GsonBuilder()
            .registerTypeAdapter(Names::class.java, ListContainerDeserializer(String::class.java) { Names(it) })
            .create()
        assertEquals(Names(listOf("a", "b")), gson.fromJson("""["a","b"]""", Names::class.java))
    }

    @Test
    fun onlyWifiOrCellularCountsAsConnected() {
        val context: Context = RuntimeEnvironment.getApplication()
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Ethernet alone is not counted as connected.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        // Attaches the capabilities to the active network that `Network` inspects.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
        assertFalse(Network.isConnected(context))

        // Adding Wi-Fi to the same capabilities object, already attached, changes the result
        // without attaching it again.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        assertTrue(Network.isConnected(context))
        assertTrue(Network.isConnectedWifi(context))
        // Wi-Fi does not count as mobile.
        assertFalse(Network.isConnectedMobile(context))
    }
}
