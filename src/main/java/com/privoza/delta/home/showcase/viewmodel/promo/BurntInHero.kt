/*
 * Builds the hero image for a burnt-in promo card by picking an image URL that suits the device's
 * display profile and turning it into an image Uri sized to the target width. The hero is computed
 * once, when the object is constructed, and its style is always BurntIn.
 */
package com.privoza.delta.home.showcase.viewmodel.promo

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.common.screenutils.DeviceDisplayProfile
import com.privoza.delta.home.showcase.viewmodel.Hero
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.modeladaptation.home.model.BurntInCollectionItem

@StabilityInferred(parameters = 0)
class BurntInHero(
    item: BurntInCollectionItem,
    targetWidthPx: Int,
    displayProfile: DeviceDisplayProfile
) : HeroDelegate {

    override val hero = Hero(
        uri = selectPromoBurnInImage(
            item = item,
            deviceDisplayProfile = displayProfile,
            targetWidthPx = targetWidthPx
        ),
        style = Hero.Style.BurntIn
    )

    /**
     * Returns a foreground overlay image used for burnt in cards, picked by the device display
     * profile and falling back to the promo image.
     */
    private fun selectPromoBurnInImage(
        item: BurntInCollectionItem,
        deviceDisplayProfile: DeviceDisplayProfile,
        targetWidthPx: Int
    ): Uri {
        // Picks the overlay URL for the display profile. A null pick falls back to promoImageUrl
        // and then to an empty string, so a tablet-portrait item with no portrait URL shows its
        // promo image instead.
        val imageUrl = when (deviceDisplayProfile) {
            DeviceDisplayProfile.PhonePortrait -> item.promoBurntInPhoneUrl
            DeviceDisplayProfile.TabletLandscape -> item.promoBurntInLandscapeUrl
            DeviceDisplayProfile.TabletPortrait -> item.promoBurntInPortraitUrl
            DeviceDisplayProfile.Undefined -> item.promoImageUrl
        } ?: item.promoImageUrl ?: ""

        return imageUrl.createImageUri(targetWidthPx)
    }

}
