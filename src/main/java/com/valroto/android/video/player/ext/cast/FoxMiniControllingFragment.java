/*
 * Shows a compact cast mini controller and switches its controls between a VOD set (rewind,
 * play/pause, forward, progress bar) and a live set (a stop-casting button), based on the remote
 * media's stream type. sessionConnected and sessionEnded drive it. Connecting sets the device
 * subtitle, binds metadata, picks a control set or a no-media layout, and registers a
 * RemoteMediaClient callback whose status updates re-run that choice. Ending hides the view and
 * removes the callback and the progress listener from the client they were added to. Both
 * callbacks use views found in onCreateView, so they rely on it having run.
 */
package com.valroto.android.video.player.ext.cast;

import com.valroto.android.video.player.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.valroto.android.video.player.FoxPlayerTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements TimeBar but draws nothing itself; the visible bar is progressBar, which is driven by
 * TimeBarUIController and configureAdBreaks.
 */
public class FoxMiniControllingFragment extends Fragment implements MiniControllerListener, TimeBar {

    private ImageView keyArtImageView;
    private TextView titleTextView;
    private TextView subtitleTextView;
    private ImageView rewindButton;
    private ImageView togglePlaybackButton;
    private ImageView fastForwardButton;
    private ImageView stopCastingButton;
    private UIMediaMiniController uiMediaMiniController;
    /**
     * Its referenced ids are swapped to the control set not in use (live ids in VOD mode, VOD ids
     * in live mode), so the group's visibility from the layout is applied to those views.
     */
    private Group forceGoneGroup;
    private View view;

    //Live
    private FoxPlayerTimeBar progressBar;
    private ProgressBar loadingIndicator;
    private TimeBarUIController timeBarUIController;
    /**
     * These are kept as int arrays because Group.setReferencedIds takes int[].
     */
    private int[] vodControlIds;
    private int[] liveControlIds;
    /**
     * The matching views are looked up once in onCreateView, so each mode's visibility can be set
     * in one loop.
     */
    private ArrayList<View> vodControls;
    private ArrayList<View> liveControls;

