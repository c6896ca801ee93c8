/*
 * Maps the first item of a ScreenPanel, which must be a D2CWelcomeItem, to ImageDimensions by
 * looking up three fixed keys in its images map. A key missing from the map, or a null map, leaves
 * that dimension null.
 */
package com.privoza.delta.d2c.onboarding.mapper

import com.privoza.delta.datamanager.mapper.Mapper
import com.privoza.delta.datamanager.model.marketing.ImageDimensions
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.D2CWelcomeItem

class ImageDimensionsMapper : Mapper<ScreenPanel, ImageDimensions> {

    @Throws(NullPointerException::class)
    override fun mapToModel(data: ScreenPanel): ImageDimensions {
        // A panel without items cannot be mapped
        if (data.items.members.isEmpty()) throw NullPointerException()
        // A first item of any other type makes this cast throw ClassCastException.
        val item: D2CWelcomeItem = data.items.members.first() as D2CWelcomeItem
        val images: Map<String, String>? = item.images
        return ImageDimensions(
            handsetPortrait = images?.get(handsetPortrait),
            tabletPortrait = images?.get(welcomeTabletPortrait),
            tabletLandscape = images?.get(welcomeTabletLandscape)
        )
    }

    /**
     * Keys looked up in D2CWelcomeItem.images, one per device and orientation.
     */
    companion object {
        const val handsetPortrait = "welcomeHandsetPortrait"
        const val welcomeTabletPortrait = "welcomeTabletPortrait"
        const val welcomeTabletLandscape = "welcomeTabletLandscape"
    }
}
