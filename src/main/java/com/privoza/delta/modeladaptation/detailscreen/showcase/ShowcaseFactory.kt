package com.privoza.delta.modeladaptation.detailscreen.showcase

import com.privoza.delta.modeladaptation.detailscreen.model.DetailScreenType
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel

/**
 * Builds the showcase at the top of a detail screen from the screen's data.
 */
interface ShowcaseFactory {
    fun createShowcaseModel(screenMetadata: DetailScreenType, isUserAuthenticated: Boolean): ShowcaseModel
}
