/*
 * Snapshots a Parameters implementation into an object that can be passed where a Parcelable is
 * required. The secondary constructor calls each Parameters getter once and stores the result in a
 * matching private field. Every override then returns its stored field unchanged, so later changes
 * on the source object are not seen. An instance made with the no-argument constructor reports
 * false for every flag, 0 for every number and null for every collaborator.
 */
package com.valroto.android.video.player

import android.os.Parcelable

import com.valroto.android.video.player.PlayerParameters.Parameters
import com.valroto.android.video.player.args.ParcelableBookMarkLoader
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor
import com.valroto.android.video.player.args.ParcelableEventListener
import com.valroto.android.video.player.args.ParcelableFilmStripLoader
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader
import com.valroto.android.video.player.args.ParcelableNielsenDarLoader
import com.valroto.android.video.player.views.FoxDevicePlayerAdLearnMoreView

import kotlinx.android.parcel.Parcelize

import okhttp3.Interceptor

// Only the empty primary constructor is parcelled; the copied values are not written to the parcel.
@Parcelize
class ParcelableParameters() : Parcelable, Parameters {

    /**
     * Boolean flags start as false and change only when the Parameters constructor copies them.
     */
    private var showAdSkipButton: Boolean = false
    private var showFullScreenButton: Boolean = false
    private var handleOrientation: Boolean = false
    private var showBackButton: Boolean = false
    private var shouldEnableClosedCaptions: Boolean = false
    private var shouldEnableEnhancedClosedCaptions: Boolean = false
    private var shouldDisplayCurtainRiser: Boolean = false
    private var shouldBlurCurtainRiser: Boolean = false
    private var shouldShowPlayerControls: Boolean = false
    private var showDebugInfo: Boolean = false
    private var showPreviewPass: Boolean = false
    private var showCastButton: Boolean = false
    private var showMuteButton: Boolean = false
    private var showAudioOnlySwitch: Boolean = false
    /**
     * Interval, timeout and buffer values are in milliseconds and start at 0. They are copied
     * without any range check, so zero or negative values from the source pass through as given.
     */
    private var bookMarkIntervalMs: Int = 0
    private var contentTickIntervalMs: Int = 0
    private var callTimeOutMs: Int = 0
    private var connectTimeOutMs: Int = 0
    private var readTimeOutMs: Int = 0
    private var minBufferMs: Int = 0
    private var maxBufferMs: Int = 0
    private var bufferForPlaybackMs: Int = 0
    private var bufferForPlaybackAfterRebufferMs: Int = 0
    /**
     * Reference-typed collaborators start as null and hold whatever references the source getters
     * returned.
     */
    private var learnMoreView: FoxDevicePlayerAdLearnMoreView? = null
    /**
     * Stored under this name but exposed through eventListeners(). If the source hands out a
     * shared mutable list, later changes to that list are visible here too.
     */
    private var analyticsEventListeners: List<ParcelableEventListener>? = null
    private var mediaMetadataLoader: ParcelableMediaMetadataLoader? = null
    private var mediaPlaybackLoader: ParcelableMediaPlaybackLoader? = null
    private var filmStripLoader: ParcelableFilmStripLoader? = null
    private var bookmarkLoader: ParcelableBookMarkLoader? = null
    private var nielsenDarEventLoader: ParcelableNielsenDarLoader? = null
    private var concurrencyMonitor: ParcelableConcurrencyMonitor? = null
    /**
     * Unlike the loaders above, this is the plain OkHttp interceptor type rather than a
     * Parcelable-prefixed wrapper.
     */
    private var playBackInterceptor: Interceptor? = null

