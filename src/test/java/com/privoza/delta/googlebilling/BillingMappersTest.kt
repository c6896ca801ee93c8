/*
 * Calls each billing mapper directly on inputs built by hand, under Robolectric. Store status
 * codes become BillingResponseCode. Purchase service responses become PurchaseSubscriptionStatus,
 * and that in turn becomes HasSubscriptionStatus. getOrderIdOrEmpty pulls one order id out of a
 * status. The purchase details and product details mappers fill what the store leaves out.
 */
package com.privoza.delta.googlebilling

import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.common.iap.BillingResponseCode
import com.privoza.delta.common.iap.model.PackageDetail
import com.privoza.delta.common.iap.model.ProductId
import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatus
import com.privoza.delta.common.iap.model.ServiceDetail
import com.privoza.delta.common.iap.model.UserSubscription
import com.privoza.delta.datamanager.iap.HasSubscriptionStatusMapper
import com.privoza.delta.googlebilling.integration.mapper.FoxBillingStatusCodeMapper
import com.privoza.delta.googlebilling.integration.mapper.IApSkuDetailsMapper
import com.privoza.delta.googlebilling.integration.mapper.IapPurchaseDetailsMapper
import com.privoza.delta.googlebilling.integration.mapper.PurchaseSubscriptionStatusMapper
import com.privoza.delta.googlebilling.integration.repository.getOrderIdOrEmpty
import com.valroto.android.foxkit.core.http.HttpStatusCode
import com.valroto.android.foxkit.core.http.error.ErrorItem
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.iap.api.inappbilling.BillingStatusCode
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GoogleProductDetails
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GooglePurchase
import com.valroto.android.foxkit.iap.api.responses.GetPurchasesResponse
import com.valroto.android.foxkit.iap.api.responses.PackageDetail as ServicePackage
import com.valroto.android.foxkit.iap.api.responses.ServiceDetail as Service
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules by which the store's and the purchase service's answers become the app's. */
@RunWith(RobolectricTestRunner::class)
class BillingMappersTest {

    @Test
    fun storeCodesMapOneToOneAndAnUnknownCodeIsUnknown() {
        val mapper = FoxBillingStatusCodeMapper()
        // Status -3 maps to SERVICE_TIMEOUT and 8 maps to ITEM_NOT_OWNED.
        assertEquals(BillingResponseCode.SERVICE_TIMEOUT, mapper.mapToModel(BillingStatusCode(-3, "")).responseCode)
        assertEquals(BillingResponseCode.ITEM_NOT_OWNED, mapper.mapToModel(BillingStatusCode(8, "")).responseCode)
        // A code the mapper does not list becomes UNKNOWN. Its message is still passed through.
        val unknown = mapper.mapToModel(BillingStatusCode(99, "new code"))
        assertEquals(BillingResponseCode.UNKNOWN, unknown.responseCode)
        assertEquals("new code", unknown.message)
    }

    @Test
    fun thePurchaseServicesAnswerHasNoNullListsAndAFailureKeepsOnlyAnHttpCode() {
        val mapper = PurchaseSubscriptionStatusMapper()
        // A response built with no arguments gives isUserSubscribed false and an empty service
        // list, not null.
        val empty = mapper.mapToModel(FoxKitResponse.Success(HttpStatusCode.OK, GetPurchasesResponse())) as PurchaseSubscriptionStatus.Success
        assertEquals(UserSubscription(false, emptyList()), empty.userSubscription)
        val partial = mapper.mapToModel(
            FoxKitResponse.Success(HttpStatusCode.OK, GetPurchasesResponse(true, listOf(Service("app", listOf(ServicePackage(orderId = "o-1"))))))
        ) as PurchaseSubscriptionStatus.Success
        // single() asserts there is exactly one service with exactly one package.
        val pack = partial.userSubscription.serviceDetails.single().packageDetails.single()
        assertEquals("o-1" to "null", pack.orderId to pack.serviceId)
        // A package with no product ids gets an empty list.
        assertEquals(emptyList<ProductId>(), pack.productIds)

        // For an HTTP error, the status code, here 503, becomes httpCode.
        val http = FoxKitErrorItem.HttpErrorItem(ErrorItem(HttpStatusCode.fromStatusCode(503)), IllegalStateException())
        assertEquals(503, (mapper.mapToModel(FoxKitResponse.Failure(http)) as PurchaseSubscriptionStatus.Error).httpCode)
        // A non-HTTP failure has no status, so httpCode is 0.
        val offline = FoxKitErrorItem.GenericErrorItem(IllegalStateException())
        assertEquals(0, (mapper.mapToModel(FoxKitResponse.Failure(offline)) as PurchaseSubscriptionStatus.Error).httpCode)
    }

    @Test
    fun theSubscriptionStatusKeepsTheTreeAndTheOrderIdIsTheConfiguredAppsFirst() {
        val subscription = UserSubscription(
            true,
            listOf(
                ServiceDetail("other", listOf(PackageDetail("s0", "o-0", "Other", "card", emptyList()))),
                ServiceDetail("foxnation", listOf(PackageDetail("s1", "o-1", "Plan", "google", listOf(ProductId("monthly_plan")))))
            )
        )
        // The tree is kept in order. The product id is found at index 1, the second service.
        val status = HasSubscriptionStatusMapper().mapToModel(PurchaseSubscriptionStatus.Success(subscription)) as HasSubscriptionStatus.Success
        assertEquals("monthly_plan", status.userSubscription.serviceDetails[1].packageDetails.single().productIds.single().productId)
        // The error's 401 moves to responseCode, and Loading maps to Loading.
        val error = HasSubscriptionStatusMapper().mapToModel(PurchaseSubscriptionStatus.Error(IllegalStateException(), 401)) as HasSubscriptionStatus.Error
        assertEquals(401, error.responseCode)
        assertEquals(HasSubscriptionStatus.Loading, HasSubscriptionStatusMapper().mapToModel(PurchaseSubscriptionStatus.Loading))

        var orderId: String? = null
        // The callback gets "o-1" from the second service's package, not the first service's
        // "o-0". The pick therefore goes by service, not by position.
        PurchaseSubscriptionStatus.Success(subscription).getOrderIdOrEmpty { orderId = it }
        assertEquals("o-1", orderId)
        // An Error status hands the callback the empty string.
        PurchaseSubscriptionStatus.Error(IllegalStateException(), 0).getOrderIdOrEmpty { orderId = it }
        assertEquals("", orderId)
    }

    @Test
    fun aPurchaseWithoutATokenTakesTheOneInItsJsonAndAProductWithoutOffersHasNoPrice() {
        val json = """{"productId":"monthly_plan","purchaseToken":"token-1","autoRenewing":true}"""
        // purchaseToken is empty, so the mapper reads "token-1" from originalJson. token holds the
        // whole JSON text.
        val details = IapPurchaseDetailsMapper().mapToModel(GooglePurchase(originalJson = json, signature = "", purchaseToken = "") to "subs")
        assertEquals("token-1", details.purchaseToken)
        assertEquals(json, details.token)

        // No subscription offers means the sku still comes from productId, but price and
        // billingPeriod stay null.
        val product = IApSkuDetailsMapper().mapToModel(GoogleProductDetails().apply { productId = "monthly_plan"; subscriptionOfferDetails = null })
        assertEquals("monthly_plan", product.sku)
        assertNull(product.price)
        assertNull(product.billingPeriod)
    }
}
