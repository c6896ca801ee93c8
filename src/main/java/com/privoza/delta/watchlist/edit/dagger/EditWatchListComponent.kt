package com.privoza.delta.watchlist.edit.dagger

import androidx.fragment.app.Fragment
import com.privoza.delta.favorites.edit.dagger.RemovableItemComponent
import com.privoza.delta.inject.ApplicationComponent
import com.privoza.delta.watchlist.edit.EditWatchListFragment
import dagger.BindsInstance
import dagger.Component

/**
 * The edit watch list screen's graph, one per fragment, on top of the application's; it builds a
 * row graph for each removable item.
 */
@Component(dependencies = [ApplicationComponent::class], modules = [EditWatchListModule::class])
internal interface EditWatchListComponent {

    fun inject(fragment: EditWatchListFragment)

    fun removableItemComponentBuilder(): RemovableItemComponent.Builder

    @Component.Builder
    interface Builder {
        fun appComponent(applicationComponent: ApplicationComponent): Builder

        @BindsInstance
        fun fragment(fragment: Fragment): Builder

        fun build(): EditWatchListComponent
    }
}
