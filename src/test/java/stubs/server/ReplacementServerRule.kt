package stubs.server

import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.rules.ExternalResource

/** Runs the replacement server on a free port for each test; get reads one of its answers. */
class ReplacementServerRule : ExternalResource() {

    private val server = ReplacementServer()
    val client = OkHttpClient()
    lateinit var base: String
        private set

    override fun before() {
        base = server.start(0)
    }

    override fun after() = server.stop()

    /** The body of a GET to the server; a path starting with "/" is taken from its base. */
    fun get(url: String): String =
        client.newCall(Request.Builder().url(if (url.startsWith("/")) base + url else url).build()).execute().body!!.string()

    /** The config document, where the app's config_endpoint asks for it. */
    fun config(): String = get("/local/android/1/android_info_prod.json")
}
