package com.privoza.delta.network.blackoutdma.network

import com.privoza.delta.configuration.models.dma.BlackoutDefinition
import com.privoza.delta.dcgdelta.blackoutdma.model.DmaModel
import io.reactivex.Single
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The blackout calls: the definitions document and the DMA of a ZIP code.
 */
class DmaBlackoutGateway(private val dmaApiService: DmaApiService) {

    /** The blackout definitions by MVPD id. */
    fun getDmaBlackoutDefinition(url: String): Single<HashMap<String, BlackoutDefinition>> =
        dmaApiService.getBlackoutDefinition(url)

    /** The DMA service at [url], asked for [zipCode]. */
    fun getDmaService(url: String, zipCode: String): Single<DmaModel> =
        dmaApiService.getDmaService(url.toHttpUrl().newBuilder().addQueryParameter(ZIP_CODE, zipCode).build().toString())

    private companion object {
        const val ZIP_CODE = "zipCode"
    }
}
