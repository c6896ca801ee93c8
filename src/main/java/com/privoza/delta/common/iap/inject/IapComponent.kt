package com.privoza.delta.common.iap.inject

import com.privoza.delta.common.iap.interactors.IapConnectionManager
import com.privoza.delta.common.iap.interactors.IapInteractor

/**
 * The billing graph: the app's store interactor and the connection manager that shares its store
 * connection among screens.
 */
interface IapComponent {

    val iapInteractor: IapInteractor

    val iapConnectionManager: IapConnectionManager
}
