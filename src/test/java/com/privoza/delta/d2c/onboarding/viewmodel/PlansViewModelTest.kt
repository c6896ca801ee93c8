/*
 * Drives the plans view model with a store answer and a config answer held in mutable fields that
 * its fakes read on each getPlans call. With immediate schedulers, planStatus holds the outcome as
 * soon as getPlans returns. The string fake echoes the resource name, and the error-helper fake
 * writes its arguments into the dialog body, so the assertions show which error path ran. One test
 * checks how config plans merge with store details, and the other which side an error is blamed
 * on.
 */
package com.privoza.delta.d2c.onboarding.viewmodel

import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.authentication.fake
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.BillingResponseCode
import com.privoza.delta.common.iap.IapSkuDetails
import com.privoza.delta.common.iap.SubscriptionsStatus
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.configuration.models.IapConfig
import com.privoza.delta.configuration.models.IapConfigStatus
import com.privoza.delta.configuration.models.IapProductIds
import com.privoza.delta.configuration.models.IapProducts
import com.privoza.delta.configuration.models.IapSubscription
import com.privoza.delta.d2c.config.IapConfigProviderApi
import com.privoza.delta.launch.ImmediateSchedulers
import com.privoza.delta.network.onscreenerror.OnScreenError
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The paywall's plans: the config names them, the store prices them. */
@RunWith(RobolectricTestRunner::class)
class PlansViewModelTest {

    /**
     * The interactor fake reads this field when it is called, so each test can set the store
     * answer before calling getPlans.
     */
    private var store: SubscriptionsStatus = SubscriptionsStatus.Success(emptyList())
    /**
     * Four config subscriptions, in order: yearly named "Yearly"; an entry with only the first
     * product id set; monthly with a null name and an empty last field; and weekly, which the
     * first test's store never prices.
     */
    private var config: IapConfigStatus = IapConfigStatus.Success(
        IapConfig(
            products = IapProducts(
                null, null, null,
                listOf(
                    IapSubscription(IapProductIds(null, "yearly"), null, "Yearly", null),
                    IapSubscription(IapProductIds("ios.only", null), null, "Apple only", null),
                    IapSubscription(IapProductIds(null, "monthly"), null, null, ""),
                    IapSubscription(IapProductIds(null, "weekly"), null, "Weekly", null)
                ),
                null
            )
        )
    )

    private val viewModel = PlansViewModel(
        fake<IapInteractor>("getSubscriptionDetails" to { store }),
        object : IapConfigProviderApi {
            // Single.just runs on every call, so a later change to config, as in the error test,
            // is what the next getPlans sees.
            override fun getIapConfig() = Single.just(config)
        },
        fake<OnScreenErrorHelper>(
            "getOnScreenError" to { OnScreenError("", it[0] as String, "") },
            "getOnScreenErrorWithErrorCodeExtraText" to { OnScreenError("", "${it[0]} ${it[1]}", "") }
        ),
        fake<StringProvider>("getString" to { it[0] }),
        ImmediateSchedulers
    )

    /**
     * Store details whose description is the title followed by " from the store", with the given
     * price string and fixed currency, period and type.
     */
    private fun storeSku(sku: String, title: String, price: String) =
        IapSkuDetails(sku, title, "$title from the store", price, "USD", "P1M", null, "subs")

    @Test
    fun theConfigsPlansArePricedByTheStoreInTheConfigsOrder() {
        store = SubscriptionsStatus.Success(
            listOf(storeSku("monthly", "Monthly (Some App)", "$4.99"), storeSku("yearly", "Year", "US$ 49.99"))
        )

        viewModel.getPlans()

        // The Apple-only entry and the plan the store has no details for are left out.
        val plans = (viewModel.planStatus.value as PlansStatus.Success).plans
        assertEquals(listOf("yearly", "monthly"), plans.map { it.sku })
        // Yearly keeps the name the config gives it. Monthly has no name in the config, so its
        // name comes from the store title "Monthly (Some App)" with the bracketed part dropped.
        assertEquals(listOf("Yearly", "Monthly"), plans.map { it.name })
        // Price and symbol are split from the store's price string: "$4.99" gives "$" and "4.99",
        // and "US$ 49.99" gives "US$" and "49.99", without the space.
        assertEquals(listOf("49.99", "4.99"), plans.map { it.price })
        assertEquals(listOf("US$", "$"), plans.map { it.currencySymbol })
        // The description comes from the store details, since the config supplies no description.
        assertEquals("Monthly (Some App) from the store", plans[1].description)
    }

    @Test
    fun aStoreErrorIsTheClientsAndAConfigErrorTheServers() {
        store = SubscriptionsStatus.Error(BillingError(BillingResponseCode.BILLING_UNAVAILABLE, "no store"))
        viewModel.getPlans()
        val storeError = viewModel.planStatus.value as PlansStatus.Error
        assertEquals(ErrorType.CLIENT_SIDE, storeError.errorType)
        // The fake helper joins its two arguments with a space, so this body shows the code the
        // view model passed and the billing response code's name.
        assertEquals("A013-1 BILLING_UNAVAILABLE", storeError.onScreenError.dialogBody)

        // The store is still failing here, so a SERVER_SIDE result shows that the config failure
        // is the one reported when both fail.
        config = IapConfigStatus.Error(RuntimeException("no config"))
        viewModel.getPlans()
        val configError = viewModel.planStatus.value as PlansStatus.Error
        assertEquals(ErrorType.SERVER_SIDE, configError.errorType)
        // "Default" is the single argument the view model passed to getOnScreenError, echoed back
        // by the fake.
        assertEquals("Default", configError.onScreenError.dialogBody)
    }
}