    private Context context;
    /**
     * The key art size in pixels, read from dimension resources and passed in the ImageHints of
     * the image binding.
     */
    private int width;
    private int height;

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
    }

    @Nullable
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fox_cast_mini_controller, container);
        // Replaces the layout params so the controller fills the width and wraps its height.
        if (view != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        }

        // Hidden until a session connects.
        view.setVisibility(View.GONE);
        forceGoneGroup = view.findViewById(R.id.group_force_gone);
        rewindButton = view.findViewById(R.id.mini_rewind_button);
        togglePlaybackButton = view.findViewById(R.id.mini_toggle_playback_button);
        fastForwardButton = view.findViewById(R.id.mini_forward_button);
        progressBar = view.findViewById(R.id.exo_progress);
        timeBarUIController = new TimeBarUIController(progressBar);
        loadingIndicator = view.findViewById(R.id.loading_indicator);
        stopCastingButton = view.findViewById(R.id.stop_casting_button);

        // Controls for a buffered stream; exo_progress is the FoxPlayerTimeBar.
        vodControlIds = new int[]{
                R.id.mini_rewind_button,
                R.id.mini_toggle_playback_button,
                R.id.mini_forward_button,
                R.id.exo_progress
        };

        // Live mode offers only the stop-casting button.
        liveControlIds = new int[]{
                R.id.stop_casting_button
        };

        vodControls = new ArrayList<>();
        for (int vodControlId : vodControlIds)
            vodControls.add(view.findViewById(vodControlId));

        liveControls = new ArrayList<>();
        for (int liveControlId : liveControlIds)
            liveControls.add(view.findViewById(liveControlId));

        keyArtImageView = view.findViewById(R.id.key_art);
        width = getResources().getDimensionPixelSize(R.dimen.cast_mini_controller_icon_width);
        height = getResources().getDimensionPixelSize(R.dimen.cast_mini_controller_icon_height);

        titleTextView = view.findViewById(R.id.mini_title);
        subtitleTextView = view.findViewById(R.id.subtitle_view);

        // Cached for ContextCompat.getDrawable in bindVodMiniPlayerControls.
        context = getContext();

        // UIMediaMiniController binds views to the current remote media. MiniUIController is built
        // around this fragment, which implements MiniControllerListener, and is bound to the root
        // view.
        uiMediaMiniController = new UIMediaMiniController(this.getActivity());
        MiniUIController uiController = new MiniUIController(this);
        uiMediaMiniController.bindViewToUIController(view, uiController);
        return view;
    }

    private void bindViewsToMetaData() {
        // The key art tracks the current item, sized by width and height, with a placeholder
        // drawable.
        uiMediaMiniController.bindImageViewToImageOfCurrentItem(keyArtImageView, new ImageHints(2, width, height), R.drawable.cast_album_art_placeholder);
        uiMediaMiniController.bindTextViewToMetadataOfCurrentItem(titleTextView, "com.google.android.gms.cast.metadata.TITLE");

        // Our title will start scrolling after this call.
        titleTextView.setSelected(true);
    }

    private void unbindViewsFromMetaData() {
        // Clears what bindViewsToMetaData showed; used when a session connects with nothing
        // playing.
        keyArtImageView.setImageDrawable(null);
        titleTextView.setText("");
    }

    private void bindVodMiniPlayerControls() {
        uiMediaMiniController.bindViewToLaunchExpandedController(view);
        // Rewind and forward each jump 15000 ms, that is, 15 seconds per tap.
        uiMediaMiniController.bindViewToRewind(rewindButton, 15000L);
        // The loadingIndicator is passed as the toggle's loading view.
        uiMediaMiniController.bindImageViewToPlayPauseToggle(togglePlaybackButton, ContextCompat.getDrawable(context, R.drawable.exo_controls_play),
                ContextCompat.getDrawable(context, R.drawable.exo_controls_pause), null, loadingIndicator, false);
        uiMediaMiniController.bindViewToForward(fastForwardButton, 15000L);

        setVisibility(vodControls, View.VISIBLE);

        // Any earlier progress listener is removed before a new one is made. Every non-ad PLAYING
        // status in VOD mode rebinds through here, so without this step listeners would stack up
        // on the client.
        if (getCastSession() != null && getCastSession().getRemoteMediaClient() != null && progressListener != null)
            getCastSession().getRemoteMediaClient().removeProgressListener(progressListener);
        // Receives the position and duration in ms. Because it is added with a 1000 ms period, the
        // bar updates about once a second.
        progressListener = (position, duration) -> timeBarUIController.configureMiniTimeBar(position, duration);

        if (getCastSession() != null && getCastSession().getRemoteMediaClient() != null)
            getCastSession().getRemoteMediaClient().addProgressListener(progressListener, 1000L);
    }

    private void unbindVodMiniPlayerControls() {
        setVisibility(vodControls, View.GONE);
        // Rebinding with transparent drawables blanks the toggle's icons while the VOD controls
        // are hidden.
        uiMediaMiniController.bindImageViewToPlayPauseToggle(togglePlaybackButton, new ColorDrawable(Color.TRANSPARENT),
                new ColorDrawable(Color.TRANSPARENT), null, loadingIndicator, false);

        if (getCastSession() != null && getCastSession().getRemoteMediaClient() != null && progressListener != null)
            getCastSession().getRemoteMediaClient().removeProgressListener(progressListener);
    }

    private void bindLiveMiniPlayerControls() {
        uiMediaMiniController.bindViewToLaunchExpandedController(view);
        // Passing true to endCurrentSession also stops the receiver application, not just this
        // sender's connection.
        stopCastingButton.setOnClickListener(view -> CastContext.getSharedInstance().getSessionManager().endCurrentSession(true));
        setVisibility(liveControls, View.VISIBLE);
    }

    private void unbindLiveMiniPlayerControls() {
        stopCastingButton.setOnClickListener(null);
        setVisibility(liveControls, View.GONE);
    }

    private void bindNoMediaControls() {
        stopCastingButton.setOnClickListener(view -> CastContext.getSharedInstance(getActivity()).getSessionManager().endCurrentSession(true));
        stopCastingButton.setVisibility(View.VISIBLE);
    }

    private void unBindNoMediaControls() {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        stopCastingButton.setVisibility(View.INVISIBLE);
        stopCastingButton.setOnClickListener(null);
    }

    /**
     * Shows the controller and picks its controls by stream type. Type 2 sends the VOD ids to the
     * group, makes the VOD views INVISIBLE and the stop button VISIBLE, then binds the live
     * controls. Type 1 does the reverse, then seeds the time bar and loads the ad markers. Any
     * other value shows the VOD views with the live ids in the group, and binds or unbinds no
     * listeners.
     */
    public void useControlsNoStreamMedia(int mediaStreamType) {
        //We have a session, show the controller.
        view.setVisibility(View.VISIBLE);

        // 1: buffered (VOD) stream, 2: live stream, -1: invalid stream type
        switch (mediaStreamType) {
            case 1:
                setVisibility(vodControls, View.VISIBLE);
                forceGoneGroup.setReferencedIds(liveControlIds);
                unBindNoMediaControls();
                unbindLiveMiniPlayerControls();
                // Unbinding the no-media and live handlers first leaves only the VOD bindings
                // active. bindVodMiniPlayerControls also re-adds the progress listener.
                bindVodMiniPlayerControls();

                // Seeds the bar at once instead of waiting up to a second for the first progress
                // tick.
                if (getCastSession().getRemoteMediaClient() != null) {
                    timeBarUIController.configureMiniTimeBar(getCastSession().getRemoteMediaClient().getApproximateStreamPosition(), getCastSession().getRemoteMediaClient().getStreamDuration());
                    configureAdBreaks();
                }
                return;
            case 2:
                forceGoneGroup.setReferencedIds(vodControlIds);
                setVisibility(vodControls, View.INVISIBLE);
                setVisibility(liveControls, View.VISIBLE);
                unBindNoMediaControls();
                unbindVodMiniPlayerControls();
                bindLiveMiniPlayerControls();
                return;
            case -1:
                setVisibility(vodControls, View.VISIBLE);
                forceGoneGroup.setReferencedIds(liveControlIds);
                break;
            default:
                break;
        }

        setVisibility(vodControls, View.VISIBLE);
        forceGoneGroup.setReferencedIds(liveControlIds);
    }

    private void setVisibility(List<View> views, int visibility) {
        for (View view : views)
            view.setVisibility(visibility);
    }

    /**
     * Queries the shared CastContext on every call rather than caching, and returns null when
     * there is no session manager or no current session. Callers null-check before use.
     */
    private CastSession getCastSession() {
        CastContext castContext = CastContext.getSharedInstance();
        if (castContext != null) {
            SessionManager sessionManager = CastContext.getSharedInstance(getContext()).getSessionManager();
            if (sessionManager == null) return null;
            return sessionManager.getCurrentCastSession();
        }
        return null;
    }

    /**
     * These keep the exact instances so that removal targets the client the callback was
     * registered on, even if getCastSession later returns another session or none.
     */
    private RemoteMediaClient.ProgressListener progressListener;
    private RemoteMediaClient.Callback registeredCallback;
    private RemoteMediaClient registeredClient;

    private void setupEventListener() {
        if (getCastSession() != null && getCastSession().getRemoteMediaClient() != null) {

            // Removes the callback from an earlier connect, so a reconnect doesn't leave two
            // callbacks on the old client.
            if (registeredCallback != null && registeredClient != null)
                registeredClient.unregisterCallback(registeredCallback);

            registeredCallback = new RemoteMediaClient.Callback() {
                @Override
                public void onStatusUpdated() {
                    super.onStatusUpdated();

                    // The status is read from the current session on each update. A null status
                    // means there is nothing to act on.
                    MediaStatus mediaStatus = getCastSession().getRemoteMediaClient().getMediaStatus();
                    if (mediaStatus == null) return;

                    switch (mediaStatus.getPlayerState()) {
                        case MediaStatus.PLAYER_STATE_BUFFERING:
                            Log.d("ExpandedStatus: ", "CAST_PLAYER_STATE_BUFFERING");
                            // Buffering shows the spinner; PLAYING hides it again.
                            loadingIndicator.setVisibility(View.VISIBLE);
                            break;
                        case MediaStatus.PLAYER_STATE_UNKNOWN:
                            Log.d("ExpandedStatus: ", "CAST_PLAYER_STATE_UNKNOWN");
                            break;
                        case MediaStatus.PLAYER_STATE_PAUSED:
                            Log.d("ExpandedStatus: ", "CAST_PLAYER_STATE_PAUSED");
                            break;
                        case MediaStatus.PLAYER_STATE_IDLE:
                            Log.d("ExpandedStatus: ", "CAST_PLAYER_STATE_IDLE");
                            break;
                        case MediaStatus.PLAYER_STATE_PLAYING:
                            Log.d("ExpandedStatus: ", "CAST_PLAYER_STATE_PLAYING");
                            loadingIndicator.setVisibility(View.INVISIBLE);

                            // Hide seeking controls while an ad plays in a buffered (VOD) stream
                            if (mediaStatus.isPlayingAd() && getCastSession().getRemoteMediaClient().getMediaInfo().getStreamType() == 1) {
                                rewindButton.setVisibility(View.INVISIBLE);
                                fastForwardButton.setVisibility(View.INVISIBLE);
                            } else
                                useControlsNoStreamMedia(getCastSession().getRemoteMediaClient().getMediaInfo().getStreamType());

                            break;
                    }
                }
            };

            registeredClient = getCastSession().getRemoteMediaClient();
            registeredClient.registerCallback(registeredCallback);
        }
    }

    /**
     * Status changes are handled by the RemoteMediaClient callback from setupEventListener
     * instead.
     */
    @Override
    public void statusUpdated() {

    }

    //region adBreaks
    private List<AdBreakInfo> adBreaks;
    private boolean[] adBreaksPlayed;

    /**
     * Marks each ad break start on the progress bar as not yet played. For example, breaks at 0
     * and 600000 ms give positions {0, 600000}, played {false, false} and a count of 2. No breaks
     * gives empty arrays and a count of 0.
     */
    public void configureAdBreaks() {
        adBreaks = getCastSession().getRemoteMediaClient().getCurrentItem().getMedia().getAdBreaks();
        // A null list becomes an empty one, so the arrays below get size 0.
        if (adBreaks == null)
            adBreaks = new ArrayList<>();
        adBreaksPlayed = new boolean[adBreaks.size()];
        Arrays.fill(adBreaksPlayed, false);

        long[] playbackPositions = new long[adBreaks.size()];
        for (int i = 0; i < adBreaks.size(); i++)
            playbackPositions[i] = adBreaks.get(i).getPlaybackPositionInMs();

        progressBar.setAdGroupTimesMs(playbackPositions, adBreaksPlayed, playbackPositions.length);
    }
    //endregion adBreaks

    @Override
    public void sessionEnded() {
        // Hides the controller and removes the callback and the progress listener from the client
        // they were added to. The progressListener field is left set, so the next VOD bind first
        // removes it from the then-current client.
        view.setOnClickListener(null);
        view.setVisibility(View.GONE);

        if (registeredClient != null) {
            if (registeredCallback != null)
                registeredClient.unregisterCallback(registeredCallback);
            if (progressListener != null)
                registeredClient.removeProgressListener(progressListener);
            registeredClient = null;
            registeredCallback = null;
        }

        // The ad state is dropped; the next VOD bind rebuilds it through configureAdBreaks.
        adBreaks = null;
        adBreaksPlayed = null;
    }

    @Override
    public void sessionConnected() {

        // The subtitle is set only when the session has a device.
        if (getCastDeviceFriendlyName(getCastSession()) != null) {
            String friendlyName = getCastDeviceFriendlyName(getCastSession());
            // For example, a device named "Living Room" gives "CONNECTED TO LIVING ROOM".
            String subtitle = String.format("CONNECTED%s", friendlyName != null ? " TO " + friendlyName : "");
            setSubtitle(subtitle);
        }

        if (uiMediaMiniController != null)
            bindViewsToMetaData();

        // When something is playing, the stream type picks the controls. Otherwise all mode
        // bindings and the metadata are removed, and only the stop button is offered while the
        // controller stays visible.
        if (getCastSession() != null && getCastSession().getRemoteMediaClient() != null && getCastSession().getRemoteMediaClient().isPlaying())
            useControlsNoStreamMedia(getCastSession().getRemoteMediaClient().getMediaInfo().getStreamType());
        else {
            unbindLiveMiniPlayerControls();
            unbindVodMiniPlayerControls();

            unbindViewsFromMetaData();
            bindNoMediaControls();
            view.setVisibility(View.VISIBLE);
        }

        // The callback is registered after the controls are chosen, so later status updates re-run
        // the choice from this state.
        setupEventListener();
    }

    private void setSubtitle(String subtitle) {
        subtitleTextView.setText(subtitle);
        // The selected state lets a marquee-ellipsized TextView scroll.
        subtitleTextView.setSelected(true);
    }

    private String getCastDeviceFriendlyName(CastSession castSession) {
        if (castSession != null) {
            if (castSession.getCastDevice() != null) {
                // Upper-cased to match the upper-case subtitle text.
                return castSession.getCastDevice().getFriendlyName().toUpperCase();
            }
        }
        return null;
    }

    /**
     * This TimeBar implementation stores nothing and acts on none of its calls.
     */
    @Override
    public void addListener(OnScrubListener listener) {

    }

    @Override
    public void removeListener(OnScrubListener listener) {

    }

    @Override
    public void setAdGroupTimesMs(@Nullable long[] adGroupTimesMs, @Nullable boolean[] playedAdGroups, int adGroupCount) {

    }

    @Override
    public void setPosition(long position) {

    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {

    }

    @Override
    public void setDuration(long duration) {

    }

    /**
     * Returns 0 as the preferred update delay.
     */
    @Override
    public long getPreferredUpdateDelay() {
        return 0;
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void setKeyTimeIncrement(long time) {

    }

    @Override
    public void setKeyCountIncrement(int count) {

    }
}
