package com.privoza.delta.detailscreenredesign.repository

import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.item.AbstractItem
import io.reactivex.Single

/**
 * Fetches what a details screen links to: one item, or one page of a panel's items, by its URL.
 */
interface DetailScreenRepository {

    fun getItem(url: String): Single<AbstractItem>

    fun getItems(url: String): Single<Items>
}
