/*
 * Logs a user in with an MVPD provider, using the provider and user ids from Adobe user metadata,
 * through two entry points. signInWithMvpdProvider requests the login directly and emits nothing
 * when either id is missing. loginPostMvpdSignIn first keeps only the decorated providers whose
 * ids the app supports and picks the first one matching the user's provider id. Only then does it
 * post the login, and it completes empty when no provider matches.
 */
package com.privoza.delta.onboarding.provider

import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.acdcauth.data.AdobeUserMetaData
import com.privoza.delta.authentication.decorator.ProviderListDecorator
import com.privoza.delta.d2c.onboarding.mapper.MvpdAppSignInTemplateAdapter
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.ProfileLoginStatus
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

@StabilityInferred(parameters = 0)
class FoxMvpdSignInRepository(
        private val screenRepository: D2CScreenRepository,
        private val mvpdAppSignInTemplate: MvpdAppSignInTemplateAdapter,
        private val providerListDecorator: ProviderListDecorator
) : MvpdSignInRepository {

    override fun signInWithMvpdProvider(adobeUserMetaData: AdobeUserMetaData?): Observable<ProfileLoginStatus> {
        // Missing metadata becomes empty ids, in which case no login is requested.
        val providerId = adobeUserMetaData?.mvpdId ?: ""
        val userId = adobeUserMetaData?.userId ?: ""
        // Example: an mvpdId of "abc" with a null userId gives "" for the user, so subscribers see
        // completion with no status.
        if (providerId.isEmpty() || userId.isEmpty()) return Observable.empty()
        // toObservable matches the return type of the empty case above.
        return screenRepository.loginWithMvpd(providerId, userId).toObservable()
    }

    /**
     * zip pairs the first emission of each source. The ids are checked only inside the filter, so
     * a missing id still loads both lists before the Maybe completes empty.
     */
    override fun loginPostMvpdSignIn(adobeUserMetaData: AdobeUserMetaData?): Maybe<ProfileLoginStatus> {
        val providerId = adobeUserMetaData?.mvpdId ?: ""
        val userId = adobeUserMetaData?.userId ?: ""

        // Keep only the providers the app supports, then post-login with the one the user signed in with
        return Observables.zip(
                mvpdAppSignInTemplate.adapt()
                        .map { it.supportedProviders }
                        .toObservable(),
                providerListDecorator.getProviderList()
        )
                .map { (supportedProvidersIds, providers) ->
                    providers.filter { provider -> supportedProvidersIds.contains(provider.adobePassId) }
                }
                .flatMapIterable { it }
                .filter { provider -> providerId.isNotEmpty() && userId.isNotEmpty() && provider.adobePassId == providerId }
                .firstElement()
                .flatMapSingleElement { provider -> screenRepository.postLoginWithMvpd(provider.adobePassId, userId) }
    }
}
