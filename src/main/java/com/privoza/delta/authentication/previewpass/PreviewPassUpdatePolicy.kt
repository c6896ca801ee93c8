/*
 * Each new access-token state replaces the earlier timer, since switchMap drops the old inner
 * stream. While the user is on a preview pass, the config is read and a timer fires at the token's
 * authN expiry, or at once when passes are turned off. The timer then calls
 * PreviewPassFacade.onPreviewPassExpired on the UI scheduler. An error ends the subscription and
 * is only logged.
 */
package com.privoza.delta.authentication.previewpass

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * While the app is started, ends the preview pass the user watches on when its token runs out,
 * or at once when the config has turned preview passes off.
 */
class PreviewPassUpdatePolicy @Inject constructor(
    private val previewPassFacade: PreviewPassFacade,
    private val authManager: AuthManager,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val dcgConfigRepository: DcgConfigRepository,
    private val dateProvider: DateProvider,
    private val schedulerProvider: SchedulerProvider
) : Policy {

    override fun apply(): Disposable =
        accessTokenInteractor.state
            .switchMap { token ->
                if (!authManager.isLoggedInPreviewPass) {
                    // Not on a preview pass: no timer runs, and switchMap has already cancelled
                    // any earlier one.
                    Observable.empty()
                } else {
                    dcgConfigRepository.getConfig().toObservable().flatMap { config ->
                        val passEnabled = config.auth?.previewPass?.isEnabled ?: false
                        // This is the milliseconds left before expiry: expiry 10 000 and now 4 000
                        // give 6 000. A missing or false flag gives 0.
                        val delay = if (passEnabled) token.authnExpiration - dateProvider.getCurrentTimeMillis() else 0L
                        // An expiry already past gives a negative delay, clamped to 0 so the pass
                        // ends at once.
                        Observable.timer(delay.coerceAtLeast(0L), TimeUnit.MILLISECONDS, schedulerProvider.computation())
                    }
                }
            }
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { previewPassFacade.onPreviewPassExpired() },
                { Timber.e(it, "preview pass update failed") }
            )
}
