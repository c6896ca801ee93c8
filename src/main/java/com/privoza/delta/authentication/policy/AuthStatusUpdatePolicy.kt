package com.privoza.delta.authentication.policy

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * While the app is started, keeps the TV provider sign-in fresh: the status is checked again
 * each time the access token of a provider sign-in expires (at once when it already has).
 */
class AuthStatusUpdatePolicy @Inject constructor(
    private val authManager: AuthManager,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val dateProvider: DateProvider,
    private val schedulerProvider: SchedulerProvider
) : Policy {

    override fun apply(): Disposable =
        accessTokenInteractor.state
            .switchMap { token ->
                if (!token.isMvpdAuthValid()) {
                    Observable.empty()
                } else {
                    val delay = token.accessTokenExpiration - dateProvider.getCurrentTimeMillis()
                    Observable.timer(delay.coerceAtLeast(0L), TimeUnit.MILLISECONDS, schedulerProvider.computation())
                }
            }
            .flatMapCompletable { authManager.checkAuthenticatedAsync(false).onErrorComplete() }
            .subscribe({}, { Timber.e(it, "auth status update failed") })
}
