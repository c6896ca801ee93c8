/*
 * Turns an item's logo and centred-logo URLs into a pair of image URIs requested at one target
 * pixel width; either half of the pair may be null.
 */
package com.privoza.delta.home.showcase.experiment

import android.net.Uri
import com.privoza.delta.home.showcase.viewmodel.createImageUriNullable
import com.privoza.delta.modeladaptation.home.model.CollectionItem

class TitleLogoProviderRedesigned {

    fun getTitleLogo(item: CollectionItem, logoTargetWidthPx: Int): Pair<Uri?, Uri?> = getTitleLogo(item.itemImages?.logo, item.itemImages?.logoCenter, logoTargetWidthPx)

    /**
     * The order matters: first is the plain logo, second the centred one.
     */
    fun getTitleLogo(logoUrl: String?, logoCenterUrl: String?, logoTargetWidthPx: Int): Pair<Uri?, Uri?> {
        return createImageUriNullable(logoUrl, logoTargetWidthPx) to createImageUriNullable(logoCenterUrl, logoTargetWidthPx)
    }
}
