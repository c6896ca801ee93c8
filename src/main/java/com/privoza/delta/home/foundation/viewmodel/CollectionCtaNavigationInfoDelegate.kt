package com.privoza.delta.home.foundation.viewmodel

import com.privoza.delta.home.foundation.model.CollectionCtaType
import com.privoza.delta.utilities.deeplink.CtaInfo

/** Gives an item of a collection row where a call to action of the whole row leads. */
interface CollectionCtaNavigationInfoDelegate {
    fun getNavigationInfoForCtaType(ctaType: CollectionCtaType): CtaInfo.AlphaNavigationCtaInfo
}
