/*
 * Promo item whose generated equality uses its own fields, not refId.
 */
package com.privoza.delta.network.model.shared.item

import com.privoza.delta.network.adapter.ItemImages

data class BurntInItem(val promoType: String?, val url: String?, val images: ItemImages?) : AbstractItem()
