/*
 * DefaultCastResumeLoader fetches the media a receiver is already playing. loadCastResume first
 * turns the media type and id into a MediaMetadataLoaderConfiguration through configurationFor. If
 * that input is rejected, it reports a fatal error instead of throwing. Otherwise it asks the
 * media loader it holds and relays that loader's success or failure to the resume listener.
 */
package com.valroto.android.video.player.ext.cast

import android.content.Context
import android.os.Build
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import kotlinx.android.parcel.Parcelize

/**
 * Loads the media a cast receiver is already playing, by its id and type, through the app's media
 * metadata loader, so the expanded controls can show and resume it.
 */
@Parcelize
class DefaultCastResumeLoader(
    private val receiverConfiguration: ReceiverConfiguration,
    private val mediaLoader: ParcelableMediaMetadataLoader
) : ParcelableCastResumeLoader() {

    /**
     * The outcome always reaches the listener: a fatal error for bad input, or whatever the
     * metadata loader reports.
     */
    override fun loadCastResume(
        context: Context,
        mediaType: StreamMedia.MediaType?,
        mediaId: String?,
        listener: CastResumeLoader.OnResumeCompleteListener
    ) {
        // configurationFor signals bad type or id with IllegalArgumentException. Catching it here
        // turns that into a listener error.
        val configuration = try {
            configurationFor(context, mediaType, mediaId)
        } catch (e: IllegalArgumentException) {
            // A null exception message becomes an empty string. The error is always marked fatal
            // and uses the playback loader's default error code.
            listener.onCastResumeError(CastPlaybackLoader.OnLoadCompleteListener.DEFAULT_ERROR_CODE, e.message.orEmpty(), true)
            return
        }
        // The anonymous listener adapts the metadata loader's callbacks to the resume listener's
        // callbacks.
        mediaLoader.loadMediaMetadata(context, configuration, object : MediaMetadataLoader.OnMediaMetadataLoadCompleteListener {
            override fun onMediaMetadataLoadSuccess(streamMedia: StreamMedia) = listener.onCastResumeLoaded(streamMedia)

            // The metadata loader's Int code is widened to the Long the resume listener takes. Its
            // throwable is dropped.
            override fun onMediaMetadataLoadFailure(errorCode: Int, error: String, isFatal: Boolean, throwable: Throwable?) =
                listener.onCastResumeError(errorCode.toLong(), error, isFatal)
        })
    }

    /**
     * Live and on-demand media can be resumed; for any other type, or no id, this throws.
     */
    private fun configurationFor(context: Context, mediaType: StreamMedia.MediaType?, mediaId: String?): MediaMetadataLoaderConfiguration {
        // Only these three types map to a stream type. A null type falls into else, so it throws
        // with the message "A cast session of type null can't be resumed".
        val streamType = when (mediaType) {
            StreamMedia.MediaType.Live -> MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_LIVE
            StreamMedia.MediaType.LiveRestart -> MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_LIVE_RESTART
            StreamMedia.MediaType.VideoOnDemand -> MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_VOD
            else -> throw IllegalArgumentException("A cast session of type $mediaType can't be resumed")
        }
        // The type is checked before the id, so when both are bad the type message is the one
        // reported. require throws IllegalArgumentException, which the caller catches.
        require(!mediaId.isNullOrEmpty()) { "The cast session names no media" }
        // The device size is the current display's pixel width and height. The resolution is
        // capped at 720p whatever that size is.
        val metrics = context.resources.displayMetrics
        return MediaMetadataLoaderConfiguration.Builder()
            .streamId(mediaId)
            .streamType(streamType)
            .deviceWidth(metrics.widthPixels)
            .deviceHeight(metrics.heightPixels)
            .maxResolution(MediaMetadataLoaderConfiguration.MaxResolution.RES_720P)
            .os("Android")
            .osv(Build.VERSION.RELEASE)
            .latitude(receiverConfiguration.latitude)
            .longitude(receiverConfiguration.longitude)
            .build()
    }
}
