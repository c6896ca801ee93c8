/*
 * Holds the constant message for a launch response lacking purchase details.
 */
package com.ixnera.international.signup.error

object SignUpErrors {
    const val ERROR_WHEN_IAP_PURCHASE_DETAILS_ARE_NULL =
        "launchFlowResponse.iapPurchaseDetails is null"
}
