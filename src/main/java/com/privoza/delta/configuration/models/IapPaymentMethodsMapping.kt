/*
 * Holds a string-to-string map that IapPaymentMethodsMappingConverter fills from a JSON object.
 */
package com.privoza.delta.configuration.models

data class IapPaymentMethodsMapping(
        val map: Map<String, String>
)
