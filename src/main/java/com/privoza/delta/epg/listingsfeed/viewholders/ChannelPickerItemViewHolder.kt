package com.privoza.delta.epg.listingsfeed.viewholders

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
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

    override fun onItemBound(viewModel: ChannelPickerItemViewModel) {
        channelFilter.setOnClickListener {
            // Shown under CHANNEL_PICKER_DIALOG so the dialog can be found again by tag.
            ChannelPickerDialogFragment.newInstance().show(fragmentManager, CHANNEL_PICKER_DIALOG)
        }

        viewModel.listingsFeedViewModel.currentNetwork()
            .observe(lifecycleOwner, Observer {
                // The label is blank when the current network is null or matches no channel's call
                // sign.
                val channelName = viewModel.channels.find { channel -> channel.networkCallSign == it }?.networkName.orEmpty()
                channelFilter.text = channelName
            })
    }
}