    /**
     * Delegates to this() first so every field has its default, then overwrites each field from
     * the source. Each getter is called exactly once, so a source whose getters compute values is
     * sampled only at construction time.
     */
    constructor(parameters: Parameters) : this() {
        this.showAdSkipButton = parameters.shouldShowAdSkipButton()
        this.showFullScreenButton = parameters.shouldShowFullScreenButton()
        this.handleOrientation = parameters.shouldHandleOrientation()
        this.showBackButton = parameters.shouldShowBackButton()
        this.shouldEnableClosedCaptions = parameters.shouldEnableClosedCaptions()
        this.shouldEnableEnhancedClosedCaptions = parameters.shouldEnableEnhancedClosedCaptions()
        this.shouldDisplayCurtainRiser = parameters.shouldDisplayCurtainRiser()
        this.shouldBlurCurtainRiser = parameters.shouldBlurCurtainRiser()
        this.shouldShowPlayerControls = parameters.shouldShowPlayerControls()
        // The field is named showDebugInfo, but it is filled from shouldStartWithDebugInfo and
        // returned through the method of that name.
        this.showDebugInfo = parameters.shouldStartWithDebugInfo()
        this.showPreviewPass = parameters.shouldShowPreviewPass()
        this.showCastButton = parameters.shouldShowCastButton()
        this.showMuteButton = parameters.shouldShowMuteButton()
        this.showAudioOnlySwitch = parameters.shouldShowAudioOnlySwitch()
        this.bookMarkIntervalMs = parameters.bookMarkIntervalMs()
        this.contentTickIntervalMs = parameters.contentTickIntervalMs()
        this.callTimeOutMs = parameters.callTimeOutMs()
        this.connectTimeOutMs = parameters.connectTimeOutMs()
        this.readTimeOutMs = parameters.readTimeOutMs()
        this.minBufferMs = parameters.minBufferMs()
        this.maxBufferMs = parameters.maxBufferMs()
        this.bufferForPlaybackMs = parameters.bufferForPlaybackMs()
        this.bufferForPlaybackAfterRebufferMs = parameters.bufferForPlaybackAfterRebufferMs()
        this.learnMoreView = parameters.learnMoreView()
        this.analyticsEventListeners = parameters.eventListeners()
        this.mediaMetadataLoader = parameters.mediaMetadataLoader()
        this.mediaPlaybackLoader = parameters.mediaPlaybackLoader()
        this.filmStripLoader = parameters.filmStripLoader()
        this.bookmarkLoader = parameters.bookmarkLoader()
        // The source method is nielsenDarLoader while the field is nielsenDarEventLoader. Both
        // hold the same value.
        this.nielsenDarEventLoader = parameters.nielsenDarLoader()
        this.concurrencyMonitor = parameters.concurrencyMonitor()
        this.playBackInterceptor = parameters.playBackInterceptor()
    }

    /**
     * This override, like each one below, returns the value captured by the constructor, or the
     * field default for an object built with no arguments.
     */
    override fun shouldShowAdSkipButton(): Boolean {
        return showAdSkipButton
    }

    override fun shouldShowFullScreenButton(): Boolean {
        return showFullScreenButton
    }

    override fun shouldHandleOrientation(): Boolean {
        return handleOrientation
    }

    override fun shouldShowBackButton(): Boolean {
        return showBackButton
    }

    override fun shouldShowCastButton(): Boolean {
        return showCastButton
    }

    override fun shouldEnableClosedCaptions(): Boolean {
        return shouldEnableClosedCaptions
    }

    /**
     * Determines whether the player should enable the Enhanced Closed Captions feature.
     *
     * @return <code>true</code> if Enhanced Closed Captions should be enabled, <code>false</code> otherwise.
     */
    override fun shouldEnableEnhancedClosedCaptions(): Boolean {
        return shouldEnableEnhancedClosedCaptions
    }

    override fun shouldDisplayCurtainRiser(): Boolean {
        return shouldDisplayCurtainRiser
    }

    override fun shouldBlurCurtainRiser(): Boolean {
        return shouldBlurCurtainRiser
    }

    override fun shouldShowPlayerControls(): Boolean {
        return shouldShowPlayerControls
    }

