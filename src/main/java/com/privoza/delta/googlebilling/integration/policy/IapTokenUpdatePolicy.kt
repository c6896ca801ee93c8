/*
 * Keeps the IAP SDK's JWT access token in step with the app's access token state. apply launches
 * one IO coroutine that combines the token stream with the configuration; on each combined
 * emission it makes sure the SDK is initialized with that configuration before handing the token
 * over. apply suspends until that coroutine finishes, because coroutineScope waits for its
 * children.
 */
package com.privoza.delta.googlebilling.integration.policy

import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.policies.coroutine.CoroutinePolicy
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.googlebilling.integration.initialization.IapSDKInitializer
import com.valroto.android.foxkit.iap.api.coroutines.FoxKitIapApiCoroutineInterface
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class IapTokenUpdatePolicy @Inject constructor(
    private val interactor: AccessTokenInteractor,
    private val configRepository: DcgConfigRepository,
    private val foxKitIapInterface: FoxKitIapApiCoroutineInterface,
    private val iapSDKInitializer: IapSDKInitializer
) : CoroutinePolicy {

    override suspend fun apply() {
        coroutineScope {
            // combine emits only after both sources have produced a value, so no token reaches the
            // SDK before the configuration is ready; after that, each new token state is re-sent
            // using the latest configuration.
            launch(Dispatchers.IO) {
                // collect with no action only drives the flow; the real work happens inside the
                // combine transform.
                interactor.state.asFlow()
                    .combine(configRepository.getConfigWhenReady().toObservable().asFlow()) { token, configuration ->
                        iapSDKInitializer.ensureSdkInitialized(configuration)
                        // An empty access token is replaced by a fixed placeholder token
                        foxKitIapInterface.updateJwtAccessToken(
                            token.accessToken.takeIf { it.isNotEmpty() }
                                ?: "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.e30.Et9HFtf9R3GEMA0IICOfFMVXY7kkTX1wr4qCyhIf58U"
                        )
                    }
                    .collect()
            }
        }
    }
}
