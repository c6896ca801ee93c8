/*
 * Binds an item of unknown favoriteable type by running the base binding and then loading the view
 * model's background image as a thumbnail, with placeholder and error images, or logging a warning
 * when handed any other view model type.
 */
package com.privoza.delta.onboarding.favorites.unknown

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.privoza.delta.onboarding.favorites.foundation.view.viewholder.FavoriteableViewHolder
import timber.log.Timber

@StabilityInferred(parameters = 0)
class UnknownFavoriteableViewHolder(itemView: View, favoriteableOnClickListener: FavoriteableViewHolder.OnClickListener) : FavoriteableViewHolder(itemView, favoriteableOnClickListener) {
    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)

        // A mismatched type is only logged, so no thumbnail load is started for that item.
        when(viewModel) {
            is UnknownFavoriteableViewModel -> loadThumbnailWithPlaceholderAndError(viewModel.backgroundImageUri)
            else -> Timber.w("Unrecognized viewModel type. Expected: ${UnknownFavoriteableViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }
}
