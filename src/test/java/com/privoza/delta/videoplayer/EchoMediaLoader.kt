/*
 * A ParcelableMediaMetadataLoader that answers only through the overloads taking a
 * MediaMetadataLoaderConfiguration. The overloads taking a MediaMetadataLoader.Configuration do
 * nothing and never call their listener. The context overload forwards to the other one, which
 * stores the configuration it received. For the id missing it then reports failure with code 403,
 * message not entitled and true; for any other id it reports success with VideoOnDemand media
 * built from that id. Parceling writes nothing.
 */
package com.privoza.delta.videoplayer

import android.content.Context
import android.os.Parcel
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaMetadataLoader

/** Answers each request with on-demand media of the id it names; "missing" fails as a refused request. */
class EchoMediaLoader : ParcelableMediaMetadataLoader() {
    override val metadataLoaderConfiguration: MediaMetadataLoader.Configuration? = null
    override var mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration? = null
    override val userAgent: String? = null
    override fun loadMediaMetadata(context: Context, metadataConfiguration: MediaMetadataLoader.Configuration,
                                   loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener) = Unit
    override fun loadMediaMetadata(metadataConfiguration: MediaMetadataLoader.Configuration,
                                   loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener) = Unit
    override fun loadMediaMetadata(mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration,
                                   loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener) {
        // Keeps the last configuration, so the property shows what the caller asked for.
        this.mediaMetadataLoaderConfiguration = mediaMetadataLoaderConfiguration
        // missing is the only failing id; every other id, including an empty one, succeeds.
        if (mediaMetadataLoaderConfiguration.streamId == "missing") loadCompleteListener.onMediaMetadataLoadFailure(403, "not entitled", true, null)
        else loadCompleteListener.onMediaMetadataLoadSuccess(
            ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, mediaMetadataLoaderConfiguration.streamId).build())
    }
    override fun loadMediaMetadata(context: Context, mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration,
                                   loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener) =
        loadMediaMetadata(mediaMetadataLoaderConfiguration, loadCompleteListener)
    override fun describeContents() = 0
    /**
     * Nothing is written to the parcel, so no state goes with it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
}
