package com.privoza.delta.onboarding.favorites.series

import android.net.Uri
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableSeriesItem
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoriteableViewModel

/** A series in the onboarding favourites list: its title, image and network logo. */
class FavoriteableSeriesViewModel(
    seriesItem: FavoriteableSeriesItem,
    isFavorited: Boolean
) : FavoriteableViewModel(seriesItem, isFavorited) {

    val title: String = seriesItem.name.orEmpty()

    /** [Uri.EMPTY] when the series has no network logo, which hides the badge. */
    val networkLogoUri: Uri = seriesItem.networkLogoUrlString.toUriOrEmpty()
}
