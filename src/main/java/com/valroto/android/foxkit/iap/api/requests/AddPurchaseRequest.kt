package com.valroto.android.foxkit.iap.api.requests

/**
 * A store purchase to post to the add-purchase endpoint: the product, its price and the store's
 * receipt. A purchase whose upload fails is kept in this form until it can be sent again, so it
 * also goes through Gson (the pending purchase workers) and Room (AddPurchaseAdapter).
 *
 * It should be created using the [AddPurchaseRequest.Builder] builder class.
 */
class AddPurchaseRequest private constructor(builder: Builder) {
    val appServiceId: String = builder.appServiceId ?: ""
    val label: String = builder.label ?: ""
    val priceCharged: String = builder.priceCharged ?: ""
    val serviceType: String = builder.serviceType ?: ""
    val receipt: String = builder.receipt ?: ""
    val message: String = builder.message ?: ""
    val userId: String = builder.userId ?: ""
    val purchaseType: String = builder.purchaseType ?: ""

    /**
     * Extra headers for the request. Optional.
     */
    val headers: HashMap<String, String> = builder.headers

    /**
     * Nothing is required: a missing value is sent as an empty string.
     */
    class Builder {
        internal var appServiceId: String? = null
        internal var label: String? = null
        internal var priceCharged: String? = null
        internal var serviceType: String? = null
        internal var receipt: String? = null
        internal var message: String? = null
        internal var userId: String? = null
        internal var purchaseType: String? = null
        internal var headers: HashMap<String, String> = HashMap()

        fun setAppServiceId(appServiceId: String?) = apply { this.appServiceId = appServiceId }

        fun setLabel(label: String?) = apply { this.label = label }

        fun setPriceCharged(priceCharged: String?) = apply { this.priceCharged = priceCharged }

        fun setServiceType(serviceType: String?) = apply { this.serviceType = serviceType }

        fun setReceipt(receipt: String?) = apply { this.receipt = receipt }

        fun setMessage(message: String?) = apply { this.message = message }

        fun setUserId(userId: String?) = apply { this.userId = userId }

        fun setPurchaseType(purchaseType: String?) = apply { this.purchaseType = purchaseType }

        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create(): AddPurchaseRequest = AddPurchaseRequest(this)
    }
}
