/*
 * Shows an expanded remote-control screen for the current Cast session and keeps it in step with
 * what the receiver plays. On creation the media comes either from intent extras or, with no
 * extras, from the receiver's current item custom data resolved through a resume loader. A
 * playback loader then supplies stream parameters to onCastPlaybackLoaded, which builds a
 * CastConfigKt and loads it on the receiver unless the same video id is already playing there. The
 * inner FoxCastPlayerEventListener receives cast state, session, progress and receiver message
 * events, switches the controls by player state and forwards each event to optional host callbacks
 * taken from the ExpandedControlsUtility singleton. For video on demand, a film strip is loaded
 * once and its thumbnails are placed over the time bar while the user scrubs.
 */
package com.valroto.android.video.player.ext.cast;

import com.valroto.android.video.player.R;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valroto.android.video.player.FoxPlayerTimeBar;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.StreamDocumentRelease;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.ext.cast.args.StreamCastAuth;
import com.valroto.android.video.player.ext.cast.args.StreamCastParams;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the player view contracts on top of the Cast RemoteMediaClient. Most state lives in
 * fields that the lifecycle methods, the loader callbacks and the inner event listener all read
 * and write on the UI thread. Loaders, the film strip and the closed-caption flag are shared
 * through the ExpandedControlsUtility and FilmStripUtility singletons, so a new instance of this
 * screen can reuse what an earlier one loaded.
 */
