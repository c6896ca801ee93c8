/*
 * Supplies the login prompt's reg codes, its timing and the redemption of a code. regCodes and
 * promptConfig read their sources anew on every access; redeem checks the current account first
 * and only calls loginRegCode for a registered one, turning its status into a
 * DiscoveryLoginPromptResult.
 */
package com.privoza.delta.discovery.prompt

import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.discovery.DiscoveryLoginState
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor
import com.privoza.delta.common.discovery.FrontDoorDiscoveryConfiguration
import com.privoza.delta.configuration.models.SecondScreenPromptConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.d2c.auth.UserStateInteractor
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.status.RegCodeLoginStatus
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The second-screen sign-in prompt: each reg code the other screen sent while discovery is on, and
 * its redemption. A signed-in profile redeems it at once; otherwise it waits for the next sign-in.
 */
@Suppress("UNUSED_PARAMETER")
class DiscoveryLoginPromptViewModel @Inject constructor(
    private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor,
    private val profileAccountInteractor: ProfileAccountInteractor,
    userStateInteractor: UserStateInteractor,
    private val frontDoorPlugin: FrontDoorPlugin,
    private val dcgConfigRepository: DcgConfigRepository
) {

    /**
     * The discovery setting is checked when the property is read, not per item, so a subscriber
     * that started while it was ENABLED keeps receiving codes.
     */
    val regCodes: Observable<String>
        get() = if (frontDoorPlugin.frontDoorDiscoveryConfiguration == FrontDoorDiscoveryConfiguration.ENABLED) {
            discoveryLoginStatusInteractor.state.ofType(DiscoveryLoginState.RegCodeReceived::class.java).map { it.regCode }
        } else {
            // Completes at once with no items, so the presenter shows nothing.
            Observable.empty()
        }

    val promptConfig: SecondScreenPromptConfig
        get() = dcgConfigRepository.getConfigSync().secondScreenPromptConfig

    /**
     * firstOrError takes the current account state, or fails with NoSuchElementException if the
     * stream completes empty; an error from loginRegCode reaches the subscriber as an error, not
     * as Failed.
     */
    fun redeem(regCode: String): Single<DiscoveryLoginPromptResult> =
        profileAccountInteractor.accountState.firstOrError().flatMap { account ->
            if (!account.isRegistered) {
                // An unregistered account never reaches loginRegCode.
                Single.just(DiscoveryLoginPromptResult.NeedsSignIn)
            } else {
                profileAccountInteractor.loginRegCode(regCode, false).map { status ->
                    when (status) {
                        is RegCodeLoginStatus.Success -> DiscoveryLoginPromptResult.SignedIn(status.mvpdId)
                        is RegCodeLoginStatus.Error -> DiscoveryLoginPromptResult.Failed(status.error)
                    }
                }
            }
        }

    /** The user turned the prompt down: the code is dropped. */
    fun dismiss() {
        // regCodes keeps only RegCodeReceived, so Idle brings no new prompt.
        discoveryLoginStatusInteractor.publishNewState(DiscoveryLoginState.Idle)
    }
}

/**
 * SignedIn carries the mvpdId from a Success status, and Failed the error from an Error status.
 */
sealed class DiscoveryLoginPromptResult {
    data class SignedIn(val mvpdId: String) : DiscoveryLoginPromptResult()
    object NeedsSignIn : DiscoveryLoginPromptResult()
    data class Failed(val error: Throwable) : DiscoveryLoginPromptResult()
}
