package com.privoza.delta.googlebilling.inject

import com.privoza.delta.common.iap.inject.IapComponent

/**
 * The billing graph on Google Play: the store interactor and its connection manager, built from the
 * common, IAP SDK and analytics components.
 */
interface GoogleBillingComponent : IapComponent
