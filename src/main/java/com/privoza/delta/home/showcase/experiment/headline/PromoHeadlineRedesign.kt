package com.privoza.delta.home.showcase.experiment.headline

import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem

/**
 * A promo's title logos when it has any, else its headline, else its title.
 */
class PromoHeadlineRedesign(
    item: PromoCollectionItem,
    logoTargetWidthPx: Int
) : HeadlineDelegate by TitleLogoHeadlineRedesign(
    item,
    logoTargetWidthPx,
    item.headline?.takeIf { it.isNotBlank() } ?: item.title
)
