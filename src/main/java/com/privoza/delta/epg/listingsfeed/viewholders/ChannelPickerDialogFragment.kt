/*
 * A full-screen dialog lists the channels held by the shared listings view model and lets the user
 * pick one to filter the upcoming listings. The dialog takes that view model from its parent
 * fragment in onCreate, so it must be shown from a fragment that implements
 * ListingsFeedViewModelOwner. The nested adapter keeps no list of its own and reads the
 * upcomingChannels and currentNetwork LiveData values each time it is asked. A row click sets the
 * current network, filters listings by call sign, then closes the dialog through the Dismissable
 * chain that ends in dismiss().
 */
package com.privoza.delta.epg.listingsfeed.viewholders

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.listingsfeed.EpgDividerItemDecoration
import com.privoza.delta.epg.listingsfeed.ListingsFeedViewModel
import com.privoza.delta.epg.listingsfeed.ListingsFeedViewModelOwner

/**
 * Tag passed to FragmentManager.show when this dialog is opened from the channel filter row.
 */
const val CHANNEL_PICKER_DIALOG = "ChannelPickerDialogFragment"

class ChannelPickerDialogFragment : DialogFragment(), Dismissable {

    companion object {
        fun newInstance(): ChannelPickerDialogFragment {
            return ChannelPickerDialogFragment()
        }
    }

    lateinit var viewModel: ListingsFeedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, which hands viewModel to the adapter. requireParentFragment
        // throws when there is no parent fragment, and a parent that is not a
        // ListingsFeedViewModelOwner ends in the IllegalArgumentException below.
        viewModel = (requireParentFragment() as? ListingsFeedViewModelOwner)?.listingsFeedViewModel
            ?: throw IllegalArgumentException("Parent must implement ListingsFeedViewModelOwner")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.channel_filter_select_screen, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.rv_channel_filter_list).run {
            // The fragment is passed as the Dismissable, so a row click can close this dialog.
            adapter = MultiChannelSelectionAdapter(viewModel, this@ChannelPickerDialogFragment)
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                EpgDividerItemDecoration(
                    context,
                    R.drawable.divider
                )
            )
        }

        view.findViewById<ImageView>(R.id.channel_filter_dialog_close).setOnClickListener { onDismissDialog() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The no-title feature is requested here because a window feature can only be
            // requested before content is set, and the fragment's view is placed into the dialog
            // later.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            // The window is sized in onStart, once the dialog exists, so that it fills the screen
            // on a black background.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        }
    }

    override fun onDismissDialog() {
        dismiss()
    }

    /**
     * Item count and row data come from viewModel.upcomingChannels().value at call time rather
     * than from a copy held by the adapter.
     */
    class MultiChannelSelectionAdapter(private val viewModel: ListingsFeedViewModel,
                                       private val dismissable: Dismissable
    ) : RecyclerView.Adapter<MultiChannelSelectionAdapter.ChannelSelectorViewHolder>(), Dismissable {

        class ChannelSelectorViewHolder(view: View,
                                        val viewModel: ListingsFeedViewModel,
                                        val dismissable: Dismissable
        ) : RecyclerView.ViewHolder(view), View.OnClickListener {

            val textView: TextView = view.findViewById(R.id.channel_filter_dropdown_item)

            init {
                itemView.setOnClickListener(this)
            }

            override fun onClick(view: View?) {
                // If the channel list value or the entry is null, an empty call sign is used and
                // still goes through both view model calls below.
                val callSign = viewModel.upcomingChannels().value?.get(adapterPosition)?.networkCallSign ?: ""
                // The current network is set before the listings are filtered, and the dialog
                // closes only after both calls.
                viewModel.setCurrentNetwork(callSign)
                viewModel.filterUpcomingListings(callSign)
                dismissable.onDismissDialog()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelSelectorViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.channel_filter_drop_down_item, parent, false)

            // The adapter passes itself as the holder's Dismissable and forwards the call to the
            // fragment, so a click reaches dismiss().
            return ChannelSelectorViewHolder(view, viewModel, this)
        }

        override fun onBindViewHolder(holder: ChannelSelectorViewHolder, position: Int) {
            val channel = viewModel.upcomingChannels().value?.get(position)
            holder.textView.text = channel?.networkName

            val currentNetworkId = viewModel.currentNetwork().value

            // Dim every channel except the currently selected one
            if (currentNetworkId != channel?.networkCallSign.orEmpty()) {
                holder.textView.alpha = 0.25f
            } else {
                // Both branches set alpha because a recycled holder keeps the alpha of the row it
                // showed before.
                holder.textView.alpha = 1f
            }
        }

        override fun getItemCount(): Int {
            // A null channel list yields zero rows.
            return viewModel.upcomingChannels().value?.size ?: 0
        }

        override fun onDismissDialog() {
            dismissable.onDismissDialog()
        }

    }

}
