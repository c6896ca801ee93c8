package com.privoza.delta.dcgdelta.blackoutdma.model

/**
 * The DMA service's answer for a ZIP code: the designated market areas (metro codes) it lies in.
 */
data class DmaModel(val member: List<Member>?) {

    data class Member(val zipCode: String?, val metroCode: Int)
}
