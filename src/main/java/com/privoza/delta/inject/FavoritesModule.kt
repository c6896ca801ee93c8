/*
 * Lets the graph inject DefaultFavoritesRepository wherever a FavoritesRepository is asked for.
 */
package com.privoza.delta.inject

import com.privoza.delta.onboarding.redesign.favorites.DefaultFavoritesRepository
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository
import dagger.Binds
import dagger.Module

/** The favourites that onboarding offers and saves. */
@Module
abstract class FavoritesModule {
    /**
     * No scope here, so sharing of instances follows DefaultFavoritesRepository's own scope.
     */
    @Binds
    abstract fun bindFavoritesRepository(repository: DefaultFavoritesRepository): FavoritesRepository
}
