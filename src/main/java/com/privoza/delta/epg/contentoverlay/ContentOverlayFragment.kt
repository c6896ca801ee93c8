/*
 * Shows a grid item in a vertical layout built in code, with no layout file. The middle control is
 * chosen when the view is created: a Watch button if the item is on air, otherwise a reminder
 * switch if the item has a show code and the reminders flag is on, otherwise nothing. The switch
 * starts hidden and appears only if the repository reports that reminders can be set. Every
 * subscription goes into one CompositeDisposable, which is cleared when the view is destroyed.
 * Watch and Close both remove the fragment through its parent fragment manager.
 */
package com.privoza.delta.epg.contentoverlay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.DetailScreenEventHandler
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.epg.model.EpgGridVideoItem
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * A programme picked in the guide's grid, shown over the grid: its titles and description, a
 * Watch button while it is on air (the stream goes to the [OverlayStreamSelectedListener] that
 * hosts the overlay), a reminder switch for a signed-in viewer while it is still to come, and a
 * close button.
 */
class ContentOverlayFragment : Fragment() {

    /** The guide screen that plays what the overlay's Watch button picks. */
    interface OverlayStreamSelectedListener {
        /**
         * The content model may be null; this overlay passes null.
         */
        fun onOverlayStreamSelected(playbackBundle: Bundle, contentModel: LivePlayerContentModel?)
    }

    companion object {
        const val CONTENT_OVERLAY_FRAGMENT = "CONTENT_OVERLAY_FRAGMENT"
        private const val ARG_ITEM = "ARG_EPG_GRID_VIDEO_ITEM"

        @JvmStatic
        fun newInstance(item: EpgGridVideoItem): ContentOverlayFragment = ContentOverlayFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_ITEM, item) }
        }
    }

    @Inject lateinit var profileManager: Single<ProfileManager>
    @Inject lateinit var contentOverlayRepository: ContentOverlayRepositoryInterface
    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var detailScreenEventHandler: DetailScreenEventHandler
    @Inject lateinit var featureFlagReader: FeatureFlagReader

    /**
     * It is cleared rather than disposed, so the same composite can take new subscriptions if the
     * view is created again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null when newInstance was not used. The view then shows empty texts and only the Close
     * button.
     */
    private val item: EpgGridVideoItem?
        get() = arguments?.getParcelable(ARG_ITEM)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs on attach, before onCreateView reads the feature flag and uses the
        // repository.
        getAppComponent(context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Read into a local once, so every check below sees the same item.
        val item = item
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The heading is the series name when there is one, otherwise the programme name.
            addView(TextView(context).apply { text = item?.seriesName ?: item?.name })
            // The programme name appears here only when a series name exists and differs from it.
            // For example, series "News" with name "Late edition" shows both lines, while a name
            // equal to the series name leaves this line empty.
            addView(TextView(context).apply { text = item?.name.takeIf { item?.seriesName != null && it != item?.seriesName } })
            addView(TextView(context).apply { text = item?.description })
            // On-air wins: an item that is airing gets Watch even if it could also take a
            // reminder.
            if (item?.isOnAirNow() == true) {
                addView(Button(context).apply {
                    setText(R.string.epg_content_overlay_watch)
                    setOnClickListener { watch(item) }
                })
            } else if (item != null && !item.showCode.isNullOrEmpty() && featureFlagReader.isFeatureEnabled(FeatureFlagKey.REMINDERS_ENABLED)) {
                // Reached only for an item that is not on air, has a show code, and has the
                // reminders flag on.
                addView(reminderSwitch(context, item))
            }
            addView(Button(context).apply {
                setText(R.string.epg_content_overlay_close)
                setOnClickListener { dismiss() }
            })
        }
    }

    private fun watch(item: EpgGridVideoItem) {
        (parentFragment as? OverlayStreamSelectedListener ?: activity as? OverlayStreamSelectedListener)
            ?.onOverlayStreamSelected(item.getPlaybackBundle(), null)
        dismiss()
    }

    /** Shown only once the profile is known to be signed in. */
    private fun reminderSwitch(context: Context, item: EpgGridVideoItem): Switch = Switch(context).apply {
        // Hidden until the sign-in check answers. An error or a false answer keeps it hidden.
        visibility = View.GONE
        text = stringProvider.getString(R.string.remind_me)
        contentOverlayRepository.canSetReminders()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ visibility = if (it) View.VISIBLE else View.GONE }, Timber::e)
            .addTo(disposables)
        // The switch starts unchecked and no saved reminder is loaded into it, so the first tap
        // always asks to set a reminder. The event handler is told only after the write completes.
        setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            contentOverlayRepository.setReminder(item.showCode.orEmpty(), isChecked)
                .subscribeOn(Schedulers.io())
                .subscribe({ detailScreenEventHandler.onNotificationToggled(isChecked, item.name) }, Timber::e)
                .addTo(disposables)
        }
    }

    /**
     * commit schedules the removal rather than running it at once. The removal then destroys the
     * view, which clears the disposables.
     */
    private fun dismiss() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onDestroyView() {
        // Disposes the sign-in checks and reminder writes started for this view before the view
        // goes away.
        disposables.clear()
        super.onDestroyView()
    }
}
