package com.privoza.delta.analytics

/**
 * The properties of a MEMORY_USAGE telemetry event: the heap in use and the heap's limit, in
 * kilobytes, at [event] of [screen] (and its [section], if any).
 */
internal fun memoryUsageProperties(screen: String, event: String, section: String? = null): Map<String, Any?> {
    val runtime = Runtime.getRuntime()
    return mapOf(
        "screen" to screen,
        "event" to event,
        "section" to section,
        "used_kb" to (runtime.totalMemory() - runtime.freeMemory()) / 1024,
        "max_kb" to runtime.maxMemory() / 1024
    )
}
