package com.privoza.delta.epg.policy

import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.epg.FoxEpgManager
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Once the app's configuration is ready, hands every access token to the guide SDK, so its
 * requests carry the signed-in user's token.
 */
class EpgTokenUpdatePolicy @Inject constructor(
    private val interactor: AccessTokenInteractor,
    private val epgManager: FoxEpgManager,
    private val dcgConfigRepository: DcgConfigRepository
) : Policy {

    override fun apply(): Disposable =
        dcgConfigRepository.getConfigWhenReady()
            .flatMapObservable { interactor.state }
            .subscribe { token -> epgManager.updateJwtAccessToken(token.accessToken) }
}
