/*
 * Drives the sign-up screen's subscription purchase: it merges a startup subscription query,
 * sign-up clicks, dismissed errors, restore long-clicks, purchase-flow results and billing updates
 * into one stream of AcknowledgementStatus values. Each Success in that stream becomes a receipt
 * login followed by an entitlement fetch, so the screen sees Loading and then either the success
 * or a mapped error. Plan selection reads the IAP config, the purchase history and the device
 * locale to pick a SKU, then loads that SKU's details into a PlanViewModel. The purchase flow, the
 * sign-up button text and the deep link all use that plan.
 */
package com.ixnera.international.signup

import androidx.annotation.VisibleForTesting
import com.privoza.delta.acdcauth.authentication.EntitledResourcesStatus
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.InAppPurchaseMetricsEvent
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.extension.toDeferred
import com.privoza.delta.common.iap.AcknowledgementStatus
import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.BillingResponseCode.*
import com.privoza.delta.common.iap.PurchaseHistory
import com.privoza.delta.common.iap.SubscriptionsStatus
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.model.FoxGooglePurchaseModel
import com.privoza.delta.common.iap.model.requests.LaunchFlowRequest
import com.privoza.delta.common.iap.model.responses.LaunchFlowResponse
import com.privoza.delta.common.iap.model.responses.QueryPurchasesAndAcknowledgeResponse
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.viewmodel.BaseViewModel
import com.privoza.delta.configuration.models.IapConfig
import com.privoza.delta.configuration.models.IapConfigStatus
import com.privoza.delta.configuration.models.IapProducts
import com.privoza.delta.configuration.repository.IapConfigRepository
import com.privoza.delta.d2c.onboarding.model.Plan
import com.privoza.delta.d2c.onboarding.viewmodel.PlanViewModel
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.profile.ProfileAccountInteractor
import com.ixnera.international.R
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle

