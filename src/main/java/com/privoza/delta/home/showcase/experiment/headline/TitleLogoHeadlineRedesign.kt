/*
 * Chooses a redesigned showcase's headline. It is logo images when the logo provider returns any
 * for the item at the target width, otherwise plain text, and the resolved title is carried in
 * both cases.
 */
package com.privoza.delta.home.showcase.experiment.headline

import com.privoza.delta.common.extension.isNotEmpty
import com.privoza.delta.home.showcase.experiment.TitleLogoProviderRedesigned
import com.privoza.delta.home.showcase.viewmodel.Headline
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.modeladaptation.home.model.CollectionItem

/**
 * The item's title logos when it has any, else the title: by default its series name, else its
 * title.
 */
class TitleLogoHeadlineRedesign(
    private val item: CollectionItem,
    private val logoTargetWidthPx: Int,
    private val title: String? = item.seriesName?.takeIf { it.isNotBlank() } ?: item.title
) : HeadlineDelegate {

    // Each headline instance has its own provider, created with the object.
    private val titleLogoProviderRedesigned = TitleLogoProviderRedesigned()

    // isTablet plays no part in the choice.
    override fun getHeadline(isTablet: Boolean): Headline {
        // The logos are requested again on every call, so the result follows the item's current
        // data.
        val images = titleLogoProviderRedesigned.getTitleLogo(item, logoTargetWidthPx)
        // The provider returns a pair; when the shared isNotEmpty extension accepts it, its first
        // and second parts go to RedesignedImage along with the title.
        return if (images.isNotEmpty()) Headline.RedesignedImage(images.first, images.second, title) else Headline.Text(title)
    }
}
