package com.privoza.delta.home.showcase

import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel

/**
 * Holds the view model a showcase holder is bound to now, so that click listeners set once at
 * creation act on the item bound at the time of the click.
 */
class ShowcaseViewModelOwner {
    var showcaseViewModel: ShowcaseViewModel? = null
}
