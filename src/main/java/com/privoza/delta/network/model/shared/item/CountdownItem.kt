/*
 * Models a promotional item that counts down to a date, with its link, images, desktop and mobile
 * promo texts and series members, as an AbstractItem subtype.
 */
package com.privoza.delta.network.model.shared.item

import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.model.search.Member
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * When Kotlin callers leave out countdownTo, it holds the time at which the object was built.
 */
data class CountdownItem(
        val promoType: String?,
        val url: String?,
        val images: ItemImages?,
        val countdownTo: Date? = Date(),
        val desktopPromo: String?,
        val mobilePromo: String?,
        val name: String?,
        val id: String?,
        @SerializedName("series") val series: List<Member>
): AbstractItem()
