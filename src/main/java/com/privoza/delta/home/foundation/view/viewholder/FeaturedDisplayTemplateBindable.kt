/*
 * Chooses between a series logo image and a text title for a featured row. The logo wins only when
 * the URI is neither null nor Uri.EMPTY and the layout has a logo view. Otherwise the logo is
 * hidden, and the title shows only if it is not blank.
 */
package com.privoza.delta.home.foundation.view.viewholder

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.dcgdelta.R

/**
 * Featured rows show the series logo under the image, or its title when there is no logo.
 */
interface FeaturedDisplayTemplateBindable {
    fun bindFeaturedSeriesTitle(itemView: View, seriesLogoUri: Uri?, seriesTitle: String?) {
        val logoView = itemView.findViewById<ImageView>(R.id.featured_series_logo)
        val titleView = itemView.findViewById<TextView>(R.id.featured_series_title)
        if (seriesLogoUri != null && seriesLogoUri != Uri.EMPTY && logoView != null) {
            logoView.visibility = View.VISIBLE
            titleView?.visibility = View.GONE
            PicassoProvider.with(itemView.context).load(seriesLogoUri).into(logoView)
        } else {
            logoView?.visibility = View.GONE
            titleView?.run {
                // orEmpty makes a null title clear any old text left on a recycled view.
                text = seriesTitle.orEmpty()
                visibility = if (seriesTitle.isNullOrBlank()) View.GONE else View.VISIBLE
            }
        }
    }
}
