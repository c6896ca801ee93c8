package com.privoza.delta.epg

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.picasso.PicassoProvider

/**
 * The guide grid's row headers: one network logo per channel, each row as high as the grid's
 * rows. The channel that plays is marked (selected).
 */
class NetworkLogoAdapter(
    private val rowHeight: Int,
    private val logoWidth: Int
) : RecyclerView.Adapter<NetworkLogoAdapter.LogoViewHolder>() {

    /** One channel: its call sign and its logo's URL. */
    data class Channel(val callSign: String, val logoUrl: String?)

    private var channels: List<Channel> = emptyList()
    private var activeCallSign: String? = null

    fun setChannels(channels: List<Channel>) {
        this.channels = channels
        notifyDataSetChanged()
    }

    fun setActiveCallSign(callSign: String?) {
        activeCallSign = callSign
        notifyDataSetChanged()
    }

    /** The first listed channel that is the playing one; null when none of them plays. */
    fun getFirstActiveChannelCallSign(): String? =
        channels.firstOrNull { it.callSign == activeCallSign }?.callSign

    fun positionOf(callSign: String?): Int = channels.indexOfFirst { it.callSign == callSign }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoViewHolder =
        LogoViewHolder(ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(logoWidth, rowHeight)
            scaleType = ImageView.ScaleType.FIT_CENTER
            foregroundGravity = Gravity.CENTER
        })

    override fun onBindViewHolder(holder: LogoViewHolder, position: Int) {
        val channel = channels[position]
        holder.logo.isSelected = channel.callSign == activeCallSign
        holder.logo.contentDescription = channel.callSign
        if (!channel.logoUrl.isNullOrEmpty()) {
            PicassoProvider.with(holder.logo.context).load(channel.logoUrl).into(holder.logo)
        } else {
            PicassoProvider.getPicasso(holder.logo.context).cancelRequest(holder.logo)
            holder.logo.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int = channels.size

    class LogoViewHolder(val logo: ImageView) : RecyclerView.ViewHolder(logo)
}
