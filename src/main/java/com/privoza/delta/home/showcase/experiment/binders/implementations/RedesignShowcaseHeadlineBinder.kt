/*
 * Fills a headline area from a Headline, using Picasso for image headlines. A Text headline shows
 * its text and hides the logo, while a RedesignedImage hides the text and loads a logo into the
 * image view.
 */
package com.privoza.delta.home.showcase.experiment.binders.implementations

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.extension.firstOrEmptyUri
import com.privoza.delta.home.showcase.view.HeadlineBinder
import com.privoza.delta.home.showcase.viewmodel.Headline

class RedesignShowcaseHeadlineBinder(
    private val headlineTextView: TextView,
    private val headlineLogoImageView: ImageView
) : HeadlineBinder {

    override fun bind(headline: Headline) {
        val picasso = PicassoProvider.getPicasso(headlineTextView.context)
        // Cancels any load still pending on the logo view from an earlier bind, so an old image
        // cannot arrive after the headline has changed.
        picasso.cancelRequest(headlineLogoImageView)

        when (headline) {
            is Headline.Text -> {
                headlineTextView.text = headline.text.orEmpty()
                // A null text becomes "", so blank or missing text hides the view and leaves both
                // views gone.
                headlineTextView.visibility = if (headlineTextView.text.isBlank()) View.GONE else View.VISIBLE
                headlineLogoImageView.visibility = View.GONE
            }
            is Headline.RedesignedImage -> {
                headlineTextView.visibility = View.GONE
                headlineLogoImageView.visibility = View.VISIBLE

                picasso
                    .load(headline.getLogo())
                    .into(headlineLogoImageView)
            }
        }
    }

    /**
     * Puts logo ahead of logoCenter in the list handed to firstOrEmptyUri.
     */
    private fun Headline.RedesignedImage.getLogo() = listOf(logo, logoCenter).firstOrEmptyUri()
}
