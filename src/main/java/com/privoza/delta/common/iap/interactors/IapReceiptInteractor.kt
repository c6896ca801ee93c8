package com.privoza.delta.common.iap.interactors

import javax.inject.Inject

/**
 * One instance for the app, handed out by the common graph. No caller asks anything of it, so it
 * has no members.
 */
class IapReceiptInteractor @Inject constructor()
