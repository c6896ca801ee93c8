package com.valroto.android.foxkit.common.newrelic

import android.content.Context
import com.valroto.android.foxkit.common.newrelic.models.ExceptionSubType
import com.valroto.android.foxkit.common.newrelic.models.NewRelicEventRequest
import com.valroto.android.foxkit.common.newrelic.models.Platform
import com.valroto.android.foxkit.common.newrelic.models.SdkPlatform
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem

/**
 * Builds New Relic events: the usage event from the app and device, and error events on top of it.
 */
interface NewRelicRequestFactory {
    fun createNewRelicErrorRequest(
        initEvent: NewRelicEventRequest,
        foxKitErrorItem: FoxKitErrorItem,
        exceptionSubType: ExceptionSubType?,
        customErrorCode: String?
    ): NewRelicEventRequest

    fun createNewRelicUsageMetadata(
        context: Context,
        sdkName: String,
        sdkVersion: String,
        sdkPlatform: SdkPlatform,
        platform: Platform
    ): NewRelicEventRequest
}
