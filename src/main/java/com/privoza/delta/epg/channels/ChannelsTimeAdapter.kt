/*
 * Supplies the time-ruler row of the channel guide: 72 cells, each covering intervalHours, counted
 * from a start date set through provideStartDate. Each bind builds an EpgChannelsTimeItem from the
 * cell's start time and the DateProvider's current time. The holder then sizes the cell and shows
 * either the start label or a current-time label with an arrow placed at the current minute. Until
 * provideStartDate is called, the start is the instant the adapter was created.
 */
package com.privoza.delta.epg.channels

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.common.DateProvider
import com.privoza.delta.dcgdelta.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.max
import kotlin.math.min

/**
 * The holder multiplies singleSpanPixelWidth by 60 to get an hour's width, so it acts as pixels
 * per minute; intervalHours sets both the time step and the cell width.
 */
class ChannelsTimeAdapter(
    private val intervalHours: Float = 0.5f,
    private val dateProvider: DateProvider,
    private val singleSpanPixelWidth: Int
) : RecyclerView.Adapter<ChannelsTimeAdapter.TimeViewHolder>() {

    private var startDate: Calendar = Calendar.getInstance()
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("hh:mm aa", Locale.US)

    /**
     * Keeps the caller's Calendar as given; getDateTimeForPos clones it, so the adapter never
     * moves it. notifyDataSetChanged rebinds every cell against the new start.
     */
    fun provideStartDate(startDate: Calendar) {
        this.startDate = startDate
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder {
        return TimeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_epg_channels_time, parent, false),
            singleSpanPixelWidth,
            intervalHours
        )
    }

    override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
        holder.bind(buildEpgListingTimeItem(position))
    }

    private fun buildEpgListingTimeItem(position: Int): EpgChannelsTimeItem {
        return EpgChannelsTimeItem(
            listingStartTimeDisplayString = getListingStartTime(position),
            currentTimeDisplayString = getCurrentTime(),
            shouldDisplayCurrentTime = shouldDisplayCurrentTime(position)
        )
    }

    private fun getListingStartTime(position: Int): String {
        return "| " + timeFormat.format(getDateTimeForPos(position).time)
    }

    /**
     * Cloning keeps startDate fixed across positions. Minutes are truncated to Int: with 0.5
     * hours, position 3 gives 0.5*3*60 = 90 minutes after start.
     */
    private fun getDateTimeForPos(position: Int): Calendar {
        return (startDate.clone() as Calendar).apply {
            add(Calendar.MINUTE, (intervalHours * position * 60).toInt())
        }
    }

    private fun getCurrentTime(): String = timeFormat.format(dateProvider.now)

    /**
     * Comparisons are strict, so a current time exactly on a cell boundary shows in neither cell.
     */
    private fun shouldDisplayCurrentTime(position: Int): Boolean {
        val startTime = getDateTimeForPos(position)
        val currentTime = dateProvider.getCalendar()
        val endTime = (startTime.clone() as Calendar).apply {
            add(Calendar.MINUTE, (intervalHours * 60).toInt())
        }
        return currentTime.after(startTime) && currentTime.before(endTime)
    }

    /**
     * Fixed count; with the default half-hour interval the ruler spans 36 hours.
     */
    override fun getItemCount(): Int = 72

    /**
     * Inner so the positioning code can read the outer dateProvider.
     */
    inner class TimeViewHolder(
        view: View,
        singleSpanPixelWidth: Int,
        private val intervalHours: Float,
    ) : RecyclerView.ViewHolder(view) {
        private val listingStartTime: TextView = view.findViewById(R.id.listing_start_time)
        private val currentTime: TextView = view.findViewById(R.id.current_time)
        private val currentTimeArrow: ImageView = view.findViewById(R.id.current_time_arrow)
        private val hourPixelWidth: Int =  singleSpanPixelWidth * 60


        @SuppressLint("SetTextI18n")
        fun bind(timeItem: EpgChannelsTimeItem) {
            // getXPos and keepInBounds read this width back from layoutParams, so it must be set
            // before positioning.
            itemView.layoutParams.width = (hourPixelWidth * intervalHours * timeItem.programSpanScalar).toInt()
            listingStartTime.text = timeItem.listingStartTimeDisplayString
            listingStartTime.visibility = if (timeItem.shouldDisplayCurrentTime) View.GONE else View.VISIBLE
            currentTime.text = timeItem.currentTimeDisplayString
            currentTime.visibility = if (timeItem.shouldDisplayCurrentTime) View.VISIBLE else View.GONE
            currentTimeArrow.visibility = if (timeItem.shouldDisplayCurrentTime) View.VISIBLE else View.GONE
            if (timeItem.shouldDisplayCurrentTime) {
                getXPos().let { xPos ->
                    currentTime.x = getCurrentTimeXPos(xPos)
                    currentTimeArrow.x = getCurrentTimeArrowXPos(xPos)
                }
            }
        }

        private fun getCurrentTimeXPos(x: Int): Float = keepInBounds(x.minus(currentTime.width.div(2)))

        private fun getCurrentTimeArrowXPos(x: Int): Float = keepInBounds(x.minus(currentTimeArrow.width.div(2)))

        /**
         * Minutes since the last :00 or :30 mark, scaled to the cell width. At 10:45 with a 300px
         * cell and 0.5 hours: (45-30)*300/30 = 150px.
         */
        private fun getXPos(): Int {
            val minuteOffset = dateProvider.getCalendar().get(Calendar.MINUTE).minus(getMinuteOffset())
            return (minuteOffset.times(itemView.layoutParams.width) / (intervalHours * 60)).toInt()
        }

        private fun keepInBounds(x: Int) = min(max(x, 0), itemView.layoutParams.width).toFloat()

        private fun getMinuteOffset(): Int = if (dateProvider.getCalendar().get(Calendar.MINUTE) < 30) {
            0
        } else {
            30
        }
    }
}
