/*
 * Loads a showcase hero image into one of two image views, picked by the hero's style, and shows
 * or hides the vignette overlay to match. The Vignette style loads into the hero view with an
 * interceptor that reports the load to the app's image load instrumentation. The BurntIn style
 * loads into the burnt-in view without reporting.
 */
package com.privoza.delta.home.showcase.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.analytics.picasso.simplePicassoInterceptor
import com.privoza.delta.home.showcase.viewmodel.Hero
import com.privoza.delta.inject.getAppComponent
import okhttp3.Interceptor

class DefaultHeroImageBinder(private val context: Context,
                             private val heroImageView: ImageView,
                             private val burntInImageView: ImageView,
                             private val vignetteView: View) : HeroImageBinder {

    override fun bind(hero: Hero) {
        when (hero.style) {
            is Hero.Style.Vignette -> {
                // The instrumentation is looked up from the app component on each Vignette bind.
                val analytics: ImageLoadInstrumentation = context.getAppComponent().imageLoadInstrumentation
                heroImageView.visibility = View.VISIBLE
                burntInImageView.visibility = View.GONE
                vignetteView.visibility = View.VISIBLE
                PicassoProvider.with(context)
                    .load(hero.uri, onLoadImage(analytics))
                    .into(heroImageView)
            }
            is Hero.Style.BurntIn -> {
                // INVISIBLE rather than GONE keeps the hero view's space in the layout while the
                // burnt-in view is shown.
                heroImageView.visibility = View.INVISIBLE
                burntInImageView.visibility = View.VISIBLE
                vignetteView.visibility = View.GONE
                PicassoProvider.with(context)
                    .load(hero.uri)
                    .into(burntInImageView)
            }
        }
    }

    // Reports the hero image load to the image load instrumentation
    private fun onLoadImage(analytics: ImageLoadInstrumentation): Interceptor =
        simplePicassoInterceptor { request, response -> analytics.onImageLoaded(request, response) }

}
