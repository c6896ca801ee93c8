/*
 * Five possible purchase outcomes. toString gives the stored label instead of the constant name,
 * so ALREADY_PURCHASED prints "AlreadyPurchased".
 */
package com.valroto.android.foxkit.iap.api.inappbilling.amazon.model

enum class PurchaseStatus(private val purchaseStatusName: String) {
    SUCCESSFUL("Successful"),
    FAILED("Failed"),
    INVALID_SKU("InvalidSku"),
    ALREADY_PURCHASED("AlreadyPurchased"),
    NOT_SUPPORTED("NotSupported");


    override fun toString(): String {
        return purchaseStatusName
    }
}
