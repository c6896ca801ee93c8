package com.privoza.delta.datamanager.refresh.consumer

/**
 * Whether the user can see the channel's row in the guide.
 */
data class ChannelVisibility(val channelId: String?, val visible: Boolean)
