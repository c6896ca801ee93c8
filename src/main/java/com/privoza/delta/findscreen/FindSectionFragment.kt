/*
 * Shows one find-screen panel as a grid of item titles and acts on taps. Dependencies are injected
 * in onAttach. onViewCreated attaches the long-lived adapter to a grid RecyclerView and calls
 * loadPanel, which fetches the panel named by the ref id argument on the io scheduler and handles
 * the result on the ui scheduler. Success hides the progress bar, reports the load time and hands
 * the items to the adapter through showPanel; failure shows an error message and records a handled
 * exception. A tap goes from the adapter to onItemClicked, which plays a video or opens a show's
 * details; the load subscription lives in disposables, which onDestroyView clears.
 */
package com.privoza.delta.findscreen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.SearchScreenInstrumentation
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.videosession.PlaybackOptions
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * One page of the find screen: the items of one of its panels in a grid. A video plays; a show
 * opens its detail screen.
 */
class FindSectionFragment : Fragment() {

    /**
     * Filled by the injector in onAttach; these lateinit fields throw if read before then, so
     * nothing may use them earlier, such as in a constructor or a field initializer.
     */
    @Inject lateinit var scheduler: SchedulerProvider
    @Inject lateinit var dateProvider: DateProvider
    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var networkManager: Single<NetworkManager>
    @Inject lateinit var videoSessionInteractor: VideoSessionInteractor
    @Inject lateinit var dataManager: DataManager
    @Inject lateinit var errorMetricsEvent: ErrorMetricsEvent
    @Inject lateinit var searchScreenInstrumentation: SearchScreenInstrumentation
    @Inject lateinit var imageLoadInstrumentation: ImageLoadInstrumentation

