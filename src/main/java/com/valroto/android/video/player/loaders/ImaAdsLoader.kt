package com.valroto.android.video.player.loaders

import android.view.View

/**
 * Loads the ads of an IMA DAI stream for the player handed in, and shows their UI in a view.
 */
interface ImaAdsLoader : ImaFoxPlayerSettable {
    /**
     * Moves the ad UI into the given root view.
     */
    fun injectImaAdUiView(rootView: View)
}
