/*
 * Stand-in for the Datadog Android SDK 1.x API (the registry serves only 2.x and later, whose API differs).
 * The logger keeps its attributes and tags and records each log; with logcat logs enabled it
 * also writes the message to logcat.
 */
package com.datadog.android.log

import android.util.Log

class Logger private constructor(
    val loggerName: String,
    val serviceName: String?,
    private val logcatLogsEnabled: Boolean
) {
    class Entry(val priority: Int, val message: String, val throwable: Throwable?, val attributes: Map<String, Any?>)

    val attributes = mutableMapOf<String, Any?>()
    val tags = mutableSetOf<String>()
    val entries = mutableListOf<Entry>()

    fun addAttribute(key: String, value: Any?) {
        attributes[key] = value
    }

    fun removeAttribute(key: String) {
        attributes.remove(key)
    }

    fun addTag(tag: String) {
        tags.add(tag)
    }

    fun addTag(key: String, value: String) {
        tags.add("$key:$value")
    }

    fun removeTag(tag: String) {
        tags.remove(tag)
    }

    fun removeTagsWithKey(key: String) {
        tags.removeAll { it.startsWith("$key:") }
    }

    fun log(priority: Int, message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        entries.add(Entry(priority, message, throwable, this.attributes + attributes))
        if (logcatLogsEnabled) Log.println(priority, loggerName, message)
    }

    class Builder {
        private var loggerName = "Datadog"
        private var serviceName: String? = null
        private var logcatLogsEnabled = false

        fun setLoggerName(name: String?) = apply { loggerName = name ?: loggerName }

        fun setServiceName(serviceName: String?) = apply { this.serviceName = serviceName }

        fun setLogcatLogsEnabled(enabled: Boolean) = apply { logcatLogsEnabled = enabled }

        /** Sending settings: nothing is sent, so they change nothing. */
        fun setDatadogLogsEnabled(enabled: Boolean) = this

        fun setNetworkInfoEnabled(enabled: Boolean) = this

        fun setBundleWithTraceEnabled(enabled: Boolean) = this

        fun setBundleWithRumEnabled(enabled: Boolean) = this

        fun setSampleRate(sampleRate: Float) = this

        fun build() = Logger(loggerName, serviceName, logcatLogsEnabled)
    }
}
