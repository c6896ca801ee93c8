/*
 * Extends the base player UI contract with controls specific to the device player: back, cast,
 * full screen, mute, the audio-only switch and the preview pass. It also gives access to the
 * controller and debug views. Most members are show/hide setters or add/remove listener pairs
 * through which the UI reports clicks. The nested interfaces that take a callback work in reverse,
 * letting the implementer ask for the mute button, back button or mute state to change.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface FoxPlayerDeviceViewUI extends FoxPlayerBaseViewUI {

    interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    interface OnAudioSwitchToggledListener {
        void onAudioSwitchToggled(boolean isChecked);
    }

    interface OnVisibilityChangedListener {
        void onVisibilityChanged();
    }

    interface OnFullScreenClickedListener {
        void onFullScreenClicked();
    }

    /**
     * The implementer stores the MuteButtonCallback it is given and calls showMuteButton to ask
     * for the button to be shown or hidden.
     */
    interface ShowMuteButtonListener {
        interface MuteButtonCallback {
            void showMuteButton(boolean show);
        }

        void setShowMuteButtonListener(MuteButtonCallback muteButtonCallback);
    }

    interface BackButtonListener {
        interface ShowBackButtonCallback {
            void showBackButton(boolean show);
        }

        void setBackButtonListener(ShowBackButtonCallback showBackButtonCallback);
    }

    /**
     * Works like ShowMuteButtonListener, but the callback sets the mute state itself rather than
     * the visibility of a button.
     */
    interface MuteListener {
        interface MuteCallback {
            void setMute(boolean mute);
        }

        void setMuteListener(MuteCallback muteListener);
    }

    interface FoxCurtainRiserViewUI {

        interface ShutterViewUI {
            void setShutterNetworkLogo(Context context, String networkLogoUrl);
        }

        /**
         * isMinimal is passed to both initKeyArtImage and showKeyArtImage, so the two calls can
         * agree on the same mode.
         */
        void initKeyArtImage(@Nullable String keyArtImageUrl, boolean isMinimal);

        void showKeyArtImage(boolean isShowing, boolean isMinimal);

        /**
         * The three shutter methods are no-ops by default; fadeOutShutter differs from the base
         * fadeOutShutterImage by taking an isContentEnd flag.
         */
        default void fadeInShutter(long duration) {
        }

        default void showShutter(boolean isShowing) {
        }

        default void fadeOutShutter(long duration, boolean isContentEnd) {
        }
    }

    interface ControllerViewUI {
        interface PreviewPassUI {
            interface OnSignInMvpdClickedListener {
                void onSignInMvpdClicked();
            }

            void addSignInMvpdClickedListener(OnSignInMvpdClickedListener listener);

            void removeSignInMvpdClickedListener(OnSignInMvpdClickedListener listener);

            void setExpirationTime(long timeInMillis);
        }

        /**
         * Nullable because FoxPlayerControllerView returns a findViewById result that is null when
         * the overlay is missing from its layout.
         */
        @Nullable
        FoxPreviewPassView getPreviewPassView();
    }

    interface DevicePlaybackUI {
        /**
         * These 13 getters match the 13 panels that FoxPlayerDebugView binds in onFinishInflate,
         * one to one.
         */
        interface DebugUI {
            TextView getDeviceTextView();

            TextView getDebugTextView();

            TextView getPlaybackTextView();

            TextView getPreviewPassView();

            TextView getPingTextView();

            TextView getContentTextView();

            TextView getAnalyticsConvivaTextView();

            TextView getAnalyticsMuxTextView();

            TextView getAnalyticsOpenMeasurementTextView();

            TextView getID3TagTextView();

            TextView getFilmStripTextView();

            TextView getBookMarkTextView();

            TextView getConcurrencyMonitorTextView();
        }
    }

    void setShowBackButton(boolean showBackButton);

    void setShowCastButton(boolean show);

    void setShowFullScreenButton(boolean show);

    void clearVideo();

    void setShowAudioSwitch(boolean shouldShow);

    void addFullScreenClickedListener(OnFullScreenClickedListener listener);

    void removeFullScreenClickedListener(OnFullScreenClickedListener listener);

    void addMuteClickedListener(OnMuteButtonClickedListener listener);

    void removeMuteClickedListener(OnMuteButtonClickedListener listener);

    void addAudioOnlyToggledListener(OnAudioSwitchToggledListener listener);

    void removeAudioOnlyToggledListener(OnAudioSwitchToggledListener listener);

    void addBackButtonClickedListener(OnBackButtonClickedListener listener);

    void removeBackButtonClickedListener(OnBackButtonClickedListener listener);

    void setShowMuteButton(boolean showMuteButton);

    void setUsePreviewPass(boolean usePreviewPass);

    void setFullScreen(@NonNull Context context, boolean isFullScreenEnabled);

    /**
     * Returns the concrete controller and debug view classes rather than their UI interfaces, so
     * an implementation must provide those exact types.
     */
    FoxPlayerControllerView getController();

    FoxPlayerDebugView getDebugView();
}
