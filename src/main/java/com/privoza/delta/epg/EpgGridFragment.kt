/*
 * Builds the guide grid from the parent fragment's EpgViewModel state. Each successful screen
 * becomes one row of programme cells per channel that has a call sign, plus a half-hour header
 * strip and a logo column. The time window starts at the half hour that holds the moment the
 * fragment was made, and it runs to the latest programme end, rounded up to whole slots. Cell
 * widths and scroll offsets share one rule, milliseconds times halfHourWidth over thirty minutes,
 * which keeps headers and cells aligned. The grid view reports its first visible column back; that
 * position is kept as firstVisibleTime so the grid can reopen there, and the playing channel's
 * call sign is kept so the logo column can mark it.
 */
package com.privoza.delta.epg

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.model.Status
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.epg.adapter.EpgGridVideoItemAdapter
import com.privoza.delta.modeladaptation.epg.model.EpgGridVideoItem
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.item.VideoItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * EPG v1: the live guide's schedule as a grid. Rows are channels (their logos down the side),
 * columns are half hours from the half hour the guide opens on; each programme is a cell as wide
 * as its airtime. Tapping a cell shows the programme over the grid ([ContentOverlayFragment]),
 * whose Watch button plays it in the guide. The playing channel is marked.
 */
class EpgGridFragment : Fragment(), TwoWayScrollGridView.EpgGridTouchInterface, VisibleColumnListener {

    companion object {
        const val EPG_GRID_FRAGMENT = "EPG_GRID_FRAGMENT"
        private const val ARG_LAST_VISIBLE_TIME = "ARG_LAST_VISIBLE_TIME"
        private const val ARG_CALL_SIGN = "ARG_CALL_SIGN"
        /**
         * Thirty minutes in milliseconds (1,800,000). It is the span of one column and the divisor
         * in every pixel conversion in this class.
         */
        private val SLOT_MILLIS = TimeUnit.MINUTES.toMillis(30)

        /**
         * [lastVisibleTime] is where the viewer left the grid (0 for none); [callSign] the channel
         * that plays.
         */
        @JvmStatic
        fun newInstance(lastVisibleTime: Long, callSign: String?): EpgGridFragment = EpgGridFragment().apply {
            // onCreate reads both values back from the arguments bundle rather than from fields.
            arguments = Bundle().apply {
                putLong(ARG_LAST_VISIBLE_TIME, lastVisibleTime)
                putString(ARG_CALL_SIGN, callSign)
            }
        }

        /** The start of the half hour that holds [time]. */
        fun slotStart(time: Long): Long = time - time % SLOT_MILLIS
    }

    @Inject lateinit var dcgConfigRepository: DcgConfigRepository
    @Inject lateinit var eventHandler: LiveEpgScreenEventHandler
    @Inject lateinit var authManager: AuthManager

    /**
     * Holds the view-model subscription, which is cleared in onDestroyView so a state update
     * cannot reach a view that is gone.
     */
    private val disposables = CompositeDisposable()
    private val rowsAdapter = RowsAdapter()
    private val timeSlotsAdapter = TimeSlotsAdapter()
    /**
     * Set in onCreateView and nulled in onDestroyView; the ?. calls elsewhere skip their work
     * while there is no view.
     */
    private var networkLogoAdapter: NetworkLogoAdapter? = null
    private var gridView: TwoWayScrollGridView? = null
    /**
     * Pixel width of one half-hour column, read in onCreateView. It is zero until then, so any
     * width computed earlier comes out as 0.
     */
    private var halfHourWidth = 0
    /**
     * Fixed when the fragment is created and counted in half hours from the epoch. Example: a time
     * of 6,400,000 ms has a remainder of 1,000,000, so it rounds down to 5,400,000. Every column,
     * cell and scroll offset is measured from this value.
     */
    private var windowStart = slotStart(System.currentTimeMillis())

