/*
 * Builds a DefaultProfileRepository over fakes. The network fake records each id list passed to
 * getShowsById and answers with one member per id. The auth fake returns the given subscription
 * stream, and the profile manager is chosen per test. Each call to repository makes a new
 * instance, but showLookups is shared within a test, so later assertions count every lookup made
 * so far.
 */
package com.privoza.delta.datamanager.repository.profile

import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.acdcauth.data.subscription.UserSubscription
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.fake
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.search.TypeCollection
import com.privoza.delta.profile.inject.FavoriteItemDto
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

/** The profile repository over its managers: sign-up refusals, favorite series and the user state. */
@RunWith(RobolectricTestRunner::class)
class DefaultProfileRepositoryTest {

    /**
     * Shared by every repository a test builds, so counts add up across them.
     */
    private val showLookups = mutableListOf<List<*>>()

    private fun repository(
        profile: ProfileManager = fake(),
        subscription: Observable<HasSubscriptionStatus> = Observable.never()
    ): ProfileRepository {
        val app = RuntimeEnvironment.getApplication()
        val network = fake<NetworkManager>("getShowsById" to { args ->
            val ids = args[0] as List<*>
            showLookups += ids
            Single.just(TypeCollection(ids.map { Member(it as String) }))
        })
        val auth = fake<AuthManager>("getSubscriptionStatus" to { _ -> subscription })
        // The preferences come from a file named "test", and the managers are wrapped in Singles
        // that have already succeeded.
        return DefaultProfileRepository(
            app, app.getSharedPreferences("test", 0), Single.just(profile), Single.just(network), fake<FeatureFlagReader>(), auth
        )
    }

    @Test
    fun aRefusedSignUpFailsWithTheServicesStatusAndBody() {
        // registerUser answers by calling the error callback passed as its last argument, with
        // status 409 and a JSON body.
        val profile = fake<ProfileManager>("registerUser" to { args ->
            (args.last() as ProfileManager.CreateProfileCallback).onProfileRegistrationError(409, "{\"status\":409}")
        })

        // The refusal must surface as an HttpException, and single() also requires exactly one
        // error.
        val error = repository(profile).signUp("ann@mail.example", "secret", "Ann", "Lee").test().errors().single() as HttpException

        assertEquals(409, error.code())
        assertEquals("{\"status\":409}", error.response()!!.errorBody()!!.string())
    }

    @Test
    fun favoriteSeriesAreLookedUpByIdAndOtherFavoritesLeftOut() {
        // One favorite of type "Series" and one of type "channel". Only the first is expected to
        // be looked up.
        val favorites = listOf(FavoriteItemDto("world-tonight", "Series"), FavoriteItemDto("live-1", "channel"))
        val repository = repository(fake("getFavorites" to { _ -> Single.just(favorites) }))

        val series = repository.getFavoriteSeries().test().values().single()

        assertEquals(listOf("world-tonight"), series.map { it.id })
        // Exactly one lookup was made, and it held only the series id.
        assertEquals(listOf(listOf("world-tonight")), showLookups)
        // With no series favorited, no request is made.
        repository(fake("getFavorites" to { _ -> Single.just(favorites.drop(1)) })).getFavoriteSeries().test().assertValue(emptyList())
        // The count is still 1 after the second repository, so a list with no series made no
        // getShowsById call.
        assertEquals(1, showLookups.size)
    }

    @Test
    fun theUserStateWaitsForTheSubscriptionCheckAndASignedOutProfileHoldsNone() {
        val status = Observable.just(HasSubscriptionStatus.Loading, HasSubscriptionStatus.Success(UserSubscription(isUserSubscribed = true)))

        repository(subscription = status).getUserState().test().assertValue(UserState.FoxUser(hasSubscription = true))
        // Unlike the interactor test, a failed check here yields a non-subscribed user instead of
        // an error.
        repository(subscription = Observable.just(HasSubscriptionStatus.Error(IllegalStateException())))
            .getUserState().test().assertValue(UserState.FoxUser(hasSubscription = false))
        // With isLoggedInUser false, the profile path reports no subscription even though the
        // stream says the user is subscribed.
        repository(fake("isLoggedInUser" to { _ -> false }), status)
            .getUserStateFromProfile().test().assertValue(UserState.FoxUser(hasSubscription = false))
    }
}
