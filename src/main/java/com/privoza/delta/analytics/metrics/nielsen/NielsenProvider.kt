package com.privoza.delta.analytics.metrics.nielsen

/**
 * Where the user opts in or out of Nielsen measurement, once Segment's Nielsen integration has
 * told it.
 */
object NielsenProvider {

    @Volatile
    private var url: String? = null

    val optInUrl: String?
        get() = url

    @JvmStatic
    fun setOptInUrl(url: String?) {
        this.url = url
    }
}
