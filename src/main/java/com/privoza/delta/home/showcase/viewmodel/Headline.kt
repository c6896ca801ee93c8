package com.privoza.delta.home.showcase.viewmodel

import android.net.Uri

/**
 * A showcase headline: plain text, or the title logos with the title kept for accessibility.
 */
sealed class Headline {
    data class Text(val text: String?) : Headline()
    data class RedesignedImage(val logo: Uri?, val logoCenter: Uri?, val title: String?) : Headline()
}
