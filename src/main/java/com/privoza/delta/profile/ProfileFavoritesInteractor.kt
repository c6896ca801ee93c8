/*
 * Keeps the user's favorites in a behavior relay and syncs them with the profile API. Fetch and
 * delete responses replace the relay's list. Save and remove patch the list locally and then
 * signal a publish relay. fetchFavoritesAfterUpdatesWithDelay debounces that signal and refetches,
 * so the server's list later replaces the local edits. updateFavorites checks login first, then
 * saves before it removes.
 */
package com.privoza.delta.profile

import com.privoza.delta.common.inject.InitialState
import com.privoza.delta.common.util.updateValue
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.profile.error.UserProfileNotLoggedInException
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.valroto.android.foxkit.profile.api.requests.CreateConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.DeleteConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.GetConsolidatedFavoritesRequest
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@ApplicationScope
class ProfileFavoritesInteractor @Inject constructor(
    @InitialState initialFavoritesState: List<FavoriteItemDto>,
    private val profileService: ProfileService,
    private val accountInteractor: ProfileAccountInteractor,
    private val profileApi: FoxKitProfileApiRxWrapper,
) {

    /**
     * Starts from the injected initial state, so subscribers get a value at once.
     */
    private val favoritesRelay: BehaviorRelay<List<FavoriteItemDto>> = BehaviorRelay.createDefault(initialFavoritesState)
    /**
     * Carries no data; each emission only asks for a refetch.
     */
    private val favoritesUpdatedRelay: Relay<Unit> = PublishRelay.create()

    /**
     * Drops repeats of an equal list, so subscribers see only changes.
     */
    val favoritesState: Observable<List<FavoriteItemDto>> = favoritesRelay.distinctUntilChanged()

    private fun getConsolidatedRequest(): GetConsolidatedFavoritesRequest {
        val domains = listOf(
            "Nation",
            "legacyV1",
            "legacyV2"
        )
        return GetConsolidatedFavoritesRequest.Builder()
            .setDomains(domains)
            .create()
    }

    /**
     * On success the mapped list replaces the whole local state. On error the relay is left
     * unchanged.
     */
    fun getFavorites(): Single<List<FavoriteItemDto>> = profileApi.getFavorites(
        getConsolidatedRequest()
    )
        .map {
            it.consolidatedFavorites.map {
                FavoriteItemDto(
                    id = it.favoriteId,
                    type = it.favoriteType
                )
            }
        }
        .doOnSuccess { favoritesRelay.accept(it) }

    /**
     * Only the first item's id and type go into the request. A null or empty list gives the elvis
     * fallback for both fields.
     */
    private fun getDeleteRequest(favorites: List<FavoriteItemDto>?): DeleteConsolidatedFavoritesRequest {
        return DeleteConsolidatedFavoritesRequest.Builder()
            .setFavoriteId(favorites?.takeIf { it.isNotEmpty() }?.first()?.id ?: "")
            .setFavoriteType(favorites?.takeIf { it.isNotEmpty() }?.first()?.type ?: "")
            .create()
    }

    /**
     * As with getFavorites, a successful delete replaces the local state with the response list.
     */
    fun deleteFavorites(favorites: List<FavoriteItemDto>): Single<List<FavoriteItemDto>> = profileApi.deleteFavorite(
                getDeleteRequest(favorites)
    )
        .map {
            it.consolidatedFavorites.map {
                FavoriteItemDto(
                    id = it.favoriteId,
                    type = it.favoriteType
                )
            }
        }
        .doOnSuccess { favoritesRelay.accept(it) }


    private fun getCreateRequest(favorites: List<FavoriteItemDto>?): CreateConsolidatedFavoritesRequest {
        return CreateConsolidatedFavoritesRequest.Builder()
            .setFavoriteId(favorites?.takeIf { it.isNotEmpty() }?.first()?.id ?: "")
            .setFavoriteType(favorites?.takeIf { it.isNotEmpty() }?.first()?.type ?: "")
            .setDomains(
                listOf("Nation")
            )
            .create()
    }

    /**
     * The response is only mapped here and is not written to the relay; saveFavorites does the
     * local update.
     */
    fun createFavorites(favorites: List<FavoriteItemDto>): Single<List<FavoriteItemDto>> = profileApi.createFavorite(
        getCreateRequest(favorites)
    )
        .map {
            it.consolidatedFavorites.map {
                FavoriteItemDto(
                    id = it.favoriteId,
                    type = it.favoriteType
                )
            }
        }


    /**
     * The caller must keep the returned Disposable for refetches to happen. Signals less than a
     * second apart collapse into one: three saves 200 ms apart give one getFavorites call a second
     * after the last save. Each failed refetch is swallowed, so the subscription survives.
     */
    internal fun fetchFavoritesAfterUpdatesWithDelay(): Disposable = favoritesUpdatedRelay
        .debounce(1, TimeUnit.SECONDS)
        .flatMapCompletable {
            getFavorites()
                .ignoreElement()
                .onErrorComplete()
        }
        .subscribe()

    /**
     * Call this method when we need to update the state of the favorites both locally and remotely
     */
    fun updateFavorites(itemsToSave: List<FavoriteItemDto>?, itemsToDelete: List<FavoriteItemDto>?): Completable {
        // Only the current account state is read, so a later login does not rerun this call.
        return accountInteractor.accountState
            .firstOrError()
            .map {
                if (it.isLoggedIn.not()) throw UserProfileNotLoggedInException()
                it
            }
            .flatMapCompletable {
                // andThen starts removal only after saving completes, so a failed save skips
                // removal. Null lists count as empty.
                saveFavorites(itemsToSave ?: emptyList()).andThen(removeFavorites(itemsToDelete ?: emptyList()))
            }
    }

    /**
     * Saves the items remotely, then adds them to the local state
     */
    fun saveFavorites(items: List<FavoriteItemDto>): Completable {
        if (items.isEmpty()) return Completable.complete()

        return createFavorites(items).flatMapCompletable {
            // Appends and dedupes, e.g. [a, b] plus [b, c] becomes [a, b, c].
            favoritesRelay.updateValue { (this + items).distinct() }
            favoritesUpdatedRelay.accept(Unit) // Trigger call to fetch all favorites from the network with a debounce to keep remote data updated
            Completable.complete()
        }

    }

    fun saveFavorite(item: FavoriteItemDto) = saveFavorites(listOf(item))

    /**
     * Deletes the items remotely, then removes them from the local state
     */
    fun removeFavorites(items: List<FavoriteItemDto>): Completable {
        if (items.isEmpty()) return Completable.complete()

        return deleteFavorites(items).flatMapCompletable {
           // minus drops every occurrence, and distinct collapses leftover duplicates, e.g. [a, b,
           // b, c] minus [c] becomes [a, b].
           favoritesRelay.updateValue { (this - items).distinct() }
           favoritesUpdatedRelay.accept(Unit) // Trigger call to fetch all favorites from the network with a debounce to keep remote data updated
           Completable.complete()
        }
    }

    fun removeFavorite(item: FavoriteItemDto) = removeFavorites(listOf(item))

}
