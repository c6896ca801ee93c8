package stubs.server

import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.rules.ExternalResource

/**
 * Runs the replacement server for each test, on a free port unless given one (the app's own settings
 * name the configured port); get reads one of its answers.
 */
class ReplacementServerRule(private val port: Int = 0) : ExternalResource() {

    private val server = ReplacementServer()
    val client = OkHttpClient()
    lateinit var base: String
        private set

    override fun before() {
        base = server.start(port)
    }

    override fun after() = server.stop()

    /** The body of a GET to the server; a path starting with "/" is taken from its base. */
    fun get(url: String): String =
        client.newCall(Request.Builder().url(if (url.startsWith("/")) base + url else url).build()).execute().body!!.string()

    /** The config document, where the app's config_endpoint asks for it. */
    fun config(): String = get("/local/android/1/android_info_prod.json")
}
