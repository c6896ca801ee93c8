/*
 * Turns a media URL into an ExoPlayer MediaSource, choosing the format by whether the StreamMedia
 * carries a DRM license: with one it builds a Widevine-protected DASH source, without one a plain
 * HLS source. Both branches load through the OkHttp data source factory the caller passes in, and
 * the class keeps no state.
 */
package com.valroto.android.video.player;

import android.net.Uri;

import com.valroto.android.video.player.args.StreamMedia;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.util.UUID;

final public class FoxMediaSource {

    /**
     * The private constructor makes the class static-only, so callers use BuildMediaSource
     * directly.
     */
    private FoxMediaSource() {/*empty*/
    }

    public static MediaSource BuildMediaSource(OkHttpDataSource.Factory okHttpDataSourceFactory, StreamMedia streamMedia, String mediaUrl) {
        BaseMediaSource mediaSource;

        // A non-null license URI is the only thing that selects DASH; the URL is not inspected, so
        // a DASH URL with no license goes down the HLS branch.
        if (streamMedia.getDRMLicense() != null) {
            // checkNotNull throws here if the Widevine UUID cannot be resolved, instead of
            // building an item with a null DRM scheme.
            UUID drmSchemeUuid = Assertions.checkNotNull(Util.getDrmUuid("widevine"));
            MediaItem mediaItem = new MediaItem.Builder()
                    .setUri(Uri.parse(mediaUrl))
                    .setDrmUuid(drmSchemeUuid)
                    .setDrmLicenseUri(streamMedia.getDRMLicense())
                    .setDrmMultiSession(true)
                    .setMimeType(MimeTypes.APPLICATION_MPD)
                    .build();
            MediaItem.DrmConfiguration drmConfiguration = Assertions.checkNotNull(mediaItem.playbackProperties).drmConfiguration;

            // DASH source
            mediaSource = new DashMediaSource.Factory(okHttpDataSourceFactory).createMediaSource(mediaItem);
        } else {
            // HLS source
            MediaItem mediaItem = new MediaItem.Builder().setUri(Uri.parse(mediaUrl)).build();
            mediaSource = new HlsMediaSource.Factory(okHttpDataSourceFactory).createMediaSource(mediaItem);
        }

        return mediaSource;
    }
}
