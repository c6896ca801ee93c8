/*
 * Shows an unrecognized showcase item by its hero image alone, leaning on the base class for the
 * item and image URL.
 */
package com.privoza.delta.home.foundation.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.showcase.foundation.BaseShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.modeladaptation.home.model.CollectionItem

/**
 * A showcase item of a type the app does not know: only its hero image is shown.
 */
class UnknownShowcaseViewModel(
    item: CollectionItem,
    private val imageTargetWidthPx: Int,
    stringProvider: StringProvider
) : BaseShowcaseViewModel(item, stringProvider) {

    /**
     * Rebuilt on each read from the hero image URL and the target width.
     */
    val heroImageUri: Uri
        get() = createImageUri(getHeroImageUrl(), imageTargetWidthPx)

    /**
     * A null refId gives an empty id.
     */
    override val contentId: String
        get() = item.refId.orEmpty()

    /**
     * False for any other view model type; otherwise the items are compared with equals.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        (other as? UnknownShowcaseViewModel)?.item == item
}
