/*
 * Holds one optional mvpdProviderId, compared by value.
 */
package com.privoza.delta.analytics.model

data class MvpdAuthenticationLoggedOutMetricsData(val mvpdProviderId: String?)
