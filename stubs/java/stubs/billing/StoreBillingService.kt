/*
 * Stand-in for the store app's in-app billing service, which the billing library binds to on a
 * device that has the store (a host service that can't be had here). It answers the library's
 * calls of the store's billing interface as the store does for a user who has not paid: billing is
 * supported; the user owns what the store's account holds (StoreAccount: nothing, unless a test
 * added it) and has no other purchase history; products are described from the store's catalogue
 * (stubs/server-data/store-catalogue.json); a purchase opens the store's purchase screen
 * (StorePurchaseActivity), where the user does not pay.
 */
package stubs.billing

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stubs.server.ReplacementServer
import java.io.File

class StoreBillingService(private val context: Context) : Binder() {

    private val catalogue = JsonParser.parseString(File(ReplacementServer.DATA_DIR, "store-catalogue.json").readText())
        .asJsonObject.getAsJsonArray("subscriptions").map { it.asJsonObject }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code !in CALLS) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(DESCRIPTOR)
        reply!!.writeNoException()
        val apiVersion = data.readInt()
        data.readString() // the app's package name
        when (code) {
            IS_BILLING_SUPPORTED, IS_BILLING_SUPPORTED_EXTRA_PARAMS ->
                reply.writeInt(if (apiVersion >= 3 && data.readString() in TYPES) OK else BILLING_UNAVAILABLE)
            GET_SKU_DETAILS, GET_SKU_DETAILS_EXTRA_PARAMS -> {
                val type = data.readString()
                val asked = data.readTypedBundle()?.getStringArrayList("ITEM_ID_LIST").orEmpty()
                val details = catalogue.filter { type == SUBS && it["productId"].asString in asked }.map(::productDetails)
                reply.writeTypedBundle(answer(OK).apply { putStringArrayList("DETAILS_LIST", ArrayList(details)) })
            }
            GET_PURCHASES, GET_PURCHASES_EXTRA_PARAMS, GET_PURCHASE_HISTORY -> {
                val owned = if (data.readString() == SUBS) StoreAccount.owned() else emptyList()
                reply.writeTypedBundle(answer(OK).apply {
                    putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList(owned.map { it.productId }))
                    putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList(owned.map { it.json }))
                    putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(owned.map { it.signature }))
                })
            }
            ACKNOWLEDGE_PURCHASE -> reply.writeTypedBundle(answer(if (StoreAccount.holds(data.readString(), null)) OK else ITEM_NOT_OWNED))
            GET_BUY_INTENT, GET_BUY_INTENT_EXTRA_PARAMS -> {
                val productId = data.readString()
                val purchase = Intent(context, StorePurchaseActivity::class.java).putExtra(StorePurchaseActivity.PRODUCT_ID, productId)
                reply.writeTypedBundle(
                    if (catalogue.none { it["productId"].asString == productId }) answer(ITEM_UNAVAILABLE)
                    else answer(OK).apply {
                        putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase, PendingIntent.FLAG_IMMUTABLE))
                    }
                )
            }
        }
        return true
    }

    /** A catalogue entry as the store describes a subscription: one base plan of one pricing phase. */
    private fun productDetails(entry: JsonObject): String {
        val phase = JsonObject().apply {
            for (key in listOf("formattedPrice", "priceAmountMicros", "priceCurrencyCode", "billingPeriod")) add(key, entry[key])
            addProperty("recurrenceMode", 1) // infinite
            addProperty("billingCycleCount", 0)
        }
        val offer = JsonObject().apply {
            add("basePlanId", entry["basePlanId"])
            addProperty("offerIdToken", "offer:" + entry["productId"].asString)
            add("pricingPhases", JsonArray().apply { add(phase) })
            add("offerTags", JsonArray())
        }
        return JsonObject().apply {
            add("productId", entry["productId"])
            addProperty("type", SUBS)
            add("title", entry["title"])
            add("name", entry["title"])
            add("description", entry["description"])
            addProperty("packageName", context.packageName)
            addProperty("skuDetailsToken", "details:" + entry["productId"].asString)
            add("subscriptionOfferDetails", JsonArray().apply { add(offer) })
        }.toString()
    }

    private fun answer(responseCode: Int) = Bundle().apply { putInt("RESPONSE_CODE", responseCode) }

    private fun Parcel.readTypedBundle(): Bundle? = if (readInt() != 0) Bundle.CREATOR.createFromParcel(this) else null

    private fun Parcel.writeTypedBundle(bundle: Bundle) {
        writeInt(1)
        bundle.writeToParcel(this, 0)
    }

    companion object {
        /** The store app's package, and the action its billing service answers. */
        const val PACKAGE = "com.android.vending"
        const val ACTION = "com.android.vending.billing.InAppBillingService.BIND"
        private const val DESCRIPTOR = "com.android.vending.billing.IInAppBillingService"

        // The calls of the store's billing interface, by transaction code.
        private const val IS_BILLING_SUPPORTED = 1
        private const val GET_SKU_DETAILS = 2
        private const val GET_BUY_INTENT = 3
        private const val GET_PURCHASES = 4
        private const val GET_BUY_INTENT_EXTRA_PARAMS = 8
        private const val GET_PURCHASE_HISTORY = 9
        private const val IS_BILLING_SUPPORTED_EXTRA_PARAMS = 10
        private const val GET_PURCHASES_EXTRA_PARAMS = 11
        private const val GET_SKU_DETAILS_EXTRA_PARAMS = 901
        private const val ACKNOWLEDGE_PURCHASE = 902
        private val CALLS = setOf(
            IS_BILLING_SUPPORTED, GET_SKU_DETAILS, GET_BUY_INTENT, GET_PURCHASES, GET_BUY_INTENT_EXTRA_PARAMS, GET_PURCHASE_HISTORY,
            IS_BILLING_SUPPORTED_EXTRA_PARAMS, GET_PURCHASES_EXTRA_PARAMS, GET_SKU_DETAILS_EXTRA_PARAMS, ACKNOWLEDGE_PURCHASE
        )

        private const val SUBS = "subs"
        private val TYPES = setOf("inapp", SUBS)

        // The store's response codes.
        const val OK = 0
        const val USER_CANCELED = 1
        private const val BILLING_UNAVAILABLE = 3
        private const val ITEM_UNAVAILABLE = 4
        private const val ITEM_NOT_OWNED = 8
    }
}