@SuppressWarnings("deprecation")
public class FoxExpandedControlsActivity extends AppCompatActivity
    implements CastPlaybackLoader.OnLoadCompleteListener,
    FoxPlayerCastViewUI,
    FoxPlayerBaseViewUI.PlaybackUI,
    FoxPlayerBaseViewUI.LivePlaybackUI,
    FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI, FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.FilmStripUI, FilmStripLoader.OnLoadCompleteListener, LifecycleObserver, ExpandedControllerListener.TimebarListener {

    //#region PUBLIC FIELDS / PROPERTIES

    /**
     * Interface that CastEventListener must implement for event callback listener
     */
    public interface FoxCastEventListener {
        /**
         * Every method has an empty default body, so a host overrides only the events it needs.
         * The activity calls these after it has updated its own debug views. The instance comes
         * from ExpandedControlsUtility and may be null; each call site checks for that.
         */
        interface FoxCastSessionManagerListener {
            /**
             * Called from onCastPlaybackLoadError with an ErrorEvent that carries the loader's
             * code, message and fatal flag, the current streamMedia and the debug-mode flag.
             */
            default void onFoxCastPlaybackLoadError(@NonNull ErrorEvent error) {
            }

            /**
             * Called when the resume loader started in getStreamMedia fails, with the same kind of
             * ErrorEvent as a playback load error.
             */
            default void onFoxCastResumeError(@NonNull ErrorEvent error) {
            }

            default void onFoxCastSessionStarting(Session session) {
            }

            default void onFoxCastSessionStarted(Session session, String sessionId) {

            }

            default void onFoxCastSessionStartFailed(Session session, int error) {
            }

            /**
             * streamMedia is whatever the activity held when the session ended; it stays null if
             * the media was never resolved from extras or the resume loader.
             */
            default void onFoxCastSessionEnded(Session session, int error, StreamMedia streamMedia) {
            }

            default void onFoxCastSessionEnding(Session session) {
            }

            default void onFoxCastSessionResumed(Session session, boolean wasSuspended) {
            }

            default void onFoxCastSessionResuming(Session session, String sessionId) {
            }

            default void onFoxCastSessionResumeFailed(Session session, int error) {
            }

            default void onFoxCastSessionSuspended(Session session, int reason) {
            }
        }

        /**
         * Receives the raw CastState int after the activity has updated its debug text and the
         * connecting animation.
         */
        interface FoxCastStateListener {
            default void onFoxCastStateChanged(int state) {
            }
        }

        /**
         * Invoked at the end of every RemoteMediaClient status update, after the controls have
         * been switched for the new player state.
         */
        interface FoxCastRemoteMediaClientCallback {
            default void onFoxCastStatusUpdated() {
            }

        }

        /**
         * Receives the position and duration in milliseconds on the 1000 ms progress interval set
         * in loadCastSession.
         */
        interface FoxCastRemoteMediaClientProgressListener {
            default void onFoxCastProgressUpdated(long progress, long duration) {
            }
        }

        /**
         * Receives every message from the four receiver namespaces registered in loadCastSession,
         * whatever its namespace, after the debug views are updated.
         */
        interface FoxCastMessageReceivedCallback {
            default void onFoxCastMessageReceived(CastDevice castDevice, String namespace, String message) {
            }
        }
    }
    //#endregion

    //#region PRIVATE FIELDS / PROPERTIES

    private final Set<FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener> restartClickedListeners = new HashSet<>();
    /**
     * Both listener sets are HashSets, so adding the same listener twice keeps one entry; the add
     * and remove methods ignore null listeners.
     */
    private final Set<FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener> goToLiveClickedListeners = new HashSet<>();
    private Toolbar toolbar;
    private ImageView backgroundImageView;
    private ImageView shutterImageView;
    private ImageView closedCaptionsImageView;
    private ImageView networkLogoImage;
    private ImageView playPauseImageView;
    private ImageView rewindImage;
    private ImageView gotoLiveImage;
    private ImageView filmStripThumbnailImage;
    private TextView durationTextView;
    private TextView positionTextView;
    private TextView filmStripTimeTextView;
    private ImageView fastForwardImage;
    private ImageView restartImage;
    private TextView castingTitleTextView;
    private TextView castingSubtitleTextView;
    private TextView castingStatusView;
    private ImageView castConnectingImage;
    /**
     * Taken from castConnectingImage's background in startAnimation, so it is null until the first
     * CONNECTING state is seen.
     */
    private AnimationDrawable castConnectingAnimation;
    private ProgressBar loadingIndicatorImageView;
    /**
     * Shows playback position and ad markers; while isScrubbing is true, the progress listener
     * stops moving it.
     */
    private FoxPlayerTimeBar timeBar;
    private ViewGroup filmStripLayout;
    /**
     * Comes from the intent extras or from the resume loader. onProgressUpdated writes the
     * receiver's position into it, and loadMediaItem uses that value as the start position of the
     * next load.
     */
    private StreamMedia streamMedia;
    /**
     * Local copy of the film strip also kept in FilmStripUtility; while it is null, loadFilmStrip
     * may be triggered.
     */
    private StreamFilmStrip filmStrip;
    /**
     * Parsed with Gson from the receiver's current item custom data in getStreamMedia; it stays
     * null when the screen is opened with extras and is passed to the playback loader as is.
     */
    private CastConfigKt castConfig;
    private TimeBarUIController timeBarUIController;
    /**
     * When true, the controls use the Live layout whatever the media type, and resume loading uses
     * the video id instead of the listing id.
     */
    private boolean fromRestart;
    private boolean isDebugMode;
    private int[] vodControlIds;
    private int[] liveControlIds;
    private ArrayList<View> vodControls;
    private ArrayList<View> liveControls;
    /**
     * A ConstraintLayout Group whose referenced ids are swapped by setPlayerControls; the Group's
     * visibility is applied to the views it references, keeping the set that does not match the
     * media type hidden.
     */
    private Group forceGoneGroup;
    private RemoteMediaClient.Callback registeredCallback;
    private FoxCastEventListener.FoxCastRemoteMediaClientCallback foxCastRemoteMediaClientCallback;
    private FoxCastPlayerEventListener castPlayerEventListener;
    private FoxUIMediaController foxUIMediaController;
    private ExpandedControlsUtility expandedControlsUtility;
    private FilmStripUtility filmStripUtility;
    private FoxCastEventListener.FoxCastStateListener foxCastStateListener;
    private FoxCastEventListener.FoxCastSessionManagerListener foxCastSessionManagerListener;
    private FoxCastEventListener.FoxCastMessageReceivedCallback foxCastMessageReceivedCallback;
    private FoxCastEventListener.FoxCastRemoteMediaClientProgressListener foxCastRemoteMediaClientProgressListener;
    /**
     * Set when a different stream replaced the receiver's media; the next PLAYING status then
     * reloads the key art background.
     */
    private boolean shouldShowKeyArt;
    /**
     * Kept so bindVODControls can remove the previous listener before adding a new one, and so
     * removeCastEventListeners can detach it.
     */
    private RemoteMediaClient.ProgressListener progressListener;
    /**
     * True when the screen was opened with extras for the video the receiver is already playing;
     * in that case the key art background is used instead of the shutter image.
     */
    private boolean isSameStream = false;
    /**
     * Ad breaks of the receiver's current item; adBreaksPlayed runs parallel to it with one flag
     * per break. Both are rebuilt only when the list is null or empty.
     */
    private List<AdBreakInfo> adBreaks;
    private boolean[] adBreaksPlayed;
    private Toast toastMessage;
    /**
     * Time of the first tap in the current tap sequence, in milliseconds since the epoch; 0 means
     * no sequence has started yet.
     */
    private long startMillis;
    private FilmStripLoader filmStripLoader;
    /**
     * Static, so the loaders are shared by all instances of this screen; getStreamMedia fetches
     * them again from the utility if they are null.
     */
    private static CastResumeLoader castResumePlaybackMediaLoader;
    private static CastPlaybackLoader castPlaybackMediaLoader;
    /**
     * True from the start of a scrub, or during receiver buffering, until the next PLAYING status,
     * so progress updates do not move the bar under the user's finger.
     */
    private boolean isScrubbing = false;
    private SessionManager castSessionManager;
    private View v;
    /**
     * True when the screen was opened without extras and the media is recovered from the
     * receiver's current item.
     */
    private boolean fromClient = false;
    /**
     * Number of taps in the current sequence; it is reset to 1 when a new sequence starts and to 0
     * on the seventh tap.
     */
    private int count = 0;
    //#endregion

    //#region LIFECYCLE

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fox_cast_expanded_controller);
        v = findViewById(R.id.fox_cast_expanded_controller);
        // The session manager is read once. Without a current session there is nothing to control,
        // so the activity asks to close.
        castSessionManager = CastContext.getSharedInstance(this).getSessionManager();
        if (castSessionManager.getCurrentCastSession() == null) {
            finish();
        }
        expandedControlsUtility = ExpandedControlsUtility.getInstance();
        filmStripUtility = FilmStripUtility.getInstance();

        // The loaders come from the shared utility and are stored in static fields; getStreamMedia
        // and loadCastSession use them later.
        castPlaybackMediaLoader = expandedControlsUtility.getCastLoader();
        castResumePlaybackMediaLoader = expandedControlsUtility.getResumeLoader();
        filmStripLoader = expandedControlsUtility.getFilmStripLoader();
        // The listener drives the single debug view found in this layout; it starts hidden until
        // debug mode is switched on by the tap sequence.
        ArrayList<FoxCastPlayerDebugView> debugViews = new ArrayList<>();
        debugViews.add(v.findViewById(R.id.cast_debug_view));
        castPlayerEventListener = new FoxCastPlayerEventListener(debugViews);
        castPlayerEventListener.hideDebug();
        // Registered here and removed in removeCastEventListeners, which runs from onDestroy and
        // from onSessionEnded.
        CastContext.getSharedInstance().getSessionManager().addSessionManagerListener(castPlayerEventListener);
        CastContext.getSharedInstance().addCastStateListener(castPlayerEventListener);
        // Any of these host callbacks may be null; every place that uses one checks for null
        // first.
        foxCastMessageReceivedCallback = expandedControlsUtility.getMessageReceivedCallback();
        foxCastRemoteMediaClientCallback = expandedControlsUtility.getRemoteMediaClientCallback();
        foxCastSessionManagerListener = expandedControlsUtility.getCastSessionManagerListener();
        foxCastRemoteMediaClientProgressListener = expandedControlsUtility.getRemoteMediaClientProgressListener();
        foxCastStateListener = expandedControlsUtility.getCastStateListener();
        // The click ignores isChecked and flips the flag stored in ExpandedControlsUtility, so the
        // on/off state survives across instances of this screen.
        foxUIMediaController = new FoxUIMediaController(this, new ExpandedControllerListener.ClosedCaptionsListener() {
            @Override
            public void onClosedCaptionsClicked(boolean isChecked, ImageView button) {
                closedCaptionsButtonSwitch(!expandedControlsUtility.getIsClosedCaptions());
            }
        });
        forceGoneGroup = findViewById(R.id.group_force_gone);
        toolbar = findViewById(R.id.toolbar);
        backgroundImageView = findViewById(R.id.background_image_view);
        shutterImageView = findViewById(R.id.cast_shutter_image);
        closedCaptionsImageView = findViewById(R.id.image_captions);
        castConnectingImage = findViewById(R.id.cast_connecting);
        loadingIndicatorImageView = findViewById(R.id.loading_indicator);
        foxUIMediaController.bindViewToLoadingIndicator(loadingIndicatorImageView);
        castingTitleTextView = findViewById(R.id.casting_title);
        castingSubtitleTextView = findViewById(R.id.casting_subtitle);
        // Binds title and subtitle to the current item's metadata keys, so they follow the
        // receiver; setTitle and setSubTitle can overwrite them later.
        bindTitles();
        castingStatusView = findViewById(R.id.casting_status);
        // Produces text such as "CONNECTED TO LIVING ROOM", because getCastDeviceFriendlyName
        // upper-cases the device name.
        if (getCastDeviceFriendlyName(getCastSession()) != null) {
            String castDeviceFriendlyName = getCastDeviceFriendlyName(getCastSession());
            setCastingStatus(String.format("CONNECTED%s", (castDeviceFriendlyName != null) ? " TO " + castDeviceFriendlyName : ""));
        }
        foxUIMediaController.bindViewToClosedCaption(closedCaptionsImageView);
        // The home button is shown as a down arrow; onOptionsItemSelected closes the screen when
        // it is pressed.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar()
                .setHomeAsUpIndicator(R.drawable.quantum_ic_keyboard_arrow_down_white_36);
            getSupportActionBar().setTitle("");
        }
        rewindImage = findViewById(R.id.exo_rew);
        fastForwardImage = findViewById(R.id.exo_ffwd);
        durationTextView = findViewById(R.id.exo_duration);
        positionTextView = findViewById(R.id.exo_position);
        playPauseImageView = findViewById(R.id.cast_toggle_playback);
        timeBar = findViewById(R.id.exo_progress);
        timeBar.setEnabled(true);
        filmStripLayout = findViewById(R.id.filmstrip_layout);
        filmStripThumbnailImage = findViewById(R.id.filmstrip_thumbnail);
        filmStripTimeTextView = findViewById(R.id.filmstrip_time);

        // The same ids serve both to look up the views and as the ids given to forceGoneGroup, so
        // the two uses stay in step.
        vodControlIds = new int[] { R.id.exo_progress, R.id.exo_position, R.id.exo_duration, R.id.exo_ffwd, R.id.exo_rew, R.id.cast_toggle_playback };
        vodControls = new ArrayList<>();

        for (int controlId : vodControlIds) {
            vodControls.add(findViewById(controlId));
        }

        restartImage = findViewById(R.id.player_image_restart_live);
        // Restart loads the stream from its start through the playback loader; it calls
        // loadCastSession directly, not through restartClickedListeners.
        restartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCastSession(true);
            }
        });

        gotoLiveImage = findViewById(R.id.player_image_ff_to_live);
        // Go-to-live reloads with isRestart false, which returns to the live edge of the stream.
        gotoLiveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCastSession(false);
            }
        });

        // Connects the time bar and the position and duration labels to the receiver;
        // bindVODControls later asks it to format times and set the duration.
        timeBarUIController = new TimeBarUIController(this, timeBar, positionTextView, durationTextView);
        foxUIMediaController.bindViewToUIController(timeBar, timeBarUIController);
        networkLogoImage = v.findViewById(R.id.player_image_network);
        liveControlIds = new int[] {R.id.player_image_network, R.id.text_live};
        liveControls = new ArrayList<>();

        for (Integer liveControlId : liveControlIds) {
            liveControls.add(findViewById(liveControlId));
        }
        // Everything starts invisible until the media type is known, so no wrong control set
        // flashes on screen.
        hideAllControls();
        if (fromClient) {
            overridePlayerControlsByMediaType(streamMedia, StreamMedia.MediaType.Unknown);
        }
        isDebugMode = false;
        // Tapping the network logo or the position label counts toward the hidden debug-mode
        // sequence.
        ArrayList<View> debugViews1 = new ArrayList<>();
        debugViews1.add(v.findViewById(R.id.player_image_network));
        debugViews1.add(v.findViewById(R.id.exo_position));
        for (View view : debugViews1) {
            setupDebugEasterEggListener(view);
        }
        try {
            getSharedPreferences(FoxExpandedControlsActivity.class.getName(), 0);
            // Without extras, the media has to be rebuilt from what the receiver is playing.
            // getStreamMedia only starts the resume loader, so streamMedia is still null here and
            // the image steps below are skipped until setStreamMedia runs.
            if (getIntent().getExtras() == null) {
                filmStrip = filmStripUtility.getFilmStrip();
                getStreamMedia();
                fromClient = true;

            } else {
                // With extras, the media arrives as a parcel, along with the flag that says
                // whether playback should restart.
                streamMedia = (StreamMedia) getIntent().getExtras().getParcelable("StreamMedia");
                fromRestart = getIntent().getExtras().getBoolean("fromRestart");
                CastSession session = getCastSession();
                if (session != null) {
                    RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();
                    if (remoteMediaClient != null) {
                        // If the receiver is playing a different video, it is stopped and the
                        // cached film strip is dropped so the new media gets its own; for the same
                        // video, playback continues and isSameStream is set.
                        if (remoteMediaClient.isPlaying()) {
                            filmStrip = filmStripUtility.getFilmStrip();
                            if (!checkSameStream(streamMedia)) {
                                getCastSession().getRemoteMediaClient().stop();
                                filmStripUtility.setFilmStrip(null);
                                hideAllControls();
                            } else {
                                isSameStream = true;
                            }
                        }
                    }
                }
            }
            if (streamMedia != null) {
                setTitle(streamMedia.getTitle());
            }

            if (streamMedia != null) {
                setNetworkLogoImage(this.getApplicationContext(), streamMedia.getNetworkLogoImageUrl());
            }
            // For a new stream, video on demand shows the key art background and live shows the
            // network logo URL in the shutter image; for the same stream, the key art is shown.
            if (!isSameStream && streamMedia != null) {
                if (!isLiveType()) {
                    setBackgroundImage(this.getApplicationContext(), streamMedia.getCastKeyArtImageUrl());
                } else {
                    setShutterImage(this.getApplicationContext(), streamMedia.getNetworkLogoImageUrl());
                }
            } else if (streamMedia != null) {
                setBackgroundImage(this.getApplicationContext(), streamMedia.getCastKeyArtImageUrl());
            }
            // If the session is not connected yet, loading waits for a controller click. Otherwise
            // the start events are replayed into the listener so the debug views and controls
            // reflect the existing session, and the stream is loaded right away.
            if (!getCastSession().isConnected()) {
                FoxUIController controller = new FoxUIController(this);
                foxUIMediaController.bindViewToUIController(null, controller);
                // set controller listener for button click
                controller.setControllerListener(() -> loadCastSession(fromRestart));
            } else {
                castPlayerEventListener.onSessionStarted(getCastSession(), getCastSessionId(getCastSession()));
                castPlayerEventListener.onCastStateChanged(CastState.CONNECTED);
                castPlayerEventListener.getCallback().onStatusUpdated();
                loadCastSession(fromRestart);
            }

        } catch (RuntimeException e) {
            Log.d("streamMedia: ", e.toString());
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void setFullscreenParams() {
        // Portrait is locked and the system bars are hidden in sticky immersive mode.
        // onWindowFocusChanged calls this on every focus change, so the flags come back after the
        // system clears them.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow()
            .getDecorView()
            .setSystemUiVisibility(
                // bars reappear only temporarily on swipe
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // nav bar doesn't move layout
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    // status and nav hidden
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return to the foreground, the connecting icon is matched to the current cast state;
        // other states leave it as it is.
        int castState = CastContext.getSharedInstance().getCastState();
        if (castState == CastState.CONNECTING) {
            startAnimation();
        } else if (castState == CastState.CONNECTED) {
            stopAnimation();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        setFullscreenParams();
    }

    @Override
    protected void onDestroy() {
        // The controller is disposed and every Cast listener this screen registered is removed
        // before the superclass call.
        finish();
        foxUIMediaController.dispose();
        removeCastEventListeners();
        super.onDestroy();
    }
    //#endregion

    private void stopAnimation() {
        // Stops the animation only if it is running; the connected drawable is set whether or not
        // an animation existed.
        if (castConnectingAnimation != null && castConnectingAnimation.isRunning()) {
            castConnectingAnimation.stop();
        } if (castConnectingImage != null) {
            castConnectingImage.setBackgroundResource(R.drawable.fox_cast_connected);
        }
    }

    private void startAnimation() {
        // Returning early while the animation runs keeps repeated CONNECTING events from
        // restarting it. The cast to AnimationDrawable requires the connecting drawable to be an
        // animation resource.
        if (castConnectingAnimation != null && castConnectingAnimation.isRunning()) {
            return;
        } if (castConnectingImage != null) {
            castConnectingImage.setBackgroundResource(R.drawable.fox_cast_connecting);
            castConnectingAnimation = (AnimationDrawable)castConnectingImage.getBackground();
            if (castConnectingAnimation != null) {
                castConnectingAnimation.start();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupDebugEasterEggListener(View view) {
        // A sequence counts taps within 3000 ms of its first tap, not of the previous one. The
        // seventh tap opens a password prompt to enable debug mode, or disables debug mode
        // directly if it is on.
        view.setOnClickListener(new View.OnClickListener() {
            String TAG = "DebugEasterEgg";
            @Override
            public void onClick(View view) {
                long thisTapTime = System.currentTimeMillis();
                // A tap more than 3000 ms after the first tap starts a new sequence at count 1.
                // For example, taps at 0, 500 and 3200 ms give counts 1, 2 and then 1 again.
                if (startMillis == 0 || (thisTapTime - startMillis) > 3000) {
                    startMillis = thisTapTime;
                    count = 1;
                } else {
                    count++;
                    // Only taps 4 to 6 show a countdown: count 4 gives "3 taps away" and count 6
                    // gives "1 taps away".
                    if (count > 3 && count < 7) {
                        // Cancelling the previous toast stops the countdown messages from queuing
                        // up.
                        if (toastMessage != null) {
                            toastMessage.cancel();
                        } if (!isDebugMode){
                            toastMessage = Toast.makeText(FoxExpandedControlsActivity.this, String.format("You are %s taps away from finding an Easter Egg", 7 - count), Toast.LENGTH_SHORT);
                            toastMessage.show();
                        } else {
                            toastMessage = Toast.makeText(FoxExpandedControlsActivity.this, String.format("You are %s taps away from losing an Easter Egg", 7 - count), Toast.LENGTH_SHORT);
                            toastMessage.show();
                        }
                    }
                }
                // Reaching 7 resets the count, so the next tap starts a new sequence.
                if(count == 7){
                    count = 0;
                    if (!isDebugMode) {
                        Log.d(TAG, "Easter Egg Found");
                        AlertDialog.Builder passwordWindow = new AlertDialog.Builder(FoxExpandedControlsActivity.this);
                        passwordWindow.setTitle("Entering Nerd Mode");
                        passwordWindow.setMessage("Password:");

                        final EditText editText = new EditText(FoxExpandedControlsActivity.this);
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        editText.setSelection(editText.getText().length());
                        passwordWindow.setView(editText);

                        passwordWindow.setPositiveButton("Ok", (dialogOk, whichButton) -> {
                            String password = editText.getText().toString();
                            Log.d(TAG, "User entered a password");
                            // Only a match with the string resource turns debug mode on and shows
                            // the debug views; a wrong password closes the dialog without any
                            // change.
                            if(password.equals(getString(com.valroto.android.video.player.R.string.debugEasterEggPass))) {
                                isDebugMode = !isDebugMode;
                                castPlayerEventListener.showDebug();
                                Log.d(TAG, "Nerd Mode Enabled");
                                toastMessage = Toast.makeText(FoxExpandedControlsActivity.this, "Nerd Mode Enabled", Toast.LENGTH_SHORT);
                                toastMessage.show();
                            }
                        });

                        passwordWindow.setNegativeButton("Cancel", (dialogCancel, which) -> Log.d(TAG, "User Cancelled Easter Egg Password"));

                        // Not cancelable, so the dialog closes only through Ok or Cancel.
                        passwordWindow.setCancelable(false).show();
                    } else if (isDebugMode) {
                        isDebugMode = !isDebugMode;
                        castPlayerEventListener.hideDebug();
                        Log.d(TAG, "Nerd Mode Disabled");
                        toastMessage = Toast.makeText(FoxExpandedControlsActivity.this, "Nerd Mode Disabled", Toast.LENGTH_SHORT);
                        toastMessage.show();
                    }
                }
            }
        });
    }

    //#region OVERRIDES

    /**
     * Set the Image used as the background.
     *
     * @param backgroundImageUrl url of the image to download
     * @throws IllegalArgumentException Context must be the current Application Context or throws
     *     IllegalArgumentException
     */
    @Override
    public void setBackgroundImage(Context context, String backgroundImageUrl) throws IllegalArgumentException {
        // Callers pass getApplicationContext(); passing the activity throws. Loading with the
        // application context ties the Glide request to the app's lifetime rather than to this
        // screen's.
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("Context Argument must be an instance of Application");
        } if (backgroundImageView != null) {
            // Both listener methods return false, so Glide still sets the image or runs its error
            // handling; the listener only logs.
            Glide.with(context).load(backgroundImageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                        Target<Drawable> target, boolean isFirstResource) {
                        Log.w("ExpandedController", String.format("%s loading background image failed to load", backgroundImageUrl));
                        Log.w("ExpandedController", "Glide Load failed", e);
                        e.logRootCauses("ExpandedController");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                        Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Log.d("ExpandedController", String.format("%s background image loaded successfully", backgroundImageUrl));
                        return false;
                    }
                }).into(backgroundImageView);
            // Draws black at alpha 66 of 255, about 26 percent, over the key art so the controls
            // stay readable.
            backgroundImageView.setColorFilter(Color.argb(66, 0,0,0));
        }
    }

    private void getStreamMedia() {
        // Without a session or remote client there is no current item to read, so the method
        // returns before the caption sync as well.
        if (getCastSession() == null || getCastSession().getRemoteMediaClient() == null) {
            return;
        }
        MediaQueueItem currentItem = getCastSession().getRemoteMediaClient().getCurrentItem();
        if (currentItem != null) {
            JSONObject customData = currentItem.getCustomData();
            if (customData != null) {
                // The receiver's item custom data is the JSON that loadMediaItem sent with the
                // load, read back here as a CastConfigKt.
                castConfig = (new Gson()).fromJson(customData.toString(), CastConfigKt.class);
                fromRestart = castConfig.getRestart();
                // Mode "live" maps to Live and "vod" to VideoOnDemand; any other mode value is
                // treated as M3U8.
                StreamMedia.MediaType mediaType =  castConfig.getMode().equals("live")
                    ? StreamMedia.MediaType.Live :
                    castConfig.getMode().equals("vod") ?
                        StreamMedia.MediaType.VideoOnDemand : StreamMedia.MediaType.M3U8;
                // The static loaders may still be null if the utility had none when onCreate ran,
                // so they are fetched again here.
                if (castResumePlaybackMediaLoader == null) {
                    castResumePlaybackMediaLoader = expandedControlsUtility.getResumeLoader();
                }
                if (castPlaybackMediaLoader == null) {
                    castPlaybackMediaLoader = expandedControlsUtility.getCastLoader();
                }
                if (castResumePlaybackMediaLoader != null) {
                    // A restart resumes by the config's video id; otherwise the listing id is
                    // used. The result comes back through the listener below.
                    castResumePlaybackMediaLoader.loadCastResume(getApplicationContext(),
                        mediaType,
                        fromRestart ? castConfig.getVideoID() : castConfig.getListingID(),
                        new CastResumeLoader.OnResumeCompleteListener() {
                            @Override
                            public void onCastResumeLoaded(StreamMedia resumedStreamMedia)
                                 throws IllegalArgumentException {
                                // setStreamMedia needs a current session with a remote client,
                                // since it reads the media status and stream position from it.
                                Log.d("resume loaded", resumedStreamMedia.toString());
                                setStreamMedia(resumedStreamMedia);
                            }

                            @Override
                            public void onCastResumeError(long errorCode, String error, boolean isFatal) {
                                // Errors go to the host listener when one is set and are always
                                // logged.
                                if (foxCastSessionManagerListener != null) {
                                    foxCastSessionManagerListener.onFoxCastResumeError(
                                        new ErrorEvent.Builder(
                                            getApplicationContext(),
                                            FoxExpandedControlsActivity.this,
                                            -1L,
                                            streamMedia,
                                            isDebugMode
                                        )
                                            .setErrorCode(errorCode)
                                            .setError(error)
                                            .setIsFatal(isFatal)
                                            .build()
                                    );
                                } Log.e("onCastResumeError", String.format("Error: %s | isFatal: %s", error, isFatal));
                            }
                        });
                }
            }
        }
        // Matches the closed-caption button to the receiver's active tracks even when no custom
        // data was found.
        isClosedCaptioning();
    }

    /**
     * Runs when the resume loader returns: it stores the media, refreshes both images, moves the
     * time bar to the receiver's approximate position and applies the controls. A restart forces
     * the Live layout.
     */
    private void setStreamMedia(StreamMedia resumedStreamMedia) {
        streamMedia = resumedStreamMedia;

        MediaStatus mediaStatus  = getCastSession().getRemoteMediaClient().getMediaStatus();
        setBackgroundImage(this.getApplicationContext(), streamMedia.getCastKeyArtImageUrl());
        setNetworkLogoImage(this.getApplicationContext(), streamMedia.getNetworkLogoImageUrl());
        timeBar.setPosition(getCastSession().getRemoteMediaClient().getApproximateStreamPosition());

        overridePlayerControlsByMediaType(streamMedia,
            fromRestart
                ? StreamMedia.MediaType.Live
                : streamMedia.getMediaType()
        );
        // The film strip is loaded only when none is cached and no load is already running, since
        // the loading flag is shared through FilmStripUtility.
        if (filmStrip == null && !filmStripUtility.isFilmStripLoading()) {
            loadFilmStrip();
        } if (mediaStatus.isPlayingAd() && !isLiveType()) {
            vodAdConfig();
        }
    }

    private void hideAllControls() {
        // Each setVisibility call also sets the closed-caption button, so this hides it as well.
        setVisibility(vodControls, View.INVISIBLE);
        setVisibility(liveControls, View.INVISIBLE);
        restartImage.setVisibility(View.INVISIBLE);
        gotoLiveImage.setVisibility(View.INVISIBLE);
    }


    /**
     * Changes the icon first, then stores the flag and sends the matching toggle message to the
     * receiver.
     */
    private void closedCaptionsButtonSwitch(boolean isChecked) {
        if (isChecked) {
            closedCaptionsImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    getApplicationContext(),
                    R.drawable.player_vector_ic_cc_on
                )
            );

        } else {
            closedCaptionsImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    getApplicationContext(),
                    R.drawable.player_vector_ic_cc_off
                )
            );
        }
        toggleCastClosedCaptions(isChecked);
    }

    //#endregion

    //#region CAST

    /**
     * @param streamMedia StreamMedia object with all the metadata required for media playback
     */
    @Override
    public void setPlayerUi(@NonNull StreamMedia streamMedia) {
        setPlayerControls(streamMedia);
    }

    private void setPlayerControls(@NonNull StreamMedia streamMedia) {
        // Live hides the VOD controls through the Group and shows either restart or go-to-live
        // depending on fromRestart. VideoOnDemand does the reverse and binds the seek controls.
        // M3U8 and Unknown fall through, so the default branch's assignments decide their final
        // state: Group on the VOD ids, live controls visible and both buttons hidden.
        switch (streamMedia.getMediaType()) {
            case Live:
                forceGoneGroup.setReferencedIds(vodControlIds);
                setVisibility(liveControls, View.VISIBLE);
                if (fromRestart) {
                    showRestartButton(false);
                    showLiveButton(true);
                } else {
                    showRestartButton(true);
                    showLiveButton(false);
                }
                break;

            case VideoOnDemand:
                forceGoneGroup.setReferencedIds(liveControlIds);
                setVisibility(vodControls, View.VISIBLE);
                bindVODControls();
                break;

            case M3U8:
                setVisibility(vodControls, View.VISIBLE);
                forceGoneGroup.setReferencedIds(liveControlIds);
                // falls through

            case Unknown:
                forceGoneGroup.setReferencedIds(vodControlIds);
                setVisibility(liveControls, View.INVISIBLE);
                showRestartButton(false);
                showLiveButton(false);
                // falls through

            default:
                forceGoneGroup.setReferencedIds(vodControlIds);
                setVisibility(liveControls, View.VISIBLE);
                showRestartButton(false);
                showLiveButton(false);
                break;
        }
    }

    private void overridePlayerControlsByMediaType(@NonNull StreamMedia streamMedia,
                                                   @NonNull StreamMedia.MediaType mediaType) {
        // Builds a new StreamMedia with the requested type just to choose a layout; the
        // streamMedia field keeps its own type, which isLiveType and isBufferedType still read.
        setPlayerControls(
            new ParcelableStreamMedia.Builder(streamMedia).setMediaType(mediaType).build());

    }

    private void bindTitles() {
        // Does nothing until foxUIMediaController exists; onCreate calls it after creating the
        // controller.
        if (foxUIMediaController != null) {
            foxUIMediaController.bindTextViewToMetadataOfCurrentItem(castingTitleTextView, MediaMetadata.KEY_TITLE);
            foxUIMediaController.bindTextViewToMetadataOfCurrentItem(castingSubtitleTextView, MediaMetadata.KEY_SUBTITLE);
        }
    }

    private void bindVODControls() {
        if (foxUIMediaController != null) {
            // Rewind and forward each jump 15000 ms, that is 15 seconds.
            foxUIMediaController.bindViewToRewind(rewindImage, 15000);
            foxUIMediaController.bindViewToForward(fastForwardImage, 15000);
            foxUIMediaController.bindImageViewToPlayPauseToggle(playPauseImageView,
                ContextCompat.getDrawable(getApplicationContext(), R.drawable.player_vector_ic_play),
                ContextCompat.getDrawable(getApplicationContext(), R.drawable.player_vector_ic_pause),
                null,
                findViewById(R.id.loading_indicator),
                false
            );
            foxUIMediaController.bindTextViewToStreamPosition(positionTextView, true);
        }
        if (getCastSession() != null && getCastSession().getRemoteMediaClient() != null) {
            // The time bar's length is the receiver's stream duration at the moment of binding.
            timeBarUIController.configureTimeBar(getCastSession().getRemoteMediaClient().getStreamDuration());
        }
        // bindVODControls runs again on every VOD layout pass, so the old listener is removed
        // first to keep progress updates from stacking.
        if (progressListener != null && getCastSession() != null && getCastSession().getRemoteMediaClient() != null) {
            getCastSession().getRemoteMediaClient().removeProgressListener(progressListener);
        }
        // While the user scrubs, the receiver's progress does not overwrite the bar position or
        // the position label.
        progressListener = (progress, duration) -> {
            if (!isScrubbing) {
                timeBar.setPosition(progress);
                positionTextView.setText(timeBarUIController.msToTime(progress));
            }
        };
        if (getCastSession() != null && getCastSession().getRemoteMediaClient() != null) {
            // Progress arrives every 1000 ms. Ad markers are placed after the duration is set, so
            // they land on a bar of the right length.
            getCastSession().getRemoteMediaClient().addProgressListener(progressListener, 1000);
        } configureAdBreaks();
    }

    private boolean isBufferedType() {
        // Null-safe: with no media loaded, both type checks return false.
        return streamMedia != null && Objects.equals(streamMedia.getMediaType(), StreamMedia.MediaType.VideoOnDemand);
    }

    private boolean isLiveType() {
        return streamMedia != null && Objects.equals(streamMedia.getMediaType(), StreamMedia.MediaType.Live);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen. True is returned for every item, so no menu item is passed on.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void loadCastSession(Boolean isRestart) {
        // Requires a current session, since it is used without a null check.
        CastSession castSession = getCastSession();
        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient != null) {
            // Unregistering first means repeated calls leave the status callback registered only
            // once.
            if (castPlayerEventListener.callback != null) {
                remoteMediaClient.unregisterCallback(castPlayerEventListener.callback);
                remoteMediaClient.registerCallback(castPlayerEventListener.callback);
            }
            remoteMediaClient.addProgressListener(castPlayerEventListener, 1000);
        }
        try {
            // All four receiver namespaces go to the listener's onMessageReceived. An IOException
            // stops the remaining registrations and is only logged.
            castSession.setMessageReceivedCallbacks("urn:x-cast:com.FNG.toSender", castPlayerEventListener);
            castSession.setMessageReceivedCallbacks("urn:x-cast:com.FNG.mediaStart", castPlayerEventListener);
            castSession.setMessageReceivedCallbacks("urn:x-cast:com.FNG.mediaComplete", castPlayerEventListener);
            castSession.setMessageReceivedCallbacks("urn:x-cast:com.FNG.errorAnnounce", castPlayerEventListener);
        } catch (IOException e) {
            Log.e("castSession", e.getMessage());
        }

        // The loader reports back to this activity through onCastPlaybackLoaded or
        // onCastPlaybackLoadError. castConfig is null when the screen was opened with extras.
        if (castPlaybackMediaLoader != null) {
            castPlaybackMediaLoader.loadCastPlayback(getApplicationContext(), streamMedia, isRestart, castConfig, this);
        }
    }

    //endregion

    //#region EVENT LISTENERS

    private void removeCastEventListeners() {
        // Undoes what onCreate and loadCastSession registered. Progress listeners and the status
        // callback are removed only when the listener's callback exists.
        CastContext.getSharedInstance().getSessionManager().removeSessionManagerListener(castPlayerEventListener);
        CastContext.getSharedInstance().removeCastStateListener(castPlayerEventListener);
        CastSession castSession = getCastSession();
        if (castSession != null) {
            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            if (remoteMediaClient != null && castPlayerEventListener.callback != null) {
                remoteMediaClient.removeProgressListener(castPlayerEventListener);
                if (progressListener != null) {
                    remoteMediaClient.removeProgressListener(progressListener);
                }
                remoteMediaClient.unregisterCallback(castPlayerEventListener.callback);
            }
            try {
                // Each namespace registered in loadCastSession is removed; an IOException stops
                // the rest and is only logged.
                castSession.removeMessageReceivedCallbacks("urn:x-cast:com.FNG.toSender");
                castSession.removeMessageReceivedCallbacks("urn:x-cast:com.FNG.mediaStart");
                castSession.removeMessageReceivedCallbacks("urn:x-cast:com.FNG.mediaComplete");
                castSession.removeMessageReceivedCallbacks("urn:x-cast:com.FNG.errorAnnounce");
            } catch (IOException e) {
                Log.e("castSession", e.getMessage());
            }
        }
    }

    //endregion

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.expanded_controller, menu);
        // Adds the Cast device-picker button to the toolbar menu item.
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        return true;
    }

    // region CAST LOADER
    /**
     * @param streamCastParams is a Parcelable class with information needed to load a synchronized set of
     *     ad playlists for live streams
     * @param streamCastAuth is a Parcelable class with assets needed to load a playlist for both live and
     *     file (uncaptioned) streams
     * @param streamUrl URL to the stream
     * @param isCaptioned requires captions
     */
    @Override
    public void onCastPlaybackLoaded(StreamCastParams streamCastParams, StreamCastAuth streamCastAuth, String streamUrl, boolean isCaptioned, boolean fromRestart) throws IllegalArgumentException {
        // The loader's restart flag replaces the one read from extras or custom data, so the
        // Live-layout override follows the actual load.
        this.fromRestart = fromRestart;
        // Only Live and VideoOnDemand build a config and load it; for M3U8, only the film strip
        // check below runs.
        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live) || streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {
            if (streamCastAuth == null) {
                throw new IllegalArgumentException("streamCastAuth must not be NULL for live linear streams");
            }
            // Fixed caption styling is sent with each load, together with stream URL, auth, params
            // and the captioned and restart flags.
            CastConfigKt m3u8QueryParamBuilder = CastConfigKt.fromCastPlaybackLoaded(streamMedia,
                streamCastParams,
                streamCastAuth,
                false,
                new CastCaptionStyle("#000000ff", 50d, "#FFFFFFff", "NONE", "Arial", 100d, 12d),
                streamUrl,
                isCaptioned,
                fromRestart
            );
            // For a different video, the receiver is stopped, the next PLAYING status is told to
            // reload the key art, the controls are hidden, and the ad breaks are cleared so
            // configureAdBreaks reads them from the new item.
            if (!checkSameStream(m3u8QueryParamBuilder)) {
                CastSession castSession = getCastSession();
                if (castSession != null) {
                    RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                    if (remoteMediaClient != null) {
                        remoteMediaClient.stop();
                        shouldShowKeyArt = true;
                        hideAllControls();
                        adBreaks = null;
                        setTitle(streamMedia.getTitle());
                        setSubTitle(streamMedia.getSubTitle());
                    }
                }
            }
            // loadMediaItem checks the video id again and returns without loading if the receiver
            // already plays it. The start position is the content position kept up to date by
            // onProgressUpdated.
            loadMediaItem(m3u8QueryParamBuilder, streamMedia.getContentPosition());

            String castDeviceFriendlyName = getCastDeviceFriendlyName(getCastSession());
            setCastingStatus(String.format("CONNECTED%s", (castDeviceFriendlyName != null) ? " TO " + castDeviceFriendlyName : ""));

            // The stored caption preference is applied to the button and sent to the receiver on
            // every load.
            if (expandedControlsUtility.getIsClosedCaptions()) {
                closedCaptionsButtonSwitch(true);
            } else {
                closedCaptionsButtonSwitch(false);
            }
        } else if (streamMedia.getMediaType().equals(StreamMedia.MediaType.M3U8)) {
        }
        // A cached film strip is kept; otherwise loadFilmStrip starts a load, but only for video
        // on demand with film strip releases.
        if (Objects.equals(filmStrip, null)) {
            loadFilmStrip();
        }
    }

    @Override
    public void onCastPlaybackLoadError(long errorCode, String error, boolean isFatal) {
        // Builds the same ErrorEvent as the resume path, with -1L in the same position, and always
        // logs the error.
        if (foxCastSessionManagerListener != null) {
            foxCastSessionManagerListener.onFoxCastPlaybackLoadError(
                new ErrorEvent.Builder(
                    getApplicationContext(),
                    FoxExpandedControlsActivity.this,
                    -1L,
                    streamMedia,
                    isDebugMode
                )
                    .setErrorCode(errorCode)
                    .setError(error)
                    .setIsFatal(isFatal)
                    .build()
            );
        } Log.e("onCastPlaybackLoadError", String.format("Error: %s | isFatal: %s", error, isFatal));
    }
    // endregion

    // region GETTERS & SETTERS

    /**
     * @param castSession application {@link CastSession}'s current cast device friendly name
     * @return returns DeviceFriendlyName
     */
    @Nullable
    private String getCastDeviceFriendlyName(CastSession castSession) {
        // Upper-cased so the status line reads in capitals; null when there is no session or
        // device.
        if (castSession != null && castSession.getCastDevice() != null) {
            return castSession.getCastDevice().getFriendlyName().toUpperCase();
        } return null;
    }

    @Nullable
    private String getCastSessionId(CastSession castSession) {
        return castSession != null ? castSession.getSessionId() : null;
    }

    private String getReceiverApplicationName(CastSession castSession) {
        // Formatting with %s turns a null application name into the text "null" instead of
        // throwing.
        return String.format("%s", castSession.getApplicationMetadata().getName());
    }

    private String getReceiverApplicationId(CastSession castSession) {
        return String.format("%s", castSession.getApplicationMetadata().getApplicationId());
    }

    /**
     * Show only the play/pause control while an ad plays on a non-live stream.
     */
    private void vodAdConfig() {
        hideAllControls();
        playPauseImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Gets the ad break list from the receiver's current item only when none is cached, and starts
     * with every break marked not played. On each call, the time bar's marker positions are
     * rebuilt from the cached list.
     */
    private void configureAdBreaks() {
        int i = 0;
        if (adBreaks == null || adBreaks.size() == 0) {
            adBreaks = getCastSession()
                .getRemoteMediaClient()
                .getCurrentItem()
                .getMedia()
                .getAdBreaks();
            // With no ad breaks on the item, the time bar markers are left unchanged.
            if (adBreaks == null) {
                return;
            } adBreaksPlayed = new boolean[adBreaks.size()];
            Arrays.fill(adBreaksPlayed, false);
        } int thisLong = adBreaks.size();
        // One position per break. For breaks at 0, 600000 and 1200000 ms, the bar receives those
        // three times, three false flags and a count of 3.
        long[] thisLingus = new long[thisLong];
        for (i = 0; i < adBreaks.size(); i++) {
            thisLingus[i] = adBreaks.get(i).getPlaybackPositionInMs();
        }
        timeBar.setAdGroupTimesMs(thisLingus, adBreaksPlayed, thisLong);
    }

    /**
     * Load the given media config on the receiver unless it is already playing.
     * @param m3U8QueryParamBuilder client aggregated m3u8 query params needed for the sender to
     *     format the cast receiver initial load
     * @param playPosition positional offset desired for when initial load should start playback
     */
    private void loadMediaItem(CastConfigKt m3U8QueryParamBuilder, long playPosition) {
        MediaMetadata movieMetadata = new MediaMetadata();
        movieMetadata.putString(MediaMetadata.KEY_TITLE, streamMedia.getTitle());
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, streamMedia.getSubTitle());
        String imageUrl = streamMedia.getCastKeyArtImageUrl();
        if (imageUrl != null) {
            movieMetadata.addImage(new WebImage(Uri.parse(imageUrl)));
        }
        // If the receiver's current item already has this config's video id, nothing is stopped or
        // loaded, so playback is not interrupted.
        if (checkSameStream(m3U8QueryParamBuilder)) {
            return;
        }

        CastSession castSession = getCastSession();
        if (castSession != null) {
            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            // Stops the current media only when the receiver reports a media status.
            if (remoteMediaClient != null && remoteMediaClient.getMediaStatus() != null) {
                remoteMediaClient.stop();
            }
        }
        JSONObject json = null;
        try {
            // If the config cannot be turned into JSON, json stays null and the load goes ahead
            // without custom data, which checkSameStream and getStreamMedia later need.
            json = new JSONObject(m3U8QueryParamBuilder.toJson());
        } catch (JSONException e) {
            Log.e("LoadMediaItem", "LoadMediaItem: JSON Exception" + e);
        }

        MediaInfo mediaInfo = new MediaInfo.Builder("")
            .build();

        // The load starts playing at once. The custom data carries the config whose "videoID" key
        // checkSameStream compares against.
        MediaLoadOptions options = new MediaLoadOptions.Builder()
            .setAutoplay(true)
            .setCustomData(json)
            .setPlayPosition(playPosition)
            .build();

        castSession.getRemoteMediaClient().load(mediaInfo, options);
    }

    /**
     * @return the current CastSession, or null if there is none
     */
    private CastSession getCastSession() {
        // Returns null when the Cast context or session manager is missing, or when no session is
        // current.
        if (CastContext.getSharedInstance() != null) {
            SessionManager sessionManager =
                CastContext.getSharedInstance(this).getSessionManager();
            return sessionManager == null ? null : sessionManager.getCurrentCastSession();
        } return null;
    }

    /**
     * Check if currently playing media is the same media as requested to play
     * @param m3U8QueryParamBuilder client aggregated m3u8 query params needed for the sender to
     *     format the cast receiver initial load
     * @return true if CastSession's current media is the requested media
     */
    private boolean checkSameStream(CastConfigKt m3U8QueryParamBuilder) {
        // Compares the config's video id with the "videoID" key of the receiver's current item
        // custom data. A missing key throws JSONException, which is logged and treated as no match
        // unless the config id equals the fallback.
        String listingID = m3U8QueryParamBuilder.getVideoID();
        if (getCastSession().getRemoteMediaClient().getCurrentItem() == null) return false;
        if (getCastSession().getRemoteMediaClient().getCurrentItem().getCustomData() == null) return false;
        RemoteMediaClient remoteMediaClient = getCastSession().getRemoteMediaClient();
        String videoID;
        try {
            videoID = remoteMediaClient.getCurrentItem().getCustomData().getString("videoID");
        } catch (JSONException e) {
            videoID = "";
            e.printStackTrace();
        } return listingID.equals(videoID);
    }

    private boolean checkSameStream(StreamMedia mediaInfo) {
        // The id to compare is derived from the media and fromRestart by
        // CastConfigKt.getVideoIdFromStreamMedia, the same rule used when building a load.
        String videoID = CastConfigKt.getVideoIdFromStreamMedia(mediaInfo, fromRestart);
        // The result is false when the receiver has no current item or it has no custom data.
        if (getCastSession().getRemoteMediaClient().getCurrentItem() == null) return false;
        if (getCastSession().getRemoteMediaClient().getCurrentItem().getCustomData() == null) return false;
        RemoteMediaClient remoteMediaClient = getCastSession().getRemoteMediaClient();
        String currentVideoId;
        try {
            // A missing "videoID" key is logged and the fallback value is compared instead.
            currentVideoId = remoteMediaClient.getCurrentItem().getCustomData().getString("videoID");
        } catch (JSONException e) {
            currentVideoId = "";
            e.printStackTrace();
        } return videoID.equals(currentVideoId);
    }

    /**
     * @param views control views to update
     * @param visible visibility applied to the views and the closed captions button
     */
    private void setVisibility(List<View> views, int visible) {
        // The closed-caption button takes the visibility of every call, so when several sets are
        // updated one after another, the last call decides whether it shows.
        for (View view : views) {
            view.setVisibility(visible);
        }
        closedCaptionsImageView.setVisibility(visible);
    }


    // endregion

    // region NETWORK LOGO

    /**
     * Get the Network Logo Image being used as part of expanded controls.
     *
     * @return the logo image used
     */
    @Override
    public ImageView getNetworkLogoImage() {
        return networkLogoImage;
    }

    /**
     * Set the Network Logo Image to use as part of expanded controls.
     *
     * @param networkLogoImageUrl url
     * @throws IllegalArgumentException Context must be the current Application Context or throws
     *     IllegalArgumentException
     */
    @Override
    public void setNetworkLogoImage(Context context, String networkLogoImageUrl) throws IllegalArgumentException {
        // Same Application-context rule as setBackgroundImage; a null URL or a missing view skips
        // the load.
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("Context Argument must be an instance of Application");
        } if (networkLogoImageUrl != null && networkLogoImage != null) {
            Glide.with(context).load(networkLogoImageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                        Target<Drawable> target, boolean isFirstResource) {
                        Log.w("ExpandedControlsAct", String.format("%s network logo image failed to load", networkLogoImageUrl));
                        Log.w("ExpandedControlsAct", "Glide Load failed", e);
                        e.logRootCauses("ExpandedControlsAct");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                        Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Log.d("ExpandedControlsAct", String.format("%s network logo image loaded successfully", networkLogoImageUrl));
                        return false;
                    }
                }).into(networkLogoImage);
        }
    }

    /**
     * Set visibility flag for network logo.
     *
     * @param isVisible isVisible
     */
    @Override
    public void showNetworkLogo(boolean isVisible) {
        if (networkLogoImage != null) {
            // GONE removes the logo from layout, while other controls here use INVISIBLE and keep
            // their space.
            networkLogoImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    // endregion

    @Override
    public void addRestartClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener listener) {
        // The sets are final and created with the object, so only a null listener is ignored.
        if (restartClickedListeners != null && listener != null) {
            restartClickedListeners.add(listener);
        }
    }

    @Override
    public void removeRestartClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener listener) {
        if (restartClickedListeners != null && listener != null) {
            restartClickedListeners.remove(listener);
        }
    }

    // region GO LIVE BUTTON
    @Override
    public void showLiveButton(boolean isVisible) {
        if (gotoLiveImage != null) {
            // GONE when hidden, so the button takes no space in the layout.
            gotoLiveImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    // endregion

    // region RESTART BUTTON
    @Override
    public void showRestartButton(boolean isVisible) {
        // Needs streamMedia to be set. The button changes only when the media has a non-empty
        // player screen URL, and otherwise keeps its current visibility.
        if (restartImage != null && !TextUtils.isEmpty(streamMedia.getPlayerScreenUrl())) {
            restartImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void addGoToLiveClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener listener) {
        if (goToLiveClickedListeners != null && listener != null) {
            goToLiveClickedListeners.add(listener);
        }
    }

    @Override
    public void removeGoToLiveClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener listener) {
        if (goToLiveClickedListeners != null && listener != null) {
            goToLiveClickedListeners.remove(listener);
        }
    }
    //endregion

    // region TIME BAR

    @Override
    public FoxPlayerTimeBar getTimeBar() {
        return timeBar;
    }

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
    public void setFilmStripTime(long timeMs) {
        // Negative times are ignored. Hours appear only when the time reaches at least one hour.
        if (filmStripTimeTextView == null || timeMs < 0) {
            return;
        }

        long totalNumSeconds = timeMs / 1000;
        int numDigits = 2;
        // Builds the format string "%02d", which pads each field to two digits.
        String numDigitsFormatString = String.format("%%0%dd", numDigits);
        int numBase = 60;
        // For 3725000 ms: 3725 seconds, 3725 % 60 = 5 gives "05" and (3725 % 3600) / 60 = 2 gives
        // "02".
        String numSeconds = String.format(numDigitsFormatString, totalNumSeconds % numBase);
        String numMinutes = String.format(numDigitsFormatString, (totalNumSeconds % (numBase * numBase)) / numBase);
        String timeString = "";
        // 3725 / 3600 = 1, so that example prints "01:02:05"; 754000 ms has no hours and prints
        // "12:34". Hours are not capped, so 100 hours print "100".
        if (totalNumSeconds/(numBase*numBase) > 0) {
            String numHours = String.format(numDigitsFormatString, totalNumSeconds/(numBase*numBase));
            timeString = numHours + ":" + numMinutes + ":" + numSeconds;

        } else {
            timeString = numMinutes + ":" + numSeconds;

        }
        filmStripTimeTextView.setText(timeString);
    }

    @Override
    public void showFilmStripImageView(boolean isVisible) {
        if (filmStripThumbnailImage == null) {
            return;
        }
        filmStripThumbnailImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void toggleCastClosedCaptions(boolean isClosedCaptions) {
        // Stores the flag that the caption click and onCastPlaybackLoaded read, then sends a
        // captionsToggle message with "on" or "off".
        expandedControlsUtility.setIsClosedCaptions(isClosedCaptions);
        CastConfigKt message = new CastConfigKt.Builder()
            .messageType(CastChannel.MessageType.captionsToggle)
            .captionIndex(isClosedCaptions ? "on" : "off")
            .build();

        sendCastingMessage(message);
    }

    private void isClosedCaptioning() {
        // Reads activeTrackIds from the receiver's media status custom data; a first track id
        // equal to 3 turns the button on, and any other id turns it off. An empty array makes
        // getInt(0) throw, which is logged and leaves the button unchanged.
        RemoteMediaClient remoteMediaClient = getCastSession().getRemoteMediaClient();
        if (remoteMediaClient.getMediaStatus() != null) {
            JSONObject customData = remoteMediaClient.getMediaStatus().getCustomData();
            if (customData != null && customData.has("activeTrackIds")) {
                try {
                    JSONArray trackIds = customData.getJSONArray("activeTrackIds");
                    if (trackIds != null) {
                        // Because closedCaptionsButtonSwitch also sends a toggle message, this
                        // sync sends the receiver its own state back.
                        Integer rId = Integer.valueOf(trackIds.getInt(0));
                        if (rId == 3) {
                            closedCaptionsButtonSwitch(true);
                        } else {
                            closedCaptionsButtonSwitch(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns without sending when there is no message or no session. A failed send is only
     * logged, and the button keeps the state already set.
     */
    private void sendCastingMessage(CastConfigKt message) {
        if (message == null) {
            return;
        }
        CastSession session = getCastSession();
        if (session == null) {
            return;
        }
        session.sendMessage("urn:x-cast:com.FNG.toReceiver", message.toJson())
            .setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(@NonNull Status status) {
                    if (!status.isSuccess()) {
                        Log.e(
                            "sendCastingMessage",
                            String.format(
                                "%s failed: %s",
                                "sendCastingMessage",
                                status.getStatusMessage()));
                    }
                }
            });
    }

    // region FILMSTRIP ASSETS
    private void loadFilmStrip() {
        // Runs only for video on demand with a film strip loader; only releases in Filmstrip
        // format are handed to it.
        if (streamMedia == null) {
            return;
        }

        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand) && filmStripLoader != null) {
            List<StreamDocumentRelease> documentReleases = streamMedia.getDocumentReleases();

            if (documentReleases != null) {
                List<StreamDocumentRelease> filmStripReleases = new ArrayList<>();
                for (StreamDocumentRelease documentRelease : documentReleases) {
                    if (documentRelease.getFormat() == StreamDocumentRelease.FormatType.Filmstrip) {
                        filmStripReleases.add(documentRelease);
                    }
                }

                // The shared loading flag is set when a load starts and cleared by either loader
                // callback; setStreamMedia checks it before starting another load.
                if (filmStripReleases.size() > 0) {
                    filmStripLoader.maybeLoadFilmStrip(getApplicationContext(), filmStripReleases, this);
                    filmStripUtility.setIsFilmStripLoading(true);
                }
            }
        }
    }

    @Override
    public void onFilmStripLoaded(StreamFilmStrip filmStrip) {
        // Also stored in FilmStripUtility, so a later instance opened without extras picks it up
        // in onCreate.
        setFilmStrip(filmStrip);
        filmStripUtility.setIsFilmStripLoading(false);
    }

    @Override
    public void onFilmStripLoadError(long errorCode, String error, boolean isFatal) {
        // Only the loading flag is cleared, so a later setStreamMedia or playback load may try
        // again.
        filmStripUtility.setIsFilmStripLoading(false);
    }

    private void setFilmStrip(StreamFilmStrip filmStrip) {
        this.filmStrip = filmStrip;
        filmStripUtility.setFilmStrip(filmStrip);
    }

    /**
     * Shows the thumbnail and time for the scrub position and centres the film strip layout over
     * the matching point of the time bar, clamped to the bar's ends. Nothing happens until a film
     * strip has loaded.
     */
    private void updateFilmStrip(FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.FilmStripUI ui, long duration, long mediaTimeMs) {
        if (filmStrip != null && timeBar != null) {
            // Thumbnails are indexed by whole seconds, so 61999 ms asks for second 61.
            int mediaTimeSeconds = (int)(mediaTimeMs / 1000);
            Bitmap thumbnail = filmStrip.getThumbNail(getApplicationContext(), mediaTimeSeconds);
            if (thumbnail != null) {
                ui.setFilmStripThumbnail(thumbnail);
            }

            if (mediaTimeMs >= 0) {
                ui.setFilmStripTime(mediaTimeMs);
            }

            double downCasting = 1.0;
            // The position as a fraction of the duration; downCasting is 1.0 and only makes the
            // division floating point. Example: 1800000 of 3600000 ms gives 0.5.
            double totalDroppedFrames = (double)mediaTimeMs * downCasting / (duration * downCasting);
            int timeBarWidth = timeBar.getWidth();
            int timeBarLeft = timeBar.getLeft();
            int timeBarRight = timeBarLeft + timeBarWidth;
            int filmStripLayoutWidth = ui.getFilmStripLayout().getWidth();
            int halfFilmStripLayoutWidth = filmStripLayoutWidth / 2;

            // With left 20, width 1000, layout width 200 and fraction 0.5: 500 + 20 - 100 = 420,
            // so the layout is centred on the bar's midpoint.
            int positionX = (int)(timeBarWidth * totalDroppedFrames) + timeBarLeft - halfFilmStripLayoutWidth;
            // Clamps to the bar's left edge when positionX falls left of it. Example: 0 ms gives
            // -80, and -80 < 20, so the result is 20.
            if (positionX < timeBarLeft) {
                positionX = timeBarLeft;
            }
            // Keeps the layout inside the bar's right edge. At fraction 1.0 the result is 920, and
            // 920 + 200 > 1020, so it becomes 1020 - 200 = 820.
            if (positionX + filmStripLayoutWidth > timeBarRight) {
                positionX = timeBarRight - filmStripLayoutWidth;
            }

            ViewGroup filmStripLayout = ui.getFilmStripLayout();
            filmStripLayout.setX(positionX);
            filmStripLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        // Stays true after the scrub ends, until a PLAYING status update clears it in the
        // listener.
        isScrubbing = true;
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        CastSession castSession = getCastSession();
        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        // Uses the receiver's stream duration with the drag position; requires a current session.
        updateFilmStrip(this, remoteMediaClient.getStreamDuration(), position);
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        // Only hides the preview; seeking to the released position is left to the bound time bar
        // controller.
        getFilmStripLayout().setVisibility(View.GONE);
    }

    @Override
    public TextView getContentPositionTextView() {
        return positionTextView;
    }

    // endregion

    @Override
    public TextView getContentDurationTextView() {
        return null;
    }

    @Override
    public void setTitle(String title) {
        // The String parameter makes calls with a String pick this overload over
        // Activity.setTitle(CharSequence), so the casting title changes while the toolbar title
        // stays empty.
        castingTitleTextView.setText(title);
    }

    @Override
    public void setSubTitle(String subTitle) {
        castingSubtitleTextView.setText(subTitle);
    }

    @Override
    public void setShutterImage(Context context, String shutterImageUrl) throws IllegalArgumentException {
        // Same Application-context rule and null checks as setNetworkLogoImage; onCreate uses it
        // for live streams, with the network logo URL.
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("Context Argument must be an instance of Application");
        } if (shutterImageUrl != null && shutterImageView != null) {
            Glide.with(context).load(shutterImageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                        Target<Drawable> target, boolean isFirstResource) {
                        Log.w("ExpandedControlsAct", String.format("%s network logo image failed to load", shutterImageUrl));
                        Log.w("ExpandedControlsAct", "Glide Load failed", e);
                        e.logRootCauses("ExpandedControlsAct");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                        Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Log.d("ExpandedControlsAct", String.format("%s network logo image loaded successfully", shutterImageUrl));
                        return false;
                    }
                }).into(shutterImageView);
        }
    }

    @Override
    public void setCastingStatus(String castingStatus) {
        castingStatusView.setText(castingStatus);
    }

    @Override
    public void showBuffering(boolean isBuffering) {
        // INVISIBLE keeps the indicator's space so the layout does not shift when buffering starts
        // or stops.
        loadingIndicatorImageView.setVisibility(isBuffering ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void addClosedCaptioningClickedListener(FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener listener) {}

    @Override
    public void removeClosedCaptioningClickedListener(FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener listener) {

    }

    @Override
    public void setShowClosedCaptioningButton(boolean isVisible) {

    }

    @Override
    public void setClosedCaptioning(Context context, boolean isClosedCaptioning) {

    }

    @Override
    public FoxCastPlayerDebugView getCastDebugView() {
        return null;
    }

    /**
     * Listens to cast state, session, progress and receiver messages; updates the controls and the debug views.
     */
    private class FoxCastPlayerEventListener
        implements CastStateListener, SessionManagerListener, RemoteMediaClient.ProgressListener, Cast.MessageReceivedCallback {

        //#region PRIVATE FIELDS / PROPERTIES

        private final ArrayList<FoxCastPlayerDebugView> debugViews;
        /**
         * Tag shared by all of this listener's log lines.
         */
        private final String CAST_DEBUG_TAG = "CastEventListener";
        /**
         * Registered with the remote client in loadCastSession and unregistered in
         * removeCastEventListeners; onCreate also calls it once directly so the controls match a
         * session that already exists.
         */
        private RemoteMediaClient.Callback callback;

        //#endregion

        //#region CONSTRUCTOR

        FoxCastPlayerEventListener(ArrayList<FoxCastPlayerDebugView> views) {
            // Holds the given list as is; showDebug and hideDebug change the visibility of every
            // view in it.
            debugViews = views;
            callback = new RemoteMediaClient.Callback() {
                @Override
                public void onStatusUpdated() {
                    // Every state writes the debug text. IDLE and BUFFERING show the loading
                    // indicator, PAUSED hides it, and PLAYING rebuilds the controls. The host
                    // callback runs last, even when there was no session or status.
                    Log.d(CAST_DEBUG_TAG, "onStatusUpdated");
                    CastSession castSession = getCastSession();
                    if (castSession != null) {
                        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                        if (remoteMediaClient != null ) {
                            MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
                            if (mediaStatus != null) {
                                switch (mediaStatus.getPlayerState() ) {
                                    case MediaStatus.PLAYER_STATE_UNKNOWN:
                                        Log.d(CAST_DEBUG_TAG, "CAST_PLAYER_STATE_UNKNOWN");
                                        setCastPlayerStateText(
                                            null,
                                            null,
                                            String.format("Cast Player State: UNKNOWN"),
                                            com.valroto.android.video.player.R.color.limeGreen
                                        );
                                        break;
                                    // IDLE also shows the loading indicator, which stays until a
                                    // PLAYING or PAUSED update hides it.
                                    case MediaStatus.PLAYER_STATE_IDLE:
                                        Log.d(CAST_DEBUG_TAG, "CAST_PLAYER_STATE_IDLE");
                                        setCastPlayerStateText(
                                            null,
                                            null,
                                            String.format("Cast Player State: IDLE"),
                                            com.valroto.android.video.player.R.color.limeGreen
                                        );
                                        showBuffering(true);
                                        break;
                                    // Sets the playing icon and clears isScrubbing, then either
                                    // shows the ad-only control for a non-live ad or restores the
                                    // full layout.
                                    case MediaStatus.PLAYER_STATE_PLAYING:
                                        Log.d(CAST_DEBUG_TAG, "CAST_PLAYER_STATE_PLAYING");
                                        setCastPlayerStateText(
                                            null,
                                            null,
                                            String.format("Cast Player State: PLAYING"),
                                            com.valroto.android.video.player.R.color.limeGreen
                                        );
                                        foxUIMediaController.setPlayPauseImageToggleDrawable(playPauseImageView, true);
                                        isScrubbing = false;
                                        if (mediaStatus.isPlayingAd() && !isLiveType()) {
                                            vodAdConfig();
                                        } else {
                                            if (streamMedia != null) {
                                                // A restart is laid out as Live whatever the media
                                                // type, matching setStreamMedia.
                                                overridePlayerControlsByMediaType(streamMedia, fromRestart ? StreamMedia.MediaType.Live : streamMedia.getMediaType());
                                            }

                                            if (shouldShowKeyArt) {
                                                setBackgroundImage(getApplicationContext(), streamMedia.getCastKeyArtImageUrl());
                                            }
                                            // After the layout pass, live or restart shows the
                                            // live controls; video on demand shows the seek
                                            // controls, hides both live buttons and refreshes the
                                            // ad markers.
                                            if (isLiveType() || fromRestart) {
                                                setVisibility(liveControls, View.VISIBLE);

                                            } else if (isBufferedType()) {
                                                setVisibility(vodControls, View.VISIBLE);
                                                configureAdBreaks();
                                                showLiveButton(false);
                                                showRestartButton(false);
                                            }
                                            showBuffering(false);
                                        }

                                        break;
                                    // Hides the loading indicator and shows the paused icon.
                                    case MediaStatus.PLAYER_STATE_PAUSED:
                                        Log.d(CAST_DEBUG_TAG, "CAST_PLAYER_STATE_PAUSED");
                                        setCastPlayerStateText(
                                            null,
                                            null,
                                            String.format("Cast Player State: PAUSED"),
                                            com.valroto.android.video.player.R.color.limeGreen
                                        );
                                        showBuffering(false);
                                        foxUIMediaController.setPlayPauseImageToggleDrawable(playPauseImageView, false);
                                        break;
                                    // While buffering, isScrubbing is set so that progress updates
                                    // stop moving the time bar until playback resumes.
                                    case MediaStatus.PLAYER_STATE_BUFFERING:
                                        Log.d(CAST_DEBUG_TAG, "CAST_PLAYER_STATE_BUFFERING");
                                        setCastPlayerStateText(
                                            null,
                                            null,
                                            String.format("Cast Player State: BUFFERING"),
                                            com.valroto.android.video.player.R.color.limeGreen
                                        );
                                        showBuffering(true);
                                        isScrubbing = true;
                                        break;
                                }
                            }
                        }
                    }
                    if (foxCastRemoteMediaClientCallback != null) {
                        foxCastRemoteMediaClientCallback.onFoxCastStatusUpdated();
                    }
                }

                @Override
                public void onMetadataUpdated() {
                    // Metadata is read only to log it; the titles follow the current item through
                    // bindTitles.
                    CastSession castSession = getCastSession();
                    String castMetadata = "";
                    if (castSession != null) {
                        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                        if (remoteMediaClient != null) {
                            MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
                            if (mediaInfo != null) {
                                MediaMetadata mediaMetadata = mediaInfo.getMetadata();
                                if (mediaMetadata != null) {
                                    castMetadata = mediaMetadata.zza().toString();
                                }
                            }
                        }
                    }
                    Log.d(CAST_DEBUG_TAG, String.format("onMetadataUpdated: %s", castMetadata));
                }

                @Override
                public void onQueueStatusUpdated() {
                    Log.d(CAST_DEBUG_TAG, "onQueueStatusUpdated");
                }

                @Override
                public void onPreloadStatusUpdated() {
                    Log.d(CAST_DEBUG_TAG, "onPreloadStatusUpdated");
                }

                @Override
                public void onSendingRemoteMediaRequest() {
                    Log.d(CAST_DEBUG_TAG, "onSendingRemoteMediaRequest");
                }

                @Override
                public void onAdBreakStatusUpdated() {
                    Log.d(CAST_DEBUG_TAG, "onAdBreakStatusUpdated");
                }
            };
        }
        //#endregion

        //#region FIELD ACCESSORS / LIFECYCLE / BUSINESS LOGIC

        public RemoteMediaClient.Callback getCallback() {
            return callback;
        }

        /**
         * The views become visible when debug mode is enabled through the password dialog.
         */
        final void showDebug() {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView view : debugViews) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Used at startup and when debug mode is switched off with the tap sequence.
         */
        final void hideDebug() {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView view : debugViews) {
                    view.setVisibility(View.GONE);
                }
            }
        }

        private void setCastVersionText() {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView view : debugViews) {
                    TextView castVersionTextView = view.getCastVersionTextView();
                    if (castVersionTextView != null) {
                        castVersionTextView.setText(String.format("FOX Player-Cast v.%s | Build: %s",
                            "4.8.1-release",
                            4L
                            ));
                    }
                }
            }
        }

        /**
         * Writes the device summary built in onSessionStarted into each debug view.
         */
        private void setCastDeviceText(String castDevice) {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView view : debugViews) {
                    TextView castDeviceTextView = view.getCastDeviceTextView();
                    if (castDeviceTextView != null) {
                        castDeviceTextView.setText(String.format("%s", castDevice));
                    }
                }
            }
        }

        private void setCastSessionText(String castSession) {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView view : debugViews) {
                    TextView castSessionTextView = view.getCastSessionTextView();
                    if (castSessionTextView != null) {
                        castSessionTextView.setText(castSession);
                    }
                }
            }
        }

        /**
         * The colour is a resource id resolved with ContextCompat. The left and right icons are
         * replaced, null clearing them, while the top and bottom icons, indexes 1 and 3 of
         * getCompoundDrawables, are kept.
         */
        private void setCastPlayerStateText(Drawable leftIcon, Drawable rightIcon, String text, int color) {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView view : debugViews) {
                    TextView textView = view.getCastPlayerStateTextView();
                    if (textView != null) {
                        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), color));
                        textView.setText(text);
                        Drawable[] drawables = textView.getCompoundDrawables();
                        textView.setCompoundDrawablesWithIntrinsicBounds(leftIcon, drawables[1], rightIcon, drawables[3]);
                    }
                }
            }
        }

        private void setCastProgressStateText(String text) {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView view : debugViews) {
                    TextView textView = view.getCastPlayerProgressTextView();
                    if (textView != null) {
                        textView.setText(text);
                    }
                }
            }
        }

        private void setCastPlayerAdText(String text) {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView view : debugViews) {
                    TextView textView = view.getCastPlayerAdTextView();
                    if (textView != null) {
                        textView.setText(text);
                    }
                }
            }
        }

        /**
         * Keeps the left, top and bottom compound drawables and replaces only the right one.
         */
        private void setCastPlayerAdTextViewDrawableRight(Drawable rightIcon) {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView view : debugViews) {
                    TextView textView = view.getCastPlayerAdTextView();
                    Drawable[] drawables = textView.getCompoundDrawables();
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], rightIcon, drawables[3]);
                }
            }
        }

        private void setCastStateTextViewDrawableRight(Drawable rightIcon) {
            if (debugViews != null) {
                for (FoxCastPlayerDebugView view : debugViews) {
                    TextView textView = view.getCastStateTextView();
                    Drawable[] drawables = textView.getCompoundDrawables();
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], rightIcon, drawables[3]);
                }
            }
        }
        //#endregion

        //#region OVERRIDES

        /**
         * @see   com.google.android.gms.cast.framework.CastStateListener#onCastStateChanged(int)
         * @param newState new cast state which can be {@link CastState#NOT_CONNECTED}, {@link
         *     CastState#CONNECTING}, {@link CastState#CONNECTED}, or {@link CastState#NO_DEVICES_AVAILABLE}
         */
        @Override
        public void onCastStateChanged(int newState) {
            // Shows the state in the debug views, starts or stops the connecting animation, and
            // then informs the host.
            Log.d(CAST_DEBUG_TAG, CastState.toString(newState));
            if (debugViews != null) {
                for (FoxCastPlayerDebugView view : debugViews) {
                    TextView castStateTextView = view.getCastStateTextView();
                    if (castStateTextView != null) {
                        castStateTextView.setText(String.format("Cast State: %s",
                            CastState.toString(newState)));
                    }
                }
            } if (newState == CastState.CONNECTED) {
                stopAnimation();
            } else if (newState == CastState.CONNECTING) {
                startAnimation();
            } if (foxCastStateListener != null) {
                foxCastStateListener.onFoxCastStateChanged(newState);
            }
        }

        /**
         * @see   com.google.android.gms.cast.framework.SessionManagerListener#onSessionStarting(Session)
         * @param session is of type {@link CastSession}
         */
        @Override
        public void onSessionStarting(Session session) {
            // Reads the device name from the current session rather than the session argument; the
            // host still gets the argument.
            CastSession castSession = getCastSession();
            if (castSession != null) {
                String castDeviceName = getCastDeviceFriendlyName(castSession);
                String stringLiteral = String.format("Cast Session STARTING%s...",
                    (castDeviceName != null) ? " ON " + castDeviceName : "");

                Log.d(CAST_DEBUG_TAG, stringLiteral);
                setCastSessionText(stringLiteral);
            } if (foxCastSessionManagerListener != null) {
                foxCastSessionManagerListener.onFoxCastSessionStarting(session);
            }
        }

        /**
         * @see   com.google.android.gms.cast.framework.SessionManagerListener#onSessionStarted(Session,
         *     java.lang.String)
         * @param session is of type {@link CastSession}
         * @param sessionId is the Session used with {@link CastContext}. This value is only generated
         *     when the Session is first started, and the same ID will be used for the entire Session. A
         *     new sessionId will be generated for each subsequent session.
         */
        @Override
        public void onSessionStarted(Session session, String sessionId) {
            // Builds a one-line summary of the receiver application and device for the debug
            // views. onCreate also calls this for a session that already exists.
            CastSession castSession = getCastSession();
            if (castSession != null) {
                CastDevice castDevice = castSession.getCastDevice();
                String castDeviceName = getCastDeviceFriendlyName(castSession);
                String stringLiteral = String.format("Cast Session Id: %s STARTED%s",
                    sessionId,
                    (castDeviceName != null) ? " on " + castDeviceName : ""
                );
                Log.d(CAST_DEBUG_TAG, stringLiteral);
                setCastSessionText(stringLiteral);
                if (castDevice != null) {
                    String castDeviceString = String.format(
                        "Receiver Application: %s (ID: %s) | Device Name: %s | Model: %s | Id: %s | Version: %s | IP Address: %s",
                        getReceiverApplicationName(castSession),
                        getReceiverApplicationId(castSession),
                        castDeviceName,
                        castDevice.getModelName(),
                        castDevice.getDeviceId(),
                        castDevice.getDeviceVersion(),
                        castDevice.getInetAddress().getHostAddress()
                    );
                    Log.d(CAST_DEBUG_TAG, castDeviceString);
                    setCastDeviceText(castDeviceString);
                    setCastVersionText();
                }
            } if (foxCastSessionManagerListener != null) {
                foxCastSessionManagerListener.onFoxCastSessionStarted(session, sessionId);
            }
        }

        /**
         * @see   com.google.android.gms.cast.framework.SessionManagerListener#onSessionStartFailed(Session,
         *     int)
         * @param session is of type {@link CastSession}
         * @param errorCode is integer code of reason failure
         */
        @Override
        public void onSessionStartFailed(Session session, int errorCode) {
            // CastStatusCodes turns the error code into readable text for the log and the debug
            // view.
            String stringLiteral = String.format("Cast Session START FAILED: %s",
                CastStatusCodes.getStatusCodeString(errorCode));
            Log.d(CAST_DEBUG_TAG, stringLiteral);
            setCastSessionText(stringLiteral);
            if (foxCastSessionManagerListener != null) {
                foxCastSessionManagerListener.onFoxCastSessionStartFailed(session, errorCode);
            }
        }

        /**
         * @see   com.google.android.gms.cast.framework.SessionManagerListener#onSessionEnding(Session)
         * @param session is of type {@link CastSession}
         */
        @Override
        public void onSessionEnding(Session session) {
            // Only the debug text changes before the host is told; teardown happens in
            // onSessionEnded.
            CastSession castSession = getCastSession();
            String string = String.format("Cast Session ENDING on %s",
                getCastDeviceFriendlyName(castSession));

            Log.d(CAST_DEBUG_TAG, string);
            setCastSessionText(string);
            if (foxCastSessionManagerListener != null) {
                foxCastSessionManagerListener.onFoxCastSessionEnding(session);
            }
        }

        /**
         * @see   com.google.android.gms.cast.framework.SessionManagerListener#onSessionEnded(Session,
         *     int)
         * @param session is of type {@link CastSession}
         * @param error is integer code of reason session ended
         */
        @Override
        public void onSessionEnded(Session session, int error) {
            // Stops receiver playback, drops the shared film strip, hides the controls, tells the
            // host with the last streamMedia, unregisters every listener, clears this listener's
            // field, then calls releaseInstance() and closes the screen.
            getCastSession();

            String stringLiteral = String.format("Cast Session ENDED: %s",
                CastStatusCodes.getStatusCodeString(error));
            Log.d(CAST_DEBUG_TAG, stringLiteral);
            setCastSessionText(stringLiteral);

            if (getCastSession() != null && getCastSession().getRemoteMediaClient() != null) {
                getCastSession().getRemoteMediaClient().stop();
            }
            filmStripUtility.setFilmStrip(null);
            hideAllControls();
            if (foxCastSessionManagerListener != null) {
                foxCastSessionManagerListener.onFoxCastSessionEnded(session, error, streamMedia);
            }
            removeCastEventListeners();
            castPlayerEventListener = null;
            releaseInstance();
            finish();
        }

        /**
         * @see   com.google.android.gms.cast.framework.SessionManagerListener#onSessionResuming(Session,
         *     java.lang.String)
         * @param session is of type {@link CastSession}
         * @param sessionId is the Session used with {@link CastContext}. This value is only generated
         *     when the Session is first started, and the same ID will be used for the entire Session. A
         *     new sessionId will be generated for each subsequent session.
         */
        @Override
        public void onSessionResuming(Session session, String sessionId) {
            // Only updates the debug text and informs the host; the controls are left as they are.
            String string = String.format("Cast Session Id: %s RESUMING on %s",
                sessionId,
                getCastDeviceFriendlyName(getCastSession()));
            Log.d(CAST_DEBUG_TAG, string);
            setCastSessionText(string);
            if (foxCastSessionManagerListener != null) {
                foxCastSessionManagerListener.onFoxCastSessionResuming(session, sessionId);
            }
        }

        /**
         * @see   com.google.android.gms.cast.framework.SessionManagerListener#onSessionResumed(Session,
         *     boolean)
         * @param session is of type {@link CastSession}
         * @param wasSuspended whether the session resumed from suspension
         */
        @Override
        public void onSessionResumed(Session session, boolean wasSuspended) {
            // The debug text shows whether the session came back from suspension.
            CastSession castSession = getCastSession();
            String string = String.format("Cast Session RESUMED on %s from SUSPENSION?: %s",
                getCastDeviceFriendlyName(castSession),
                (wasSuspended) ? "TRUE" : "FALSE");
            Log.d(CAST_DEBUG_TAG, string);
            setCastSessionText(string);
            if (foxCastSessionManagerListener != null) {
                foxCastSessionManagerListener.onFoxCastSessionResumed(session, wasSuspended);
            }
        }

        /**
         * @see   com.google.android.gms.cast.framework.SessionManagerListener#onSessionResumeFailed(Session,
         *     int)
         * @param session is of type {@link CastSession}
         * @param errorCode is integer code of reason failure
         */
        @Override
        public void onSessionResumeFailed(Session session, int errorCode) {
            // Shows the status-code text and informs the host; the screen stays open.
            String string = String.format("Cast Session RESUME FAILED: %s",
                CastStatusCodes.getStatusCodeString(errorCode));
            Log.d(CAST_DEBUG_TAG, string);
            setCastSessionText(string);
            if (foxCastSessionManagerListener != null) {
                foxCastSessionManagerListener.onFoxCastSessionResumeFailed(session, errorCode);
            }
        }

        /**
         * @see   com.google.android.gms.cast.framework.SessionManagerListener#onSessionSuspended(Session,
         *     int)
         * @param session is of type {@link CastSession}
         * @param reason is integer code of reason session suspended
         */
        @Override
        public void onSessionSuspended(Session session, int reason) {
            // The status-code text describes the suspend reason; the controls are left as they
            // are.
            getCastSession();

            String stringLiteral = String.format("Cast Session SUSPENDED: %s",
                CastStatusCodes.getStatusCodeString(reason));
            Log.d(CAST_DEBUG_TAG, stringLiteral);
            setCastSessionText(stringLiteral);

            if (foxCastSessionManagerListener != null) {
                foxCastSessionManagerListener.onFoxCastSessionSuspended(session, reason);
            }
        }

        /**
         * @see   com.google.android.gms.cast.framework.media.RemoteMediaClient.ProgressListener#onProgressUpdated(long,
         *     long)
         * @param progressMs is the progress
         * @param durationMs is the duration
         */
        @Override
        public void onProgressUpdated(long progressMs, long durationMs) {
            // Runs every 1000 ms. The position is written into streamMedia so a later reload in
            // loadMediaItem starts from where the receiver was.
            String string = String.format("Cast Session Progress: Position: %s | Duration:- %s",
                progressMs,
                durationMs);
            Log.d(CAST_DEBUG_TAG, string);
            setCastProgressStateText(string);
            if (streamMedia != null) {
                streamMedia.setContentPosition(progressMs);
            }
            if (foxCastRemoteMediaClientProgressListener != null) {
                foxCastRemoteMediaClientProgressListener.onFoxCastProgressUpdated(progressMs, durationMs);
            }
        }

        /*
         * Receiver message parser; forwards every message to the registered FoxCastMessageReceivedCallback.
         */
        @Override
        public void onMessageReceived(CastDevice castDevice, String namespace, String message) {

            // This text stays only when the namespace or the message is null.
            String string = "ERROR: null";
            if (namespace != null && message != null) {
                switch (namespace) {
                    // mediaStart marks the cast state line with an icon: stream type 2 gives the
                    // live-asset icon, any other type the VOD-asset icon.
                    case "urn:x-cast:com.FNG.mediaStart":
                        string = String.format("MEDIASTART: %s", message);
                        Log.d(CAST_DEBUG_TAG, string);
                        CastSession castSession = getCastSession();
                        if (castSession != null) {
                            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                            if (remoteMediaClient != null) {
                                MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
                                if (mediaInfo != null) {
                                    setCastStateTextViewDrawableRight(
                                        ContextCompat.getDrawable(
                                        getApplicationContext(),

                                        mediaInfo.getStreamType() == 2
                                        ? com.valroto.android.video.player.R.drawable.player_vector_debug_asset_live
                                        : com.valroto.android.video.player.R.drawable.player_vector_debug_asset_vod
                                    ));
                                }
                            }
                        }
                        break;
                    case "urn:x-cast:com.FNG.mediaComplete":
                        string = String.format("MEDIACOMPLETE: %s", message);
                        Log.d(CAST_DEBUG_TAG, string);
                        break;
                    // errorAnnounce and toSender are handled the same way: the raw message is
                    // shown in red with error icons at both ends.
                    case "urn:x-cast:com.FNG.errorAnnounce":
                    case "urn:x-cast:com.FNG.toSender":
                        string = String.format("ERROR: %s", message);
                        Log.e(CAST_DEBUG_TAG, string);
                        setCastPlayerStateText(ContextCompat.getDrawable(getApplicationContext(), com.valroto.android.video.player.R.drawable.player_vector_debug_playback_error),
                            getDrawable(com.valroto.android.video.player.R.drawable.player_vector_debug_error),
                            message,
                            com.valroto.android.video.player.R.color.red);
                        break;
                    default:
                        break;
                }
            }

            Log.d(CAST_DEBUG_TAG, message);
            // Every message is forwarded to the host whatever its namespace, including ones not
            // handled above.
            if (foxCastMessageReceivedCallback != null) {
                foxCastMessageReceivedCallback.onFoxCastMessageReceived(castDevice, namespace, message);
            }
        }
        //#endregion
    }
}
