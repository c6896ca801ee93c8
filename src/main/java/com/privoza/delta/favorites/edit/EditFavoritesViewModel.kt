/*
 * Abstract contract for the edit-favorites screen. Subclasses expose loading, empty-state and item
 * data as LiveData, handle removals as RemoveFavoritesDelegate, and can observe a lifecycle.
 */
package com.privoza.delta.favorites.edit

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

abstract class EditFavoritesViewModel : ViewModel(), LifecycleObserver, RemoveFavoritesDelegate {

    abstract fun isLoading(): LiveData<Boolean>
    abstract fun isEmptyState(): LiveData<Boolean>
    abstract fun favoriteItems(): LiveData<List<FavoriteableItem>>
}
