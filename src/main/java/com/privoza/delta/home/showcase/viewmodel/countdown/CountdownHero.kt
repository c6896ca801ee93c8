/*
 * Builds the vignette-styled hero for a countdown item from the first event's background URL and
 * the showcase square URL, both sized to the target pixel width.
 */
package com.privoza.delta.home.showcase.viewmodel.countdown

import com.privoza.delta.home.showcase.viewmodel.Hero
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem

class CountdownHero(item: CountdownCollectionItem, targetWidthPx: Int) : HeroDelegate {

    override val hero: Hero = Hero(
        uri = getHeroImageUrl(item).createImageUri(targetWidthPx),
        style = Hero.Style.Vignette,
        squareImage = item.showcaseSquare.orEmpty().createImageUri(targetWidthPx)
    )

    private fun getHeroImageUrl(item: CountdownCollectionItem): String {
        // With no events, or no background URL on the first one, an empty string is passed to
        // createImageUri.
        return item.events.firstOrNull()?.backgroundUrl.orEmpty()
    }
}
