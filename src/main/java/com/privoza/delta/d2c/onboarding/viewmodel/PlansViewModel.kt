/*
 * Loads the onboarding subscription plans and publishes them as a single status. getPlans fetches
 * the IAP config on the io scheduler and handles it on the ui scheduler. Each usable subscription
 * in the config becomes a partial plan, and the view model's own coroutine then asks the
 * interactor for store details to merge into those plans. Every failure goes through emitError, so
 * planStatus observers see either Success with the merged plans and config, or Error with an
 * on-screen error. A separate replaying flow relays connection failure responses.
 */
package com.privoza.delta.d2c.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.iap.BillingResponseCode
import com.privoza.delta.common.iap.IapSkuDetails
import com.privoza.delta.common.iap.SubscriptionsStatus
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.viewmodel.BaseViewModel
import com.privoza.delta.configuration.models.IapConfig
import com.privoza.delta.configuration.models.IapConfigStatus
import com.privoza.delta.configuration.models.IapSubscription
import com.privoza.delta.d2c.config.IapConfigProviderApi
import com.privoza.delta.d2c.onboarding.model.Plan
import com.privoza.delta.d2c.onboarding.plans.model.ConnectionFailedResponse
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

internal class PlansViewModel(
    private val IapInteractor: IapInteractor,
    private val iapConfigProvider: IapConfigProviderApi,
    private val onScreenErrorHelper: OnScreenErrorHelper,
    private val dcgStringProvider: StringProvider,
    private val scheduler: SchedulerProvider
) : BaseViewModel() {

    /**
     * Holds only the config subscription; clear() disposes it yet keeps the container usable, so
     * getPlans can be called again.
     */
    private val compositeDisposable = CompositeDisposable()
    private val plansStatus: MutableLiveData<PlansStatus> = MutableLiveData()
    /**
     * Read-only view of plansStatus; it holds no value until the first success or error is posted.
     */
    val planStatus: LiveData<PlansStatus> get() = plansStatus

    /**
     * With replay = 1, a collector that starts late still receives the most recent connection
     * failure response.
     */
    private val _connectionFailedResponse = MutableSharedFlow<ConnectionFailedResponse>(replay = 1)
    val connectionFailedResponse: SharedFlow<ConnectionFailedResponse> = _connectionFailedResponse.asSharedFlow()

    /**
     * Can suspend while a slow collector has not taken the previous value, since the replay slot
     * is the only buffer.
     */
    suspend fun onConnectionFailed(connectionFailedResponse: ConnectionFailedResponse) {
        _connectionFailedResponse.emit(connectionFailedResponse)
    }

    fun getPlans() {
        // Drops any earlier config request still in flight, so a repeated call does not post two
        // config results.
        compositeDisposable.clear()
        compositeDisposable.add(
            iapConfigProvider.getIapConfig()
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(
                    {
                        // A status that is neither Success nor Error posts nothing.
                        if (it is IapConfigStatus.Success) {
                            onConfigReady(it.iapConfig)
                        } else if (it is IapConfigStatus.Error) {
                            Timber.e(it.throwable, "Error getting IAP config")
                            emitError(it.throwable)
                        }
                    },
                    {
                        // A failure of the config stream itself is reported the same way as an
                        // Error status.
                        Timber.e(it, "Error getting IAP config")
                        emitError(it)
                    }
                )
        )
    }

    private fun onConfigReady(iapConfig: IapConfig) {
        // A missing products or subscriptions list reports "Missing subscriptions", while an empty
        // list yields no plans and reports "Plans missing from config".
        iapConfig.products?.subscriptions?.also { subs ->
            val plans = getHolderPlans(subs)
            if (plans.isNotEmpty()) {
                getSubscriptionPlans(plans, iapConfig)
            } else {
                emitError(RuntimeException("Plans missing from config"))
            }
        } ?: run {
            Timber.e("Missing subscriptions")
            emitError(RuntimeException("PMissing subscriptions"))
        }
    }

    private fun getHolderPlans(subscriptions: List<IapSubscription>): List<Plan> {
        val plans = mutableListOf<Plan>()
        subscriptions.forEach {
            // Subscriptions without a Google identifier are skipped, so there can be fewer plans
            // than subscriptions.
            val sku = it.identifiers?.google ?: return@forEach
            // Price, currency symbol, period and free trial are filled in later from the store details
            plans += Plan(
                sku = sku,
                banner = it.badge?.takeIf { badge -> badge.shouldShow }?.title?.run {
                    // The banner is set only when the badge exists, has shouldShow true and has a
                    // title; otherwise it stays null. Name and description fall back to "", which
                    // updatePlans treats as blank.
                    dcgStringProvider.getString(this)
                },
                name = it.title?.run {  dcgStringProvider.getString(this)} ?: "",
                description = it.description?.run {  dcgStringProvider.getString(this)} ?: ""
            )
        }

        return plans
    }

    private fun getSubscriptionPlans(plans: List<Plan>, iapConfig: IapConfig) {
        // The ids follow the plan order and are sent to the store in a single request.
        val ids = plans.map { it.sku }
        launch {
                when (val result = IapInteractor.getSubscriptionDetails(ids)) {
                    is SubscriptionsStatus.Success -> {
                        val updatedPlans = updatePlans(plans, result.subs)
                        emitSuccessStatus(updatedPlans, iapConfig)
                    }
                    is SubscriptionsStatus.Error -> {
                        // The billing response code is passed on, so emitError chooses the
                        // client-side error unless the code is UNKNOWN.
                        Timber.e("Error getting subscriptions: %s", result.error.message)
                        emitError(
                            RuntimeException(result.error.message),
                            result.error.responseCode
                        )
                    }
                }
            }
        }

    /**
     * Keeps the plan order, using the first store detail whose sku matches each plan and dropping
     * plans that have no match. For example, plans [a, b] with details [b] give [b]. A blank
     * config name falls back to the store title with any " (…)" part removed, so "Premium
     * (Monthly)" becomes "Premium".
     */
    private fun updatePlans(
        plans: List<Plan>,
        skus: List<IapSkuDetails>
    ): List<Plan> {
        val updatedPlans = mutableListOf<Plan>()
        plans.forEach { plan ->
            for (sku in skus) {
                if (plan.sku == sku.sku) {
                    updatedPlans += Plan(
                        sku = sku.sku!!,
                        banner = plan.banner,
                        name = if (plan.name.isBlank()) sku.title!!.replace(Regex(" \\(([^)]+)\\)"), "").trim() else plan.name,
                        price = sku.priceAndSymbol.price,
                        currencySymbol = sku.priceAndSymbol.symbol,
                        period = sku.billingPeriod!!,
                        description = if (plan.description!!.isBlank()) sku.description!! else plan.description,
                        freeTrialPeriod = sku.freeTrialPeriod
                    )
                    // Stops at the first match, so duplicate skus among the details still give one
                    // plan each.
                    break
                }
            }
        }

        return updatedPlans
    }

    private fun emitSuccessStatus(plans: List<Plan>, iapConfig: IapConfig) {
        // LiveData.value must be set on the main thread; the config path reaches this point after
        // observeOn(ui).
        plansStatus.value = (PlansStatus.Success(plans, iapConfig))
    }

    /**
     * With the default UNKNOWN code, config failures and store errors that carry UNKNOWN become
     * server-side "Default" errors. Any other code becomes a client-side "A013-1" error with the
     * code name as extra text.
     */
    private fun emitError(error: Throwable, responseCode: BillingResponseCode = BillingResponseCode.UNKNOWN) {
        plansStatus.value =
            if (responseCode == BillingResponseCode.UNKNOWN) {
                PlansStatus.Error(
                    error,
                    ErrorType.SERVER_SIDE,
                    onScreenErrorHelper.getOnScreenError("Default")
                )
            } else {
                PlansStatus.Error(
                    error,
                    ErrorType.CLIENT_SIDE,
                    onScreenErrorHelper.getOnScreenErrorWithErrorCodeExtraText("A013-1", responseCode.name)
                )
            }
    }

    override fun onCleared() {
        // Disposes the pending config request when the view model is destroyed.
        compositeDisposable.clear()
    }

    /**
     * Builds a PlansViewModel from the injected dependencies and ignores modelClass, so it must
     * only be used to request PlansViewModel.
     */
    class Factory(
        private val IapInteractor: IapInteractor,
        private val iapConfigProvider: IapConfigProviderApi,
        private val onScreenErrorHelper: OnScreenErrorHelper,
        private val dcgStringProvider: StringProvider,
        private val schedulerProvider: SchedulerProvider
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * The cast cannot be checked because of erasure, and it is correct only when T is
         * PlansViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PlansViewModel(
                IapInteractor = IapInteractor,
                iapConfigProvider = iapConfigProvider,
                onScreenErrorHelper = onScreenErrorHelper,
                dcgStringProvider = dcgStringProvider,
                scheduler = schedulerProvider
            ) as T
        }
    }
}
