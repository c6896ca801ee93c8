package com.privoza.delta.common

import android.app.Application
import com.privoza.delta.build.BuildConfigProvider
import javax.inject.Inject

/**
 * The partner account keys of this build, from the string resources. A debug build reads the
 * "_debug" entry of a key where one exists.
 */
class KeyRing(
    private val application: Application,
    private val isDebugBuild: Boolean
) {

    @Inject
    constructor(application: Application, buildConfigProvider: BuildConfigProvider) :
        this(application, buildConfigProvider.isDebuggable)

    fun getChartBeatAccountId(): String = key("chartbeat_account_id")

    fun getChartBeatSiteId(): String = key("chartbeat_site_id")

    /** The Segment source the app's events go to. */
    fun getSegmentWriteKey(): String = key("segment_write_key")

    fun getDatadogClientToken(): String = key("datadog_client_token")

    fun getDatadogRumApplicationId(): String = key("datadog_rum_application_id")

    fun getNewRelicToken(): String = key("newrelic_token")

    /** Downloads need both offline video keys. */
    fun isPentheraEnabled(): Boolean =
        key("penthera_public_key").isNotBlank() && key("penthera_private_key").isNotBlank()

    /** "" for a key this build has no entry for. */
    private fun key(name: String): String {
        val resources = application.resources
        val debugId = if (isDebugBuild) resources.getIdentifier("${name}_debug", "string", application.packageName) else 0
        val id = debugId.takeIf { it != 0 } ?: resources.getIdentifier(name, "string", application.packageName)
        return if (id == 0) "" else resources.getString(id)
    }
}
