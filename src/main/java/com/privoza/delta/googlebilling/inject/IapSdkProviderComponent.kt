package com.privoza.delta.googlebilling.inject

import com.valroto.android.foxkit.iap.api.coroutines.FoxKitIapApiCoroutineInterface

/**
 * Hands out the app's one IAP SDK interface.
 */
interface IapSdkProviderComponent {

    val foxKitIapApiCoroutineInterface: FoxKitIapApiCoroutineInterface
}
