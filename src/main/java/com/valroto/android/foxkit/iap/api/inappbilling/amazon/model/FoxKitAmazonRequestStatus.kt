/*
 * Three request outcomes. toString yields the stored label, so NOT_SUPPORTED prints
 * "NotSupported".
 */
package com.valroto.android.foxkit.iap.api.inappbilling.amazon.model

enum class FoxKitAmazonRequestStatus(private val statusName: String) {
    SUCCESSFUL("Successful"),
    FAILED("Failed"),
    NOT_SUPPORTED("NotSupported");

    override fun toString(): String {
        return this.statusName
    }
}
