/*
 * Stand-in for the Datadog Android SDK 1.x API (the registry serves only 2.x and later, whose API differs).
 */
package com.datadog.android

enum class DatadogSite {
    US1, US3, US5, US1_FED, EU1
}
