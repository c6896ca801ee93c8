package com.privoza.delta.common.iap.model

/**
 * A purchase reported by the store while a connection is open; type is its item type.
 */
data class FoxGooglePurchaseModel(val type: String?)
