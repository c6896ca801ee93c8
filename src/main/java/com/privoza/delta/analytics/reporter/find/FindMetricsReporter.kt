package com.privoza.delta.analytics.reporter.find

/** One place the find section's events are reported to. */
interface FindMetricsReporter : FindMetricsEvent
