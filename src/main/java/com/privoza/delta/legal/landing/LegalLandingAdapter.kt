/*
 * Binds LegalLandingItem rows into single TextView holders. A link shows its own title and the
 * opt-out row shows a string resource, while a tap passes the bound item to the view model's
 * relay, which the view delegate observes.
 */
package com.privoza.delta.legal.landing

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import javax.inject.Inject

/** Shows the legal landing rows; a tap goes to the view model. */
class LegalLandingAdapter @Inject constructor(
    private val legalLandingViewModel: LegalLandingViewModel
) : RecyclerView.Adapter<LegalLandingAdapter.ItemViewHolder>() {

    private var items: List<LegalLandingItem> = emptyList()

    fun setItems(newItems: List<LegalLandingItem>) {
        // The caller's list is kept as it is, and every row is redrawn because no diff is worked
        // out.
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The row layout's root must be a TextView, or this cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_legal_landing, parent, false) as TextView)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = when (item) {
            is LegalLandingItem.Link -> item.title
            LegalLandingItem.OptOut -> holder.title.context.getString(R.string.legal_landing_opt_out)
        }
        // The listener is set anew on each bind, so a recycled holder reports the item now at its
        // position.
        holder.title.setOnClickListener { legalLandingViewModel.onItemClicked(item) }
    }

    class ItemViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
