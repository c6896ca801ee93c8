package com.privoza.delta.home.showcase.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.home.showcase.viewmodel.Headline

/**
 * A showcase's headline: its text, or the title's logo (the centred logo on tablets) with the
 * title read out for accessibility. Without a logo the title shows as text.
 */
class ShowcaseHeadlineBinder(
    private val headline: TextView,
    private val headline_logo: ImageView,
    private val isTablet: Boolean = false
) : HeadlineBinder {

    override fun bind(headline: Headline) {
        when (headline) {
            is Headline.Text -> showText(headline.text)
            is Headline.RedesignedImage -> {
                val logo = (if (isTablet) headline.logoCenter ?: headline.logo else headline.logo ?: headline.logoCenter)
                if (logo == null) {
                    showText(headline.title)
                } else {
                    this.headline.visibility = View.GONE
                    headline_logo.visibility = View.VISIBLE
                    headline_logo.contentDescription = headline.title
                    PicassoProvider.with(headline_logo.context).load(logo).into(headline_logo)
                }
            }
        }
    }

    private fun showText(text: String?) {
        headline_logo.visibility = View.GONE
        headline.text = text
        headline.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
