/*
 * Declares the contract that a player UI offers on every kind of playback: title, subtitle, closed
 * captions, the shutter image and click listeners. Nested interfaces add the extra parts for
 * buffering, ads, live streams and on-demand video. The UI reports user actions to listeners
 * registered through add/remove or set pairs. The ShowControlsListener callback works the other
 * way, letting the implementer request that controls be shown or hidden. The shutter methods
 * default to no-ops, so an implementation without a shutter image need not override them.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.android.video.player.FoxPlayerTimeBar;
import com.valroto.android.video.player.args.StreamMedia;

public interface FoxPlayerBaseViewUI {
    interface OnClosedCaptioningClickedListener {
        void onClosedCaptioningClicked();
    }

    interface BufferingUi {
        void showBuffering(boolean isShowing);
    }

    interface PlaybackUI {
        void setPlayerUi(@NonNull StreamMedia streamMedia);
    }

    void setShowClosedCaptioningButton(boolean showClosedCaptioningButton);

    void setTitle(String title);

    void setSubTitle(String subtitle);

    void setClosedCaptioning(Context context, boolean isAvailable);

    void setShutterImage(Context context, String url);

    /**
     * Paired with removeClosedCaptioningClickedListener, which a caller uses to stop receiving the
     * clicks it registered for.
     */
    void addClosedCaptioningClickedListener(OnClosedCaptioningClickedListener listener);

    void removeClosedCaptioningClickedListener(OnClosedCaptioningClickedListener listener);

    /**
     * No-op by default, so calling it on an implementation that does not override it leaves the
     * screen unchanged.
     */
    default void showShutterImage(boolean show) {
    }

    default void fadeInShutterImage(long fadeInDuration) {
    }

    default void fadeOutShutterImage(long fadeOutDuration) {
    }

    /**
     * Instead of reporting clicks, the implementer is handed a callback that it can call to show
     * or hide the controls.
     */
    interface ShowControlsListener {

        interface ShowControlsCallback {
            void showControls(boolean show);
        }

        void setShowControlsCallback(ShowControlsCallback showControlsCallback);
    }

    interface AdPlaybackUI {

        interface OnAdSkipClickedListener {
            void onAdSkipClicked();
        }

        interface AdLearnMoreEventListener {
            void onClosed();
        }

        /**
         * Uses a single set-style listener per ad event, unlike the add/remove pairs used
         * elsewhere in this interface.
         */
        void setAdLearnMoreListener(AdLearnMoreEventListener listener);

        void setAdSkipClickedListener(OnAdSkipClickedListener listener);

        void setAdDurationText(String adDuration);

        void setAdCounterText(String adCounterText);

        void setAdProgress(int adDuration);

        void setAdProgressMax(int adDuration);

        void showAdSkip(boolean shouldShow);
        
        void showAdLearnMore(boolean shouldShow);

        /**
         * The setter takes FoxDevicePlayerAdLearnMoreView, while getAdLearnMoreView returns the
         * abstract AdLearnMoreUI type.
         */
        void setLearnMoreView(FoxDevicePlayerAdLearnMoreView foxDevicePlayerAdLearnMoreView);

        TextView getAdLearnMoreTextView();

        AdLearnMoreUI getAdLearnMoreView();
        
        TextView getAdCounterTextView();

        /**
         * As an abstract ConstraintLayout, a learn-more screen can be placed in a layout and still
         * be driven through these abstract methods.
         */
        abstract class AdLearnMoreUI extends ConstraintLayout {

            /**
             * Only the (Context, AttributeSet) constructor is declared, which is the one layout
             * inflation calls.
             */
            public AdLearnMoreUI(Context context, @Nullable AttributeSet attrs) {
                super(context, attrs);
            }

            /**
             * Protected, so only subclasses and this package can load a URL or set the listener.
             * close and getWebView are public.
             */
            protected abstract void loadUrl(String adLearnMoreUrl);

            public abstract void close();

            public abstract WebView getWebView();

            protected abstract void setAdLearnMoreListener(AdLearnMoreEventListener adLearnMoreEventListener);
        }

        void clickAd(String clickUrl);
    }

    interface LivePlaybackUI {
        interface OnRestartClickedListener {
            void onRestartClicked();
        }

        interface OnGoToLiveClickedListener {
            void onGoToLiveClicked(boolean visible);
        }

        /**
         * Showing the logo and setting its image are separate calls; getNetworkLogoImage exposes
         * the ImageView itself for direct changes.
         */
        void showNetworkLogo(boolean isVisible);

        void setNetworkLogoImage(Context context, String networkImageUrl);

        ImageView getNetworkLogoImage();

        void showLiveButton(boolean isVisible);

        void showRestartButton(boolean isVisible);

        /**
         * Each live control has its own add/remove listener pair, so registrations for restart and
         * go-to-live are independent.
         */
        void addGoToLiveClickedListener(OnGoToLiveClickedListener listener);

        void removeGoToLiveClickedListener(OnGoToLiveClickedListener listener);

        void addRestartClickedListener(OnRestartClickedListener listener);

        void removeRestartClickedListener(OnRestartClickedListener listener);
    }

    interface VideoOnDemandPlaybackUI {
        interface FilmStripUI {
            void setFilmStripThumbnail(Bitmap b);

            void setFilmStripTime(long t);

            void showFilmStripImageView(boolean visible);

            FoxPlayerTimeBar getTimeBar();

            ViewGroup getFilmStripLayout();
        }

        /**
         * Both arguments may be null here, while FoxMpaaRatingsView.showMpaaRatingsView requires
         * non-null strings. Code passing values from here to there must handle null first.
         */
        interface MpaaRatingsUI {
            void displayMpaaRatingView(@Nullable final String rating, @Nullable final String ratingReason);
        }

        /**
         * Exposes the position and duration text views directly, so callers write the formatted
         * times into them.
         */
        TextView getContentPositionTextView();
        TextView getContentDurationTextView();
    }
}