    /**
     * Returns the showDebugInfo field, which was copied from the source's
     * shouldStartWithDebugInfo.
     */
    override fun shouldStartWithDebugInfo(): Boolean {
        return showDebugInfo
    }

    override fun shouldShowPreviewPass(): Boolean {
        return showPreviewPass
    }

    override fun shouldShowMuteButton(): Boolean {
        return showMuteButton
    }

    override fun shouldShowAudioOnlySwitch(): Boolean {
        return showAudioOnlySwitch
    }

    /**
     * Determines the intervals for triggering BOOKMARK events.
     *
     * @return The bookmark time
     */
    override fun bookMarkIntervalMs(): Int {
        // A result of 0 can mean either that the source reported 0 or that the object was built
        // with no arguments. Callers cannot tell these two cases apart from this value.
        return bookMarkIntervalMs
    }

    /**
     * Determines the intervals for triggering the CONTENT_TICK events.
     *
     * @return The content tick time
     */
    override fun contentTickIntervalMs(): Int {
        return contentTickIntervalMs
    }

    /**
     * Determines the call timeout.
     *
     * @return The timeout in milliseconds
     */
    override fun callTimeOutMs(): Int {
        return callTimeOutMs
    }

    /**
     * Determines the connection timeout.
     *
     * @return The timeout in milliseconds
     */
    override fun connectTimeOutMs(): Int {
        return connectTimeOutMs
    }

    /**
     * Determines the read timeout.
     *
     * @return The timeout in milliseconds
     */
    override fun readTimeOutMs(): Int {
        return readTimeOutMs
    }


    /**
     * Determines the minimum buffer value.
     *
     * @return The buffer value in ms
     */
    override fun minBufferMs(): Int {
        // The four buffer values are copied independently, so nothing here keeps min at or below
        // max. For example, a source returning minBufferMs 50000 and maxBufferMs 15000 is reported
        // back exactly so.
        return minBufferMs
    }

    /**
     * Determines the maximum buffer value.
     *
     * @return The buffer value in ms
     */
    override fun maxBufferMs(): Int {
        return maxBufferMs
    }

    /**
     * Determines the buffer for playback value.
     *
     * @return The buffer value in ms
     */
    override fun bufferForPlaybackMs(): Int {
        return bufferForPlaybackMs
    }

    /**
     * Determines the buffer for playback after rebuffer value.
     *
     * @return The buffer value in ms
     */
    override fun bufferForPlaybackAfterRebufferMs(): Int {
        // Like the other buffer getters, this returns the copied value with no check against
        // minBufferMs or bufferForPlaybackMs.
        return bufferForPlaybackAfterRebufferMs
    }

    override fun learnMoreView(): FoxDevicePlayerAdLearnMoreView? {
        return learnMoreView
    }

    /**
     * Returns null when the source had no list, which callers must handle separately from an empty
     * list.
     */
    override fun eventListeners(): List<ParcelableEventListener>? {
        return analyticsEventListeners
    }

    override fun mediaMetadataLoader(): ParcelableMediaMetadataLoader? {
        return mediaMetadataLoader
    }

    override fun mediaPlaybackLoader(): ParcelableMediaPlaybackLoader? {
        return mediaPlaybackLoader
    }

    override fun filmStripLoader(): ParcelableFilmStripLoader? {
        return filmStripLoader
    }

    override fun bookmarkLoader(): ParcelableBookMarkLoader? {
        return bookmarkLoader
    }

    override fun nielsenDarLoader(): ParcelableNielsenDarLoader? {
        // Returns the field filled from the source's nielsenDarLoader, under a different field
        // name.
        return nielsenDarEventLoader
    }

    override fun concurrencyMonitor(): ParcelableConcurrencyMonitor? {
        return concurrencyMonitor
    }

    /**
     * Returns the interceptor reference taken from the source, or null if the source had none.
     */
    override fun playBackInterceptor(): Interceptor? {
        return playBackInterceptor
    }

    /**
     * Returning 0 declares, under the Parcelable contract, that the parcelled contents include no
     * special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
