package com.privoza.delta.home.showcase.viewmodel.countdown

import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem

/**
 * A showcase counting down to an event: its clock changes by the minute, and its CTA sets a
 * reminder for the event.
 */
interface ICountdownShowcaseViewModel : ShowcaseViewModel {
    override val item: CountdownCollectionItem
}
