/*
 * Keeps one click event and returns copies of it that point at a different video item, with every
 * other field unchanged.
 */
package com.privoza.delta.collectionscreen.adapter

import com.privoza.delta.collectionscreen.VideoItemClickedEvent
import com.privoza.delta.network.model.shared.item.VideoItem

class VideoItemClickedEventAdapter(val videoItemClickedEvent: VideoItemClickedEvent) {

    fun adaptVideoItemClickedEventToNewVideoItem(videoItem: VideoItem): VideoItemClickedEvent {
        return videoItemClickedEvent.copy(videoItem = videoItem)
    }
}
