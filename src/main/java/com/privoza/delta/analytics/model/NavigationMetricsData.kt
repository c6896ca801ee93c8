/*
 * Carries the title of a page for a navigation event; the title may be null.
 */
package com.privoza.delta.analytics.model

data class NavigationMetricsData(val pageTitle: String?)
