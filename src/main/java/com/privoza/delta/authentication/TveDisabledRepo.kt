package com.privoza.delta.authentication

import com.privoza.delta.acdcauth.authentication.AcdcRepository
import com.privoza.delta.acdcauth.authentication.AdobeRegCodeStatus
import com.privoza.delta.acdcauth.authentication.EntitledResourcesStatus
import com.privoza.delta.acdcauth.authentication.UserMetaDataStatus
import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection
import io.reactivex.Observable

/**
 * The repository the auth manager uses when TV provider sign-in is turned off: tokens and
 * subscriptions still come from the service, but there are no providers to sign in with, so no
 * reg codes, provider entitlements or provider user metadata either.
 */
class TveDisabledRepo(private val repo: AcdcRepository) : AcdcRepository by repo {

    override fun fetchMvpds(): Observable<ProviderCollection> = Observable.just(ProviderCollection())

    override fun retrieveAdobeRegCode(mvpdId: String): Observable<AdobeRegCodeStatus> =
        Observable.just(AdobeRegCodeStatus.Error(IllegalStateException("TV provider sign-in is disabled")))

    override fun retrieveAdobeEntitlements(force: Boolean): Observable<EntitledResourcesStatus> =
        Observable.just(EntitledResourcesStatus.Success(emptyList()))

    override fun retrieveAdobeUserMetaData(): Observable<UserMetaDataStatus> =
        Observable.just(UserMetaDataStatus.LoggedOut)
}
