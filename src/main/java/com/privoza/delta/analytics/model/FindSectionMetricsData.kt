/*
 * Holds one optional section page title, compared by value.
 */
package com.privoza.delta.analytics.model

data class FindSectionMetricsData(val sectionPageTitle: String?)
