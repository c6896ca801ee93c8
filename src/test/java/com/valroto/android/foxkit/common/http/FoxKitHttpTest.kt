/*
 * Runs the SDK's HTTP layer against a JDK HttpServer bound to loopback, whose single handler
 * answers by path and records the query, body and headers of the latest request. The first two
 * tests drive OkHttpRequestExecutor directly and wait on a latch in Outcome until one of its three
 * callbacks fires. The third goes through ProfileClient, a BaseApiClient subclass whose results
 * are posted to the main looper, so awaitMainLooper must idle that looper for them to arrive. A
 * fresh server is started before each test and stopped after it, and the recorded fields are read
 * only once a callback has signalled that the request finished.
 */
package com.valroto.android.foxkit.common.http

import android.os.Looper
import com.google.gson.annotations.SerializedName
import com.sun.net.httpserver.HttpServer
import com.valroto.android.foxkit.common.client.BaseApiClient
import com.valroto.android.foxkit.common.http.listeners.HttpResponseCallback
import com.valroto.android.foxkit.common.http.okhttp.ERROR_MESSAGE_NULL_EMPTY_URL
import com.valroto.android.foxkit.common.http.okhttp.OkHttpRequestExecutor
import com.valroto.android.foxkit.common.http.request.HttpMethod
import com.valroto.android.foxkit.common.http.request.HttpRequest
import com.valroto.android.foxkit.common.http.request.RequestPayload
import com.valroto.android.foxkit.common.http.response.ResponseItem
import com.valroto.android.foxkit.core.configuration.BaseClientConfiguration
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The SDK's HTTP path against a local server: the executor's mapping of answers to callbacks, and
 * a client's mapping of those to FoxKit responses.
 */
@RunWith(RobolectricTestRunner::class)
class FoxKitHttpTest {
    /**
     * Recreated by startServer for each test on a new ephemeral port, so tests share no server
     * state.
     */
    private lateinit var server: HttpServer
    /**
     * Written by the server's handler thread on every request and overwritten by the next one. The
     * tests read these only after the latch or main-looper wait, so they describe the request just
     * answered.
     */
    private var lastQuery: String? = null
    private var lastBody: String? = null
    /**
     * Keeps only the first value of each header, under the key form the JDK server normalizes to
     * (first letter upper, the rest lower), which is why the tests look up X-api-key and
     * Content-type.
     */
    private var lastHeaders: Map<String, String> = emptyMap()
    private lateinit var baseUrl: String

    @Before
    fun startServer() {
        // Port 0 lets the OS choose a free port, and backlog 0 takes the system default; the real
        // port is read back into baseUrl after start.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            lastQuery = exchange.requestURI.rawQuery
            // Read for every method, so a request without a body leaves an empty string rather
            // than null.
            lastBody = exchange.requestBody.readBytes().decodeToString()
            lastHeaders = exchange.requestHeaders.mapValues { it.value.first() }
            // /slow sleeps 2 s before answering, long enough for the cancel test to cancel while
            // the call is still in flight. Unknown paths get a 404 with a text body that becomes
            // the error message.
            val (status, body) = when (exchange.requestURI.path) {
                "/profile" -> 200 to """{"name":"Ann"}"""
                "/empty" -> 204 to ""
                "/slow" -> { Thread.sleep(2000); 200 to "late" }
                else -> 404 to "no such path"
            }
            // A custom header lets the first test check that response headers reach the
            // ResponseItem.
            exchange.responseHeaders.add("X-Served", "yes")
            val bytes = body.toByteArray()
            // A length of -1 tells the JDK server there is no body, which the 204 answer needs; 0
            // would instead mean a chunked body. For /missing the 12-byte text is sent with length
            // 12.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            // Closing the body stream through use completes the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        baseUrl = "http://127.0.0.1:${server.address.port}"
    }

    /**
     * A delay of 0 stops the server at once, without waiting for open exchanges such as a pending
     * /slow.
     */
    @After
    fun stopServer() = server.stop(0)

