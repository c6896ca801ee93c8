package com.valroto.android.video.player.ext.cast;

import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.loaders.FilmStripLoader;

import java.util.Objects;

/**
 * Process-wide holder for cast loaders, cast listener callbacks and the closed-caption flag, so
 * one screen can read what another set. Every field stays null or false until its setter runs.
 */
public class ExpandedControlsUtility {
    /**
     * Created when the class loads. The constructor check passes for this first creation only,
     * because the field is still null at that moment.
     */
    private static volatile ExpandedControlsUtility sSoleInstance = new ExpandedControlsUtility();    //The lone instance of this class
    private FilmStripLoader filmStripLoader;
    private CastResumeLoader resumeLoader;
    private CastPlaybackLoader castLoader;
    private StreamFilmStrip filmStrip;
    private FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientCallback remoteMediaClientCallback;
    private FoxExpandedControlsActivity.FoxCastEventListener.FoxCastStateListener castStateListener;
    private FoxExpandedControlsActivity.FoxCastEventListener.FoxCastMessageReceivedCallback messageReceivedCallback;
    private FoxExpandedControlsActivity.FoxCastEventListener.FoxCastSessionManagerListener castSessionManagerListener;
    private FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientProgressListener remoteMediaClientProgressListener;
    private boolean isFilmStripLoading;
    private boolean isClosedCaptions;

    /**
     * Private constructor, use getInstance()
     */
    private ExpandedControlsUtility() {
        // Any later construction, for example through reflection, finds the field already set and
        // throws.
        if (sSoleInstance != null) { //if there is already an instance, don't allow another.
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * @return ExpandedControlsUtility instance
     */
    public static synchronized ExpandedControlsUtility getInstance() {
        // The field is filled when the class loads, so this returns that same instance.
        // synchronized keeps the null path to a single creation.
        if (sSoleInstance == null) {
            sSoleInstance = new ExpandedControlsUtility();    //create a new object if none exists
        }
        return sSoleInstance;
    }

    /**
     * Sets the FilmStrip Loader
     * @param filmStripLoader a FilmStrip loader
     * @throws IllegalArgumentException if the loader is null
     */
    public void setFilmStripLoader(FilmStripLoader filmStripLoader) throws IllegalArgumentException {
        // Objects.equals with null is true only for a null argument. Any non-null loader is
        // accepted and replaces the one stored before.
        if (Objects.equals(filmStripLoader, null))
            throw new IllegalArgumentException("Film Strip argument is required");

        this.filmStripLoader = filmStripLoader;
    }

    /**
     * Package-private. Returns null until setFilmStripLoader has been called.
     */
    FilmStripLoader getFilmStripLoader() {
        return filmStripLoader;
    }

    /**
     * Set the Resume Loader
     * @param resumeLoader a CastResumeLoader
     * @throws IllegalArgumentException if the loader is null
     */
    public void setResumeLoader(CastResumeLoader resumeLoader) throws IllegalArgumentException {
        if (Objects.equals(resumeLoader, null))
            throw new IllegalArgumentException("Loader argument is required");

        this.resumeLoader = resumeLoader;
    }

    /**
     * @param isClosedCaptions - a boolean value to indicate if closed captions are enabled for the current media stream
     */
    public void setIsClosedCaptions(boolean isClosedCaptions) { this.isClosedCaptions = isClosedCaptions; }

    /**
     * @return Returns the current closed captions state of the stream should true or false
     */
    public boolean getIsClosedCaptions() { return this.isClosedCaptions; }

    /**
     * Returns null until setResumeLoader has been called.
     */
    CastResumeLoader getResumeLoader() {
        return this.resumeLoader;
    }

    /**
     * Set the Cast Loader
     * @param castLoader a CastPlaybackLoader
     * @throws IllegalArgumentException if the loader is null
     */
    public void setCastLoader(CastPlaybackLoader castLoader) throws IllegalArgumentException {
        if (Objects.equals(castLoader, null))
            throw new IllegalArgumentException("Loader argument is required");

        this.castLoader = castLoader;
    }

    CastPlaybackLoader getCastLoader() { return this.castLoader; }

    public FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientCallback getRemoteMediaClientCallback() {
        return remoteMediaClientCallback;
    }

    /**
     * Unlike the loader setters, the listener setters accept null, which clears the stored
     * listener.
     */
    public void setRemoteMediaClientCallback(FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientCallback remoteMediaClientCallback) {
        this.remoteMediaClientCallback = remoteMediaClientCallback;
    }

    public FoxExpandedControlsActivity.FoxCastEventListener.FoxCastStateListener getCastStateListener() {
        return castStateListener;
    }

    public void setCastStateListener(FoxExpandedControlsActivity.FoxCastEventListener.FoxCastStateListener castStateListener) {
        this.castStateListener = castStateListener;
    }

    public FoxExpandedControlsActivity.FoxCastEventListener.FoxCastSessionManagerListener getCastSessionManagerListener() {
        return castSessionManagerListener;
    }

    public void setCastSessionManagerListener(FoxExpandedControlsActivity.FoxCastEventListener.FoxCastSessionManagerListener castSessionManagerListener) {
        this.castSessionManagerListener = castSessionManagerListener;
    }

    public FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientProgressListener getRemoteMediaClientProgressListener() {
        return remoteMediaClientProgressListener;
    }

    public void setRemoteMediaClientProgressListener(FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientProgressListener remoteMediaClientProgressListener) {
        this.remoteMediaClientProgressListener = remoteMediaClientProgressListener;
    }

    public FoxExpandedControlsActivity.FoxCastEventListener.FoxCastMessageReceivedCallback getMessageReceivedCallback() {
        return messageReceivedCallback;
    }

    public void setMessageReceivedCallback(FoxExpandedControlsActivity.FoxCastEventListener.FoxCastMessageReceivedCallback messageReceivedCallback) {
        this.messageReceivedCallback = messageReceivedCallback;
    }

}
