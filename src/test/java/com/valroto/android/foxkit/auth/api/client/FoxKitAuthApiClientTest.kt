/*
 * Tests `FoxKitAuthApiClient` against two servers. The `ReplacementServerRule` base serves the
 * anonymous-user flow. A local `HttpServer`, started per test, answers by the last path segment
 * and records each request's segment, bearer token and `x-signature-enabled` header. The chained
 * mvpds call is traced by the recorded segment order: checkadobeauthn first, then login only when
 * the check fails and the stored JWT has expired, then mvpds with the token in use. `jwt` builds
 * unsigned tokens with a chosen expiry so both branches are reachable. The heartbeat test checks
 * the failures reported without a lifecycle observer and without a running heartbeat.
 */
package com.valroto.android.foxkit.auth.api.client

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.valroto.android.foxkit.auth.api.configuration.AuthClientConfiguration
import com.valroto.android.foxkit.auth.api.requests.ConcurrencyMonitoringHeartbeatRequest
import com.valroto.android.foxkit.auth.api.requests.GetEntitlementsRequest
import com.valroto.android.foxkit.auth.api.requests.MvpdsRequest
import com.valroto.android.foxkit.auth.api.responses.ConcurrencyMonitoringResponse
import com.valroto.android.foxkit.auth.api.responses.GetEntitlementsResponse
import com.valroto.android.foxkit.auth.api.responses.MvpdsResponse
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.awaitResponse
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ReplacementServerRule

/**
 * The auth client: the TV-provider chain (authn check, anonymous sign-in, target call),
 * entitlements, the signature header and the heartbeat's preconditions.
 */
@RunWith(RobolectricTestRunner::class)
class FoxKitAuthApiClientTest {

    /**
     * Provides `replacement.base`, the server used by the anonymous-user test.
     */
    @get:Rule
    val replacement = ReplacementServerRule()

    /** A local server answering each path with a fixed status and body, recording the requests. */
    private var recorder: HttpServer? = null
    /**
     * Maps a last path segment to the status and body returned for it.
     */
    private val answers = mutableMapOf<String, Pair<Int, String>>()
    /**
     * Holds one entry per request: path segment, token with "Bearer " removed, and the signature
     * header; either of the last two is null when the header is absent.
     */
    private val requests = mutableListOf<Triple<String, String?, String?>>()

