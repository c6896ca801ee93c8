package com.valroto.android.foxkit.common.newrelic.models

/**
 * New Relic events classify exceptions exactly as the analytics client does.
 */
typealias ExceptionType = com.valroto.android.foxkit.common.analytics.enums.ExceptionType
