package com.privoza.delta.onboarding.favorites.unknown

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoriteableViewModel

/** An item of a type the favourites list has no own view for: shown by its image alone. */
class UnknownFavoriteableViewModel(
    favoriteableItem: FavoriteableItem,
    isFavorited: Boolean
) : FavoriteableViewModel(favoriteableItem, isFavorited)
