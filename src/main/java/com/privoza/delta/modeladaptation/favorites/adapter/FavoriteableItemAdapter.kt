/*
 * Turns network show, category, search-member and detail-screen data into favoriteable model
 * items, and turns those back into plain FavoriteItem id/type pairs. Panel and Items input goes
 * through a type switch to one private builder per supported kind, and each builder appends to a
 * shared output list. Entitlements on shows and categories are converted by a privately held
 * FavoriteItemAdapter. The single-item builders replace missing strings with empty strings, so
 * they never return null.
 */
package com.privoza.delta.modeladaptation.favorites.adapter

import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableCategoryItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteablePersonalityItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableSeriesItem
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.ShowItem
import javax.inject.Inject

class FavoriteableItemAdapter @Inject constructor() {

    /**
     * Created directly rather than injected; only its adaptFavoritableItems is used here, to build
     * entitlement lists.
     */
    private val favoriteItemAdapter = FavoriteItemAdapter()

    fun adapt(screenPanel: ScreenPanel?): List<FavoriteableItem> = adapt(screenPanel?.items)

    /**
     * A null Items or a null members list yields an empty list, and output order follows the
     * members.
     */
    fun adapt(items: Items?): List<FavoriteableItem> {
        val adaptedFavoriteableItems = arrayListOf<FavoriteableItem>()
        val members: List<AbstractItem> = items?.members ?: emptyList()

        // Members that are neither ShowItem nor CategoryItem are skipped silently, so members
        // [show, other, category] give a result with two items.
        members.forEach { abstractItem ->
            when (abstractItem) {
                is ShowItem -> adaptShowItem(abstractItem, adaptedFavoriteableItems)
                is CategoryItem -> adaptCategoryItem(abstractItem, adaptedFavoriteableItems)
            }
        }

        return adaptedFavoriteableItems
    }

    /**
     * Only the poster falls back to an empty string; the other fields are copied as they are, and
     * a null favoritableItems gives null entitlements.
     */
    private fun adaptShowItem(showItem: ShowItem, adaptedFavoriteableItems: ArrayList<FavoriteableItem>) {
        adaptedFavoriteableItems.add(
            FavoriteableSeriesItem(
                referenceId = showItem.refId,
                referenceType = showItem.refType,
                name = showItem.name,
                id = showItem.id,
                imageUrlString = showItem.getItemImages().seriesList,
                seriesType = showItem.seriesType,
                networkLogoUrlString = showItem.networkLogo,
                showCode = showItem.showCode,
                network = showItem.network,
                favoriteableEntitlements = favoriteItemAdapter.adaptFavoritableItems(showItem.favoritableItems),
                portraitBackgroundUrl = showItem.getItemImages().markPoster ?: ""
            )
        )
    }

    /**
     * Category items carry no series type, network logo or show code.
     */
    private fun adaptCategoryItem(categoryItem: CategoryItem, adaptedFavoriteableItems: ArrayList<FavoriteableItem>) {
        adaptedFavoriteableItems.add(
            FavoriteableCategoryItem(referenceId = categoryItem.refId,
                referenceType = categoryItem.refType,
                name = categoryItem.name,
                id = categoryItem.id,
                imageUrlString = categoryItem.getItemImages().seriesList,
                favoriteableEntitlements = favoriteItemAdapter.adaptFavoritableItems(categoryItem.favoritableItems),
                network = categoryItem.network,
                portraitBackgroundUrl = categoryItem.getItemImages().markPoster ?: "")
        )
    }

    /**
     * Each item maps to a FavoriteItem built from its id and referenceType; duplicates are kept,
     * and empty input returns an empty list.
     */
    fun adapt(favoritableItems: List<FavoriteableItem>): List<FavoriteItem> {
        return mutableListOf<FavoriteItem>().apply {
            favoritableItems.forEach {
                this.add(
                    FavoriteItem(
                        id = it.id,
                        type = it.referenceType
                    )
                )
            }
        }
    }

    /**
     * A null show still produces an item: every string becomes empty and the entitlements become
     * an empty list.
     */
    fun adapt(showItem: ShowItem?): FavoriteableSeriesItem = FavoriteableSeriesItem(
        referenceId = showItem?.refId ?: "",
        referenceType = showItem?.refType ?: "",
        name = showItem?.name ?: "",
        id = showItem?.id ?: "",
        imageUrlString = showItem?.getItemImages()?.seriesList ?: "",
        seriesType = showItem?.seriesType ?: "",
        networkLogoUrlString = showItem?.networkLogo ?: "",
        showCode = showItem?.showCode ?: "",
        portraitBackgroundUrl = showItem?.getItemImages()?.markPoster ?: "",
        network = showItem?.network ?: "",
        favoriteableEntitlements = favoriteItemAdapter.adaptFavoritableItems(showItem?.favoritableItems) ?: emptyList()
    )

    /**
     * Uses the videoList image rather than seriesList. It builds exactly one entitlement from the
     * member's id and seriesType, without the empty-string fallback used for the item's own
     * fields.
     */
    fun adaptSeriesMember(member: Member) = FavoriteableSeriesItem(
        referenceId = member.refId ?: "",
        referenceType = member.refType ?: "",
        name = member.name ?: "",
        id = member.id ?: "",
        imageUrlString = member.getItemImages()?.videoList ?: "",
        seriesType = member.seriesType ?: "",
        networkLogoUrlString = member.networkLogo ?: "",
        showCode = member.showCode ?: "",
        portraitBackgroundUrl = member.getItemImages()?.markPoster ?: "",
        network = member.network ?: "",
        favoriteableEntitlements = listOf(
            FavoriteItem(
                id = member.id,
                type = member.seriesType
            )
        )
    )

    /**
     * Only refId gets an empty-string fallback; refType, name and id are copied unchanged.
     */
    fun adapt(personalityDetailsScreen: CategoryDetailsScreen): FavoriteableItem = FavoriteablePersonalityItem(
        referenceId = personalityDetailsScreen.refId ?: "",
        referenceType = personalityDetailsScreen.refType,
        name = personalityDetailsScreen.name,
        id = personalityDetailsScreen.id
    )
}
