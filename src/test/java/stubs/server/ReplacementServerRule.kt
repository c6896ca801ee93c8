package stubs.server

import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource
import stubs.billing.StoreAccount
import stubs.billing.ownStoreSubscription

/**
 * Runs the replacement server for each test, on a free port unless given one (the app's own settings
 * name the configured port); get reads one of its answers.
 */
class ReplacementServerRule(private val port: Int = 0) : ExternalResource() {

    private val server = ReplacementServer()
    val client = OkHttpClient()
    lateinit var base: String
        private set

    /** The store purchases that subscribedToken made, held until the test ends. */
    private val purchases = mutableListOf<StoreAccount.Purchase>()

    override fun before() {
        base = server.start(port)
    }

    override fun after() {
        server.stop()
        StoreAccount.owned().removeAll(purchases)
    }

    /** The body of a GET to the server; a path starting with "/" is taken from its base. */
    fun get(url: String): String =
        client.newCall(Request.Builder().url(if (url.startsWith("/")) base + url else url).build()).execute().body!!.string()

    /** The config document, where the app's config_endpoint asks for it. */
    fun config(): String = get("/local/android/1/android_info_prod.json")

    /**
     * The access token of a viewer whom the server counts subscribed: one who signed in with the receipt of a
     * subscription that the store holds until the test ends.
     */
    fun subscribedToken(): String {
        val purchase = ownStoreSubscription().also(purchases::add)
        val login = """{"deviceId": "subscriber", "receipts": {"playstore": [{"purchaseToken": "${purchase.purchaseToken}", "productId": "${purchase.productId}"}]}}"""
        val request = Request.Builder().url("$base/auth/login").post(login.toRequestBody("application/json".toMediaType())).build()
        return JsonParser.parseString(client.newCall(request).execute().body!!.string()).asJsonObject["accessToken"].asString
    }
}
