/*
 * Keeps the list of debug locations it was last given, inflates one row per entry and passes the
 * tapped row's entry to the callback. It shows nothing until setData is called.
 */
package com.privoza.delta.debug.locationoverride

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.configuration.models.LocationDebugData
import com.privoza.delta.dcgdelta.R

/**
 * The debug locations to choose from: each row shows a market's name with its call sign and zip
 * code; a tap hands the location to [LocationOverrideCallback].
 */
class LocationOverrideAdapter(
    private val callback: LocationOverrideCallback
) : RecyclerView.Adapter<LocationOverrideAdapter.ViewHolder>() {

    interface LocationOverrideCallback {
        fun setOverride(data: LocationDebugData)
    }

    private var items: List<LocationDebugData> = emptyList()

    fun setData(data: List<LocationDebugData>) {
        items = data
        // The whole list is swapped at once, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_location_override, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.dmaName
        // Blank parts are dropped before joining so no stray separators show: call sign "A", zip
        // "" and lat/long "B" give "A · B". If all three are blank, the line is empty.
        holder.details.text = listOf(item.callSign, item.zipCode, item.latlong).filter { it.isNotBlank() }.joinToString(" · ")
        // Set anew on each bind, so a recycled row reports the entry it now shows.
        holder.itemView.setOnClickListener { callback.setOverride(item) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.location_override_name)
        val details: TextView = itemView.findViewById(R.id.location_override_details)
    }
}
