/*
 * Hosts a FoxMobilePlayer inside an AndroidX Fragment and ties it to the fragment lifecycle.
 * onCreate reads the required player parameters and an optional play item from the arguments. On
 * restore, it reads the player state from a file and the play item from the Bundle. onCreateView
 * builds the player from the inflated views and configures it from those parameters, and onStart
 * plays the play item only when no player state was restored. At most one session listener is
 * registered, for Belsario or for Cast, and it opens the expanded controls activity and notifies a
 * PlayerCoreToCastListener when a session starts. When orientation handling is on, the full screen
 * button flips the activity between portrait and landscape, and a sensor listener later hands
 * rotation back to the sensor.
 */
package com.valroto.android.video.playback.player.ext.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;

import com.valroto.android.video.playback.player.ext.mobile.utils.FoxMobilePlayerUtils;
import com.valroto.android.video.player.DefaultPlayerFragmentParameters;
import com.valroto.android.video.player.DefaultPlayerFragmentPlayItemParameters;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.FoxPlayerSaveState;
import com.valroto.android.video.player.ParcelableParameters;
import com.valroto.android.video.player.PlayerParameters;
import com.valroto.android.video.player.R;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.analytics.InterruptionType;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.utils.BelsarioConfiguration;
import com.valroto.android.video.player.views.FoxDeviceAdPlayerView;
import com.valroto.android.video.player.views.FoxDevicePlayerView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.belsario.api.BelsarioContext;
import tv.belsario.api.session.SessionStateListener;