@FragmentScope
class SignUpViewModel @Inject constructor(
    private val activityNode: ViewTreeNode,
    private val iapConfigRepository: IapConfigRepository,
    private val iapInteractor: IapInteractor,
    private val authManager: AuthManager,
    private val profileAccountInteractor: ProfileAccountInteractor,
    private val stringProvider: StringProvider,
    private val inAppPurchaseMetricsEvent: InAppPurchaseMetricsEvent,
    private val featureFlagReader: FeatureFlagReader
) : BaseViewModel() {

    /**
     * Set only once a config arrives in which at least one subscription has identifiers.google;
     * until then every getIapConfig call goes back to the repository.
     */
    private var iapConfigCache: IapConfig? = null
    /**
     * Fed only by onPurchaseUpdate; a relay has no terminal event, so it never ends the merged
     * stream, and values sent before getState subscribes are not replayed.
     */
    private val purchaseUpdateState = PublishRelay.create<AcknowledgementStatus>()

    /**
     * Holds the sign-up click subscription made in getState and is disposed in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()

    suspend fun getState(
        signUpClicks: Observable<Unit>,
        errorDismissed: Observable<BillingError>,
        restoreLongClicks: Observable<Unit>
    ): Observable<AcknowledgementStatus> {
        val initialStatus = Observable.just(getCurrentSubscriptions())
        // A click emits Loading at once, while the purchase result arrives later through
        // launchPurchaseFlowStatus.
        val loadingStatus = signUpClicks.map { AcknowledgementStatus.Loading }
        // only transient or already-owned errors trigger a new subscription check
        val errorDismissedStatus = errorDismissed.filter {
            // For example, dismissing a SERVICE_TIMEOUT error queries subscriptions again, while
            // dismissing USER_CANCELED emits nothing.
            when (it.responseCode) {
                UNKNOWN, FEATURE_NOT_SUPPORTED, OK, USER_CANCELED,
                BILLING_UNAVAILABLE, ITEM_UNAVAILABLE, DEVELOPER_ERROR,
                ERROR, ITEM_NOT_OWNED -> false
                SERVICE_TIMEOUT, SERVICE_DISCONNECTED, SERVICE_UNAVAILABLE, ITEM_ALREADY_OWNED -> true
            }
        }.flatMap { rxSingle { getCurrentSubscriptions() }.toObservable() }
        // The click subscription below starts as soon as getState runs, whether or not the
        // returned stream is subscribed; the BehaviorSubject keeps the latest result for a late
        // subscriber.
        val launchPurchaseFlowStatus = BehaviorSubject.create<AcknowledgementStatus>()
        signUpClicks.subscribe {
            // Each click starts its own coroutine, so overlapping flows report in the order they
            // finish.
            launch {
                launchPurchaseFlowStatus.onNext(launchPurchaseFlow())
            }
        }.addTo(compositeDisposable)

        val restoreStatus =
            restoreLongClicks.map { AcknowledgementStatus.Success(MOCK_PURCHASE) }

        // flatMap lets every login chain deliver its statuses, and distinctUntilChanged collapses
        // the click's Loading and the Loading that handleStatus puts before a Success into one.
        return Observable.merge(
            listOf(
                initialStatus,
                loadingStatus,
                errorDismissedStatus,
                restoreStatus,
                launchPurchaseFlowStatus,
                purchaseUpdateState
            )
        )
            .flatMap(this::handleStatus)
            .distinctUntilChanged()
    }

    /**
     * Only Success starts the login and entitlement chain, which emits Loading and then either the
     * original Success or an Error; every other status passes through unchanged.
     */
    private fun handleStatus(status: AcknowledgementStatus) =
        if (status is AcknowledgementStatus.Success) {
            (if (status.purchase == MOCK_PURCHASE) {
                // MOCK_PURCHASE is what restore long-clicks emit, so a restore logs in with the
                // mock receipt.
                profileAccountInteractor.loginWithMockReceipt()
            } else {
                // A purchase with a null sku sends an empty string.
                profileAccountInteractor.loginWithReceipt(
                    status.purchase.token,
                    status.purchase.sku.orEmpty()
                )
            })
                .flatMap {
                    // Takes the first non-Loading entitlement status; if the stream ends before
                    // one arrives, firstOrError fails and onErrorReturn handles it.
                    authManager.getEntitlements(true)
                        .filter { it != EntitledResourcesStatus.Loading } // don't issue multiple loading notices
                        .firstOrError()
                }
                .onErrorReturn {
                    // A failure in either the login or the entitlement fetch becomes an
                    // entitlement Error, so the merged stream does not terminate on it.
                    EntitledResourcesStatus.Error(it)
                }.map {
                    mapEntitlement(status, it)
                }
                .toObservable()
                .startWith(AcknowledgementStatus.Loading)
        } else {
            Observable.just(status)
        }

    /**
     * Loading and Success keep the purchase status. Error code 0 maps to UNKNOWN and any other
     * code to SERVICE_UNAVAILABLE, which the errorDismissed filter retries.
     */
    private fun mapEntitlement(
        status: AcknowledgementStatus,
        it: EntitledResourcesStatus
    ) = when (it) {
        is EntitledResourcesStatus.Loading -> status
        is EntitledResourcesStatus.Success -> status
        is EntitledResourcesStatus.Error -> AcknowledgementStatus.Error(
            BillingError(
                if (it.responseCode == 0)
                    UNKNOWN
                else
                    SERVICE_UNAVAILABLE
            )
        )
    }

    /**
     * Maps the query one to one: Success carries the purchases, EMPTY becomes Empty and Error
     * keeps its billing error.
     */
    suspend fun getCurrentSubscriptions(): AcknowledgementStatus =
        when (val response = iapInteractor.getCurrentSubscriptionsAndAcknowledge()) {
            is QueryPurchasesAndAcknowledgeResponse.Success -> {
                AcknowledgementStatus.Success(response.response)
            }
            QueryPurchasesAndAcknowledgeResponse.EMPTY -> AcknowledgementStatus.Empty
            is QueryPurchasesAndAcknowledgeResponse.Error -> {
                AcknowledgementStatus.Error(response.billingError)
            }
        }

    /**
     * A RuntimeException from plan resolution is not turned into an Error status here; it
     * propagates to the caller.
     */
    suspend fun launchPurchaseFlow(): AcknowledgementStatus {
        val plan = suspendGetQualifiedPlan()
        val launchFlowRequest = LaunchFlowRequest(activityNode.activity, plan.sku, false)
        return when (val launchFlowResponse = iapInteractor.launchPurchaseFlow(launchFlowRequest)) {
            is LaunchFlowResponse.Failure -> {
                // Failure and AddSubscriptionResult both become Error statuses with fixed
                // messages.
                AcknowledgementStatus.Error(BillingError(message = "Google LaunchFlow failed"))
            }
            is LaunchFlowResponse.AddSubscriptionResult -> {
                AcknowledgementStatus.Error(BillingError(message = "Not Applicable case"))
            }
            is LaunchFlowResponse.PurchaseResponse -> {
                // The payment-completed metric fires only when purchase details are present.
                launchFlowResponse.iapPurchaseDetails?.let {
                    inAppPurchaseMetricsEvent.trackEventPaymentCompleted()
                    AcknowledgementStatus.Success(it)
                } ?: AcknowledgementStatus.Error(
                    launchFlowResponse.billingError
                        ?: BillingError(message = "launchFlowResponse.iapPurchaseDetails is null")
                )
            }
        }
    }

    /**
     * Only Success responses are checked. An empty list, or a code other than OK, emits an Error,
     * and a non-empty OK result emits nothing, so the success status comes from
     * launchPurchaseFlow.
     */
    fun onPurchaseUpdate(foxBillingResponse: FoxBillingResponse<List<FoxGooglePurchaseModel>>) {
        if (foxBillingResponse is FoxBillingResponse.Success) {
            if (foxBillingResponse.result.isEmpty()) {
                purchaseUpdateState.accept(AcknowledgementStatus.Error(foxBillingResponse.billingError))
            } else if (foxBillingResponse.billingError.responseCode != OK) {
                purchaseUpdateState.accept(AcknowledgementStatus.Error(foxBillingResponse.billingError))
            }
        }
    }

    /**
     * Puts the qualified plan's SKU and the given package into the store's subscription-management
     * link; a failed plan lookup comes back as a Single error.
     */
    fun getSubscriptionDeepLink(packageName: String) =
        getQualifiedPlan().map {
            "https://play.google.com/store/account/subscriptions?sku=${it.sku}&package=$packageName"
        }

    /**
     * Any failure in plan or history lookup falls back to the generic sign-up button text.
     */
    fun getSignUpCTA() =
        getQualifiedPlan().flatMap { plan ->
            getHistory().map { purchaseHistory ->
                signUpCtaText(plan, purchaseHistory)
            }
        }.onErrorReturnItem(stringProvider.getString(R.string.sign_up_option_button))

    private fun signUpCtaText(plan: PlanViewModel, purchaseHistory: PurchaseHistory) =
        if (purchaseHistory is PurchaseHistory.Success) {
            // An empty history picks the trial template and any earlier purchase picks the
            // no-trial template; both then have their price and period placeholders filled from
            // the plan.
            val titleAsset =
                if (purchaseHistory.history.isEmpty()) {
                    R.string.iap_signUpButtonTemplate
                } else {
                    R.string.iap_noTrial_signUpButtonTemplate
                }
            featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.USER_TYPE_DEBUG_STRING)
            stringProvider.getString(titleAsset)
                .replace("{subscriptionPrice}", plan.price)
                .replace("{subscriptionPeriod}", plan.period)
        } else {
            // A history result other than Success also falls back to the generic text.
            stringProvider.getString(R.string.sign_up_option_button)
        }

    /**
     * Method calls bind tighter than the elvis operator, so flatMap applies only to the repository
     * result and a cached config is returned as is.
     */
    private fun getIapConfig(): Single<IapConfig> =
        iapConfigCache?.let { Single.just(it) } ?: iapConfigRepository.getIapConfig()
            .flatMap { iapConfigFrom(it) }

    private fun iapConfigFrom(iapConfigStatus: IapConfigStatus) =
        when (iapConfigStatus) {
            is IapConfigStatus.Success -> {
                val subscriptions = iapConfigStatus.iapConfig.products?.subscriptions
                // A config without any subscription that has identifiers.google is still returned
                // but not cached, so the next call fetches again.
                if (subscriptions?.any { it.identifiers?.google != null } == true) {
                    iapConfigCache = iapConfigStatus.iapConfig
                }
                Single.just(iapConfigStatus.iapConfig)
            }
            is IapConfigStatus.Error -> {
                // The error reaches suspendGetQualifiedPlan as an exception thrown by await.
                Single.error<IapConfig>(iapConfigStatus.throwable)
            }
        }

    /**
     * Uses the first discounted subscription whose country list is non-empty, and only when the
     * locale's three-letter country is in that list. For example, "DEU" in ["DEU","AUT"] returns
     * that subscription's identifiers.google; otherwise the first regular subscription's.
     */
    private fun getAvailableSku(products: IapProducts, purchaseHistory: PurchaseHistory.Success): String? {
        val disSubscription = products.discountedSubscriptions?.firstOrNull {
            !it.countriesAvailable.isNullOrEmpty()
        }
        // Locale.getDefault().isO3Country throws MissingResourceException when the locale's
        // country has no three-letter code.
        val userCountryIso3 = Locale.getDefault().isO3Country
        featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.USER_COUNTRY_CODE)
        val isEligibleForDiscount =
            disSubscription?.countriesAvailable?.any {
                it == userCountryIso3
            } == true
        return if (disSubscription != null && isEligibleForDiscount) {
            disSubscription.identifiers?.google
        } else {
            // Returns null when there are no subscriptions or the first one lacks
            // identifiers.google, and the caller turns that null into an exception.
            products.subscriptions?.firstOrNull()?.identifiers?.google
        }
    }

    /**
     * Wraps the suspend plan lookup as a Single, so its exceptions arrive as Single errors.
     */
    @VisibleForTesting
    fun getQualifiedPlan(): Single<PlanViewModel> = rxSingle {
        suspendGetQualifiedPlan()
    }

    private fun getHistory() = rxSingle {
        suspendGetHistory()
    }

    private suspend fun suspendGetHistory() = iapInteractor.getPurchaseHistory()

    /**
     * Runs in order: config, history, SKU choice, then SKU details. It throws RuntimeException
     * when no SKU or no details can be found.
     */
    private suspend fun suspendGetQualifiedPlan(): PlanViewModel {
        val iapConfig = getIapConfig().toDeferred(this).await()
        val purchaseHistory = suspendGetHistory()

        val products = iapConfig.products
        val subscriptionSku =
            (if (products != null && purchaseHistory is PurchaseHistory.Success) {
                getAvailableSku(products, purchaseHistory)
            } else {
                null
            }) ?: throw RuntimeException("No subscription plan found.")

        val subDetails = when (val availableSubDetails =
            iapInteractor.getSubscriptionDetails(listOf(subscriptionSku))) {
            is SubscriptionsStatus.Success ->
                availableSubDetails.subs.firstOrNull()
                    ?: throw RuntimeException("No subscription plan found.")
            is SubscriptionsStatus.Error -> {
                throw RuntimeException(availableSubDetails.error.message)
            }
        }

        // Null text fields become empty strings and index is always empty; currency code and
        // free-trial period are passed through as they are.
        val plan = Plan(
            sku = subDetails.sku ?: "",
            index = "",
            title = subDetails.title ?: "",
            price = subDetails.price ?: "",
            priceCurrencyCode = subDetails.priceCurrencyCode,
            period = subDetails.billingPeriod ?: "",
            description = subDetails.description ?: "",
            freeTrialPeriod = subDetails.freeTrialPeriod
        )
        return PlanViewModel(plan, iapConfig, stringProvider)
    }

    override fun onCleared() {
        // Stops the click subscription before the base class clears.
        compositeDisposable.dispose()
        super.onCleared()
    }
}
