package com.privoza.delta.onboarding.favorites.foundation.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

/**
 * One item of the onboarding favourites list: the item, and whether the user has favourited it.
 * A changed choice is shown by binding a new view model.
 */
abstract class FavoriteableViewModel(
    val favoriteableItem: FavoriteableItem?,
    val isFavorited: Boolean
) : ViewModel() {

    /** The item's image, or [Uri.EMPTY] when it has none. */
    val backgroundImageUri: Uri = favoriteableItem?.imageUrlString.toUriOrEmpty()

    protected companion object {
        fun String?.toUriOrEmpty(): Uri = if (isNullOrBlank()) Uri.EMPTY else Uri.parse(this)
    }
}
