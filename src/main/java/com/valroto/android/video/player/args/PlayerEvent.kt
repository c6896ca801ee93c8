/*
 * Defines the common payload of player events as a java.util.EventObject subclass; EventObject
 * keeps the source, which is read through getSource. Callers either construct an event directly or
 * use the nested Builder. The Builder takes the required values up front and the two optional
 * positions and the surface view through chained setters before build().
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.view.View
import java.util.EventObject

open class PlayerEvent constructor(
    val context: Context,
    source: Any,
    val position: Long,
    val streamMedia: StreamMedia?,
    val isDebugMode: Boolean,
    val contentPosition: Long?,
    val seekPosition: Long?,
    val videoSurfaceView: View?
) : EventObject(source) {

    /**
     * Taken when the object is constructed, so for built events it records the time of the build()
     * call, in milliseconds since the epoch.
     */
    private val timeStamp = System.currentTimeMillis()

    /**
     * Builds a readable summary that leaves out seekPosition and the view; a null contentPosition
     * prints as the text null.
     */
    override fun toString(): String {
        val name = streamMedia?.name ?: "No StreamMedia"
        return String.format(
            "StreamMedia Name: %s | Position: %s | Content Position: %s | Time Stamp: %s | " +
                    "isDebugMode: %s",
            name, position, contentPosition, timeStamp, isDebugMode
        )
    }

    open class Builder(
        val context: Context,
        val source: Any,
        val position: Long,
        val streamMedia: StreamMedia?,
        val isDebugMode: Boolean
    ) {
        /**
         * Protected so subclass builders can read them in their own build(); all three start as
         * null.
         */
        protected var contentPosition: Long? = null
        protected var seekPosition: Long? = null
        protected var videoSurfaceView: View? = null

        open fun setContentPosition(contentPosition: Long?): Builder {
            this.contentPosition = contentPosition
            return this;
        }

        open fun setSeekPosition(seekPosition: Long?): Builder {
            this.seekPosition = seekPosition
            return this
        }

        open fun setVideoSurfaceView(videoSurface: View?): Builder {
            this.videoSurfaceView = videoSurface
            return this
        }

        /**
         * Each call makes a new event, so one builder can produce several events with the same
         * values.
         */
        open fun build(): PlayerEvent {
            return PlayerEvent(
                context,
                source,
                position,
                streamMedia,
                isDebugMode,
                contentPosition,
                seekPosition,
                videoSurfaceView
            )
        }
    }
}
