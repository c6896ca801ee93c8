/*
 * Wires the channels screen's views to its view models when apply() runs and returns one
 * CompositeDisposable that holds its three subscriptions. Each Success from the rows stream resets
 * the time bar, the grid's span count, the names column and the programme cells. A second stream
 * pairs the playing call sign with each timer tick to re-mark on-air cells. A third shows details
 * for upcoming programmes. cellsOf turns airtimes into pixel widths, measured in minutes from the
 * same half-hour start EpgChannelsDataFactory uses.
 */
package com.privoza.delta.epg.channels

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramBottomSheetFragment
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramDialogFragment
import com.privoza.delta.epg.viewmodel.EpgViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Fills the channels guide: the time bar from the grid's start, the channel names down the side
 * and the programmes in rows, each as wide as its airtime (holes in a row are left blank). The
 * programme on air on the playing channel is marked and follows the clock. A programme to come
 * opens its detail sheet (a dialog on tablets).
 */
class EpgChannelsViewDelegate @Inject constructor(
    private val channelsViewModel: EpgChannelsViewModel,
    private val epgViewModel: EpgViewModel,
    private val viewTreeNode: ViewTreeNode,
    private val schedulerProvider: SchedulerProvider,
    private val progressTimer: EpgProgressTimer,
    private val dateProvider: DateProvider
) : Policy {

    override fun apply(): Disposable {
        val disposables = CompositeDisposable()
        val resources = viewTreeNode.context.resources
        val minuteWidth = resources.getDimensionPixelSize(R.dimen.epg_channels_minute_width)
        // One row height feeds both the names and the programme adapters so each name lines up
        // with its grid row.
        val rowHeight = resources.getDimensionPixelSize(R.dimen.epg_grid_row_height)
        val grid = viewTreeNode.requireViewById<ChannelsTwoWayScrollView>(R.id.epg_channels_grid)
        val loading = viewTreeNode.requireViewById<View>(R.id.epg_channels_loading)
        val timeAdapter = ChannelsTimeAdapter(dateProvider = dateProvider, singleSpanPixelWidth = minuteWidth)
        val namesAdapter = ChannelNamesAdapter(rowHeight)
        // The tap passes the time of the tap, so on air versus upcoming is judged when tapped, not
        // when the rows loaded.
        val programsAdapter = ProgramsAdapter(rowHeight) { program -> channelsViewModel.onProgramClicked(program, dateProvider.now) }

        viewTreeNode.requireViewById<RecyclerView>(R.id.rv_epg_channels_time).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = timeAdapter
        }
        grid.findViewById<RecyclerView>(R.id.rv_row_headers).adapter = namesAdapter
        grid.findViewById<RecyclerView>(R.id.rv_grid).adapter = programsAdapter

        channelsViewModel.rows
            .observeOn(schedulerProvider.ui())
            .subscribe { status ->
                loading.visibility = if (status is Status.Loading) View.VISIBLE else View.GONE
                // Only Success redraws; Loading and Error just toggle the spinner and leave
                // earlier cells in place.
                if (status is Status.Success) {
                    // Same flooring as EpgChannelsDataFactory.gridStart, so the time bar's first
                    // column and the cells' zero point match the factory's spans.
                    val gridStart = gridStart()
                    timeAdapter.provideStartDate(Calendar.getInstance().apply { time = gridStart })
                    // One span per channel row, at least 1 so an empty response still sets a
                    // positive count.
                    grid.staggeredGridManager.spanCount = status.model.size.coerceAtLeast(1)
                    namesAdapter.setRows(status.model)
                    programsAdapter.setCells(cellsOf(status.model, gridStart, minuteWidth))
                }
            }
            .addTo(disposables)

        // The playing programme's mark follows the clock and the playing channel
        epgViewModel.playingNetwork.startWith(channelsViewModel.selectedCallSign.orEmpty())
            .switchMap { callSign -> progressTimer.ticks().map { now -> callSign to now } }
            .observeOn(schedulerProvider.ui())
            .subscribe { (callSign, now) -> programsAdapter.markPlaying(callSign, now) }
            .addTo(disposables)

        channelsViewModel.upcomingProgramSelected
            .observeOn(schedulerProvider.ui())
            .subscribe { program ->
                val fragmentManager = viewTreeNode.fragmentManager
                // DialogFragment.show commits a transaction, which throws after state is saved, so
                // the sheet is skipped instead.
                if (!fragmentManager.isStateSaved) {
                    // Tablets get a dialog, phones a bottom sheet, each under its own tag.
                    if (resources.isTablet()) {
                        EpgUpcomingProgramDialogFragment.newInstance(program).show(fragmentManager, EpgUpcomingProgramDialogFragment.TAG)
                    } else {
                        EpgUpcomingProgramBottomSheetFragment.newInstance(program).show(fragmentManager, EpgUpcomingProgramBottomSheetFragment.TAG)
                    }
                }
            }
            .addTo(disposables)
        // The caller owns this disposable; disposing it stops all three subscriptions.
        return disposables
    }

    private fun gridStart(): Date {
        val now = dateProvider.currentTimeMillis
        return Date(now - now % EpgChannelsDataFactory.HALF_HOUR_MILLIS)
    }

    /**
     * The grid lays its cells into the row that ends first, so the cells go in start-time order
     * (rows in order for equal starts), each row filled from the grid's start without holes.
     */
    private fun cellsOf(rows: List<EpgChannelsRow>, gridStart: Date, minuteWidth: Int): List<Cell> {
        // Pixel x of a time is its minutes from the grid start times minuteWidth, rounded. Widths
        // are differences of rounded x's, so neighbours don't drift: with minuteWidth 3, a
        // 10:30–11:00 programme on a 10:30 grid is 90 − 0 = 90 px.
        fun x(time: Long): Int = ((time - gridStart.time).toFloat() / MINUTE_MILLIS * minuteWidth).roundToInt()
        val cells = mutableListOf<Pair<Int, Cell>>()
        rows.forEachIndexed { rowIndex, row ->
            var cursor = gridStart.time
            // The cursor marks how far this row is filled; no programme starts before it, so
            // overlaps are trimmed at the front and cells never overlap.
            row.programs.forEach { program ->
                val start = maxOf(program.startDate.time, cursor)
                // A programme already covered by earlier ones, or over before the grid start, is
                // skipped; return@forEach moves to the next one.
                if (program.endDate.time <= start) return@forEach
                // A gap becomes a blank cell with no programme: cursor 10:30 and next start 11:00
                // with minuteWidth 3 give a 90 px filler.
                if (start > cursor) cells += rowIndex to Cell(null, cursor, x(start) - x(cursor))
                cells += rowIndex to Cell(program, start, x(program.endDate.time) - x(start))
                // The cursor only grows, since the end is after start and start is at least the
                // cursor.
                cursor = program.endDate.time
            }
            // Only a row with an empty programme list gets this half-hour blank at the grid start,
            // so it still takes a lane.
            if (row.programs.isEmpty()) cells += rowIndex to Cell(null, cursor, x(cursor + EpgChannelsDataFactory.HALF_HOUR_MILLIS) - x(cursor))
        }
        // After sorting, the row index is dropped; the adapter sees only the cells in order.
        return cells.sortedWith(compareBy({ it.second.start }, { it.first })).map { it.second }
    }

    /**
     * isPlaying starts false and changes only through markPlaying's copies.
     */
    private data class Cell(val program: EpgChannelsProgramItem?, val start: Long, val width: Int, val isPlaying: Boolean = false)

    private class ChannelNamesAdapter(private val rowHeight: Int) : RecyclerView.Adapter<TextHolder>() {
        private var rows: List<EpgChannelsRow> = emptyList()

        /**
         * Positions here follow the row order that cellsOf uses for its indexes.
         */
        fun setRows(rows: List<EpgChannelsRow>) {
            this.rows = rows
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextHolder(TextView(parent.context).apply {
            // The fixed height matches the programme cells so names line up with their lanes.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowHeight)
        })

        override fun onBindViewHolder(holder: TextHolder, position: Int) {
            holder.text.text = rows[position].name
        }

        override fun getItemCount() = rows.size
    }

    private class ProgramsAdapter(
        private val rowHeight: Int,
        private val onClick: (EpgChannelsProgramItem) -> Unit
    ) : RecyclerView.Adapter<TextHolder>() {
        /**
         * Replaced whole by setCells and rebuilt by markPlaying on each tick.
         */
        private var cells: List<Cell> = emptyList()

        fun setCells(cells: List<Cell>) {
            this.cells = cells
            notifyDataSetChanged()
        }

        fun markPlaying(callSign: String, now: Date) {
            // Filler cells have no programme and are never marked; a cell is selected when its
            // programme is on the given call sign and on air at now.
            cells = cells.map { it.copy(isPlaying = it.program?.callSign == callSign && it.program.isOnAir(now)) }
            // Redraws every cell, since any cell may switch on or off at a tick.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextHolder(TextView(parent.context))

        override fun onBindViewHolder(holder: TextHolder, position: Int) {
            val cell = cells[position]
            // Set on every bind because a recycled view still carries the previous cell's width.
            holder.text.layoutParams = RecyclerView.LayoutParams(cell.width, rowHeight)
            holder.text.text = cell.program?.title
            holder.text.isSelected = cell.isPlaying
            // Fillers get a null listener, which clears any listener left on a recycled view.
            holder.text.setOnClickListener(cell.program?.let { program -> View.OnClickListener { onClick(program) } })
        }

        override fun getItemCount() = cells.size
    }

    private class TextHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private companion object {
        /**
         * Lets x() turn millis into minutes before scaling by minuteWidth.
         */
        const val MINUTE_MILLIS = 60_000L
    }
}
