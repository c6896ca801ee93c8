package com.privoza.delta.d2c.config

import com.privoza.delta.configuration.models.IapConfigStatus
import io.reactivex.Single

/** Where the sign-up screens read the in-app purchase config (plans, periods, images) from. */
interface IapConfigProviderApi {
    fun getIapConfig(): Single<IapConfigStatus>
}
