package com.privoza.delta.home.showcase.viewmodel.promo

import com.privoza.delta.home.showcase.viewmodel.KickerDelegate
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem

/** A promo's kicker is its alternative headline, when it has one. */
class AlternativeHeadlineKicker(private val item: PromoCollectionItem) : KickerDelegate {
    override val kicker: String? get() = item.alternativeHeadline?.takeIf { it.isNotBlank() }
}