    /**
     * Holds the panel load, whose callbacks write to views of the current view; clear(), unlike
     * dispose(), leaves the container usable for the next view's load.
     */
    private val disposables = CompositeDisposable()
    /**
     * Created once per fragment, so it outlives each view; onViewCreated attaches it to every new
     * RecyclerView, and it keeps its last list until the next load calls submit.
     */
    private val itemsAdapter = SectionItemsAdapter(::onItemClicked)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run here, before onViewCreated reads scheduler, dataManager and the other
        // injected fields.
        getAppComponent(context).inject(this)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_find_section, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.find_section_items).apply {
            layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.find_section_columns))
            adapter = itemsAdapter
        }
        // Runs for each new view, so a view rebuilt after coming back from the back stack fetches
        // the panel again.
        loadPanel(view)
    }

    override fun onDestroyView() {
        // Cleared before the view is torn down, so a pending result never reaches a detached
        // progress bar or error text.
        disposables.clear()
        super.onDestroyView()
    }

    private fun loadPanel(view: View) {
        // requireArguments throws when the fragment has no arguments; newInstance always sets
        // them. A missing ref id becomes an empty string and is still requested.
        val refId = requireArguments().getString(ARG_REF_ID).orEmpty()
        val progress = view.findViewById<ProgressBar>(R.id.find_section_progress)
        val error = view.findViewById<TextView>(R.id.find_section_error)
        // Read before subscribing, so the measured time covers the fetch and the hop back to the
        // ui thread.
        val startTime = dateProvider.currentTimeMillis
        disposables.add(
            dataManager.getFindScreenPanel(refId)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({ panel ->
                    progress.visibility = View.GONE
                    // The elapsed time is in milliseconds: a load started at 1000 and delivered at
                    // 1350 reports 350.
                    searchScreenInstrumentation.onLoadQueryResult(refId, dateProvider.currentTimeMillis - startTime)
                    showPanel(panel, error)
                }) { throwable ->
                    progress.visibility = View.GONE
                    // The message is set before recordHandledException, so the metric carries the
                    // exact text the viewer sees, read back from the view.
                    error.text = stringProvider.getString(R.string.find_section_error)
                    error.visibility = View.VISIBLE
                    errorMetricsEvent.recordHandledException(ErrorMetricsData(throwable, SITE_LOCATION, error.text.toString()))
                }
        )
    }

    /**
     * The error view doubles as the empty-panel message.
     */
    private fun showPanel(panel: ScreenPanel, error: TextView) {
        // A panel whose members are null shows as empty rather than failing.
        val items = panel.items.members.orEmpty()
        itemsAdapter.submit(items)
        // The text is always replaced, but the view is visible only when there are no items.
        error.text = stringProvider.getString(R.string.find_section_empty)
        error.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun onItemClicked(item: AbstractItem) {
        // Videos start playback with default PlaybackOptions and shows open their detail screen.
        // Any other item type is only logged.
        when (item) {
            is VideoItem -> videoSessionInteractor.requestPlayback(item, PlaybackOptions())
            is ShowItem -> openDetails(item)
            else -> Timber.i("No action for find item %s of type %s", item.refId, item.refType)
        }
    }

    private fun openDetails(show: ShowItem) {
        // The detail screen gets the show's screenUrl, or its url when screenUrl is null, plus its
        // name and series type; the last key is a literal, not a string resource.
        val bundle = bundleOf(
            getString(R.string.ARG_DATA) to (show.screenUrl ?: show.url),
            getString(R.string.ARG_COLLECTION_TITLE) to show.name,
            "series type" to show.seriesType
        )
        // Uses the parent fragment's controller when there is a parent, and this fragment's own
        // only when there is none. findNavController throws IllegalStateException when it finds no
        // controller, and runCatching turns that lookup failure into a warning; the navigate call
        // in onSuccess runs outside that guard.
        runCatching { parentFragment?.findNavController() ?: findNavController() }
            .onSuccess { it.navigate(R.id.action_original_findFragment_to_detailScreenFragment, bundle) }
            .onFailure { Timber.w(it, "The find screen has no navigation controller") }
    }

    /** The grid of the panel's items: each shows its title. */
    private class SectionItemsAdapter(private val onClick: (AbstractItem) -> Unit) :
        RecyclerView.Adapter<SectionItemsAdapter.ItemViewHolder>() {

        /**
         * Replaced whole by submit, never edited in place.
         */
        private var items: List<AbstractItem> = emptyList()

        /**
         * notifyDataSetChanged rebinds every row and does no per-item diffing, so each refresh
         * redraws the whole grid.
         */
        fun submit(newItems: List<AbstractItem>) {
            items = newItems
            notifyDataSetChanged()
        }

        /**
         * The item layout's root must be a TextView, or the cast throws ClassCastException.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_find_section, parent, false) as TextView
        )

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            holder.title.text = titleOf(item)
            // The listener is set on every bind, so a recycled holder calls back with the item now
            // at its position, not an earlier one.
            holder.title.setOnClickListener { onClick(item) }
        }

        override fun getItemCount(): Int = items.size

        /**
         * The title view is the whole row, so the whole row is the tap target.
         */
        class ItemViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)
    }

    companion object {
        /**
         * Key of the ref id in the fragment's arguments; newInstance writes it and loadPanel reads
         * it.
         */
        private const val ARG_REF_ID = "ref_id"
        /**
         * Tags this screen's handled errors in error metrics.
         */
        private const val SITE_LOCATION = "find:section"

        /**
         * The ref id goes into arguments rather than a field, so it survives the system recreating
         * the fragment through its no-argument constructor.
         */
        fun newInstance(refId: String) = FindSectionFragment().apply {
            arguments = bundleOf(ARG_REF_ID to refId)
        }

        /** The title a find item shows: a show's name, a video's name or series, else its id. */
        internal fun titleOf(item: AbstractItem): String = when (item) {
            is ShowItem -> item.name
            is VideoItem -> item.name ?: item.seriesName
            else -> null
        } ?: item.refId
    }
}
