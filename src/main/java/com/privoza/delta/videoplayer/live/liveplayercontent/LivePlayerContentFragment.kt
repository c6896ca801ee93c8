/*
 * Shows one live program's details from a parcelable model and lets the user expand or collapse
 * the extra text. newInstance stores the model in the arguments and onCreate injects the event
 * handler. onViewCreated binds the views, snapshots the layout's constraints and builds the view
 * model. updateItem then fills in the text and the logo. Each dropdown tap runs expandView, which
 * reports an expansion and shows or hides three text views through the shared ConstraintSet.
 * updateItem and expandView read viewModel, which is set only when the argument model is present.
 */
package com.privoza.delta.videoplayer.live.liveplayercontent

import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.data.collectionitem.AnalyticCollectionItem
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.videoplayer.R
import com.privoza.delta.videoplayer.eventhandler.LivePlayerScreenEventHandler
import com.privoza.delta.videoplayer.inject.getVideoPlayerComponent
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject
import timber.log.Timber

@Deprecated("EPGv1 legacy code")
class LivePlayerContentFragment : RxFragment() {
    companion object {
        @JvmField
        var ARG_CONTENT_ITEM = "ARG_CONTENT_ITEM"
        @JvmField
        var LIVE_PLAYER_CONTENT = "LIVE_PLAYER_CONTENT"

        @JvmStatic
        fun newInstance(contentModel: LivePlayerContentModel): LivePlayerContentFragment {
            val fragment = LivePlayerContentFragment()
            val args = Bundle()
            args.putParcelable(ARG_CONTENT_ITEM, contentModel)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var eventHandler: LivePlayerScreenEventHandler

    lateinit var viewModel: LivePlayerContentViewModel

    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var videoNameView: TextView
    private lateinit var dropdownView: ImageView
    private lateinit var sportView: TextView
    private lateinit var metadataView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var networkLogo: ImageView
    private lateinit var startTimeView: TextView

    /**
     * Holds whether the detail text is currently shown. It is only changed at the end of
     * expandView.
     */
    var isExpanded: Boolean = false

    /**
     * Shared by onViewCreated, which fills it from the layout, and expandView, which edits and
     * reapplies it.
     */
    private val constraintSet = ConstraintSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireContext().getVideoPlayerComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_live_player_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        constraintLayout = view.findViewById(R.id.constraint_live_player_content)
        videoNameView = view.findViewById(R.id.text_live_video_name)
        dropdownView = view.findViewById(R.id.dropdown)
        sportView = view.findViewById(R.id.text_live_video_sport)
        metadataView = view.findViewById(R.id.text_live_video_rating)
        descriptionView = view.findViewById(R.id.text_live_video_description)
        networkLogo = view.findViewById(R.id.network_logo)
        startTimeView = view.findViewById(R.id.text_start_time)
        // Copies the inflated layout's constraints so later visibility edits start from the real
        // layout. Applying an empty set would drop every constraint.
        constraintSet.clone(constraintLayout)

        val contentItem = arguments?.getParcelable<LivePlayerContentModel?>(ARG_CONTENT_ITEM)

        // The model is null when the arguments or the key are missing. Returning here leaves
        // viewModel uninitialized and the views blank.
        if (contentItem == null) {
            Timber.e("LivePlayerContentFragment was created with a null item, and cannot be displayed")
            return
        }

        viewModel = LivePlayerContentViewModel(contentItem)

        updateItem()
    }

    fun updateItem() {
        startTimeView.text = viewModel.getStartTime()
        videoNameView.text = viewModel.getSeriesName()

        // context is null once the fragment is detached. In that case the logo load is skipped, as
        // it is when the model yields no URL.
        context?.let { context ->
            val logoUrl = viewModel.getNetworkLogoUrl(
                context.resources.getDimensionPixelSize(R.dimen.live_player_content_network_logo_width)
            )
            if (logoUrl != null) {
                PicassoProvider.with(context)
                    .load(logoUrl)
                    .into(networkLogo)
            }
        }

        // The lambda reads the isExpanded field at click time, so each tap passes the state from
        // before that tap.
        dropdownView.setOnClickListener { expandView(isExpanded) }

        sportView.text = viewModel.getSportText()
        metadataView.text = viewModel.getMetadata()
        descriptionView.text = viewModel.getDescription()
    }

    /**
     * The parameter shadows the field and holds the state before the toggle. Example: false
     * selects the arrow, fires both events, animates, shows the non-empty views, and sets the
     * field to true. Calling it next with true deselects the arrow, hides all three views without
     * animation, and sets the field to false.
     */
    fun expandView(isExpanded: Boolean) {
        dropdownView.isSelected = !isExpanded

        if (!isExpanded) {
            eventHandler.onEpgDetailExpand(viewModel.getSeriesName(), viewModel.getSecondaryTitle())
            AnalyticsHelper.trackLiveEpgDetailExpandEvent(
                AnalyticCollectionItem(
                    seriesName = viewModel.getSeriesName(),
                    name = viewModel.getName(),
                    type = viewModel.getVideoType(),
                    id = viewModel.getId()
                )
            )
            // This must run before applyTo so the constraint change animates. It runs only when
            // expanding.
            TransitionManager.beginDelayedTransition(constraintLayout)
        }

        constraintSet.setVisibility(
            sportView.id,
            when {
                // A view with empty text stays hidden even when expanding. The same rule holds for
                // metadata and description.
                sportView.text.isEmpty() || isExpanded -> View.GONE
                else -> View.VISIBLE

            }
        )
        constraintSet.setVisibility(
            metadataView.id,
            when {
                metadataView.text.isEmpty() || isExpanded -> View.GONE
                else -> View.VISIBLE
            }
        )
        constraintSet.setVisibility(
            descriptionView.id,
            when {
                descriptionView.text.isEmpty() || isExpanded -> View.GONE
                else -> View.VISIBLE
            }
        )

        constraintSet.applyTo(constraintLayout)
        // The field becomes the inverse of the argument rather than of its old value, so a direct
        // call with any value decides the new state.
        this.isExpanded = !isExpanded
    }
}
