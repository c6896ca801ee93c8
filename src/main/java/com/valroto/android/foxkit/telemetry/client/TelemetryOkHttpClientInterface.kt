/*
 * Lets telemetry hand out an OkHttp builder, optionally starting from one the caller supplies.
 */
package com.valroto.android.foxkit.telemetry.client

import okhttp3.OkHttpClient

interface TelemetryOkHttpClientInterface {

    fun getOkHttpClientBuilder(builder: OkHttpClient.Builder? = null): OkHttpClient.Builder
}
