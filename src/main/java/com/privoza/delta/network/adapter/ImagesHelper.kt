/*
 * Declares lookup of image strings by name, plus a per-network variant.
 */
package com.privoza.delta.network.adapter

interface ImagesHelper {

    var images: Map<String, String>?

    fun getImage(name: String): String?

    fun getNetworkImage(network: String): String?
}
