/*
 * Player view for device playback that attaches an ExoPlayer Player to its controller, builds
 * live, live-restart or on-demand controls from a StreamMedia, and exposes filmstrip thumbnail,
 * filmstrip time and rating views. The per-type control widgets are set up by a delegate that owns
 * the fox_device_player_controls group, while the filmstrip and rating views are looked up here
 * directly. setPlayer keeps a state listener on one player at a time, turning the controller off
 * while that player buffers. Restart and go-to-live listener sets are held here and read through
 * package-level getters. showNetworkLogo, showLiveButton and showRestartButton have empty bodies.
 */
package com.valroto.android.video.player.views;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valroto.android.video.player.FoxPlayerTimeBar;
import com.valroto.android.video.player.R;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class FoxDevicePlayerView extends FoxPlayerView implements FoxPlayerBaseViewUI.PlaybackUI,
        FoxPlayerBaseViewUI.LivePlaybackUI, FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI,
        FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.FilmStripUI,
        FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.MpaaRatingsUI {

    /**
     * Hash sets keep a listener once even if it is added twice, and give no defined iteration
     * order.
     */
    private final Set<OnRestartClickedListener> restartClickedListeners = new HashSet<>();
    private final Set<OnGoToLiveClickedListener> goToLiveClickedListeners = new HashSet<>();
    private final FoxDevicePlayerViewUiDelegate playerViewDelegate;
    private final ViewGroup filmStripLayout;
    private final ImageView filmStripThumbnailImage;
    private final TextView filmStripTimeTextView;
    private final FoxMpaaRatingsView mMpaaRatingsView;

    /**
     * Both increments stay 0 when the layout sets no rewind or fast-forward attribute.
     */
    private int rewindMs = 0;
    private int fastForwardMs = 0;

    private Player listenedPlayer;
    private Player.Listener playbackStateListener;

    public FoxDevicePlayerView(Context context,
                               @Nullable AttributeSet attrs) {
        super(context,  attrs);
        // The delegate is built right after the parent view is set up, since setPlayerUi and the
        // time bar and position getters all read through it.
        playerViewDelegate = new FoxDevicePlayerViewUiDelegate(this, (ViewGroup) findViewById(R.id.fox_device_player_controls));

        if (attrs != null) {
            final TypedArray a = context.getTheme()
                    .obtainStyledAttributes(attrs, R.styleable.FoxDevicePlayerView, 0, 0);

            try {
                // parse custom XML attributes set in layout
                rewindMs = a.getInt(R.styleable.FoxDevicePlayerView_rewind_increment, rewindMs);
                fastForwardMs = a.getInt(R.styleable.FoxDevicePlayerView_fastforward_increment, fastForwardMs);

            } finally {
                a.recycle();
            }
        }


        // Argument order matches DefaultControlDispatcher's (fast-forward, rewind) constructor;
        // swapping the two would swap the skip sizes.
        setControlDispatcher(new DefaultControlDispatcher(fastForwardMs, rewindMs));
        filmStripLayout = findViewById(R.id.filmstrip_layout);
        filmStripThumbnailImage = findViewById(R.id.filmstrip_thumbnail);
        filmStripTimeTextView = findViewById(R.id.filmstrip_time);
        mMpaaRatingsView = findViewById(R.id.mpaa_rating_container);
    }

    @Override
    public void setPlayer(@Nullable Player player) {
        super.setPlayer(player);
        // The controller receives the same player as the view, so both drive and reflect the same
        // playback.
        getController().setPlayer(player);

        // The old player's listener is removed before the field is overwritten; otherwise that
        // player would keep toggling this view's controller after being replaced.
        if ((listenedPlayer != null) && (playbackStateListener != null)) {
            listenedPlayer.removeListener(playbackStateListener);
        }
        listenedPlayer = player;
        // Resetting the listener means a null player leaves nothing to remove on the next call.
        playbackStateListener = null;

        if (player != null) {
            // The controller is disabled only while buffering and enabled in every other state,
            // including idle and ended. The listener on the previous player is removed first.
            playbackStateListener = new Player.Listener() {

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playbackState != Player.STATE_BUFFERING) {
                        setUseController(true);
                    } else {
                        setUseController(false);
                    }

                }
            };
            player.addListener(playbackStateListener);
        }
    }

    // region implement PlaybackUI

    @Override
    public void setPlayerUi(@NonNull StreamMedia streamMedia) {
        // Key art is set only when the media gives a URL, so media without one keeps any earlier
        // key art.
        if (streamMedia.getKeyArtImageUrl() != null) {
            initKeyArtImage(streamMedia.getKeyArtImageUrl(), true);
        }

        String fgImageUrl = streamMedia.getNetworkLogoImageUrl();
        // The application context is used for the shutter logo and control setup, since
        // setNetworkLogoImage accepts only an Application.
        final Context context = getContext().getApplicationContext();
        if ((fgImageUrl != null) && (context != null)) {
            setShutterImage(context, fgImageUrl);
        } else {
            Log.d("DEBUG_MPF_ANDROID", "no affiliate/network logo image url provided");
        }

        // Only these three media types set up controls; any other type leaves the controls as they
        // were.
        switch (streamMedia.getMediaType()) {
            case LiveRestart:
                playerViewDelegate.setLiveRestartPlayerControls(context, streamMedia, fgImageUrl);
                break;
            case Live:
                playerViewDelegate.setLivePlayerControls(context, streamMedia, fgImageUrl);
                break;
            case VideoOnDemand:
                // On-demand media that also carries a live URL gets the live-on-demand controls
                // instead of plain on-demand ones.
                if (StreamMediaUtils.hasLiveUrl(streamMedia)) {
                    playerViewDelegate.setLiveVodPlayerControls(streamMedia);

                } else {
                    playerViewDelegate.setVodPlayerControls(streamMedia);
                }
                break;
        }
    }

    @Override
    public void showNetworkLogo(boolean show) {
    }

    @Override
    public ImageView getNetworkLogoImage() {
        return playerViewDelegate.getNetworkLogoImage();
    }

    @Override
    public void setNetworkLogoImage(@NonNull Context context, String imageUrl)
            throws IllegalArgumentException {
        // For example an Activity context throws here, before any image request is made.
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("Context Argument must be an instance of Application");
        }

        // A null URL or a missing logo view makes this call do nothing, with no error.
        if ((imageUrl != null) && (playerViewDelegate.getNetworkLogoImage() != null)) {
            // Glide requests made with an Application context are tied to the application's
            // lifetime, not to this view or an Activity.
            Glide.with(context)
                    .load(imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o,
                                                    Target<Drawable> target, boolean b) {

                            String TAG = "FoxDevicePlayerView";
                            Log.w(TAG, String.format("%s network logo image failed to load", imageUrl));
                            Log.w(TAG, "Glide Load failed", e);

                            // log entire trace if available
                            if (e != null) {
                                e.logRootCauses(TAG);
                            }

                            // return false to ensure that Target receives onLoadFailed and not
                            // handled elsewhere
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o,
                                                       Target<Drawable> target,
                                                       DataSource dataSource, boolean b) {
                            Log.d("FoxDevicePlayerView", String.format("%s network logo image loaded successfully", imageUrl));
                            return false;
                        }
                    })
                    .into(playerViewDelegate.getNetworkLogoImage());
        }
    }

    // endregion

    // region implement LivePlaybackUI
    @Override
    public void showLiveButton(boolean show) {
    }

    @Override
    public void showRestartButton(boolean show) {
    }

    @Override
    public void addRestartClickedListener(OnRestartClickedListener listener) {
        // A null listener is ignored rather than stored in the set.
        if ((restartClickedListeners != null) && (listener != null)) {
            restartClickedListeners.add(listener);
        }
    }

    @Override
    public void removeRestartClickedListener(OnRestartClickedListener listener) {
        if ((restartClickedListeners != null) && (listener != null)) {
            restartClickedListeners.remove(listener);
        }
    }

    @Override
    public void addGoToLiveClickedListener(OnGoToLiveClickedListener listener) {
        if ((goToLiveClickedListeners != null) && (listener != null)) {
            goToLiveClickedListeners.add(listener);
        }
    }

    @Override
    public void removeGoToLiveClickedListener(OnGoToLiveClickedListener listener) {
        if ((goToLiveClickedListeners != null) && (listener != null)) {
            goToLiveClickedListeners.remove(listener);
        }
    }

    @Override
    public FoxPlayerTimeBar getTimeBar() {
        return this.playerViewDelegate.getTimeBar();
    }

    // endregion

    // region implement FilmStripUi

    @Override
    public ViewGroup getFilmStripLayout() {
        return filmStripLayout;
    }

    @Override
    public void setFilmStripThumbnail(Bitmap thumbnail) {
        if (filmStripThumbnailImage != null) {
            filmStripThumbnailImage.setImageBitmap(thumbnail);
        }
    }

    @Override
    public void setFilmStripTime(long playbackPositionMs) {
        // Negative positions are ignored and leave the previous text; ExoPlayer's time formatter
        // turns 75000 into "01:15" and 3723000 into "1:02:03".
        if ((filmStripTimeTextView != null) && (playbackPositionMs >= 0)) {
            StringBuilder mFormatBuilder = new StringBuilder();
            Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
            filmStripTimeTextView.setText(
                    Util.getStringForTime(mFormatBuilder, mFormatter, playbackPositionMs)
            );
        }

    }

    @Override
    public void showFilmStripImageView(boolean show) {
        if (filmStripThumbnailImage != null) {
            filmStripThumbnailImage.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public TextView getContentPositionTextView() {
        return this.playerViewDelegate.getContentPosition();
    }

    @Override
    public TextView getContentDurationTextView() {
        return this.playerViewDelegate.getContentDuration();
    }

    // endregion

    @Override
    public void displayMpaaRatingView(@Nullable String rating, @Nullable String contentAdvisory) {
        // The rating view is shown only when both strings have non-blank text; otherwise nothing
        // changes and an already shown rating view is not hidden.
        if ((mMpaaRatingsView != null) && (rating != null) &&
                (!rating.trim().isEmpty()) && (contentAdvisory != null) &&
                (!contentAdvisory.trim().isEmpty())) {
            mMpaaRatingsView.showMpaaRatingsView(rating, contentAdvisory);
        }

    }

    /**
     * Fast-forward increment in milliseconds as read from the layout, 0 if unset.
     */
    public int getFastForwardMs() {
        return this.fastForwardMs;
    }

    /**
     * Rewind increment in milliseconds as read from the layout, 0 if unset.
     */
    public int getRewindMs() {
        return this.rewindMs;
    }

    @NonNull
    Set<OnRestartClickedListener> getRestartClickedListeners() {
        // Returns the live set itself, so changes made through it alter the registered restart
        // listeners.
        return restartClickedListeners;
    }

    @NonNull
    Set<OnGoToLiveClickedListener> getLiveClickedListeners() {
        // Returns the live set itself, so changes made through it alter the registered go-to-live
        // listeners.
        return goToLiveClickedListeners;
    }

}
