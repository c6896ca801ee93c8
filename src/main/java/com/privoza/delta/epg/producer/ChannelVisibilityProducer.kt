package com.privoza.delta.epg.producer

import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.modeladaptation.epg.model.Listing
import io.reactivex.subjects.Subject

/**
 * Produces visible channel ids to the provided [consumer]
 *
 * @param recyclerView epg grid list view
 * @param items EPG grid items (channels)
 * @param consumer subject that will be notified of changes of visible channel ids
 */
class ChannelVisibilityProducer(private val recyclerView: androidx.recyclerview.widget.RecyclerView,
                                private val items: List<Listing>,
                                private val consumer: Subject<Set<String>>) {

    private var gridChannelVisibilityOnScrollListener: androidx.recyclerview.widget.RecyclerView.OnScrollListener? = null
    private var prevFirstVisiblePosition = RecyclerView.NO_POSITION
    private var prevLastVisiblePosition = RecyclerView.NO_POSITION

    /**
     * Starts producer that produces visible channel ids to the provided [consumer].
     *
     * Producer can be stopped by calling [stopProducingChannelVisibilityEvents]
     *
     */
    fun startProducingChannelVisibilityEvents() {
        // Guard so that repeated start calls register only one listener on the grid.
        if (gridChannelVisibilityOnScrollListener != null) {
            return
        }
        gridChannelVisibilityOnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Visible positions are read only from a LinearLayoutManager, so any other layout
                // manager produces nothing.
                if (recyclerView.layoutManager != null &&
                        recyclerView.layoutManager is androidx.recyclerview.widget.LinearLayoutManager) {
                    val layoutManager = recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                    produceVisibleChannelIds(firstVisibleItemPosition, lastVisibleItemPosition)
                }
            }
        }

        recyclerView.addOnScrollListener(gridChannelVisibilityOnScrollListener!!)
    }

    /**
     * Stops producing visible channel ids to the provided [consumer].
     *
     */
    fun stopProducingChannelVisibilityEvents() {
        gridChannelVisibilityOnScrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        gridChannelVisibilityOnScrollListener = null
    }

    /**
     * Emits the ids of the channels between the given positions, skipping channels with id "-1".
     */
    @VisibleForTesting
    fun produceVisibleChannelIds(firstVisiblePosition: Int, lastVisiblePosition: Int) {
        // LinearLayoutManager reports NO_POSITION when no item is laid out, for example while the
        // list is empty, and nothing is emitted then.
        if (RecyclerView.NO_POSITION == firstVisiblePosition || RecyclerView.NO_POSITION == lastVisiblePosition) {
            return;
        }

        if(prevFirstVisiblePosition == firstVisiblePosition && prevLastVisiblePosition == lastVisiblePosition) {
            return
        }

        // The range is recorded before emitting, so later scroll callbacks are compared against
        // this one.
        prevFirstVisiblePosition = firstVisiblePosition
        prevLastVisiblePosition = lastVisiblePosition

        val visibleChannelIdSet = HashSet<String>()
        // Both bounds are inclusive: positions 3..5 read items 3, 4 and 5.
        for (position in firstVisiblePosition..lastVisiblePosition) {
            val channelId = items[position].channelId
            // Channels with id "-1" are never emitted, and the set collapses duplicate ids.
            if("-1" != channelId) {
                visibleChannelIdSet.add(channelId)
            }
        }

        // A set is emitted even when every channel in range was skipped, so consumers can receive
        // an empty set.
        consumer.onNext(visibleChannelIdSet)
    }
}
