/*
 * Extends the ExoPlayer PlayerView with player chrome. The chrome covers title and subtitle text,
 * buttons for closed captions, mute, full screen, back and casting, an audio-only switch, a
 * buffering indicator and a curtain-riser layer holding a shutter and key art. The constructor
 * looks up each child view once from the layout the superclass inflated. It wires click and toggle
 * handlers that fan each event out to that event's own listener set, then applies the
 * show_back_button, show_cc_button and show_cast_button XML attributes. Any child may be absent
 * from the layout, and many methods then skip that view, but setTitle, setSubTitle, setFullScreen,
 * setClosedCaptioning, setMuteButtonDrawable, toggleAudioSwitch and fadeOutShutterImage use their
 * views unchecked, so those views must exist. Shutter and key-art calls are passed on to the
 * curtain riser, and window insets move three guidelines so the controls stay clear of the system
 * bars.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.mediarouter.app.MediaRouteButton;

import com.valroto.android.video.player.R;
import com.valroto.android.video.player.utils.BelsarioConfiguration;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.HashSet;
import java.util.Set;

public class FoxPlayerView extends PlayerView implements FoxPlayerDeviceViewUI, FoxPlayerBaseViewUI.BufferingUi, FoxPlayerDeviceViewUI.FoxCurtainRiserViewUI  {

    /**
     * Listener sets are HashSets, so adding the same listener twice registers it once, and the
     * order in which listeners are notified is not defined.
     */
    private final Set<OnFullScreenClickedListener>                 fullScreenClickedListeners          = new HashSet<>();
    private final Set<OnBackButtonClickedListener>                 backButtonClickedListeners          = new HashSet<>();
    private final Set<FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener> closedCaptioningClickedListeners = new HashSet<>();
    private final Set<OnMuteButtonClickedListener>                 muteButtonClickedListeners          = new HashSet<>();
    private final Set<OnAudioSwitchToggledListener>                audioSwitchToggledListeners         = new HashSet<>();

    /**
     * These guidelines are moved by onApplyWindowInsets, and each is null when the layout has no
     * view with that id.
     */
    private final Guideline                       leftEdgeGuideline;
    private final Guideline                       rightEdgeGuideline;
    private final Guideline                       topEdgeGuideline;
    private final TextView                        title;
    private final TextView                        subTitle;
    private final ImageView                       closedCaptioningImage;
    private final ImageView                       muteButtonImage;
    private final Switch                          audioOnlySwitch;
    private final ImageView                       fullScreenImage;
    private final ImageView                       backButtonImage;
    private final FoxPlayerDebugView              debugView;
    private final View                            bufferingView;
    private final FoxPlayerControllerView                          playerControlView;
    private final FoxCurtainRiserView                              curtainRiserView;
    /**
     * Looked up inside curtainRiserView rather than the whole player, so it is null whenever the
     * curtain riser is missing.
     */
    private final FoxShutterView                                   shutterDeviceView;
    private final MediaRouteButton castButton;
    /**
     * When Belsario is enabled, setShowCastButton toggles this container instead of castButton.
     */
    private final View belsarioCastButtonContainer;

    public FoxPlayerView(Context context, AttributeSet attrs) {
        // PlayerView's constructor inflates its layout, so the findViewById calls below can
        // already find the children.
        super(context, attrs);

        // Makes the controller visible as soon as the view is built, before any playback or touch.
        showController();

        leftEdgeGuideline  = findViewById(R.id.guideline_left_edge);
        rightEdgeGuideline = findViewById(R.id.guideline_right_edge);
        topEdgeGuideline   = findViewById(R.id.guideline_top_edge);
        title              = findViewById(R.id.txt_title);
        subTitle           = findViewById(R.id.txt_subtitle);

        closedCaptioningImage = findViewById(R.id.image_captions);
        if (closedCaptioningImage != null) {
            closedCaptioningImage.setOnClickListener(v -> {
                // The set is read at click time, so listeners added after construction still
                // receive the event.
                for (FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener listener : closedCaptioningClickedListeners) {
                    listener.onClosedCaptioningClicked();
                }
            });
        }

        muteButtonImage = findViewById(R.id.image_mute);
        if (muteButtonImage != null) {
            muteButtonImage.setOnClickListener(v -> {
                for (OnMuteButtonClickedListener listener : muteButtonClickedListeners) {
                    listener.onMuteButtonClicked();
                }
            });
        }

        audioOnlySwitch = findViewById(R.id.audio_switch);
        if (audioOnlySwitch != null) {
            // Fires for user taps and for programmatic changes such as toggleAudioSwitch, passing
            // the new checked state to each listener.
            audioOnlySwitch.setOnCheckedChangeListener((v, isChecked) -> {
                for (OnAudioSwitchToggledListener listener : audioSwitchToggledListeners) {
                    listener.onAudioSwitchToggled(isChecked);
                }
            });
        }


        fullScreenImage = findViewById(R.id.image_full_screen);
        if (fullScreenImage != null) {
            fullScreenImage.setOnClickListener(v -> {
                for (OnFullScreenClickedListener listener : fullScreenClickedListeners) {
                    listener.onFullScreenClicked();
                }
            });
        }

        backButtonImage = findViewById(R.id.player_back_button);
        if (backButtonImage != null) {
            backButtonImage.setOnClickListener(v -> {
                for (OnBackButtonClickedListener listener : backButtonClickedListeners) {
                    listener.onBackButtonClicked();
                }
            });

        }

        debugView           = findViewById(R.id.debug_view);
        bufferingView       = findViewById(R.id.exo_buffering);
        playerControlView   = findViewById(R.id.exo_controller);
        curtainRiserView    = findViewById(R.id.fox_mobile_curtain_riser);
        if (curtainRiserView != null) {
            shutterDeviceView = curtainRiserView.findViewById(R.id.fox_shutter_view);
        } else {
            shutterDeviceView = null;
        }

        castButton = findViewById(R.id.media_route_item);
        belsarioCastButtonContainer = findViewById(R.id.player_belsario_remote_button_container);

        // These defaults apply when the view is built without attributes or an attribute is not
        // set: back and caption buttons shown, cast button hidden.
        boolean showBackButton = true;
        boolean showClosedCaptioningButton = true;
        boolean showCastButton = false;
        final AttributeSet finalAttrs = attrs;
        if (finalAttrs != null) {
            // Values are resolved against the theme, and the recycle in finally releases the
            // TypedArray even if a read throws.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(finalAttrs, R.styleable.FoxPlayerView, 0, 0);

            try {
                showBackButton = typedArray.getBoolean(R.styleable.FoxPlayerView_show_back_button, true);
                showClosedCaptioningButton = typedArray.getBoolean(R.styleable.FoxPlayerView_show_cc_button, true);
                showCastButton = typedArray.getBoolean(R.styleable.FoxPlayerView_show_cast_button, false);
            } finally {
                typedArray.recycle();
            }
        }

        // Applied only after every view field is assigned, because these setters read those
        // fields.
        setShowCastButton(showCastButton);
        setShowBackButton(showBackButton);
        setShowClosedCaptioningButton(showClosedCaptioningButton);
    }

    @Override
    public void setTitle(String newTitle) {
        // A null title is shown as empty text, which clears any previous title instead of keeping
        // it.
        if (newTitle == null) {
            newTitle = "";
        }
        title.setText(newTitle);
    }

    @Override
    public void setSubTitle(String newSubTitle) {
        if (newSubTitle == null) {
            newSubTitle = "";
        }
        subTitle.setText(newSubTitle);
    }


    @Override
    public void setShutterImage(Context context, String networkSource) throws IllegalArgumentException {
        if (shutterDeviceView != null) {
            shutterDeviceView.setShutterNetworkLogo(context, networkSource);
        }
    }

    @Override
    public void showShutterImage(boolean show) {
        if (curtainRiserView != null) {
            curtainRiserView.showShutter(show);
        }
    }

    @Override
    public void fadeInShutterImage(long durationInMs) {
        if (curtainRiserView != null) {
            curtainRiserView.fadeInShutter(durationInMs);
        }
    }

    @Override
    public void fadeOutShutterImage(long durationInMs) {
        if (curtainRiserView != null) {
            // The curtain riser also receives whether the audio-only switch is on, so the switch
            // must be present in the layout.
            curtainRiserView.fadeOutShutter(durationInMs, audioOnlySwitch.isChecked());
        }
    }

    @Override
    public void initKeyArtImage(@Nullable String url, boolean hasStartedPlaying) {
        if (curtainRiserView != null) {
            curtainRiserView.initKeyArtImage(url, hasStartedPlaying);
        }
    }

    @Override
    public void showKeyArtImage(boolean show, boolean hasStartedPlaying) {
        if (curtainRiserView != null) {
            curtainRiserView.showKeyArtImage(show, hasStartedPlaying);
        }
    }

    @Override
    public void clearVideo() {
        // Wipes the last frame by filling the video surface with transparent pixels in CLEAR mode.
        // The cast requires the player's surface to be a SurfaceView. lockCanvas gives null when
        // the surface is not ready, and then nothing is drawn. A locked canvas must be handed back
        // with unlockCanvasAndPost to release the lock and show the result.
        final View videoSurfaceView = getVideoSurfaceView();
        if (videoSurfaceView != null) {
            final SurfaceView surfaceView = (SurfaceView)videoSurfaceView;
            final SurfaceHolder surfaceHolder = surfaceView.getHolder();
            if (surfaceHolder != null) {
                final Canvas canvas = surfaceHolder.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }


    // MARK: Controller
    @Override
    public FoxPlayerControllerView getController() {
        return playerControlView;
    }

    // MARK: Debug
    @Override
    public FoxPlayerDebugView getDebugView() {
        return debugView;
    }

    // MARK: BufferingUI

    @Override
    public void showBuffering(boolean shouldShow) {
        if (bufferingView != null) {
            // GONE removes the indicator from layout entirely rather than just hiding it.
            bufferingView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    // MARK: View
    public void showVideoSurfaceView(boolean show) {
        final View videoView = getVideoSurfaceView();
        if (videoView != null) {
            if (show) {
                // Hides or shows only the surface view. The player and its controls keep running
                // either way.
                videoView.setVisibility(View.VISIBLE);
            } else {
                videoView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void addFullScreenClickedListener(OnFullScreenClickedListener listener) {
        // Null listeners are ignored, and the same rule holds for every add and remove method
        // below.
        if (fullScreenClickedListeners != null && listener != null) {
            fullScreenClickedListeners.add(listener);
        }
    }

    @Override
    public void removeFullScreenClickedListener(OnFullScreenClickedListener listener) {
        if (fullScreenClickedListeners != null && listener != null) {
            fullScreenClickedListeners.remove(listener);
        }
    }

    @Override
    public void setFullScreen(@NonNull Context context, boolean isFullScreen) {
        // The close icon is shown while already in full screen and the open icon otherwise, so the
        // icon offers the opposite state.
        if (isFullScreen) {
            fullScreenImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.player_vector_ic_fullscreen_close));
        } else {
            fullScreenImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.player_vector_ic_fullscreen_open));
        }
    }

    @Override
    public void setShowFullScreenButton(boolean show) {
        if (fullScreenImage != null) {
            fullScreenImage.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void addBackButtonClickedListener(OnBackButtonClickedListener listener) {
        if (backButtonClickedListeners != null && listener != null) {
            backButtonClickedListeners.add(listener);
        }
    }

    @Override
    public void removeBackButtonClickedListener(OnBackButtonClickedListener listener) {
        if (backButtonClickedListeners != null && listener != null) {
            backButtonClickedListeners.remove(listener);
        }
    }

    @Override
    public void setShowBackButton(boolean show) {
        if (backButtonImage != null) {
            backButtonImage.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setShowCastButton(boolean show) {
        if (getContext() != null) {
            // With Belsario enabled, only its container is toggled and the MediaRouteButton is left
            // as it is. Otherwise only the MediaRouteButton changes.
            if (BelsarioConfiguration.isBelsarioEnabled(getContext())) {
                if (belsarioCastButtonContainer != null) {
                    belsarioCastButtonContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            } else {
                if (castButton != null) {
                    castButton.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    @Override
    public void setShowMuteButton(boolean show) {
        if (muteButtonImage != null) {
            muteButtonImage.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void addAudioOnlyToggledListener(FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener listener) {
        if (audioSwitchToggledListeners != null && listener != null) {
            audioSwitchToggledListeners.add(listener);
        }
    }

    @Override
    public void removeAudioOnlyToggledListener(FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener listener) {
        if (audioSwitchToggledListeners != null && listener != null) {
            audioSwitchToggledListeners.remove(listener);
        }
    }

    @Override
    public void setShowAudioSwitch(boolean show) {
        if(audioOnlySwitch != null) {
            audioOnlySwitch.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void addMuteClickedListener(OnMuteButtonClickedListener listener) {
        if (muteButtonClickedListeners != null && listener != null) {
            muteButtonClickedListeners.add(listener);
        }
    }

    @Override
    public void removeMuteClickedListener(OnMuteButtonClickedListener listener) {
        if (muteButtonClickedListeners != null && listener != null) {
            muteButtonClickedListeners.remove(listener);
        }
    }

    @Override
    public void addClosedCaptioningClickedListener(FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener listener) {
        if (closedCaptioningClickedListeners != null && listener != null) {
            closedCaptioningClickedListeners.add(listener);
        }
    }

    @Override
    public void removeClosedCaptioningClickedListener(FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener listener) {
        if (closedCaptioningClickedListeners != null && listener != null) {
            closedCaptioningClickedListeners.remove(listener);
        }
    }

    @Override
    public void setShowClosedCaptioningButton(boolean show) {
        if (closedCaptioningImage != null) {
            // Unlike the other buttons, which use GONE, INVISIBLE keeps the caption button's space
            // in the layout when hidden.
            closedCaptioningImage.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setClosedCaptioning(Context context, boolean enable) {
        // With a null context the icon is left as it was.
        if (context != null) {
            if (enable) {
                closedCaptioningImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.player_vector_ic_cc_on));
            } else {
                closedCaptioningImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.player_vector_ic_cc_off));
            }
        }
    }

    @Override
    public void setUsePreviewPass(boolean usePreviewPass) {
        // Preview-pass mode swaps the header: the preview-pass panel is shown and the title and
        // subtitle are hidden, or the reverse. Nothing changes unless both the controller and its
        // preview-pass panel exist.
        if (playerControlView != null) {
            final ViewGroup previewPassView = playerControlView.getPreviewPassView();
            if (previewPassView != null) {
                previewPassView.setVisibility(usePreviewPass ? View.VISIBLE : View.GONE);

                title.setVisibility(usePreviewPass ? View.GONE : View.VISIBLE);
                subTitle.setVisibility(usePreviewPass ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Left, right and top insets offset the guidelines. The bottom inset is not applied to any
        // guideline.
        if (leftEdgeGuideline != null) {
            leftEdgeGuideline.setGuidelineBegin(insets.getSystemWindowInsetLeft());
        }
        if (rightEdgeGuideline != null) {
            rightEdgeGuideline.setGuidelineEnd(insets.getSystemWindowInsetRight());
        }
        if (topEdgeGuideline != null) {
            topEdgeGuideline.setGuidelineBegin(insets.getSystemWindowInsetTop());
        }
        // The system window insets are returned consumed, so child views do not apply them a
        // second time.
        return insets.consumeSystemWindowInsets();
    }


    public void setMuteButtonDrawable(float volume){
        // Exact comparison: only a volume of exactly 0 shows the muted icon, and any other value,
        // for example 0.01, shows the unmuted icon.
        if(volume == 0){
            muteButtonImage.setImageResource(R.drawable.ic_muted_combine);
        }
        else{
            muteButtonImage.setImageResource(R.drawable.ic_unmuted_combine);
        }
    }

    public void toggleAudioSwitch(boolean isChecked){
        // Only true has an effect, and it flips the switch whatever its state. For example, with
        // the switch off a call with true turns it on and listeners get true, and a second call
        // with true turns it off again. False does nothing.
        if(isChecked == true){
            audioOnlySwitch.toggle();
        }
    }

}
