/*
 * A player fragment that collects callback listeners, client properties and an analytics listener
 * from the host it attaches to, and passes them to its base class through protected getters.
 * newInstance packs the parameters into an arguments bundle using the base helper. onAttach then
 * captures whichever interfaces the host context implements, and the two setters can replace the
 * back-button and analytics listeners afterwards. Every cast session callback is accepted with an
 * empty body, so session changes trigger nothing here.
 */
package com.valroto.android.video.playback.player.ext.mobile;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.DefaultPlayerFragmentParameters;
import com.valroto.android.video.player.DefaultPlayerFragmentPlayItemParameters;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.google.android.gms.cast.framework.Session;

public class FoxPlayerFragment extends FoxPlayerBaseFragment {

    /**
     * Each field stays null until the attaching context implements the matching interface or a
     * setter supplies a value.
     */
    @Nullable
    private FoxPlayer.EventListener           eventListener;
    @Nullable
    private FoxPlayer.OnFullScreenClickedListener fullScreenClickedListener;
    @Nullable
    private FoxPlayer.OnBackButtonClickedListener backButtonClickedListener;
    @Nullable
    private FoxPlayer.OnControlsVisibilityChangedListener controlsVisibilityChangedListener;
    @Nullable
    private FoxPlayer.OnMuteButtonClickedListener muteButtonClickedListener;
    @Nullable
    private FoxClientProperties foxClientProperties;
    @Nullable
    private FoxVideoAnalyticsListener foxVideoAnalyticsListener;

    public static FoxPlayerFragment newInstance(@NonNull final DefaultPlayerFragmentParameters playerFragmentParameters) {
        final Bundle args = new Bundle();
        // The cast requires the play item parameters to be
        // DefaultPlayerFragmentPlayItemParameters; any other type throws ClassCastException here,
        // before the fragment exists.
        addBaseFragmentArgs(args, playerFragmentParameters, (DefaultPlayerFragmentPlayItemParameters) playerFragmentParameters.getPlayItemParameters());

        final FoxPlayerFragment fragment = new FoxPlayerFragment();
        // Parameters travel in the arguments bundle rather than in fields, so the system can
        // restore them when it recreates the fragment with its no-argument constructor.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        // Android requires the super call; skipping it makes the framework throw when attachment
        // completes.
        super.onAttach(context);

        // The checks are independent, not an else-if chain. For example, a host implementing only
        // EventListener and FoxClientProperties fills those two fields and leaves the other five
        // null.
        if (context instanceof FoxPlayer.EventListener) {
            eventListener = (FoxPlayer.EventListener) context;
        }
        if (context instanceof FoxPlayer.OnFullScreenClickedListener) {
            fullScreenClickedListener = (FoxPlayer.OnFullScreenClickedListener) context;
        }
        if (context instanceof FoxPlayer.OnBackButtonClickedListener) {
            backButtonClickedListener = (FoxPlayer.OnBackButtonClickedListener) context;
        }
        if (context instanceof FoxPlayer.OnControlsVisibilityChangedListener) {
            controlsVisibilityChangedListener = (FoxPlayer.OnControlsVisibilityChangedListener) context;
        }
        if (context instanceof FoxPlayer.OnMuteButtonClickedListener) {
            muteButtonClickedListener = (FoxPlayer.OnMuteButtonClickedListener) context;
        }
        if (context instanceof FoxClientProperties) {
            foxClientProperties = (FoxClientProperties) context;
        }
        if (context instanceof FoxVideoAnalyticsListener) {
            foxVideoAnalyticsListener = (FoxVideoAnalyticsListener) context;
        }
    }

    /**
     * The eight cast session overrides are intentionally empty, so starting, resuming, suspending
     * or ending a session changes nothing in this fragment.
     */
    @Override
    public void onSessionEnded(@NonNull final Session session, final int error) {
    }

    @Override
    public void onSessionResumed(@NonNull final Session session, final boolean wasSuspended) {
    }

    @Override
    public void onSessionResumeFailed(@NonNull final Session session, final int error) {
    }

    @Override
    public void onSessionStarted(@NonNull final Session session, @NonNull final String sessionId) {
    }

    @Override
    public void onSessionStartFailed(@NonNull final Session session, final int error) {
    }

    @Override
    public void onSessionEnding(@NonNull final Session session) {
    }

    @Override
    public void onSessionResuming(@NonNull final Session session, @NonNull final String sessionId) {
    }

    @Override
    public void onSessionSuspended(@NonNull final Session session, final int reason) {
    }

    /**
     * A value set here survives a later onAttach only if the new context does not implement
     * OnBackButtonClickedListener; otherwise onAttach overwrites it.
     */
    public void setBackButtonClickedListener(@Nullable final FoxPlayer.OnBackButtonClickedListener backButtonClickedListener) {
        this.backButtonClickedListener = backButtonClickedListener;
    }

    /**
     * This follows the same rule as the back-button setter: a context implementing
     * FoxVideoAnalyticsListener replaces this value on the next attach.
     */
    public void setFoxVideoAnalyticsListener(@Nullable final FoxVideoAnalyticsListener foxVideoAnalyticsListener) {
        this.foxVideoAnalyticsListener = foxVideoAnalyticsListener;
    }

    /**
     * Each getter returns the stored field as is, so the base class receives null whenever neither
     * onAttach nor a setter supplied a value.
     */
    @Override
    @Nullable
    protected FoxPlayer.OnMuteButtonClickedListener getMuteButtonClickedListener() {
        return muteButtonClickedListener;
    }

    @Override
    @Nullable
    protected FoxPlayer.EventListener getEventListener() {
        return eventListener;
    }

    @Override
    @Nullable
    protected FoxPlayer.OnFullScreenClickedListener getFullScreenClickedListener() {
        return fullScreenClickedListener;
    }

    @Override
    @Nullable
    protected FoxPlayer.OnBackButtonClickedListener getBackButtonClickedListener() {
        return backButtonClickedListener;
    }

    @Override
    @Nullable
    protected FoxPlayer.OnControlsVisibilityChangedListener getControlsVisibilityChangedListener() {
        return controlsVisibilityChangedListener;
    }

    @Override
    @Nullable
    protected FoxClientProperties getClientProperties() {
        return foxClientProperties;
    }

    @Override
    @Nullable
    protected FoxVideoAnalyticsListener getVideoAnalyticsListener() {
        return foxVideoAnalyticsListener;
    }
}
