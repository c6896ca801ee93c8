/*
 * Holds a welcome promo's headlines, text, autoplay video and still media and an image map as an
 * AbstractItem subtype, with every field nullable.
 */
package com.privoza.delta.network.model.shared.item

import com.privoza.delta.network.model.shared.AutoPlay

/**
 * No parameter has a default, so Kotlin callers must pass each one, even when the value is null.
 */
data class D2CWelcomeItem(val description: String?,
                          val headline: String?,
                          val name: String?,
                          val alternativeHeadline: String?,
                          val promoType: String?,
                          val text: String?,
                          val autoPlayVideo: AutoPlay?,
                          val autoPlayStill: AutoPlay?,
                          val images: Map<String, String>?): AbstractItem()