    /** The time at the grid's first visible column; where the grid opens next time. */
    var firstVisibleTime: Long = 0L
        /**
         * Written only here, from the arguments in onCreate and in onFirstVisibleColumnChanged.
         */
        private set

    /**
     * Kept across view rebuilds so that showSchedule can mark the channel again on each new logo
     * adapter.
     */
    private var activeCallSign: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before any lateinit field is read; onAttach runs before onCreate
        // and before every view callback.
        getAppComponent(context).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activeCallSign = arguments?.getString(ARG_CALL_SIGN)
        // getLong returns 0 when the key is absent, and 0 is not later than windowStart, so a
        // missing value opens the grid at the current time.
        firstVisibleTime = arguments?.getLong(ARG_LAST_VISIBLE_TIME) ?: 0L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_epg_grid, container, false)
        // This is read before any adapter binds, because the header and row adapters both size
        // their views from it.
        halfHourWidth = resources.getDimensionPixelSize(R.dimen.epg_grid_half_hour_width)
        val rowHeight = resources.getDimensionPixelSize(R.dimen.epg_grid_row_height)
        val logos = NetworkLogoAdapter(rowHeight, resources.getDimensionPixelSize(R.dimen.epg_grid_logo_width))
        networkLogoAdapter = logos
        gridView = view.findViewById<TwoWayScrollGridView>(R.id.epg_grid).apply {
            // The grid view calls back into this fragment for touches and for changes to its first
            // and last visible columns.
            epgTouchInterface = this@EpgGridFragment
            visibleColumnListener = this@EpgGridFragment
            findViewById<RecyclerView>(R.id.rv_row_headers).adapter = logos
            findViewById<RecyclerView>(R.id.rv_column_headers).adapter = timeSlotsAdapter
            findViewById<RecyclerView>(R.id.rv_grid).adapter = rowsAdapter
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state comes from the view model scoped to the parent fragment; requireParentFragment
        // throws if this grid is not nested in a fragment.
        val epgViewModel = ViewModelProvider(requireParentFragment())[EpgViewModel::class.java]
        // Only Success states redraw. Any other status leaves the last grid showing, and stream
        // errors are only logged.
        epgViewModel.getState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status -> if (status is Status.Success) showSchedule(status.model) }, Timber::e)
            .addTo(disposables)
    }

    private fun showSchedule(screen: AbstractScreen) {
        // Read once per screen, so cells adapt with the sign-in state at this moment and are not
        // redrawn if it changes later.
        val isAuthenticated = authManager.isAuthenticated
        val adapter = EpgGridVideoItemAdapter()
        // Panels without a call sign are dropped before both lists are built, so index i means the
        // same channel in rows, channels and logos.
        val channels = screen.panels.members.filter { !it.callSign.isNullOrEmpty() }
        val rows = channels.map { panel ->
            panel.items.members.filterIsInstance<VideoItem>()
                .map { adapter.adapt(it, isAuthenticated) }
                .sortedBy { it.startDate }
        }
        // With no programmes at all, the window ends where it starts, and the slot count below is
        // then forced up to one.
        val windowEnd = rows.flatten().maxOfOrNull { it.endDate.time } ?: windowStart
        // Ceiling division in whole slots. Example: a 100-minute window is 6,000,000 ms; adding
        // 1,799,999 and dividing by 1,800,000 gives 4 slots, ending 120 minutes after windowStart.
        val slots = ((windowEnd - windowStart + SLOT_MILLIS - 1) / SLOT_MILLIS).toInt().coerceAtLeast(1)
        timeSlotsAdapter.setSlots(windowStart, slots)
        // The rows end at the last slot's end rather than at windowEnd, so no programme is cut
        // short on the right.
        rowsAdapter.setRows(rows, windowStart, windowStart + slots * SLOT_MILLIS)
        // Logos are requested at the row height so that each one lines up with its row.
        val logoHeight = resources.getDimensionPixelSize(R.dimen.epg_grid_row_height)
        // Each channel's logo comes from its first programme, so a channel with no video items
        // gets a null logo.
        networkLogoAdapter?.setChannels(channels.mapIndexed { index, panel ->
            NetworkLogoAdapter.Channel(panel.callSign.orEmpty(), rows[index].firstOrNull()?.getNetworkLogo(logoHeight))
        })
        networkLogoAdapter?.setActiveCallSign(activeCallSign)
        // A saved position is restored only when it lies after windowStart. Otherwise, including
        // the 0 default, the grid jumps to the current time and the playing channel.
        if (firstVisibleTime > windowStart) scrollToTime(firstVisibleTime) else resetEpgPosition()
    }

    /** Marks the channel that plays now. */
    fun setActiveCallSign(callSign: String) {
        activeCallSign = callSign
        networkLogoAdapter?.setActiveCallSign(callSign)
    }

    /** Back to the half hour that airs now, on the playing channel's row. */
    fun resetEpgPosition() {
        scrollToTime(System.currentTimeMillis())
        // With no logo adapter the row is -1, and any negative row is clamped to the top one.
        val row = networkLogoAdapter?.positionOf(activeCallSign) ?: -1
        gridView?.gridLayoutManager?.scrollToPositionWithOffset(row.coerceAtLeast(0), 0)
    }

    /**
     * A programme's stream was picked (from its overlay when [fromOverlay]): its channel becomes
     * the playing one.
     */
    fun onTimeSlotClick(playbackBundle: Bundle, fromOverlay: Boolean) {
        // A bundle without a call sign leaves the marked channel as it was.
        playbackBundle.getString(EpgViewModel.KEY_CALL_SIGN)?.let { setActiveCallSign(it) }
        // Only picks made outside the overlay are reported as cell taps here.
        if (!fromOverlay) {
            eventHandler.onEpgCellTapped(playbackBundle.getString("collection_item_series_name"), playbackBundle.getString("collection_item_video_title"))
        }
    }

    private fun onCellClick(item: EpgGridVideoItem) {
        eventHandler.onEpgDetailExpand(item.seriesName, item.name)
        // The overlay goes into the parent fragment's child manager, over its schedule frame, not
        // into this fragment's own.
        requireParentFragment().childFragmentManager.beginTransaction()
            .add(R.id.epg_schedule_frame, ContentOverlayFragment.newInstance(item), ContentOverlayFragment.CONTENT_OVERLAY_FRAGMENT)
            .commit()
    }

    private fun scrollToTime(time: Long) {
        // Times before windowStart are clamped to it. Example: with 300 px columns, 45 minutes
        // past windowStart gives 2,700,000 × 300 / 1,800,000 = 450 px.
        val x = ((time.coerceAtLeast(windowStart) - windowStart) * halfHourWidth / SLOT_MILLIS).toInt()
        // The scroll is posted so it runs after the pending layout, and the view is looked up
        // again inside the post so that a view destroyed in the meantime is skipped.
        view?.findViewById<ListenableHorizontalScrollView>(R.id.horizontal_scroll_view)?.post {
            view?.findViewById<ListenableHorizontalScrollView>(R.id.horizontal_scroll_view)?.scrollTo(x, 0)
        }
    }

    override fun directionTouchGrid(direction: String) {
        Timber.v("Guide grid scrolled %s", direction)
    }

    override fun onFirstVisibleColumnChanged(column: Int, scrolledRight: Boolean) {
        // A negative column leaves the saved time unchanged; column 3 maps to windowStart plus 90
        // minutes.
        if (column >= 0) firstVisibleTime = windowStart + column * SLOT_MILLIS
    }

    /**
     * Only the first visible column matters to this fragment.
     */
    override fun onLastVisibleColumnChanged(column: Int, scrolledRight: Boolean) = Unit

    override fun onDestroyView() {
        // Clearing the subscription first stops state updates from binding into views that are
        // being torn down.
        disposables.clear()
        // Both adapters are fragment fields that outlive the view, so they are detached here to
        // let the old lists go.
        gridView?.findViewById<RecyclerView>(R.id.rv_column_headers)?.adapter = null
        gridView?.findViewById<RecyclerView>(R.id.rv_grid)?.adapter = null
        networkLogoAdapter = null
        gridView = null
        super.onDestroyView()
    }

    /** The half-hour headers: each as wide as half an hour of the grid. */
    private inner class TimeSlotsAdapter : RecyclerView.Adapter<TextViewHolder>() {
        private var start = 0L
        private var count = 0

        /**
         * Replaces the whole strip at once; header i shows start plus i half hours.
         */
        fun setSlots(start: Long, count: Int) {
            this.start = start
            this.count = count
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextViewHolder(TextView(parent.context).apply {
            // Each header is exactly halfHourWidth wide, the same unit the cells use, so every
            // label stands over its half hour.
            layoutParams = RecyclerView.LayoutParams(halfHourWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER_VERTICAL
        })

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            // Labels use the device's short time format in its current time zone.
            holder.text.text = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(start + position * SLOT_MILLIS))
        }

        override fun getItemCount() = count
    }

    /** One channel's programmes in a row, each cell as wide as its airtime within the window. */
    private inner class RowsAdapter : RecyclerView.Adapter<RowViewHolder>() {
        private var rows: List<List<EpgGridVideoItem>> = emptyList()
        private var start = 0L
        private var end = 0L

        /**
         * start and end bound every cell: programmes wholly outside the window are skipped, and
         * one that straddles an edge is cut to it.
         */
        fun setRows(rows: List<List<EpgGridVideoItem>>, start: Long, end: Long) {
            this.rows = rows
            this.start = start
            this.end = end
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowViewHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, resources.getDimensionPixelSize(R.dimen.epg_grid_row_height))
        })

        override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
            // Holders are reused, so the old cells have to be removed before this row is built.
            holder.row.removeAllViews()
            // Marks the time up to which the row is already drawn. A gap before a programme
            // becomes a blank spacer, and an overlap is trimmed against it.
            var cursor = start
            rows[position].filter { it.endDate.time > start && it.startDate.time < end }.forEach { item ->
                val from = maxOf(item.startDate.time, cursor)
                val to = minOf(item.endDate.time, end)
                // A programme wholly covered by the one before it leaves nothing to draw, so it is
                // skipped without moving the cursor.
                if (to <= from) return@forEach
                // Example: with the cursor at 10:30 and a programme from 10:45 to 11:30, a
                // 15-minute spacer is added first, then a 45-minute cell, and the cursor moves to
                // 11:30.
                if (from > cursor) holder.row.addView(View(holder.row.context), LinearLayout.LayoutParams(widthOf(from - cursor), ViewGroup.LayoutParams.MATCH_PARENT))
                holder.row.addView(TextView(holder.row.context).apply {
                    text = item.seriesName ?: item.name
                    maxLines = 2
                    // The selected state marks the programme that is airing now, for the cell's
                    // drawable states.
                    isSelected = item.isOnAirNow()
                    setOnClickListener { onCellClick(item) }
                }, LinearLayout.LayoutParams(widthOf(to - from), ViewGroup.LayoutParams.MATCH_PARENT))
                cursor = to
            }
        }

        /**
         * Truncates to whole pixels. With 301 px columns, a 10-minute piece is 600,000 × 301 /
         * 1,800,000 = 100 px rather than 100.33.
         */
        private fun widthOf(millis: Long): Int = (millis * halfHourWidth / SLOT_MILLIS).toInt()

        /**
         * There is one row per channel, in the order showSchedule built them.
         */
        override fun getItemCount() = rows.size
    }

    private class TextViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private class RowViewHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)
}
