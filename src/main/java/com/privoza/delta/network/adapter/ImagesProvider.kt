/*
 * Looks images up in a map that starts empty and ignores null assignments.
 */
package com.privoza.delta.network.adapter

class ImagesProvider : ImagesHelper {

    override var images: Map<String, String>? = emptyMap()
        set(value) {
            if (value != null) {
                field = value
            }
        }

    override fun getImage(name: String): String? {
        return images?.get(name)
    }

    override fun getNetworkImage(network: String): String? {
        // Takes the "network" entry and puts the given network in place of each {NETWORK}
        // placeholder, or returns null if that entry is missing.
        return getImage("network")?.replace("{NETWORK}", network)
    }
}
