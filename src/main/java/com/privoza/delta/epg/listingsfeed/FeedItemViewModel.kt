package com.privoza.delta.epg.listingsfeed

import com.privoza.delta.common.recyclerview.DiffableItem

/**
 * One row of the listings feed; viewType tells the feed's adapter which row layout it takes.
 */
abstract class FeedItemViewModel(val viewType: Int) : DiffableItem
