/*
 * Holds one nullable product id per store: Apple and Google.
 */
package com.privoza.delta.configuration.models

data class IapProductIds(
        val apple: String?,
        val google: String?
)
