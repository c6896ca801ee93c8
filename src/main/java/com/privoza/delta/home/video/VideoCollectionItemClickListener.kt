package com.privoza.delta.home.video

import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * Plays a video picked from a home collection.
 */
interface VideoCollectionItemClickListener {
    fun onVideoCollectionItemClicked(videoItem: VideoItem, collectionItemType: String?)
}
