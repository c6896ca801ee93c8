package com.privoza.delta.watchlist.edit.delegates

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.watchlist.edit.EditWatchListViewModel
import javax.inject.Inject
import javax.inject.Provider

/**
 * Builds the edit watch list view model from [factoryProvider], a new one for each request, whatever
 * modelClass is.
 */
class ViewModelFactory @Inject constructor(
    private val factoryProvider: Provider<EditWatchListViewModel>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factoryProvider.get() as T
}
