/*
 * Carries an optional bookmark response alongside the shared PlayerEvent fields. Events are made
 * through the nested Builder, either from the five base values or by copying an existing
 * BookmarkEvent. The setters then adjust the values before build() creates a new event.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.view.View

/**
 * PlayerEvent object used when a Bookmark Event has been triggered within the Video Player SDK.
 *
 * @property [streamBookMarkResponse] The [StreamBookMarkResponse] associated with the PlayerEvent.
 */
@PlayerAPI
class BookmarkEvent private constructor(
    val streamBookMarkResponse: StreamBookMarkResponse?,
    context: Context,
    source: Any,
    position: Long,
    streamMedia: StreamMedia?,
    isDebugMode: Boolean,
    contentPosition: Long?,
    seekPosition: Long?,
    videoSurfaceView: View?,
): PlayerEvent(
    context,
    source,
    position,
    streamMedia,
    isDebugMode,
    contentPosition,
    seekPosition,
    videoSurfaceView
) {

    @PlayerAPI
    class Builder: PlayerEvent.Builder {
        private var streamBookMarkResponse: StreamBookMarkResponse? = null

        @PlayerAPI
        constructor(
            context: Context,
            source: Any,
            position: Long,
            streamMedia: StreamMedia?,
            isDebugMode: Boolean,
        ) : super(
            context = context,
            source = source,
            position = position,
            streamMedia = streamMedia,
            isDebugMode = isDebugMode,
        )

        /**
         * Copy constructor: it passes the event's context, source, position, streamMedia and
         * isDebugMode to the primary constructor. It does not read contentPosition, seekPosition
         * or videoSurfaceView from the event, so those keep whatever the base builder starts with
         * unless they are set again.
         */
        constructor(
            bookmarkEvent: BookmarkEvent,
        ): this (
            context = bookmarkEvent.context,
            source = bookmarkEvent.source,
            position = bookmarkEvent.position,
            streamMedia = bookmarkEvent.streamMedia,
            isDebugMode = bookmarkEvent.isDebugMode,
        ) {
            // Runs after delegation and after the property initializer has set null, so build()
            // sees the copied response unless setStreamBookmarkResponse replaces it.
            streamBookMarkResponse = bookmarkEvent.streamBookMarkResponse
        }

        /**
         * Accepts null, which clears a response copied from an existing event.
         */
        @PlayerLicense
        fun setStreamBookmarkResponse(
            streamBookMarkResponse: StreamBookMarkResponse?,
        ) = apply { this.streamBookMarkResponse = streamBookMarkResponse }

        @PlayerAPI
        override fun setContentPosition(
            contentPosition: Long?
        ) = apply { super.setContentPosition(contentPosition) }

        @PlayerAPI
        override fun build() = BookmarkEvent(
            streamBookMarkResponse = streamBookMarkResponse,
            context = context,
            source = source,
            position = position,
            streamMedia = streamMedia,
            isDebugMode = isDebugMode,
            contentPosition = contentPosition,
            seekPosition = seekPosition,
            videoSurfaceView = videoSurfaceView,
        )
    }
}
