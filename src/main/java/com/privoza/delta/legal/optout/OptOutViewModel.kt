package com.privoza.delta.legal.optout

import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor
import com.privoza.delta.configuration.repository.DcgConfigRepository
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject
import com.privoza.delta.analytics.adobe.PrivacyStatus as AdobeStatus
import com.privoza.delta.analytics.appsflyer.PrivacyStatus as AppsFlyerStatus
import com.privoza.delta.analytics.localytics.PrivacyStatus as LocalyticsStatus

/** The analytics partners the opt-out page lists, each with its own switch. */
enum class OptOutPartner { APPS_FLYER, LOCALYTICS, ADOBE }

/** A row of the opt-out page: the partner and whether the user opted out of it. */
data class OptOutRow(val partner: OptOutPartner, val optedOut: Boolean)

/**
 * The opt-out page: whether the user opted out of each analytics partner, and the config's page
 * that says more about the sale of personal information.
 */
class OptOutViewModel @Inject constructor(
    private val configRepo: DcgConfigRepository,
    private val appsFlyerPrivacyInteractor: AppsFlyerPrivacyInteractor,
    private val localyticsPrivacyInteractor: LocalyticsPrivacyInteractor,
    private val adobePrivacyInteractor: AdobePrivacyInteractor
) {

    /** The rows, again on every change of a partner's status. */
    fun getRows(): Observable<List<OptOutRow>> = Observables.combineLatest(
        appsFlyerPrivacyInteractor.getState(),
        localyticsPrivacyInteractor.getState(),
        adobePrivacyInteractor.getState()
    ) { appsFlyer, localytics, adobe ->
        listOf(
            OptOutRow(OptOutPartner.APPS_FLYER, appsFlyer == AppsFlyerStatus.OPT_OUT),
            OptOutRow(OptOutPartner.LOCALYTICS, localytics == LocalyticsStatus.OPT_OUT),
            OptOutRow(OptOutPartner.ADOBE, adobe == AdobeStatus.OPT_OUT)
        )
    }

    fun setOptedOut(partner: OptOutPartner, optedOut: Boolean) {
        when (partner) {
            OptOutPartner.APPS_FLYER ->
                appsFlyerPrivacyInteractor.setPrivacyStatus(if (optedOut) AppsFlyerStatus.OPT_OUT else AppsFlyerStatus.OPT_IN)
            OptOutPartner.LOCALYTICS ->
                localyticsPrivacyInteractor.setPrivacyStatus(if (optedOut) LocalyticsStatus.OPT_OUT else LocalyticsStatus.OPT_IN)
            OptOutPartner.ADOBE ->
                adobePrivacyInteractor.setPrivacyStatus(if (optedOut) AdobeStatus.OPT_OUT else AdobeStatus.OPT_IN)
        }
    }

    /** The config's privacy page, when it gives one. */
    fun getInfoUrl(): Maybe<String> = configRepo.getConfig()
        .flatMapMaybe { config -> config.ccpaConfig?.url?.takeIf { it.isNotBlank() }?.let { Maybe.just(it) } ?: Maybe.empty() }
}
