package com.privoza.delta.detailscreenredesign.repository

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.configuration.models.WebViewCta
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.datamanager.gateway.detail.CategoryDetailsGateway
import com.privoza.delta.modeladaptation.detailscreen.model.DetailScreenType
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.CategoryType
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.profile.inject.FavoriteItemDto
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The detail screen at [url] and what it links to, from the content service, plus the signed-in
 * profile's favorites and reminders for the show it presents.
 */
class DetailScreenApiRepository(
    private val context: Context?,
    private val dcgConfigRepository: DcgConfigRepository,
    private val profileManager: Single<ProfileManager>,
    private val networkManager: Single<NetworkManager>,
    private val url: String,
    private val categoryDetailsGateway: CategoryDetailsGateway,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val contentService: ContentService
) : DetailScreenRepository {

    override fun getItem(url: String): Single<AbstractItem> = networkManager.flatMap { it.getItem(url) }

    override fun getItems(url: String): Single<Items> = networkManager.flatMap { it.getItemsList(url) }

    /**
     * A personality or league page (as the caller's collection or series type says, or as the
     * screen itself says) is read as a category screen; any other as a show's detail screen.
     */
    fun getDetailScreen(collectionType: String, seriesType: String, isUpcomingCollection: Boolean): Single<DetailScreenType> {
        val screen: Single<CategoryDetailsScreen> =
            if (isCategory(collectionType) || isCategory(seriesType)) categoryDetailsGateway.getCategoryDetailsScreen(url)
            else contentService.getDetailScreen(url)
        return screen.map { toScreenType(it, isUpcomingCollection) }
    }

    private fun isCategory(type: String?) = CategoryType.getCategoryTypeFrom(type).let {
        it == CategoryType.PERSONALITY || it == CategoryType.LEAGUE
    }

    private fun toScreenType(screen: CategoryDetailsScreen, isUpcomingCollection: Boolean): DetailScreenType =
        when (CategoryType.getCategoryTypeFrom(screen.categoryType)) {
            CategoryType.LEAGUE -> DetailScreenType.LeagueScreen(screen)
            CategoryType.PERSONALITY -> DetailScreenType.PersonalityScreen(screen)
            else -> DetailScreenType.GenericDetailScreen(screen, isUpcomingCollection)
        }

    fun getFavorites(): Single<List<FavoriteItemDto>> = profileManager.flatMap { it.getFavorites() }

    fun updateFavorites(added: List<FavoriteItemDto>, removed: List<FavoriteItemDto>): Completable =
        profileManager.flatMapObservable { it.updateFavorites(added, removed) }.ignoreElements()

    fun addReminder(showCode: String): Completable = profileManager.flatMapCompletable {
        Completable.fromAction { it.addReminder(showCode) }
    }

    fun removeReminder(showCode: String): Completable = profileManager.flatMapCompletable {
        Completable.fromAction { it.removeReminder(showCode) }
    }

    /** Reminders arrive as notifications: without them a reminder can't be turned on. */
    fun canReceiveReminders(): Boolean =
        context?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() } ?: false

    /** The web call to action (a voting page) the configuration holds for [key], if any. */
    fun getWebViewCta(key: String): Maybe<WebViewCta> =
        dcgConfigRepository.getConfig().flatMapMaybe { config ->
            config.getWebViewCta(key)?.let { Maybe.just(it) } ?: Maybe.empty()
        }
}
