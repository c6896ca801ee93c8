package com.privoza.delta.configuration

import android.content.Context
import com.privoza.delta.configuration.models.IapConfigStatus
import com.privoza.delta.configuration.models.IapFlowConfigStatus
import com.privoza.delta.configuration.models.LocationDebugData
import com.privoza.delta.configuration.repository.IapConfigRepository
import io.reactivex.Single
import javax.inject.Inject

class DcgConfigManagerImpl @Inject constructor(
    private val context: Context,
    private val iapConfigRepository: IapConfigRepository,
    private val configService: ConfigService
) : DcgConfigManager {

    override fun getIapConfig(): Single<IapConfigStatus> = iapConfigRepository.getIapConfig()

    /**
     * The flow is the same for every screen that asks.
     */
    override fun getIapFlowConfig(context: Context): Single<IapFlowConfigStatus> =
        iapConfigRepository.getIapFlowConfig()

    /**
     * The locations the debug screen offers, read from the config server at the path the
     * app's settings name.
     */
    override fun getDebugLocationData(): Single<List<LocationDebugData>> =
        configService.getDebugLocationData(context.getString(R.string.debug_location_data_endpoint))
}
