/*
 * Supplies a showcase's metadata text.
 */
package com.privoza.delta.home.showcase.viewmodel

interface MetadataDelegate {
    val metadata: String?

    companion object {
        // For showcases without metadata; the holder then binds null.
        val EMPTY: MetadataDelegate = object : MetadataDelegate {
            override val metadata: String? = null
        }
    }
}
