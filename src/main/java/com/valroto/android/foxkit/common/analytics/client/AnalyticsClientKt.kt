/*
 * Messages for the IllegalArgumentException that AnalyticsClient throws when its configuration
 * check fails, one per rule: API key, URL, minimum queue size, maximum queue size and recurring
 * task interval.
 */
@file:JvmName("AnalyticsClientKt")

package com.valroto.android.foxkit.common.analytics.client

internal const val ERROR_MESSAGE_API_KEY_ILLEGAL_ARGUMENT_EXCEPTION =
    "`ApiKey` is empty or invalid. Must provide the tokens of the analytic service you are using." +
            " New Relic requires an `ApiKey`. Datadog requires a `ClientToken`."

internal const val ERROR_MESSAGE_URL_ILLEGAL_ARGUMENT_EXCEPTION =
    "`URL` is empty or invalid. Must provide the `URL` of the analytic service you are using."

internal const val ERROR_MESSAGE_MIN_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION = "Minimum queue size must be greater than 0."

/**
 * Equal sizes also fail this rule.
 */
internal const val ERROR_MESSAGE_MAX_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION =
    "Maximum queue size must be greater than minimum queue size."

internal const val ERROR_MESSAGE_RECURRING_ILLEGAL_ARGUMENT_EXCEPTION =
    "Recurring task time must be greater than 0."
