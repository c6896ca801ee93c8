/*
 * Binds each AboutItem to a TextView row: setItems swaps the whole list and redraws it,
 * onBindViewHolder picks the text by item type, and taps on link rows go into a relay that emits
 * each tapped link to whoever is subscribed at that moment.
 */
package com.privoza.delta.about

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.privoza.delta.dcgdelta.R
import io.reactivex.Observable
import javax.inject.Inject

/** Shows the about rows; a tap on a link is passed on through [getLinkClicks]. */
class AboutAdapter @Inject constructor() : RecyclerView.Adapter<AboutAdapter.ItemViewHolder>() {

    private var items: List<AboutItem> = emptyList()
    private val linkClicks = PublishRelay.create<AboutItem.Link>()

    fun setItems(newItems: List<AboutItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    fun getLinkClicks(): Observable<AboutItem.Link> = linkClicks

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_about, parent, false) as TextView)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = when (item) {
            is AboutItem.Title -> item.text
            is AboutItem.Version -> holder.text.context.getString(R.string.about_version, item.versionName)
            is AboutItem.Link -> item.title
        }
        // Rows are recycled, so non-link rows clear the listener; since setting a listener also
        // makes a view clickable, the next line resets it, so a Title drawn into an old Link view
        // ends unclickable.
        holder.text.setOnClickListener(if (item is AboutItem.Link) { _ -> linkClicks.accept(item) } else null)
        holder.text.isClickable = item is AboutItem.Link
    }

    class ItemViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
