package com.privoza.delta.epg.listingsfeed;

/**
 * A fragment that holds the listings feed's view model and shares it with the dialogs it shows.
 */
public interface ListingsFeedViewModelOwner {
    ListingsFeedViewModel getListingsFeedViewModel();
}
