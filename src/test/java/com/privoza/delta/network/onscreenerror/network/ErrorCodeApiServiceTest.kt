package com.privoza.delta.network.onscreenerror.network

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.ReplacementServerRule

/**
 * The error codes that the replacement server's config document points at, read through the app's
 * ErrorCodeApiService: each code parses, and its title and message keys are in the served strings.
 */
class ErrorCodeApiServiceTest {

    @get:Rule
    val server = ReplacementServerRule()

    @Test
    fun errorCodesOfTheConfigParseAndNameServedStrings() {
        val config = JsonParser.parseString(server.config()).asJsonObject
        val service = Retrofit.Builder().baseUrl(server.base + "/").client(server.client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(ErrorCodeApiService::class.java)

        val codes = service.getRemoteErrorCodes(config["errorCodes"].asString).blockingGet().filter { it.dcgErrorCode != null }
        val strings = JsonParser.parseString(server.get(config["strings"].asString)).asJsonObject

        assertEquals("error_title_generic", codes.single { it.dcgErrorCode == "Default" }.title)
        codes.forEach { assertTrue(it.dcgErrorCode!!, strings.has(it.title!!) && strings.has(it.message!!)) }
    }
}
