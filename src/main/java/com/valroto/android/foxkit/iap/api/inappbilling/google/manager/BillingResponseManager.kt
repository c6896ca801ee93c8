/*
 * Collects billing results in rounds of two before they are read: each add appends product details
 * or purchase history to its list and counts the call, the ready checks turn true after two calls,
 * and the next add after that clears the list and starts over. One shared instance holds this
 * state.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.google.manager

import androidx.annotation.VisibleForTesting
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchaseHistoryRecord

class BillingResponseManager private constructor(){
    private val productDetailsList: MutableList<ProductDetails> = mutableListOf()
    /**
     * Stays between 0 and 2, because the add that would pass 2 first resets it.
     */
    private var productDetailsResponseCounter = 0
    private val purchaseHistoryRecordList: MutableList<PurchaseHistoryRecord> = mutableListOf()
    private var purchaseHistoryResponseCounter = 0

    companion object {
        @Volatile
        private var INSTANCE: BillingResponseManager? = null

        /**
         * The second check inside the lock stops two racing threads from each building an
         * instance.
         */
        fun getInstance(): BillingResponseManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingResponseManager().also { INSTANCE = it }
            }
        }

        /**
         * A fresh manager with empty lists, apart from the shared one.
         */
        @VisibleForTesting
        fun newInstance(): BillingResponseManager {
            return BillingResponseManager()
        }
    }

    /**
     * Returns the live list, which later adds can append to or clear.
     */
    internal fun getProductDetails(): List<ProductDetails> {
        return productDetailsList
    }

    internal fun getPurchaseHistory(): List<PurchaseHistoryRecord>{
        return purchaseHistoryRecordList
    }

    internal fun isPurchaseHistoryResponseReady(): Boolean{
        return purchaseHistoryResponseCounter >= 2
    }

    internal fun isProductDetailsResponseReady(): Boolean{
        return productDetailsResponseCounter >= 2
    }

    /**
     * A null list still counts as a response but adds nothing.
     */
    internal fun addProductDetailsResponse(productDetails: List<ProductDetails>? = null){
        handleResponse(ResponseType.PRODUCT_DETAILS, productDetails)
    }

    internal fun addPurchaseHistoryResponse(purchaseHistoryRecords: List<PurchaseHistoryRecord>? = null){
        handleResponse(ResponseType.PURCHASE_HISTORY, purchaseHistoryRecords = purchaseHistoryRecords)
    }

    @Synchronized
    private fun handleResponse(responseType: ResponseType,
                               productDetails: List<ProductDetails>? = null,
                               purchaseHistoryRecords: List<PurchaseHistoryRecord>? = null){
        when(responseType){
            ResponseType.PRODUCT_DETAILS -> {
                // Example: adds A then B leave list A+B and counter 2, so ready; a third add C
                // clears it, leaving list C and counter 1.
                if(productDetailsResponseCounter >= 2){
                    productDetailsResponseCounter = 0
                    productDetailsList.clear()
                }

                productDetailsList.addAll(productDetails?.toMutableList() ?: mutableListOf())
                productDetailsResponseCounter++
            }

            ResponseType.PURCHASE_HISTORY -> {
                if(purchaseHistoryResponseCounter >= 2){
                    purchaseHistoryResponseCounter = 0
                    purchaseHistoryRecordList.clear()
                }

                purchaseHistoryRecordList.addAll(purchaseHistoryRecords?.toMutableList() ?: mutableListOf())
                purchaseHistoryResponseCounter++
            }
        }
    }

    private enum class ResponseType{
        PRODUCT_DETAILS,
        PURCHASE_HISTORY
    }
}
