/*
 * Shows one square logo tile per provider in the given map, followed by a final text row, with all
 * views built in code. A position's view type decides which view onCreateViewHolder builds.
 * onBindViewHolder then loads the logo with Picasso and routes clicks to the listener.
 */
package com.privoza.delta.authentication.fragment.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.acdcauth.authentication.network.model.Provider
import com.privoza.delta.authentication.R
import com.squareup.picasso.Picasso

/**
 * The grid of top TV providers, one square logo tile each, ending with a row that opens the list
 * of all other providers.
 */
class ProviderListRecyclerAdapter(
    topMvpds: HashMap<Provider, String>,
    private val listener: OnProviderItemClickedListener,
    private val tileSize: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copied once. Tile order follows the HashMap's iteration order, which depends on hashing
     * rather than insertion order, and later changes to the map don't appear.
     */
    private val providers: List<Pair<Provider, String>> = topMvpds.toList()

    override fun getItemCount(): Int = providers.size + 1

    /**
     * With four providers, positions 0 to 3 are logo tiles and position 4 is the text row.
     */
    override fun getItemViewType(position: Int): Int = if (position < providers.size) TYPE_PROVIDER else TYPE_OTHER_PROVIDERS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = if (viewType == TYPE_PROVIDER) {
            ImageView(parent.context).apply {
                id = R.id.provider_logo
                // Layout params are in pixels, so tileSize is the side of each square tile in
                // pixels.
                layoutParams = ViewGroup.LayoutParams(tileSize, tileSize)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
        } else {
            TextView(parent.context).apply {
                id = R.id.other_providers
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER
                setText(R.string.provider_list_other_providers)
            }
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_PROVIDER) {
            val (provider, logoUrl) = providers[position]
            val logo = holder.itemView as ImageView
            logo.contentDescription = provider.name
            // Holders are reused. When the URL is empty, any pending load for this view is
            // cancelled and its image cleared, so a previous provider's logo can't stay visible or
            // arrive late.
            if (logoUrl.isNotEmpty()) {
                Picasso.with(logo.context).load(logoUrl).into(logo)
            } else {
                Picasso.with(logo.context).cancelRequest(logo)
                logo.setImageDrawable(null)
            }
            logo.setOnClickListener { listener.onProviderItemClicked(provider) }
        } else {
            holder.itemView.setOnClickListener { listener.onOtherProvidersItemClicked() }
        }
    }

    private companion object {
        const val TYPE_PROVIDER = 0
        const val TYPE_OTHER_PROVIDERS = 1
    }
}
