/*
 * Converts Amazon in-app purchasing responses (user data, product data, purchases, receipts and
 * purchase updates) into FoxKit's own models, so callers never handle vendor types. Every
 * converter accepts a null input and still returns a model, filling fields with null, empty
 * collections, false or a fallback status. The response converters reuse the smaller ones: user
 * data goes through adapt(UserData), each product through adapt(Product), and a purchase's receipt
 * through Receipt.adapt(). Purchase updates differ: their receipts are not read from the response
 * but must be converted by the caller and passed in.
 */
package com.valroto.android.foxkit.iap.api.client.internal.adapter

import com.amazon.device.iap.model.Product
import com.amazon.device.iap.model.ProductDataResponse
import com.amazon.device.iap.model.ProductType
import com.amazon.device.iap.model.PurchaseResponse
import com.amazon.device.iap.model.PurchaseUpdatesResponse
import com.amazon.device.iap.model.Receipt
import com.amazon.device.iap.model.UserDataResponse
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.model.AmazonProductModel
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.model.AmazonProductType
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.model.AmazonPurchaseHistoryModel
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.model.AmazonPurchaseModel
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.model.AmazonPurchaseUpdatesModel
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.model.AmazonSkuDetailsModel
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.model.AmazonUserDataModel
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.model.FoxKitAmazonRequestStatus
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.model.PurchaseStatus
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.model.UserData

/**
 * An adapter class that gets a vendor library model and converts it into FoxKit's
 * internal model.
 *
 * @param userDataResponse A [UserDataResponse] model that comes from an
 * amazon API library
 * @return An internal model that represents some data that any client in FoxKit can use
 * without based on a vendor structure
 * @see [AmazonUserDataModel]
 * @see [UserDataResponse]
 * */
internal fun UserDataResponse?.adapt(): AmazonUserDataModel =
    AmazonUserDataModel(
        requestId = this?.requestId.toString(),
        requestStatus = when (this?.requestStatus) {
            // A null response or any status other than these two becomes NOT_SUPPORTED. When the
            // response itself is null, requestId becomes the text "null", because toString on a
            // null receiver yields that.
            UserDataResponse.RequestStatus.SUCCESSFUL -> FoxKitAmazonRequestStatus.SUCCESSFUL
            UserDataResponse.RequestStatus.FAILED -> FoxKitAmazonRequestStatus.FAILED
            else -> FoxKitAmazonRequestStatus.NOT_SUPPORTED
        },
        userData = this?.userData?.let {
            // This runs only when user data is present, so userData stays null rather than
            // becoming an empty UserData.
            adapt(it)
        }
    )

/**
 * Always returns a UserData; a null input gives one with null marketplace and userId.
 */
internal fun adapt(userData: com.amazon.device.iap.model.UserData?): UserData =
    UserData(
        marketplace = userData?.marketplace,
        userId = userData?.userId
    )

internal fun ProductDataResponse?.adapt(): AmazonProductModel =
    AmazonProductModel(
        productData = hashMapOf<String, AmazonSkuDetailsModel>().apply {
            // Fills a fresh map keyed by the same SKU strings as the response. With a null
            // response or null productData the map stays empty, and unavailableSkus likewise falls
            // back to an empty set.
            this@adapt?.productData?.let {
                for ((key, value) in it) {
                    put(key, adapt(value))
                }
            }
        },
        requestId = this?.requestId.toString(),
        requestStatus = when (this?.requestStatus) {
            ProductDataResponse.RequestStatus.SUCCESSFUL -> FoxKitAmazonRequestStatus.SUCCESSFUL
            ProductDataResponse.RequestStatus.FAILED -> FoxKitAmazonRequestStatus.FAILED
            else -> FoxKitAmazonRequestStatus.NOT_SUPPORTED
        },
        unavailableSkus = this?.unavailableSkus ?: emptySet()
    )

/**
 * Keeps only the toString text of the coins reward object; a null product yields a model whose
 * fields are all null.
 */
internal fun adapt(product: Product?): AmazonSkuDetailsModel =
    AmazonSkuDetailsModel(
        coinsReward = if (product?.coinsReward != null) product.coinsReward.toString() else null,
        description = product?.description,
        price = product?.price,
        productType = when (product?.productType) {
            // An unrecognised or null product type maps to null, not to a default type.
            ProductType.CONSUMABLE -> AmazonProductType.CONSUMABLE
            ProductType.ENTITLED -> AmazonProductType.ENTITLED
            ProductType.SUBSCRIPTION -> AmazonProductType.SUBSCRIPTION
            else -> null
        },
        sku = product?.sku,
        smallIconUrl = product?.smallIconUrl,
        title = product?.title
    )

/**
 * Unlike the other responses, a null or unlisted status here maps to null instead of
 * NOT_SUPPORTED, so requestStatus can be missing; a missing receipt likewise stays null.
 */
internal fun PurchaseResponse?.adapt(): AmazonPurchaseModel=
    AmazonPurchaseModel(
        receipt = this?.receipt?.adapt(),
        requestId = this?.requestId.toString(),
        requestStatus = when (this?.requestStatus){
            PurchaseResponse.RequestStatus.ALREADY_PURCHASED ->PurchaseStatus.ALREADY_PURCHASED
            PurchaseResponse.RequestStatus.FAILED -> PurchaseStatus.FAILED
            PurchaseResponse.RequestStatus.INVALID_SKU -> PurchaseStatus.INVALID_SKU
            PurchaseResponse.RequestStatus.NOT_SUPPORTED -> PurchaseStatus.NOT_SUPPORTED
            PurchaseResponse.RequestStatus.SUCCESSFUL -> PurchaseStatus.SUCCESSFUL
            else -> null
        },
        userData = this?.userData?.let { adapt(it) }
    )

/**
 * Cancel and purchase dates are copied as they are, so a receipt with no cancellation keeps a null
 * cancelDate; product type uses the same mapping as adapt(Product).
 */
internal fun Receipt?.adapt(): AmazonPurchaseHistoryModel =
    AmazonPurchaseHistoryModel(
        cancelDate = this?.cancelDate,
        productType = when (this?.productType){
            ProductType.CONSUMABLE -> AmazonProductType.CONSUMABLE
            ProductType.ENTITLED -> AmazonProductType.ENTITLED
            ProductType.SUBSCRIPTION -> AmazonProductType.SUBSCRIPTION
            else -> null
        },
        purchaseDate = this?.purchaseDate,
        receiptId = this?.receiptId,
        sku = this?.sku
    )

/**
 * The response's own receipts are ignored; callers pass already converted receipts in
 * purchaseReceipts, which defaults to an empty list. hasMore is false when the response is null.
 */
internal fun adapt(purchaseUpdatesResponse: PurchaseUpdatesResponse?, purchaseReceipts: List<AmazonPurchaseHistoryModel> = emptyList()): AmazonPurchaseUpdatesModel =
    AmazonPurchaseUpdatesModel(
        hasMore = purchaseUpdatesResponse?.hasMore() ?: false,
        receipts = purchaseReceipts,
        requestId = purchaseUpdatesResponse?.requestId.toString(),
        requestStatus = when (purchaseUpdatesResponse?.requestStatus) {
            // Null or unlisted statuses become NOT_SUPPORTED, as for the other responses.
            PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL -> FoxKitAmazonRequestStatus.SUCCESSFUL
            PurchaseUpdatesResponse.RequestStatus.FAILED -> FoxKitAmazonRequestStatus.FAILED
            else -> FoxKitAmazonRequestStatus.NOT_SUPPORTED
        },
        userData = purchaseUpdatesResponse?.userData?.let {
            adapt(it)
        }
    )
