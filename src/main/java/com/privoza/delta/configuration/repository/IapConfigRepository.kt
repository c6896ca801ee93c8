/*
 * Declares a contract supplying IAP config status and IAP flow config status, each as a Single.
 */
package com.privoza.delta.configuration.repository

import com.privoza.delta.configuration.models.IapConfigStatus
import com.privoza.delta.configuration.models.IapFlowConfigStatus

import io.reactivex.Single

interface IapConfigRepository {
    fun getIapConfig(): Single<IapConfigStatus>
    fun getIapFlowConfig(): Single<IapFlowConfigStatus>
}
