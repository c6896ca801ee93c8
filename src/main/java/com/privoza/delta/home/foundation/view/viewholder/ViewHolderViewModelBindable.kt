/*
 * The single call through which a view holder receives its view model.
 */
package com.privoza.delta.home.foundation.view.viewholder

import androidx.lifecycle.ViewModel

interface ViewHolderViewModelBindable {
    fun bind(viewModel: ViewModel)
}
