package com.valroto.android.video.player.args

import android.content.Context
import android.view.View

/**
 *
 * PlayerEvent object used when an Error Event has been triggered in the Video Player SDK.
 *
 * @property [errorCode] The errorCode associated with the PlayerEvent.
 * @property [error] The error message associated with the PlayerEvent.
 * @property [isFatal] Represents if the error is fatal or not.
 * @property [isPlayerException] Represents if the error is an exception or not.
 * @property [throwable] The [Throwable] associated with the PlayerEvent.
 *
 */
@PlayerAPI
class ErrorEvent private constructor(
    context: Context,
    source: Any,
    position: Long,
    streamMedia: StreamMedia?,
    isDebugMode: Boolean,
    contentPosition: Long?,
    seekPosition: Long?,
    videoSurfaceView: View?,
    val errorCode: Long,
    val error: String,
    val isFatal: Boolean,
    val isPlayerException: Boolean,
    val throwable: Throwable?,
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
    class Builder(
        context: Context,
        source: Any,
        position: Long,
        streamMedia: StreamMedia?,
        isDebugMode: Boolean,
    ): PlayerEvent.Builder(
        context,
        source,
        position,
        streamMedia,
        isDebugMode
    ) {
        /**
         * Unset fields build as: code 0, empty message, non-fatal, not a player exception, no
         * throwable.
         */
        private var errorCode: Long = 0
        /**
         * error is non-null, so consumers and toString never see null. An event built without
         * setError carries an empty message.
         */
        private var error: String = ""
        private var isFatal: Boolean = false
        private var throwable: Throwable? = null
        private var isPlayerException: Boolean = false

        @PlayerAPI
        fun setErrorCode(
            errorCode: Long
        ) = apply { this.errorCode = errorCode }

        @PlayerAPI
        fun setError(
            error: String
        ) = apply { this.error = error }

        @PlayerAPI
        fun setIsFatal(
            isFatal: Boolean
        ) = apply { this.isFatal = isFatal }

        @PlayerAPI
        fun setThrowable(
            throwable: Throwable?
        ) = apply { this.throwable = throwable }

        @PlayerAPI
        fun setIsPlayerException(
            isPlayerException: Boolean
        ) = apply { this.isPlayerException = isPlayerException }

        /**
         * The arguments are named, so their order here need not match the constructor's.
         */
        @PlayerAPI
        override fun build() = ErrorEvent(
            context = context,
            source = source,
            position = position,
            streamMedia = streamMedia,
            isDebugMode = isDebugMode,
            contentPosition = contentPosition,
            seekPosition = seekPosition,
            videoSurfaceView = videoSurfaceView,
            errorCode = errorCode,
            error = error,
            isFatal = isFatal,
            throwable = throwable,
            isPlayerException = isPlayerException,
        )
    }

    /**
     * Only the error fields are listed, with no base event data. error is quoted so an empty
     * message shows as ''. A missing throwable prints as null.
     */
    override fun toString(): String {
        return "ErrorEvent(errorCode=$errorCode, error='$error', isFatal=$isFatal, isPlayerException=$isPlayerException, throwable=$throwable)"
    }
}
