/*
 * Pairs a hero image URI and display style with an optional square image URI.
 */
package com.privoza.delta.home.showcase.viewmodel

import android.net.Uri

data class Hero(
    val uri: Uri?,
    val style: Style,
    val squareImage: Uri? = null
) {
    sealed class Style {
        object Vignette : Style()
        object BurntIn : Style()
    }
}
