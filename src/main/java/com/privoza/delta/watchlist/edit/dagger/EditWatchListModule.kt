/*
 * Binds this screen's ViewModelFactory as the ViewModelProvider.Factory and serves the fragment's
 * EditFavoritesViewModel by looking up an EditWatchListViewModel through that factory.
 */
package com.privoza.delta.watchlist.edit.dagger

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.favorites.edit.EditFavoritesViewModel
import com.privoza.delta.watchlist.edit.EditWatchListViewModel
import com.privoza.delta.watchlist.edit.delegates.ViewModelFactory
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal abstract class EditWatchListModule {

    /**
     * Binds adds no code of its own: any request for ViewModelProvider.Factory in this graph is
     * answered with the injected ViewModelFactory.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    companion object {
        /**
         * The fragment's own view model, kept across configuration changes; the factory builds the
         * edit watch list one.
         */
        @JvmStatic
        @Provides
        fun provideEditFavoritesViewModel(fragment: Fragment, factory: ViewModelProvider.Factory): EditFavoritesViewModel =
            ViewModelProvider(fragment, factory).get(EditWatchListViewModel::class.java)
    }
}
