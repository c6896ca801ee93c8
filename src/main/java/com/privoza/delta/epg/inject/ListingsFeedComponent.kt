package com.privoza.delta.epg.inject

import androidx.fragment.app.Fragment
import com.privoza.delta.epg.listingsfeed.ListingsFeedFragment
import com.privoza.delta.epg.listingsfeed.MultiChannelListingsFeedFragment
import com.privoza.delta.epg.listingsfeed.viewholders.ChannelPickerDialogFragment
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.inject.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

/**
 * The graph of one listings feed fragment: its view model over the guide's [EpgViewModel] (which
 * the hosting guide screen hands in), with the app's dependencies.
 */
@Component(dependencies = [ApplicationComponent::class], modules = [ListingsFeedModule::class])
interface ListingsFeedComponent {
    fun inject(frag: ListingsFeedFragment)
    fun inject(frag: MultiChannelListingsFeedFragment)
    fun inject(frag: ChannelPickerDialogFragment)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun fragment(frag: Fragment): Builder
        fun appComponent(component: ApplicationComponent): Builder
        @BindsInstance
        fun epgViewModel(viewModel: EpgViewModel): Builder
        fun build(): ListingsFeedComponent
    }
}
