/*
 * Base RecyclerView view holder for showcase rows: it keeps the showcase view model it is bound to
 * and loads a hero image through Picasso with a vignette transformation. The tablet flag and the
 * transformation provider are read once from the item view's resources when the holder is built.
 * Orientation is read again on each bindHeroImage call, so the transformation follows the current
 * configuration. Subclasses call bindHeroImage with a URI after binding.
 */
package com.privoza.delta.home.showcase.foundation

import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.view.viewholder.ViewHolderViewModelBindable
import com.privoza.delta.home.util.VignetteTransformationProvider
import timber.log.Timber

abstract class BaseShowcaseViewHolder(itemView: View,
                                      val navController: NavController? = null) : RecyclerView.ViewHolder(itemView), ViewHolderViewModelBindable {

    /**
     * This is null when the layout has no showcaseHeroImage view, and bindHeroImage then loads
     * nothing.
     */
    private val heroImageView: ImageView? = itemView.findViewById(R.id.showcaseHeroImage)
    private val isTablet = itemView.resources.isTablet()
    private val vignetteTransformationProvider = VignetteTransformationProvider.fromResources(itemView.resources)

    private var baseShowcaseViewModel: BaseShowcaseViewModel? = null

    override fun bind(viewModel: ViewModel) {
        // Any other view model type is only logged, and the model stored by an earlier bind stays
        // in place.
        when (viewModel) {
            is BaseShowcaseViewModel -> baseShowcaseViewModel = viewModel
            else -> Timber.w("Unrecognized viewModel type. Expected: ${BaseShowcaseViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }

    protected fun bindHeroImage(uri: Uri) {
        heroImageView?.run {
            // Only a tablet in landscape gets the double-axis vignette. A tablet in portrait or a
            // phone in landscape falls through to the plain vignette.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && isTablet) {
                PicassoProvider.with(context)
                        .load(uri)
                        .transform(vignetteTransformationProvider.getDoubleAxisTransformation())
                        .into(this)
            } else {
                PicassoProvider.with(context)
                        .load(uri)
                        .transform(vignetteTransformationProvider.getVignetteTransformation())
                        .into(this)
            }
        }
    }

}
