package com.privoza.delta.epg.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.epg.listingsfeed.EpgListingsFeedViewModel
import com.privoza.delta.epg.listingsfeed.ListingsFeedViewModel
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.main.MainViewModel
import dagger.Module
import dagger.Provides

@Module
object ListingsFeedModule {

    /** The fragment's own view model store keeps the feed's view model across re-creation. */
    @JvmStatic
    @Provides
    fun providesListingsFeedViewModel(fragment: Fragment, factory: EpgListingsFeedViewModel.ViewModelFactory): ListingsFeedViewModel =
        ViewModelProvider(fragment, factory)[EpgListingsFeedViewModel::class.java]

    /** Whether the feed offers several channels (with a channel picker). */
    @JvmStatic
    @Provides
    fun providesMultiChannelFeatureFlag(featureFlagReader: FeatureFlagReader): Boolean =
        featureFlagReader.isFeatureEnabled(FeatureFlagKey.MULTI_CHANNEL_MODE_ENABLED)

    /** The main screen's view model, which its activity created. */
    @JvmStatic
    @Provides
    fun providesMainViewModel(fragment: Fragment): MainViewModel =
        ViewModelProvider(fragment.requireActivity())[MainViewModel::class.java]
}
