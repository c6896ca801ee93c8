/*
 * Adds a content SKU list and network logo to the base item.
 */
package com.privoza.delta.network.model.shared.item

import android.os.Parcel

abstract class AdsFreeItem(source: Parcel? = null) : AbstractItem(source) {
    abstract val contentSKU: List<String>?
    abstract var networkLogo: String?
}
