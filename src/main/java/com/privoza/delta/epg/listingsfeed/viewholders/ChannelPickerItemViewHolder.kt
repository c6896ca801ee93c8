/*
 * Binds the channel filter row of the listings feed. Tapping the row opens
 * ChannelPickerDialogFragment through the given FragmentManager. The label follows the listings
 * view model's current network by mapping its call sign to that channel's name. Because a holder
 * can be bound again, the observer from the previous bind is removed before a new one is
 * registered, and the two fields keep that pair.
 */
package com.privoza.delta.epg.listingsfeed.viewholders

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.privoza.delta.common.recyclerview.ViewHolder
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.listingsfeed.ChannelPickerItemViewModel

class ChannelPickerItemViewHolder(
    itemView: View,
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner
) : ViewHolder<ChannelPickerItemViewModel>(itemView) {

    private val channelFilter: TextView = itemView.findViewById(R.id.channel_filter)
    private var observedNetwork: LiveData<*>? = null
    private var networkObserver: Observer<Any?>? = null

    override fun onItemBound(viewModel: ChannelPickerItemViewModel) {
        channelFilter.setOnClickListener {
            ChannelPickerDialogFragment.newInstance().show(fragmentManager, CHANNEL_PICKER_DIALOG)
        }

        // Without this, a rebound holder would still get updates from its earlier binding and
        // could overwrite the label.
        networkObserver?.let { observedNetwork?.removeObserver(it) }
        val network = viewModel.listingsFeedViewModel.currentNetwork()
        val observer = Observer<Any?> {
                // A call sign that matches no channel, or a null value, leaves the label empty.
                val channelName = viewModel.channels.find { channel -> channel.networkCallSign == it }?.networkName.orEmpty()
                channelFilter.text = channelName
            }
        // LiveData also removes this observer when lifecycleOwner is destroyed.
        network.observe(lifecycleOwner, observer)
        observedNetwork = network
        networkObserver = observer
    }
}