public abstract class FoxPlayerBaseFragment extends Fragment implements FoxPlayer.OnFullScreenClickedListener,
        SessionManagerListener {

    /**
     * File name for the saved player state, passed to FoxPlayerSaveState. onDestroy joins it to
     * the app files directory to find and delete that file.
     */
    private static final String FOX_PLAYER_STATE_KEY = "FOX_PLAYER_STATE";
    /**
     * Bundle key under which onSaveInstanceState stores the current play item and onCreate reads
     * it back on restore.
     */
    private static final String PLAY_ITEM_PARAMETERS_STATE_KEY = "PLAY_ITEM_PARAMETERS_STATE_KEY";
    /**
     * Delay in milliseconds, here one second, before the activity is handed back to sensor
     * orientation after the device reaches the orientation the full screen button requested.
     */
    private static final long ORIENTATION_HANDLER_DELAY = 1000;

    /**
     * Argument keys written by addBaseFragmentArgs and read in onCreate; the two methods must use
     * the same keys.
     */
    private static final String ARGS_PARAMETERS = "ARGS_PARAMETERS";
    private static final String ARGS_PLAY_PARAMETERS = "ARGS_PLAY_PARAMETERS";

    // Use parcelable parameters object for saving state
    private PlayerParameters.Parameters parameters;
    /**
     * Current play item. It is set from the arguments, replaced from saved state on restore, and
     * replaced by play(). Its stream's content position is also updated on each VOD content tick,
     * so the saved state carries the last position.
     */
    private ParcelablePlayItemParameters playParameters;
    /**
     * Player state restored from file. A non-null value is passed to the player constructor and
     * stops onStart from calling play. onSaveInstanceState refreshes it from the live player.
     */
    private Parcelable playerState;

    /**
     * Created in onCreateView and null before then. setPIPMode, setShouldPip,
     * setInterruptionTypeForPlayerStop and onConfigurationChanged dereference it directly, so they
     * need the view to exist.
     */
    private FoxMobilePlayer player;
    /**
     * Both the Belsario and Cast session callbacks call this without a null check, so it has to be
     * set before any session can start.
     */
    private PlayerCoreToCastListener playerCoreToCastListener;

    /**
     * Created lazily the first time the orientation listener posts a delayed reset, then reused.
     */
    private Handler requestedOrientationHandler;
    private OrientationEventListener mOrientationEventListener;
    /**
     * Orientation the full screen button last asked for, or ORIENTATION_UNDEFINED when no request
     * is pending. The sensor listener acts only while this matches the current configuration.
     */
    private int mLastOrientationRequested;

    // Expanded controls activity
    private Class expandedControlsActivityClass;

    // Player activity
    private Class playerActivityClass;

    /**
     * This listener is registered only when Belsario is enabled.
     */
    private final SessionStateListener sessionStateListener = new SessionStateListener() {
        @Override
        public void onSessionStateChanged(int sessionState) {
            // Under Belsario, this session state opens the expanded controls activity with the
            // current stream, if there is a play item yet, and notifies the listener.
            // playerCoreToCastListener must be set by then.
            if (sessionState == 4) {
                // loadBelsarioCastLoadingActivity does nothing while the fragment has no activity,
                // but the listener below is still notified.
                if (playParameters != null)
                    loadBelsarioCastLoadingActivity(new ParcelableStreamMedia(playParameters.getStreamMedia()),
                            false);
                playerCoreToCastListener.onPlayerCoreToCastSessionStarting();
            }
        }
    };

    //region Debug Mode
    private long debugStartMillis;
    /**
     * Counts taps inside the current three-second window. Reaching 7 triggers the debug toggle and
     * resets the count to 0.
     */
    private int debugCount = 0;
    private Toast debugToast;
    /**
     * Mirrors the debug mode last pushed to the player. It starts from shouldStartWithDebugInfo
     * and is flipped together with player.setDebugMode.
     */
    private boolean isDebugMode;
    //endregion Debug Mode

    // region GETTERS / SETTERS
    public void setExpandedController(Class expandedControlsActivityClass) {
        this.expandedControlsActivityClass = expandedControlsActivityClass;
    }

    public void setPlayerActivity(Class playerActivityClass) {
        this.playerActivityClass = playerActivityClass;
    }

    /**
     * Passes the negation of its argument to the player, so true here calls
     * player.setPIPMode(false).
     */
    public void setPIPMode(boolean disable) {
        player.setPIPMode(!disable);
    }

    /**
     * Also called from onCreateView with the "picture_in_picture" shared preference.
     */
    public void setShouldPip(boolean shouldPip) {
        player.setShouldPipOnHome(shouldPip);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns -1 as a sentinel when the view, and so the player, does not exist yet; the two
     * getters below use -1f the same way.
     */
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : -1;
    }

    public float getBitRate() {
        return player != null ? player.getBitRate() : -1f;
    }

    public float getFrameRate() {
        return player != null ? player.getFrameRate() : -1f;
    }

    protected FoxPlayer getFoxPlayer() {
        return player;
    }

    /**
     * Returns the same instance as getFoxPlayer; it is public only so tests can reach it.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public FoxPlayer getFoxPlayerForTesting() {
        return player;
    }
    // endregion GETTERS / SETTERS

    public interface PlayerCoreToCastListener {
        /**
         * Called when a Belsario or Cast session begins starting, after the expanded controls
         * activity has been launched (if it is launched at all).
         */
        void onPlayerCoreToCastSessionStarting();
    }

    /**
     * Wraps both parameter objects in Parcelable types so the Bundle can hold them. When
     * playItemParameters is null its key is left out, so onCreate leaves playParameters null and
     * onStart starts nothing.
     */
    protected static void addBaseFragmentArgs(
            @NonNull Bundle args,
            @NonNull DefaultPlayerFragmentParameters parameters,
            @Nullable DefaultPlayerFragmentPlayItemParameters playItemParameters) {
        args.putParcelable(ARGS_PARAMETERS, new ParcelableParameters(parameters));

        if (playItemParameters != null)
            args.putParcelable(ARGS_PLAY_PARAMETERS, new ParcelablePlayItemParameters(playItemParameters));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments, for example without going through addBaseFragmentArgs.
        final Bundle args = requireArguments();

        parameters = (PlayerParameters.Parameters) args.getParcelable(ARGS_PARAMETERS);
        if (parameters == null) {
            // Parameters are required.
            throw new IllegalStateException("Parameters must be set on FoxPlayerBaseFragment. Use newInstance method.");
        }

        // The play item is optional; without it nothing plays until a subclass calls play().
        if (args.containsKey(ARGS_PLAY_PARAMETERS))
            playParameters = args.getParcelable(ARGS_PLAY_PARAMETERS);

        // On restore, the player state comes from a file written in onSaveInstanceState rather
        // than from the Bundle. onDestroy deletes that file unless configurations are changing.
        if (savedInstanceState != null) {
            playerState = FoxPlayerSaveState.fromFile(getContext(), FOX_PLAYER_STATE_KEY);

            // The saved play item replaces the one from the arguments, so a content position
            // updated by VOD ticks survives recreation.
            playParameters = savedInstanceState.getParcelable(PLAY_ITEM_PARAMETERS_STATE_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fox_player, container, false);

        // Views
        FoxDevicePlayerView deviceView = root.findViewById(R.id.fox_player_device_view);
        FoxDeviceAdPlayerView deviceAdView = root.findViewById(R.id.fox_player_device_ad_view);
        View deviceOverlayView = root.findViewById(R.id.fox_player_device_overlay_view);

        // The media route button is set up with the Cast framework here only when Belsario is off.
        if (getContext() != null && !BelsarioConfiguration.isBelsarioEnabled(getContext())) {
            MediaRouteButton mMediaRouteButton;
            mMediaRouteButton = (MediaRouteButton) deviceView.findViewById(R.id.media_route_item);
            if (null != mMediaRouteButton && getActivity() != null) {
                CastButtonFactory.setUpMediaRouteButton(getActivity().getApplicationContext(), mMediaRouteButton);
            }
        }

        if (parameters.learnMoreView() != null)
            deviceAdView.setLearnMoreView(parameters.learnMoreView());

        // playerState is passed in here, which is why onStart later skips play() after a restore.
        // The player is bound to this fragment's lifecycle.
        player = new FoxMobilePlayer(
                getContext(),
                getLifecycle(),
                getVideoAnalyticsListener(),
                getClientProperties(),
                parameters.playBackInterceptor(),
                parameters.callTimeOutMs(),
                parameters.connectTimeOutMs(),
                parameters.readTimeOutMs(),
                deviceView,
                deviceAdView,
                parameters.shouldEnableClosedCaptions(),
                "FoxPlayerFragment",
                playerState
        );

        FoxPlayer.OnFullScreenClickedListener foxPlayerFullScreenClickedListener = getFullScreenClickedListener();
        // A client full screen listener is used only when the fragment does not handle orientation
        // itself. With shouldHandleOrientation true, this fragment becomes the listener so
        // onFullScreenClicked can rotate the activity, even if a client listener exists.
        if(foxPlayerFullScreenClickedListener != null && !parameters.shouldHandleOrientation())
            player.setFullScreenClickedListener(foxPlayerFullScreenClickedListener);
        else
            player.setFullScreenClickedListener(this);
        if (parameters.shouldHandleOrientation())
            setupOrientationListener();

        // Seeds the local flag so the seventh tap knows whether to ask for the password or to turn
        // debug mode off.
        isDebugMode
                = parameters.shouldStartWithDebugInfo();

        // Views that get the tap-counting debug listener; any view the layout lacks is skipped.
        ArrayList<View> listenerViews = new ArrayList<>();

        ImageView imageView = deviceView.getNetworkLogoImage();
        if (imageView != null)
            listenerViews.add(imageView);

        TextView contentPositionTextView = deviceView.getContentPositionTextView();
        if (contentPositionTextView != null)
            listenerViews.add(contentPositionTextView);
        contentPositionTextView = deviceView.getContentPositionTextView();
        if(contentPositionTextView != null)
            listenerViews.add(contentPositionTextView);
        TextView counterTextView = deviceAdView.getAdCounterTextView();
        if (counterTextView != null)
            listenerViews.add(counterTextView);

        for (View view : listenerViews) {
            setupDebugListener(view);
        }
        player.setDebugMode(parameters.shouldStartWithDebugInfo());
        player.setShowAdSkipButton(parameters.shouldShowAdSkipButton());
        player.setShowFullscreenButton(parameters.shouldShowFullScreenButton());
        player.setShowMuteButton(parameters.shouldShowMuteButton());
        player.setShowAudioOnlySwitch(parameters.shouldShowAudioOnlySwitch());
        player.setBackButtonClickedListener(getBackButtonClickedListener());
        player.setControlsVisibilityChangedListener(getControlsVisibilityChangedListener());
        player.setMuteButtonClickedListener(getMuteButtonClickedListener());
        // Adds the VOD tick listener that writes into playParameters, so ticks assume a play item
        // exists by the time content plays.
        setupAnalyticListeners();
        player.setBookMarkIntervalMs(parameters.bookMarkIntervalMs());
        player.setContentTickIntervalMs(parameters.contentTickIntervalMs());
        player.setShouldDisplayCurtainRiser(parameters.shouldDisplayCurtainRiser());
        // The four buffer durations are passed as one call, in the order min, max, for playback,
        // and for playback after rebuffer.
        player.setBufferDurationsMs(parameters.minBufferMs(), parameters.maxBufferMs(),
                parameters.bufferForPlaybackMs(), parameters.bufferForPlaybackAfterRebufferMs());

        // The playback loader is required. Without it, view creation fails with
        // IllegalStateException after the player has already been constructed.
        if (parameters.mediaPlaybackLoader() != null) {
            player.setMediaPlaybackLoader(parameters.mediaPlaybackLoader());
        } else {
            throw new IllegalStateException("MediaPlaybackLoader parameter is required.");
        }

        // The metadata loader is required. It is given both to the player and to
        // FoxMobilePlayerUtils.setImaMediaLoader along with the overlay view.
        if (parameters.mediaMetadataLoader() != null) {
            player.setMediaMetadataLoader(parameters.mediaMetadataLoader());
            FoxMobilePlayerUtils.setImaMediaLoader(parameters.mediaMetadataLoader(), player,deviceOverlayView);
        } else {
            throw new IllegalStateException("MediaMetadataLoader parameter is required");
        }

        player.setFilmStripLoader(parameters.filmStripLoader());
        player.setBookmarkLoader(parameters.bookmarkLoader());
        player.setConcurrencyMonitor(parameters.concurrencyMonitor());

        player.setShowBackButton(parameters.shouldShowBackButton());

        // Showing the preview pass hides the cast button. For example, preview pass true with cast
        // button true gives false; preview pass false with cast button true gives true.
        player.setShowCastButton(!parameters.shouldShowPreviewPass() && parameters.shouldShowCastButton());

        player.enableClosedCaptions(parameters.shouldEnableClosedCaptions());
        player.setShowPreviewPassView(parameters.shouldShowPreviewPass());

        player.setNielsenDarEventLoader(parameters.nielsenDarLoader());
        // Looks up the media route button inside the player device view and sets it up again, this
        // time without checking the Belsario flag.
        setMediaRouteButton(deviceView);

        // Exactly one of the Belsario or Cast session listeners is registered. onDestroy removes it
        // under the same condition.
        if(getContext() != null) {
            if (BelsarioConfiguration.isBelsarioEnabled(getContext())) {
                // If Belsario has no session manager, or Cast has no shared instance, no session
                // listener is registered at all.
                if (BelsarioContext.getInstance().getSessionManager() != null) {
                    BelsarioContext.getInstance().getSessionManager().addSessionStateListener(sessionStateListener);
                }
            }

            else {
                if (CastContext.getSharedInstance() != null) {
                    CastContext.getSharedInstance().getSessionManager().addSessionManagerListener(this);
                }
            }
        }

        // Reads the "picture_in_picture" default shared preference, falling back to false when it
        // has never been set.
        if(player != null)
            this.setShouldPip(PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("picture_in_picture",false));
        return root;
    }

    /**
     * Sets up the Cast media route button only if the given view contains one. It uses the
     * activity's application context, so it needs an attached activity.
     */
    private void setMediaRouteButton(View root) {
        MediaRouteButton mediaRouteButton = root.findViewById(R.id.media_route_item);
        if (null != mediaRouteButton) {
            CastButtonFactory.setUpMediaRouteButton(getActivity().getApplicationContext(), mediaRouteButton);
        }
    }

    public void setPlayerCoreToCastListener(PlayerCoreToCastListener playerCoreToCastListener) {
        this.playerCoreToCastListener = playerCoreToCastListener;
    }

    /**
     * Starts whatever class setExpandedController registered, with the stream under "StreamMedia"
     * and the restart flag under "fromRestart". It is skipped when the fragment is detached.
     */
    private void loadBelsarioCastLoadingActivity(ParcelableStreamMedia stream, boolean fromRestart) {
        if (getActivity() != null) {
            Intent belsarioPlayerIntent = new Intent(getActivity(), expandedControlsActivityClass);
            belsarioPlayerIntent.putExtra("StreamMedia", (Parcelable) stream);
            belsarioPlayerIntent.putExtra("fromRestart", fromRestart);
            startActivity(belsarioPlayerIntent);
        }
    }

    /**
     * Uses the same target class and extras as the Belsario variant but does not check for an
     * attached activity; onSessionStarting checks only the context first.
     */
    private void loadExpandedControlsActivity(ParcelableStreamMedia stream, boolean fromRestart) {
        Intent playerIntent = new Intent(getActivity(), expandedControlsActivityClass);
        playerIntent.putExtra("StreamMedia", (Parcelable) stream);
        playerIntent.putExtra("fromRestart", fromRestart);
        startActivity(playerIntent);
    }

    @Override
    public void onSessionStarting(Session session) {
        android.util.Log.d("SessionManagerListener", "Player starting CAST session");
        // For Cast, the expanded controls activity opens only when Belsario is off and there is a
        // play item. The listener is notified either way, so it must be set before a session starts.
        if(getContext() != null && !BelsarioConfiguration.isBelsarioEnabled(getContext()) && playParameters != null) {
            // The restart flag is always false here, so the expanded controls start from the
            // stream's stored position rather than as a restart.
            loadExpandedControlsActivity(new ParcelableStreamMedia(playParameters.getStreamMedia()),
                    false);
        }

        playerCoreToCastListener.onPlayerCoreToCastSessionStarting();
    }

    /**
     * Forwards to the player, so this must be called only after onCreateView.
     */
    protected void setInterruptionTypeForPlayerStop(InterruptionType type) {
        player.setInterruptionTypeForPlayerStop(type);
    }

    /**
     * Tap handler for the debug views. Taps count only within 3000 ms of the first tap of a
     * window. For example, taps at 0, 400, 800 and 1200 ms bring the count to 4 and show "3 taps
     * away". A tap at 3500 ms instead starts a new window with a count of 1. The seventh tap in a
     * window either asks for the password or turns debug mode off.
     */
    private void setupDebugListener(View listenerView) {
        listenerView.setOnClickListener(new View.OnClickListener() {
            final String TAG = "DebugMode";
            final String ENABLED = "Debug Mode Enabled";
            final String DISABLED = "Debug Mode Disabled";
            final String TAPS = "You are %s taps away from debug mode";

            @Override
            public void onClick(View v) {
                long debugEndMillis = System.currentTimeMillis();
                // A debugStartMillis of 0 means no window has started yet, so the very first tap
                // always falls to the else branch and opens a window.
                if ((debugStartMillis != 0) && ((debugEndMillis - debugStartMillis) <= 3000)) {
                    debugCount++;
                    // Only taps 4 through 6 show the countdown toast (3, 2 and then 1 remaining).
                    // Any previous toast is cancelled first so the toasts do not stack.
                    if ((debugCount > 3) && (debugCount < 7)) {
                        if (debugToast != null)
                            debugToast.cancel();
                        if (!isDebugMode) {
                            debugToast = Toast.makeText(
                                    getActivity(),
                                    String.format(TAPS, Integer.toString(7 - debugCount)),
                                    Toast.LENGTH_SHORT
                            );
                            debugToast.show();
                        } else {
                            debugToast = Toast.makeText(
                                    getActivity(),
                                    String.format(TAPS, Integer.toString(7 - debugCount)),
                                    Toast.LENGTH_SHORT
                            );
                            debugToast.show();
                        }
                    }
                } else {
                    debugStartMillis = debugEndMillis;
                    debugCount = 1;
                }

                // The count is reset but the window start is kept, so further quick taps begin
                // counting again from 1 within the same window.
                if (debugCount == 7) {
                    debugCount = 0;
                    if (!isDebugMode) {
                        Log.d(TAG, "Debug Mode Found");

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                        alertDialogBuilder.setTitle("Entering Debug Mode");
                        alertDialogBuilder.setMessage("Password:");

                        final EditText input = new EditText(getContext());
                        // Masks the typed input as a password.
                        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        input.setSelection(input.getText().length());
                        alertDialogBuilder.setView(input);

                        alertDialogBuilder.setPositiveButton("Ok",
                                (dialog, which) -> {
                                    String userInput = input.getText().toString();
                                    Log.d(TAG, "User entered a password");
                                    // The input is compared with a string resource. Only a match
                                    // changes anything; a wrong entry just closes the dialog.
                                    if (userInput.equals(getString(R.string.debugEasterEggPass))) {
                                        // This dialog appears only while debug mode is off, so the
                                        // toggle here always turns it on.
                                        player.setDebugMode(!isDebugMode);
                                        isDebugMode = !isDebugMode;
                                        Log.d(TAG, ENABLED);
                                        debugToast = Toast.makeText(getActivity(), ENABLED, Toast.LENGTH_SHORT);
                                        debugToast.show();
                                    }
                                });

                        alertDialogBuilder.setNegativeButton("Cancel", this::onPasswordCancelled);

                        // Not cancelable, so the dialog closes only through Ok or Cancel.
                        alertDialogBuilder.setCancelable(false).show();
                    } else {
                        // Turning debug mode off needs no password; seven quick taps are enough.
                        if (isDebugMode) {
                            player.setDebugMode(!isDebugMode);
                            isDebugMode = !isDebugMode;
                            Log.d(TAG, DISABLED);
                            debugToast = Toast.makeText(getActivity(), DISABLED, Toast.LENGTH_SHORT);
                            debugToast.show();
                        }
                    }
                }
            }

            private void onPasswordCancelled(DialogInterface dialog, int which) {
                Log.d(TAG, "User Cancelled Debug Mode Password");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Play if appropriate
        if (playerState == null && playParameters != null) {
            // Skipped after a restore, because the player was constructed with the saved state in
            // onCreateView. Also skipped when there is no play item.
            play(playParameters.getStreamMedia(), playParameters.shouldRestart());
        }
    }

    /**
     * Records the new play item before starting it, so saved state and VOD ticks refer to this
     * stream.
     */
    protected void play(StreamMedia stream, boolean fromRestart) {
        playParameters = new ParcelablePlayItemParameters(
                stream,
                fromRestart
        );

        // The restart flag is set on the player before play is called.
        player.setFromRestart(fromRestart);

        player.play(stream);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // The removal assumes getEventListener returns the instance it returned when
            // setupAnalyticListeners added it.
            player.removeEventListener(getEventListener());
            player.setFullScreenClickedListener(null);
            player.setBackButtonClickedListener(null);
            player.setControlsVisibilityChangedListener(null);
            player.setMediaMetadataLoader(null);
            player.setMediaPlaybackLoader(null);
            player.setImaMediaLoader(null);

            player.setMuteButtonClickedListener(null);
            player.setFromRestart(Boolean.FALSE);

            // Cancels any pending film strip request and lets the loader clear its cache before
            // the player drops the loader.
            if(parameters != null && parameters.filmStripLoader() != null) {
                parameters.filmStripLoader().cancelLoadFilmStripRequest();
                parameters.filmStripLoader().maybeDeleteCache(getContext());
            }

            player.setFilmStripLoader(null);
            player.setBookmarkLoader(null);
            player.setConcurrencyMonitor(null);
        }

        // Removes the same listener onCreateView registered, choosing it by the same Belsario
        // check.
        if(getContext() != null) {
            if (BelsarioConfiguration.isBelsarioEnabled(getContext())) {
                if (BelsarioContext.getInstance().getSessionManager() != null) {
                    BelsarioContext.getInstance().getSessionManager().removeSessionStateListener(sessionStateListener);
                }
            }

            else {
                if (CastContext.getSharedInstance() != null) {
                    CastContext.getSharedInstance().getSessionManager().removeSessionManagerListener(this);
                }
            }
        }

        // Stops sensor callbacks, which would otherwise keep arriving after the fragment is gone.
        if(mOrientationEventListener != null)
            mOrientationEventListener.disable();

        // The saved state file is kept only across a configuration change such as rotation. When
        // the activity is finishing, or already gone, the file is deleted, so the next fresh start
        // does not restore old state.
        File file = new File(getContext().getFilesDir().getAbsolutePath() + "/" +FOX_PLAYER_STATE_KEY);
        if(file.exists() && (getActivity() == null || !getActivity().isChangingConfigurations()))
            file.delete();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save FoxPlayer state if present.
        if (player != null) {
            // Refreshes the state from the live player; without a player, the last restored state
            // is written again.
            playerState = player.getSaveState();
        }

        Context context = getContext();

        // The player state goes to a file, not to the Bundle, and onCreate reads it back with the
        // same key.
        if (playerState != null && context != null) {
            ((FoxPlayerSaveState) playerState).toFile(context, FOX_PLAYER_STATE_KEY);
        }

        // Save PlayItemParameters if used.
        outState.putParcelable(PLAY_ITEM_PARAMETERS_STATE_KEY, playParameters);
    }

    /**
     * Any earlier listener is disabled and replaced, and the pending request is cleared, so repeat
     * calls leave one active listener.
     */
    private void setupOrientationListener() {
        mLastOrientationRequested = Configuration.ORIENTATION_UNDEFINED;
        // The activity is captured once and used later by the delayed reset.
        Activity activity = getActivity();
        if (mOrientationEventListener != null)
            mOrientationEventListener.disable();
        mOrientationEventListener = new OrientationEventListener(getActivity().getApplicationContext(), SensorManager.SENSOR_DELAY_UI) {
            int lastRecordedValue;
            // Tolerance in degrees around 0, 90, 180... positions; a reading counts only within 5
            // degrees of a target angle.
            static final int ORIENTATION_BREAKPOINT = 5;

            @Override
            public void onOrientationChanged(int sensorRotation) {
                // Callbacks that arrive after the fragment has detached are ignored.
                if (getContext() == null || getActivity().getApplicationContext() == null)
                    return;

                if (sensorRotation == ORIENTATION_UNKNOWN)
                    return;

                // A jump of more than 30 degrees since the last reading is only recorded, not
                // acted on, so the device must settle before it counts. For example, readings of 0
                // then 90 record 90 and return, and a following 92 goes on to be checked.
                if (Math.abs(sensorRotation - lastRecordedValue) > 30) {
                    lastRecordedValue = sensorRotation;
                    return;
                } else
                    lastRecordedValue = sensorRotation;

                int configOrientation = getResources().getConfiguration().orientation;
                // The listener acts only when the orientation the button requested has actually
                // been applied to the configuration.
                boolean lastOrientationMatches = mLastOrientationRequested == configOrientation;

                // Landscape matches within 5 degrees of 90 or 270; for example, a reading of 268
                // gives |268-270| = 2, which is 5 or less.
                boolean isOneOfTheLandScapeOptions =
                        configOrientation == Configuration.ORIENTATION_LANDSCAPE &&
                                ((Math.abs(sensorRotation - 270) <= ORIENTATION_BREAKPOINT) ||
                                        (Math.abs(sensorRotation - 90) <= ORIENTATION_BREAKPOINT));

                // Portrait matches from 0 to 5 degrees or from 355 degrees up; for example, 357
                // gives 360-357 = 3.
                boolean isOneOfThePortraitOptions =
                    configOrientation == Configuration.ORIENTATION_PORTRAIT &&
                    ( (sensorRotation <= ORIENTATION_BREAKPOINT) ||
                    (360 - sensorRotation) <= ORIENTATION_BREAKPOINT );

                // Once the device is physically held in the requested orientation, the request is
                // cleared and, after one second, the activity goes back to free sensor rotation.
                // Clearing it first means only one reset is posted per button press.
                if (lastOrientationMatches && (isOneOfTheLandScapeOptions || isOneOfThePortraitOptions)) {
                    mLastOrientationRequested = Configuration.ORIENTATION_UNDEFINED;
                    requestedOrientationHandler = (requestedOrientationHandler == null) ? new Handler() : requestedOrientationHandler;
                    requestedOrientationHandler.postDelayed(() -> {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }, ORIENTATION_HANDLER_DELAY);
                }
            }
        };
        // On devices whose sensor cannot report orientation, the listener is left disabled, so a
        // button-set orientation stays locked.
        if (mOrientationEventListener.canDetectOrientation())
            mOrientationEventListener.enable();
        else
            mOrientationEventListener.disable();
    }

    //region FULL SCREEN BUTTON LISTENER
    @Override
    public void onFullScreenClicked(boolean shouldGoFullScreen) {
        // Flips between portrait and landscape and records the request for the sensor listener;
        // any other orientation does nothing.
        int currentOrientation = getResources().getConfiguration().orientation;
        switch (currentOrientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                goLandscape();
                mLastOrientationRequested = Configuration.ORIENTATION_LANDSCAPE;
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                goPortrait();
                mLastOrientationRequested = Configuration.ORIENTATION_PORTRAIT;
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d("onConfigChanged", "config changed");
        super.onConfigurationChanged(newConfig);
        // Landscape puts the player into full screen and portrait takes it out, whatever caused
        // the rotation.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                Log.d("tag", "Portrait");
                player.setFullScreen(false);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                Log.d("tag", "Landscape");
                player.setFullScreen(true);
                break;
            default:
                Log.w("tag", "other: " + newConfig.orientation);
                break;
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void goLandscape() {
        // SENSOR_LANDSCAPE allows either landscape direction, while goPortrait locks to normal
        // portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void goPortrait() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    //endregion FULL SCREEN BUTTON LISTENER

    private void setupAnalyticListeners() {
        // Add client implementation of FoxPlayer.EventListener.
        player.addEventListener(getEventListener());

        // EventListener to save playback content position if streaming vod stream.
        player.addEventListener(new FoxPlayer.EventListener() {
            // Writes each VOD tick's position into the current play item's stream, so
            // onSaveInstanceState stores the latest position.
            @Override
            public void onVideoOnDemandContentTick(@NonNull PlayerEvent event) {
                playParameters.getStreamMedia().setContentPosition(event.getContentPosition());
            }
        });

        // Add EventListeners if used.
        List<ParcelableEventListener> listeners = parameters.eventListeners();
        // Client listeners from the parameters are optional; a null list adds nothing.
        if (listeners != null) {
            for (ParcelableEventListener listener : listeners) {
                player.addEventListener(listener);
            }
        }
    }

    // region Client Overrides

    @Nullable
    protected abstract FoxClientProperties getClientProperties();

    /**
     * Passed to the player constructor in onCreateView; may be null.
     */
    @Nullable
    protected abstract FoxVideoAnalyticsListener getVideoAnalyticsListener();

    /**
     * Added in setupAnalyticListeners and removed again in onDestroy, so it should return the same
     * instance both times.
     */
    @Nullable
    protected abstract FoxPlayer.EventListener getEventListener();

    @Nullable
    protected abstract FoxPlayer.OnControlsVisibilityChangedListener getControlsVisibilityChangedListener();

    /**
     * Used only when shouldHandleOrientation is false; otherwise the fragment handles full screen
     * itself.
     */
    @Nullable
    protected abstract FoxPlayer.OnFullScreenClickedListener getFullScreenClickedListener();

    @Nullable
    protected abstract FoxPlayer.OnBackButtonClickedListener getBackButtonClickedListener();

    @Nullable
    protected abstract FoxPlayer.OnMuteButtonClickedListener getMuteButtonClickedListener();
    // endregion Client Overrides

    private static class ParcelablePlayItemParameters implements Parcelable, PlayerParameters.PlayItemParameters {

        /**
         * Reads the fields in the order writeToParcel writes them: the stream first, then the
         * restart byte.
         */
        protected ParcelablePlayItemParameters(Parcel in) {
            streamMedia = in.readParcelable(ParcelableStreamMedia.class.getClassLoader());
            restart = in.readByte() == 1;
        }

        /**
         * Wraps the stream in a ParcelableStreamMedia so any PlayItemParameters implementation can
         * be stored in a Bundle.
         */
        public ParcelablePlayItemParameters(PlayerParameters.PlayItemParameters playItemParameters) {
            streamMedia = new ParcelableStreamMedia(playItemParameters.getStreamMedia());
            restart = playItemParameters.shouldRestart();
        }

        public ParcelablePlayItemParameters(StreamMedia streamMedia, boolean restart) {
            this.streamMedia = new ParcelableStreamMedia(streamMedia);
            this.restart = restart;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(streamMedia, flags);
            // The boolean is stored as a byte, 1 for true and 0 for false, and the reading
            // constructor treats only 1 as true.
            dest.writeByte((byte) (restart ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by Parcelable so Bundle.getParcelable can rebuild instances through the Parcel
         * constructor.
         */
        public static final Creator<ParcelablePlayItemParameters> CREATOR = new Creator<ParcelablePlayItemParameters>() {
            @Override
            public ParcelablePlayItemParameters createFromParcel(Parcel in) {
                return new ParcelablePlayItemParameters(in);
            }

            @Override
            public ParcelablePlayItemParameters[] newArray(int size) {
                return new ParcelablePlayItemParameters[size];
            }
        };

        /**
         * Kept as the parcelable wrapper so writeToParcel can write it directly, and the VOD tick
         * listener updates its content position in place.
         */
        private final ParcelableStreamMedia streamMedia;
        @Override
        public StreamMedia getStreamMedia() {
            return streamMedia;
        }

        private final boolean restart;
        @Override
        public boolean shouldRestart() {
            return restart;
        }
    }
}
