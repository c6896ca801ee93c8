/*
 * Top-level constants for the sign-up package. JvmName sets SignUpViewModelKt as the Java class
 * that holds them.
 */
@file:JvmName("SignUpViewModelKt")

package com.ixnera.international.signup

import com.privoza.delta.common.iap.IapPurchaseDetails

private const val PLAY_STORE_DEEP_LINK = "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"
val MOCK_PURCHASE = IapPurchaseDetails("", "", "", true, "mock:=true;receiptData:=MockGoogleReceipt")
