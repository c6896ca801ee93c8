/*
 * Holds the display data for one video tile in the browse-while-watching list as an immutable data
 * class extending BrowseItem. Every property has a default, so an item can be built with no
 * arguments and filled in by name.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import androidx.annotation.DrawableRes
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItemType

data class BrowseVideoItem(
    val id: String = "",
    val imageUrl: String = "",
    val playabilityState: PlayabilityState = PlayabilityState.NonPlayable,
    val badge: Badge? = null,
    val networkLogoUrl: String? = null,
    val percentWatched: Int = 0,
    val bookmarkSeconds: Long = 0,
    val title: String = "",
    val subTitle: String? = null,
    val headline: String? = null,
    val age: String? = null,
    val collectionItemType: CollectionItemType = CollectionItemType.Unknown(),
    val uid: String? = null
) : BrowseItem() {
    /**
     * The background is a drawable resource id, as the DrawableRes annotation marks, shown behind
     * the label text.
     */
    data class Badge(val label: String, @DrawableRes val background: Int)

    /**
     * Replaces the generated data-class toString: the badge prints as its label only,
     * collectionItemType and uid are left out, and BrowseItem's own toString is appended after the
     * closing brace.
     */
    override fun toString(): String {
        return "${BrowseVideoItem::class.java.simpleName} {" +
               "id=$id, " +
               "imageUrl=$imageUrl, " +
               "playabilityState=$playabilityState, " +
               "badge=${badge?.label}, " +
               "networkLogoUrl=$networkLogoUrl, " +
               "percentWatched=$percentWatched, " +
               "bookmarkSeconds=$bookmarkSeconds, " +
               "title=$title, " +
               "subTitle=$subTitle, " +
               "headline=$headline, " +
               "age=$age" +
               "} ${super.toString()}"
    }
}