    /**
     * Collects whichever callback the executor calls. The latch has a count of one, so the first
     * callback of any kind releases the waiting test.
     */
    private class Outcome : HttpResponseCallback {
        val done = CountDownLatch(1)
        var success: ResponseItem? = null
        var failure: FoxKitErrorItem? = null
        var cancelled = false
        override fun onSuccess(response: ResponseItem) { success = response; done.countDown() }
        override fun onFailure(httpErrorItem: FoxKitErrorItem) { failure = httpErrorItem; done.countDown() }
        override fun onCancelled() { cancelled = true; done.countDown() }
    }

    /**
     * Uses a new executor per call unless one is passed. The await result is ignored: after 5 s
     * without a callback, the Outcome still comes back with every field unset, and the test's cast
     * or assertion then fails.
     */
    private fun execute(request: HttpRequest, executor: OkHttpRequestExecutor = OkHttpRequestExecutor()) =
        Outcome().also { executor.execute(request, it); it.done.await(5, TimeUnit.SECONDS) }

    @Test
    fun postCarriesHeadersQueryAndBodyAndAnswersWithTheBody() {
        val post = execute(HttpRequest("$baseUrl/profile", HttpMethod.POST, mapOf("x-api-key" to "k"),
            RequestPayload.StringRequestPayload("application/json; charset=utf-8", """{"a":1}""")))
        // A non-empty body arrives as StringResponseItem.
        val item = post.success as ResponseItem.StringResponseItem
        assertEquals(200, item.statusCode.code)
        assertEquals("""{"name":"Ann"}""", item.response)
        // Both spellings are tried because this lookup does not rely on how the executor keys
        // response headers.
        assertEquals("yes", item.headers["X-served"] ?: item.headers["X-Served"])
        assertEquals("""{"a":1}""", lastBody)
        assertEquals("k", lastHeaders["X-api-key"])
        // Only the prefix is checked, since a charset may follow the media type.
        assertTrue(lastHeaders["Content-type"]!!.startsWith("application/json"))

        // Query parameters go on the url, for a POST as well (with an empty body).
        execute(HttpRequest("$baseUrl/profile", HttpMethod.POST, emptyMap(), RequestPayload.UrlQueryParameters(mapOf("device_id" to "a b"))))
        // The space in the value arrives percent-encoded as %20.
        assertEquals("device_id=a%20b", lastQuery)
        assertEquals("", lastBody)
    }

    @Test
    fun emptyBodyErrorStatusBadUrlAndCancelEachReachTheirCallback() {
        // A 204 with no body maps to EmptyResponseItem, which still carries a successful status.
        val empty = execute(HttpRequest("$baseUrl/empty", HttpMethod.DELETE)).success
        assertTrue(empty is ResponseItem.EmptyResponseItem && empty.statusCode.isSuccessful())

        val error = execute(HttpRequest("$baseUrl/missing", HttpMethod.GET)).failure as FoxKitErrorItem.HttpErrorItem
        assertEquals(404, error.errorItem.httpStatusCode.code)
        // The error item records the full URL and, in urlPath, the path with its leading slash
        // removed: /missing gives missing.
        assertEquals("$baseUrl/missing", error.errorItem.fullUrl)
        assertEquals("missing", error.errorItem.urlPath)
        assertEquals("no such path", error.exception.message)

        // An empty URL fails with GenericErrorItem rather than HttpErrorItem, and its message is
        // the executor's constant.
        val noUrl = execute(HttpRequest("", HttpMethod.GET)).failure as FoxKitErrorItem.GenericErrorItem
        assertEquals(ERROR_MESSAGE_NULL_EMPTY_URL, noUrl.exception.message)

        // A dedicated executor is used because cancel takes no request and acts on this executor's
        // calls.
        val executor = OkHttpRequestExecutor()
        val slow = Outcome()
        executor.execute(HttpRequest("$baseUrl/slow", HttpMethod.GET), slow)
        // Gives the request 300 ms to reach the server, which then holds it for 2 s, so cancel
        // lands mid-call.
        Thread.sleep(300)
        executor.cancel()
        slow.done.await(5, TimeUnit.SECONDS)
        // The late 200 from /slow must not reach onSuccess once the call is cancelled.
        assertTrue(slow.cancelled)
        assertNull(slow.success)
    }

