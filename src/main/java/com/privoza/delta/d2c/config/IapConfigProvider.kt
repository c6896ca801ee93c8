package com.privoza.delta.d2c.config

import com.privoza.delta.configuration.DcgConfigManager
import com.privoza.delta.configuration.models.IapConfigStatus
import io.reactivex.Single

/** The in-app purchase config as the app's config manager holds it. */
class IapConfigProvider(private val dcgConfigManager: DcgConfigManager) : IapConfigProviderApi {
    override fun getIapConfig(): Single<IapConfigStatus> = dcgConfigManager.getIapConfig()
}
