/*
 * Binds a showcase row whose view model is an UnknownShowcaseViewModel: it runs the base binding
 * first and then sets the hero image.
 */
package com.privoza.delta.home.foundation.view.viewholder

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.privoza.delta.home.foundation.viewmodel.UnknownShowcaseViewModel
import com.privoza.delta.home.showcase.foundation.BaseShowcaseViewHolder
import timber.log.Timber

class UnknownShowcaseViewHolder(
    itemView: View,
    navController: NavController?) : BaseShowcaseViewHolder(itemView, navController) {

    override fun bind(viewModel: ViewModel) {
        // The safe cast means any other view model type is only logged as a warning and left
        // unbound, instead of throwing.
        val unknownShowcase = viewModel as? UnknownShowcaseViewModel
        if (unknownShowcase != null) {
            super.bind(viewModel)
            bindHeroImage(unknownShowcase.heroImageUri)
        } else {
            Timber.w("Unrecognized viewModel type. Expected: ${UnknownShowcaseViewModel::class.java.name}, but received: ${viewModel.javaClass.name}")
        }
    }
}
