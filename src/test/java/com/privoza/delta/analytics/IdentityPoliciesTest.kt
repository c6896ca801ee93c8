/*
 * Checks two policies that tell analytics who the user is, and that both wait for the app launch
 * to succeed. ProfileAccountTraitsPolicy identifies the profile again from the latest account and
 * auth states. In a D2C build, D2cIdentityPolicy stores the subscription status in
 * SharedAnalyticsData and sends a Segment identify whose entitlements are filtered by the IAP
 * config's products. Both policies share one launch relay. SharedAnalyticsData is global, so
 * @After clears it and no test can see another's values.
 */
package com.privoza.delta.analytics

import com.jakewharton.rxrelay2.BehaviorRelay
import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.acdcauth.data.subscription.ServiceDetail
import com.privoza.delta.acdcauth.data.subscription.UserSubscription
import com.privoza.delta.acdcauth.state.AcdcAuthState
import com.privoza.delta.acdcauth.state.TvProvider
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.reporter.profileIdentity.ProfileIdentifyEvent
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.fake
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.configuration.DcgConfigManager
import com.privoza.delta.configuration.models.IapConfig
import com.privoza.delta.configuration.models.IapConfigStatus
import com.privoza.delta.configuration.models.IapProducts
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.profile.NoAccount
import com.privoza.delta.profile.ProfileAccount
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.ProfileLoginData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The application policies that tell analytics who the user is, once the app has launched. */
class IdentityPoliciesTest {

    /**
     * A BehaviorRelay replays the latest launch state to late subscribers, and isAppLaunchComplete
     * reads its current value.
     */
    private val launch = BehaviorRelay.create<LaunchState>()
    private val launchInteractor = object : AppLaunchInteractor {
        override fun performAppLaunch() = Unit
        override fun getLaunchState(): Observable<LaunchState> = launch
        override fun isAppLaunchComplete() = launch.value is LaunchState.Success
        override fun subscribeLaunchSteps() = Disposables.empty()
    }

    @After
    fun resetSharedData() {
        SharedAnalyticsData.iapConfigStatus = null
        SharedAnalyticsData.cachedHasSubscriptionStatus = null
    }

    @Test
    fun theProfileAndTvProviderAreIdentifiedAfterLaunchAndOnEachChange() {
        // Both relays start with a value (NoAccount and a default auth state), so the first
        // identify after launch is built from these.
        val accounts = BehaviorRelay.createDefault<ProfileAccount>(NoAccount)
        val auth = BehaviorRelay.createDefault(AcdcAuthState())
        val identified = mutableListOf<List<Any?>>()
        val policy = ProfileAccountTraitsPolicy(
            fake<ProfileAccountInteractor>("getAccountState" to { _ -> accounts }),
            fake<AuthManager>("getAuthState" to { _ -> auth }),
            launchInteractor,
            object : ProfileIdentifyEvent {
                override fun identifyProfile(profileId: String?, isLoggedIn: Boolean, isAuthenticated: Boolean, mvpdProviderId: String?) {
                    identified += listOf(profileId, isLoggedIn, isAuthenticated, mvpdProviderId)
                }
            }
        )
        // Applied before launch, and the assertion below shows nothing is identified while launch
        // has not succeeded.
        policy.apply()
        assertTrue("nothing before launch", identified.isEmpty())

        // Launch success gives the first identify, (null, false, false, null), from the starting
        // values.
        launch.accept(LaunchState.Success)
        // A logged-in profile gives ("p1", true, false, null), keeping the auth values unchanged.
        accounts.accept(ProfileLoginData("p1", "token", Date(), "identity", "user", "a@b.c", "A", "B", false))
        // A provider in the auth state turns authenticated to true and adds its id, giving ("p1",
        // true, true, "cable").
        auth.accept(AcdcAuthState().withNewProvider(object : TvProvider {
            override fun getMvpdProviderId() = "cable"
            override fun getMvpdProviderDisplayName() = "Cable"
            override fun getMvpdProviderLogo(): String? = null
        }))
        // Only three entries are expected, so an auth state equal to the previous one must not
        // cause another identify.
        auth.accept(auth.value!!.copy())

        assertEquals(
            listOf(
                listOf(null, false, false, null),
                listOf("p1", true, false, null),
                listOf("p1", true, true, "cable")
            ),
            identified
        )
    }

    @Test
    fun aD2cBuildSharesTheSubscriptionWithAnalyticsAfterLaunch() {
        val segment = RecordingSegmentWrapper()
        // The status starts as Loading, and nothing is sent even after launch. Only the Success
        // below leads to an identify.
        val subscription = BehaviorRelay.createDefault<HasSubscriptionStatus>(HasSubscriptionStatus.Loading)
        D2cIdentityPolicy(
            fake<FrontDoorPlugin>("isD2C" to { _ -> true }),
            fake<DcgConfigManager>("getIapConfig" to { _ ->
                Single.just(IapConfigStatus.Success(IapConfig(products = IapProducts("app-a", null, null, null, null))))
            }),
            fake<D2CScreenRepository>("getSubscriptionStatusWhenReady" to { _ -> subscription }),
            segment,
            launchInteractor
        ).apply()
        launch.accept(LaunchState.Success)
        assertTrue("no answer yet", segment.sent.isEmpty())

        // The user is subscribed to two services, but only app-a appears in the identify.
        val answer = HasSubscriptionStatus.Success(
            UserSubscription(true, listOf(ServiceDetail("app-a", emptyList()), ServiceDetail("app-b", emptyList())))
        )
        subscription.accept(answer)

        assertEquals(answer, SharedAnalyticsData.cachedHasSubscriptionStatus)
        // Only the app the IAP config names counts, so the config reached the shared data first.
        assertEquals("app-a", segment.last("identify")["network_entitlement_list"])
        // is_subscribed follows the first UserSubscription argument, which is true here.
        assertEquals(true, segment.last("identify")["is_subscribed"])
    }

    @Test
    fun otherBuildsLeaveTheSubscriptionAlone() {
        val segment = RecordingSegmentWrapper()
        // With isD2C answering false, launch success still leads to no Segment call at all.
        D2cIdentityPolicy(fake<FrontDoorPlugin>("isD2C" to { _ -> false }), fake(), fake(), segment, launchInteractor).apply()
        launch.accept(LaunchState.Success)
        assertTrue(segment.sent.isEmpty())
    }
}
