/*
 * Holds optional image path strings for one item, any of which may be absent, and reports whether
 * none were set by comparing itself with a shared all-null instance.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo

data class Images(

        var centerAlignedBackground: String? = null,

        var centerAlignedShowLogo: String? = null,

        var episodeThumb: String? = null,

        var listThumb: String? = null,

        var portraitThumb: String? = null,

        var rightAlignedBackground: String? = null,

        var showLogo: String? = null,

        var heroPromoImage: String? = null,

        var promoImage: String? = null,

        var desktopPromo: String? = null,

        var mobilePromo: String? = null,

        var welcomeHandsetPortrait: String? = null,

        var welcomeTabletPortrait: String? = null,

        var welcomeTabletLandscape: String? = null,

        var promoBurntInPortrait: String? = null,

        var promoBurntInLandscape: String? = null,

        var promoBurntInMobile: String? = null,

        var fsrBackground: String? = null,

        var fsrLogo: String? = null

) : EmptyStateInfo {

    /**
     * Data-class equality compares every constructor property, so this is true only when all
     * nineteen fields are null; because the fields are var, clearing them again makes it empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Images()
    }
}
