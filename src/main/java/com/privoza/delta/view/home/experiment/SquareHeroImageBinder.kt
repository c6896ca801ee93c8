/*
 * Loads a hero's image according to its style. The vignette style shows the square image in the
 * hero view with the vignette overlay visible, and passes the load through an image-load
 * instrumentation interceptor. The burnt-in style loads the hero's uri into a separate view, with
 * no interceptor, and keeps the hero view invisible. Any other style leaves the views untouched.
 * Both paths use the same fallback drawable as placeholder and error image.
 */
package com.privoza.delta.view.home.experiment

import android.content.Context
import android.widget.ImageView
import android.view.View
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.analytics.picasso.simplePicassoInterceptor
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.view.HeroImageBinder
import com.privoza.delta.home.showcase.viewmodel.Hero
import com.privoza.delta.inject.getAppComponent
import okhttp3.Interceptor

class SquareHeroImageBinder(
        private val context : Context,
        private val heroImageView : ImageView,
        private val burntInImageView : ImageView,
        private val vignetteView : View
) : HeroImageBinder {

    override fun bind(hero: Hero) {
        val style = hero.style

        if (style is Hero.Style.Vignette) {
            // The instrumentation is fetched from the app component on each vignette bind.
            val analytics = context.getAppComponent().imageLoadInstrumentation
            heroImageView.visibility = View.VISIBLE
            burntInImageView.visibility = View.GONE
            vignetteView.visibility = View.VISIBLE

            PicassoProvider.with(context)
                    .load(hero.squareImage, onLoadImage(analytics))
                    .placeholder(R.drawable.ic_squareimage_fallback)
                    .error(R.drawable.ic_squareimage_fallback)
                    .into(heroImageView)
        } else if (style is Hero.Style.BurntIn) {
            // INVISIBLE rather than GONE keeps the hero view's space in the layout.
            heroImageView.visibility = View.INVISIBLE
            burntInImageView.visibility = View.VISIBLE
            vignetteView.visibility = View.GONE

            PicassoProvider.with(context)
                    .load(hero.uri)
                    .placeholder(R.drawable.ic_squareimage_fallback)
                    .error(R.drawable.ic_squareimage_fallback)
                    .into(burntInImageView)
        }
    }

    /**
     * Wraps the instrumentation as an OkHttp interceptor handed to the Picasso load.
     */
    private fun onLoadImage(analytics: ImageLoadInstrumentation): Interceptor = analytics.simplePicassoInterceptor()
}