    private fun recorderBase(): String {
        // Port 0 lets the OS choose a free port, which is read back when the base URL is built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path.substringAfterLast('/')
            // The handler runs on the server's own thread while the test thread reads the list, so
            // writes are guarded by the list's lock.
            synchronized(requests) {
                requests.add(Triple(path, exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer "), exchange.requestHeaders.getFirst("x-signature-enabled")))
            }
            // A segment with no answer gets 404 with an empty JSON object.
            val (status, body) = answers[path] ?: (404 to "{}")
            val bytes = body.toByteArray()
            // The content length is the byte count, which can differ from the string's character
            // count.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            // `use` closes the response body, which completes the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        recorder = server
        // The base ends with /auth/, so the client's paths land under it.
        return "http://127.0.0.1:${server.address.port}/auth/"
    }

    @After
    fun stopRecorder() {
        // `stop(0)` shuts down without waiting; `recorder` is null in tests that never started a
        // server.
        recorder?.stop(0)
    }

    /**
     * The token is passed without a prefix; the recorder strips any "Bearer " the client adds, so
     * recorded tokens compare against the raw value.
     */
    private fun client(baseUrl: String, token: String) = FoxKitAuthApiClient(
        RuntimeEnvironment.getApplication(),
        AuthClientConfiguration.Builder().setApiKey("key").setJwtAccessToken(token).setBaseUrl(baseUrl).create()
    )

    /**
     * Turning the chain on makes mvpds run the authn check, and sign-in when needed, before the
     * target call.
     */
    private fun chainedMvpds() =
        MvpdsRequest.Builder().setDeviceId("device-1").setAdobePassId("pass").setIsChainRequestEnabled(true).create()

    private fun jwt(expiresInSeconds: Long): String {
        // `exp` is in seconds since the epoch: `jwt(3600)` expires an hour from now, and
        // `jwt(-3600)` expired an hour ago.
        val exp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + expiresInSeconds
        fun encode(json: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())
        // The result has three dot-separated parts: an "alg none" header and a payload, both
        // base64url without padding, plus literal signature text.
        return encode("""{"alg":"none","typ":"JWT"}""") + "." + encode("""{"uid":"u1","exp":$exp}""") + ".signature"
    }

    @Test
    fun tvProviderListSignsInAnonymouslyAndTheUserHasNoEntitlements() {
        // "not-a-token" is not a JWT, so the chain has to obtain a new token.
        val client = client("${replacement.base}/auth/", "not-a-token")

        // `awaitResponse` hands the callback in as `it`; the cast fails the test if a Failure
        // comes back.
        val mvpds = awaitResponse<MvpdsResponse> { client.mvpds(chainedMvpds(), it) } as FoxKitResponse.Success
        assertEquals("Mvpds", mvpds.identifier)
        assertEquals(0, mvpds.response.totalItems)
        val token = client.getClientConfiguration().jwtAccessToken!!
        // The client replaced the stored token with a three-part JWT obtained by anonymous
        // sign-in.
        assertNotEquals("not-a-token", token)
        assertEquals(3, token.split('.').size)

        val entitlements = awaitResponse<GetEntitlementsResponse> {
            client.getEntitlements(GetEntitlementsRequest.Builder().setDeviceId("device-1").setResource("news").create(), it)
        } as FoxKitResponse.Success
        // The anonymously signed-in user has no entitlements, and the response reports itself
        // empty.
        assertTrue(entitlements.response.entitlements.isEmpty())
        assertTrue(entitlements.response.isEmpty())
    }

    @Test
    fun theAuthnCheckDecidesWhetherTheChainSignsInFirst() {
        val base = recorderBase()
        // One member in the mvpds answer; login hands out "new-token".
        answers["mvpds"] = 200 to """{"totalItems":1,"member":[{}]}"""
        answers["login"] = 200 to """{"accessToken":"new-token"}"""

        // A successful authn check goes straight to mvpds with no login.
        answers["checkadobeauthn"] = 200 to "{}"
        awaitResponse<MvpdsResponse> { client(base, "old-token").mvpds(chainedMvpds(), it) }
        assertEquals(listOf("checkadobeauthn", "mvpds"), requests.map { it.first })

        // With a failing authn check but an unexpired token, there is still no login, and the same
        // token is sent on both calls.
        answers["checkadobeauthn"] = 401 to "{}"
        val valid = jwt(3600)
        requests.clear()
        awaitResponse<MvpdsResponse> { client(base, valid).mvpds(chainedMvpds(), it) }
        assertEquals(listOf("checkadobeauthn" to valid, "mvpds" to valid), requests.map { it.first to it.second })

        requests.clear()
        // An expired token together with a failing check puts login between the check and mvpds.
        val success = awaitResponse<MvpdsResponse> { client(base, jwt(-3600)).mvpds(chainedMvpds(), it) } as FoxKitResponse.Success
        assertEquals(listOf("checkadobeauthn", "login", "mvpds"), requests.map { it.first })
        // Login carries no Authorization header at all.
        assertNull("the anonymous login is sent without the old token", requests[1].second)
        // mvpds uses the token from the login answer.
        assertEquals("new-token", requests[2].second)
        // The single member of the mvpds answer comes through.
        assertEquals(1, success.response.mvpdItems!!.size)
    }

    @Test
    fun entitlementsAreReadPerResourceAndTheSignatureHeaderIsSentUnlessTurnedOff() {
        val base = recorderBase()
        // Entitlements are keyed by resource, each with suffixes and asset types.
        answers["getentitlements"] = 200 to """{"entitlements":{"news":{"suffixes":["hd"],"assetTypes":["live"]}}}"""
        val client = client(base, "token")

        val success = awaitResponse<GetEntitlementsResponse> { client.getEntitlements(GetEntitlementsRequest.Builder().create(), it) }
            as FoxKitResponse.Success
        assertEquals(listOf("hd"), success.response.entitlements["news"]!!.suffixes)
        assertEquals(listOf("live"), success.response.entitlements["news"]!!.assetTypes)
        // Without any headers set, the request carries `x-signature-enabled: true`.
        assertEquals("true", requests.single().third)

        requests.clear()
        // Setting the header to "false" removes it; the server sees no header rather than the
        // value "false".
        val off = GetEntitlementsRequest.Builder().setHeaders(hashMapOf("x-signature-enabled" to "false")).create()
        awaitResponse<GetEntitlementsResponse> { client.getEntitlements(off, it) }
        assertNull(requests.single().third)
    }

    @Test
    fun heartbeatNeedsALifecycleObserverAndStopNeedsARunningHeartbeat() {
        // Port 1 on localhost; the assertions below do not depend on any answer from it.
        val client = client("http://127.0.0.1:1/auth/", "token")
        val request = ConcurrencyMonitoringHeartbeatRequest.Builder().setMvpdId("mvpd").setUpstreamUserId("user").create()
        val results = mutableListOf<FoxKitResponse<ConcurrencyMonitoringResponse>>()
        client.startHeartbeat(request, object : ConcurrencyMonitoringResponseCallback {
            // Fails the test if the client asks for metadata, which it must not do without an
            // observer.
            override fun onMetadataReceived(concurrencyMonitoringContinuation: ConcurrencyMonitoringContinuation) =
                throw AssertionError("no metadata is asked for without an observer")
            override fun onSuccess(foxKitResponse: FoxKitResponse.Success<ConcurrencyMonitoringResponse>) { results.add(foxKitResponse) }
            override fun onFailure(foxKitFailure: FoxKitResponse.Failure<ConcurrencyMonitoringResponse>) { results.add(foxKitFailure) }
        })
        // The start failure is delivered through the main looper, so it is idled before `results`
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        val start = results.single() as FoxKitResponse.Failure
        // Exactly one callback arrived, a Failure whose message asks for a lifecycle observer.
        assertTrue(start.exception.exception.message!!.contains("add a lifecycle observer"))

        // Stopping when nothing runs fails with this exact message.
        val stop = awaitResponse<ConcurrencyMonitoringResponse> { client.stopHeartbeat(it) } as FoxKitResponse.Failure
        assertEquals("Failed to stop Heartbeat. This service is currently not active.", stop.exception.exception.message)
    }
}