    /**
     * Profile() with a null name is the EMPTY value, and data-class equality makes isEmpty true
     * for any Profile whose name is null. It is the empty value handed to getHttpResponseCallback,
     * and the 204 case below expects an empty Profile back.
     */
    data class Profile(@SerializedName("name") val name: String? = null) : EmptyStateInfo {
        override fun isEmpty() = this == EMPTY
        companion object { val EMPTY = Profile() }
    }

    private class Configuration(override var jwtAccessToken: String?, override var apiKey: String?) : BaseClientConfiguration()

    /** A client as the SDK's clients are built: headers from its configuration, results on the main thread. */
    private class ProfileClient(configuration: Configuration) : BaseApiClient<Configuration>(configuration) {
        /**
         * Merges the extra header into those built from the configuration. The test checks the
         * result: Authorization from the token, X-extra, and no X-api-key when the key is null.
         * The profile string comes back as the response identifier.
         */
        fun get(url: String, callback: FoxKitResponseCallback<Profile>) = okHttpRequestExecutor.execute(
            HttpRequest(url, HttpMethod.GET, getHeaders(mapOf("x-extra" to "e"))),
            getHttpResponseCallback(Profile.EMPTY, callback, "profile", Profile::class.java)
        )
    }

    /**
     * Idling the main looper runs posted callbacks on the test thread, so this plain list is only
     * touched there.
     */
    private class Results : FoxKitResponseCallback<Profile> {
        val results = mutableListOf<FoxKitResponse<Profile>>()
        override fun onSuccess(foxKitResponse: FoxKitResponse.Success<Profile>) { results.add(foxKitResponse) }
        override fun onFailure(foxKitFailure: FoxKitResponse.Failure<Profile>) { results.add(foxKitFailure) }
    }

    /**
     * Polls every 20 ms for up to 5 s, idling the main looper each round so callbacks posted by
     * the client run. On timeout it returns quietly, and single() fails instead.
     */
    private fun awaitMainLooper(results: Results) {
        val deadline = System.currentTimeMillis() + 5000
        while (results.results.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun clientParsesSuccessAndEmptyBodiesAndReportsFailures() {
        // The token is passed with its Bearer prefix and is sent unchanged in Authorization.
        val client = ProfileClient(Configuration(jwtAccessToken = "Bearer t", apiKey = null))
        val results = Results()

        client.get("$baseUrl/profile", results)
        awaitMainLooper(results)
        val success = results.results.single() as FoxKitResponse.Success
        assertEquals(Profile("Ann"), success.response)
        assertEquals("profile", success.identifier)
        assertEquals("Bearer t", lastHeaders["Authorization"])
        assertEquals("e", lastHeaders["X-extra"])
        assertNull("a null api key sends no header", lastHeaders["X-api-key"])

        // Cleared before each call so single() proves that this call produced exactly one result.
        results.results.clear()
        client.get("$baseUrl/empty", results)
        awaitMainLooper(results)
        // The 204 body is turned into a Profile equal to Profile.EMPTY.
        assertTrue((results.results.single() as FoxKitResponse.Success).response.isEmpty())

        results.results.clear()
        client.get("$baseUrl/missing", results)
        awaitMainLooper(results)
        val failure = results.results.single() as FoxKitResponse.Failure
        // A failed response carries the executor's HttpErrorItem as its exception.
        assertEquals(404, (failure.exception as FoxKitErrorItem.HttpErrorItem).errorItem.httpStatusCode.code)
    }
}
