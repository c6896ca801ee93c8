/*
 * Sets out the contract the listings feed screen needs: LiveData for the feed, channels, state,
 * network and emptiness, one-shot Events for alerts and navigation, and commands for filtering and
 * selection.
 */
package com.privoza.delta.epg.listingsfeed

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.livedata.Event

/**
 * Because it is a LifecycleObserver, a host can register it on its lifecycle, as the fragment
 * does.
 */
abstract class ListingsFeedViewModel : ViewModel(), LifecycleObserver {

    abstract fun listingsFeed(): LiveData<List<FeedItemViewModel>>
    abstract fun upcomingChannels(): LiveData<List<ChannelName>>
    abstract fun multiChannelState(): LiveData<MultiChannelState>

    /**
     * Alerts and navigation arrive wrapped in Event rather than as plain values.
     */
    abstract fun upcomingAlertEvent(): LiveData<Event<UpcomingAlert>>
    abstract fun upcomingDetailNavigationEvent(): LiveData<Event<UpcomingDetailNavigation>>
    abstract fun detailNavigationIsLoading(): LiveData<Boolean>

    abstract fun filterUpcomingListings(callSign: String)
    abstract fun filterToCurrentlyPlayingChannel()
    abstract fun setListingsType(type: ListingsType)
    abstract fun setCurrentNetwork(callSign: String)
    abstract fun currentNetwork(): LiveData<String>
    abstract fun isFeedEmpty(): LiveData<Boolean>
    abstract fun setShouldSkipAutoPlay(shouldSkipAutoPlay: Boolean)
}
