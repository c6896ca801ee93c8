/*
 * Stand-in for the store app's purchase screen, which its billing service's buy intent opens. The
 * user does not pay here: the screen closes at once with the store's answer for a purchase the user
 * backed out of (USER_CANCELED) and no purchase, and nothing is added to the user's account.
 */
package stubs.billing

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class StorePurchaseActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(
            RESULT_CANCELED,
            Intent().putExtra("RESPONSE_CODE", StoreBillingService.USER_CANCELED)
                .putExtra("DEBUG_MESSAGE", "The user did not pay for ${intent.getStringExtra(PRODUCT_ID)}.")
        )
        finish()
    }

    companion object {
        const val PRODUCT_ID = "productId"
    }
}
