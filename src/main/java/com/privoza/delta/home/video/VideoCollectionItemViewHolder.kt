package com.privoza.delta.home.video

import android.graphics.drawable.Drawable
import android.view.View
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.data.collectionitem.AnalyticCollectionItem
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemViewHolder

/**
 * A collection item that plays: it shows whether the user may play it, and reports the tap.
 */
abstract class VideoCollectionItemViewHolder(
    view: View,
    navControllerProvider: NavControllerProvider,
    placeholderDrawable: Drawable? = null,
    fallbackDrawable: Drawable? = null
) : CollectionItemViewHolder(view, navControllerProvider, placeholderDrawable, fallbackDrawable) {

    /**
     * Lock and watch icons and the item's dimming follow its playability.
     */
    protected fun updateAuthStatus(viewModel: VideoCollectionItemViewModel) {
        itemView.findViewById<View>(R.id.item_lock_icon)?.visibility = viewModel.getLockIconVisibility()
        itemView.findViewById<View>(R.id.item_watch_icon)?.visibility = viewModel.getWatchIconVisibility()
        val alphaResId = viewModel.getItemViewAlphaResId()
        itemView.alpha = if (alphaResId != 0) itemView.resources.getFloat(alphaResId) else 1f
    }

    protected fun sendPlaybackActionAnalytics(analyticCollectionItem: AnalyticCollectionItem) {
        AnalyticsHelper.trackCollectionItemViewed(analyticCollectionItem)
    }
}
