package com.privoza.delta.home.previews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent

/**
 * The previews screen, full screen over the home tab: the shows of a trailer row, one page each,
 * opened on the page that was tapped. Its graph is built for the configuration it was given.
 */
class PreviewsFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        @Suppress("DEPRECATION")
        val configuration = requireArguments().getParcelable<PreviewsConfiguration>(ARG_CONFIGURATION)
            ?: throw IllegalArgumentException("PreviewsFragment needs a PreviewsConfiguration")
        requireContext().getAppComponent().previewsComponent
            .fragment(this)
            .configuration(configuration)
            .build()
            .getLifecycleObservers()
            .forEach { lifecycle.addObserver(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_previews, container, false)

    companion object {
        private const val ARG_CONFIGURATION = "ARG_PREVIEWS_CONFIGURATION"

        fun newInstance(configuration: PreviewsConfiguration): PreviewsFragment =
            PreviewsFragment().apply { arguments = Bundle().apply { putParcelable(ARG_CONFIGURATION, configuration) } }
    }
}
