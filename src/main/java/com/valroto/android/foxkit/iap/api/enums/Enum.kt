package com.valroto.android.foxkit.iap.api.enums

class Enum {
    /**
     * The store a posted purchase comes from.
     */
    enum class PurchaseType {
        PURCHASE_TYPE_GOOGLE,
        PURCHASE_TYPE_AMAZON
    }
}
