package com.privoza.delta.common.iap.interactors

import javax.inject.Inject

/**
 * The app-wide holder for purchase receipt work. Nothing reads or writes through it yet.
 */
class IapReceiptInteractor @Inject constructor()
