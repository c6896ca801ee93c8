/*
 * Shows a loading layout while cast playback data is fetched, then starts playback on the cast
 * device through BelsarioContext smartPlay. onCreate reads the media and restart flag from the
 * intent and asks the shared CastPlaybackLoader to load, registering this activity as the
 * listener. The loader then calls either onCastPlaybackLoaded or onCastPlaybackLoadError. The
 * success path builds a CastConfigKt from the loaded params and a fixed caption style, and passes
 * it to loadMediaItem, which calls smartPlay and finishes. The streamMedia field set in onCreate
 * is read by both loadMediaItem and the success callback.
 */
package com.valroto.android.video.player.ext.cast;

import com.valroto.android.video.player.R;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.ext.cast.args.StreamCastAuth;
import com.valroto.android.video.player.ext.cast.args.StreamCastParams;

import tv.belsario.api.BelsarioContext;

/**
 * Reads StreamMedia and fromRestart from the intent extras and loads cast data through the loader
 * held by ExpandedControlsUtility. It then hands off to Belsario smartPlay and finishes. A load
 * error also finishes it.
 */
public class BelsarioCastLoadingActivity extends AppCompatActivity implements CastPlaybackLoader.OnLoadCompleteListener {
    private static final String LOG_TAG = BelsarioCastLoadingActivity.class.getSimpleName();
    private CastConfigKt castConfig;
    private ExpandedControlsUtility expandedControlsUtility;

    @Nullable
    private StreamMedia streamMedia;
    private boolean fromRestart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vizbeecast_loading_activity);
        // The loader comes from the ExpandedControlsUtility singleton; when getCastLoader returns
        // null, no load is started.
        expandedControlsUtility = ExpandedControlsUtility.getInstance();
        CastPlaybackLoader castPlaybackLoader = expandedControlsUtility.getCastLoader();
        try {
            if (getIntent().getExtras() != null) {
                // getBoolean returns false when "fromRestart" is absent from the extras.
                streamMedia = getIntent().getExtras().getParcelable("StreamMedia");
                fromRestart = getIntent().getExtras().getBoolean("fromRestart");
                Log.d(LOG_TAG, "Fetch cast config with streamMedia = " + streamMedia + " and fromRestart = " + fromRestart);
                if (castPlaybackLoader != null) {
                    // Passing this activity as the listener means the result arrives through
                    // onCastPlaybackLoaded or onCastPlaybackLoadError.
                    castPlaybackLoader.loadCastPlayback(getApplicationContext(), streamMedia, fromRestart, castConfig, this);
                }
            } else {
                Log.w(LOG_TAG, "Intent extras are null and couldn't get streamMedia to smart play");
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Exception occurred while loading casting data", e);
        }
    }

    /**
     * Only Live and VideoOnDemand media reach loadMediaItem. Null media, a null media type or any
     * other type returns without finishing. For the two accepted types, a null streamCastAuth
     * throws IllegalArgumentException.
     */
    @Override
    public void onCastPlaybackLoaded(@Nullable final StreamCastParams streamCastParams, @Nullable final StreamCastAuth streamCastAuth, @Nullable final String googleAdvertisingId, final boolean nielsenOptOut, final boolean fromRestart) throws IllegalArgumentException {

        Log.d(LOG_TAG, "onCastPlaybackLoaded with streamCastParams = " + streamCastParams + " streamCastAuth = " + streamCastAuth + " googleAdvertisingId = " + googleAdvertisingId + " nielsenOptOut = " + nielsenOptOut + " fromRestart = " + fromRestart + " streamMedia = " + streamMedia + " streamMedia.mediaType = " + (streamMedia != null ? streamMedia.getMediaType() : "{Null}"));
        // The flag reported by the loader replaces the one read from the intent extras.
        this.fromRestart = fromRestart;
        if (streamMedia != null && streamMedia.getMediaType() != null) {
            if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live) || streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {
                if (streamCastAuth == null) {
                    throw new IllegalArgumentException("streamCastAuth must not be NULL for live linear streams");
                }
                // The caption style uses the same fixed values on every load; it is not read from
                // the media or the loaded params.
                CastCaptionStyle castCaptionStyle = new CastCaptionStyle("#000000ff", 50d, "#FFFFFFff", "NONE", "Arial", 100d, 12d);
                //smart play only for VOD and Live Streams
                loadMediaItem(CastConfigKt.fromCastPlaybackLoaded(streamMedia, streamCastParams, streamCastAuth, false, castCaptionStyle, googleAdvertisingId, nielsenOptOut, fromRestart));
            }
        }
    }

    /**
     * The activity finishes whether or not the error is fatal.
     */
    @Override
    public void onCastPlaybackLoadError(long errorCode, @Nullable final String error, final boolean isFatal) {
        Log.e(LOG_TAG, "Error in loading CastPlayback with errorCode = " + errorCode + ", error = " + error + " and isFatal = " + isFatal);
        finish();
    }

    /**
     * Both the config and streamMedia must be non-null. Otherwise the method logs and finishes
     * without casting. runOnUiThread runs the block at once when already on the UI thread and
     * posts it otherwise. The activity finishes after smartPlay whatever boolean it returns.
     */
    private void loadMediaItem(CastConfigKt castConfig) {
        if (castConfig != null && streamMedia != null) {
            // The media and its built config travel together as the single data argument to
            // smartPlay.
            Pair<StreamMedia, CastConfigKt> data = new Pair<>(streamMedia, castConfig);
            runOnUiThread(() -> {
                boolean isSmartPlaySuccess = BelsarioContext.getInstance().smartPlay(BelsarioCastLoadingActivity.this, data, streamMedia.getContentPosition());
                Log.d(LOG_TAG, "Belsario smartPlay invoked with streamMedia = " + streamMedia + " video id = " + streamMedia.getVideoId() + " video title = " + streamMedia.getTitle() + " position " + streamMedia.getContentPosition() + " and castConfig = " + castConfig + " isSmartPlaySuccess = " + isSmartPlaySuccess);
                finish();
            });
        } else {
            Log.w(LOG_TAG, "Unable to smart play because castConfig = " + castConfig + " and streamMedia = " + streamMedia);
            finish();
        }
    }
}
