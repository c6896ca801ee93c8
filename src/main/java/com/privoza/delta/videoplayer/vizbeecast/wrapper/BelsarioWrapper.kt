/*
 * Keeps one process-wide Belsario casting setup, tracks whether a screen session is connected, and
 * exposes the current session, video client, video status and cached playable. `init` must run
 * first. Until then the session manager is null, so most getters return null, `sessionState`
 * reports 1, and `appAdapter` is unset. The session manager calls `onSessionStateChanged`. On the
 * connected state, this object registers for video status updates, reports analytics and starts
 * sign-in. The disconnected states undo this only if a connection was recorded. `isConnected`
 * gates `videoStatus`, and with it `currentPlayable` and `streamId`.
 */
package com.privoza.delta.videoplayer.vizbeecast.wrapper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import android.util.Pair
import com.privoza.delta.authentication.inject.getAuthenticationComponent
import com.privoza.delta.common.inject.getCommonComponent
import com.privoza.delta.profile.inject.getProfileComponent
import com.privoza.delta.videoplayer.vizbeecast.adapter.BelsarioAppAdapter
import com.privoza.delta.videoplayer.vizbeecast.adapter.BelsarioSigninAdapter
import com.privoza.delta.videoplayer.vizbeecast.analytics.BelsarioAnalyticsHandler
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioAppIdProvider
import com.valroto.android.video.player.args.StreamMedia
import com.google.android.gms.cast.framework.CastContext
import java.lang.ref.WeakReference
import kotlin.jvm.JvmField
import timber.log.Timber
import tv.belsario.api.BelsarioContext
import tv.belsario.api.session.SessionStateListener
import tv.belsario.api.session.VideoClient
import tv.belsario.api.session.VideoStatus
import tv.belsario.api.session.BelsarioScreen
import tv.belsario.api.session.BelsarioSession
import tv.belsario.api.session.BelsarioSessionManager

object BelsarioWrapper : SessionStateListener, VideoClient.VideoStatusListener {

    @JvmField
    var INTENT_CAST_CONNECTED_KEY = "CAST_CONNECTED"

    lateinit var appAdapter: BelsarioAppAdapter
    private lateinit var belsarioAnalyticsHandler: BelsarioAnalyticsHandler
    private var belsarioSessionManager: BelsarioSessionManager? = null
    var isConnected = false
        private set

    private var isBelsarioInitialized = false
    var context: WeakReference<Context>? = null

    /**
     * Looks up the adapter's cache by the status guid. It yields null before `init` has created
     * the adapter, or when there is no status, for example while not connected.
     */
    internal val currentPlayable: Pair<*, *>?
        get() {
            val videoStatus = videoStatus
            return if (::appAdapter.isInitialized && videoStatus != null) {
                appAdapter.getCachedPlayable(
                    videoStatus.guid
                )
            } else {
                null
            }
        }

    val videoStatus: VideoStatus?
        get() = if (isConnected) {
            belsarioSessionManager?.currentSession?.videoClient?.videoStatus
        } else {
            null
        }

    /**
     * Before `init` there is no manager, so this falls back to 1, the value
     * `onSessionStateChanged` treats as disconnected.
     */
    val sessionState: Int
        get() = belsarioSessionManager?.sessionState ?: 1

    val belsarioSession: BelsarioSession?
        get() {
            belsarioSessionManager
                ?: return null
            return belsarioSessionManager?.currentSession
        }

    internal val videoClient: VideoClient?
        get() = belsarioSessionManager?.currentSession?.videoClient

    /**
     * Non-null only when the cached pair's first element is a `StreamMedia`; any other first
     * element gives null.
     */
    val streamId: String? get() = (currentPlayable?.first as? StreamMedia)?.id

    val connectedScreen: BelsarioScreen? get() = belsarioSessionManager?.currentSession?.belsarioScreen

    fun init(application: Application) {
        // The flag is set before any setup step, so a second call is a no-op even if a step below
        // throws.
        if (!isBelsarioInitialized) {
            isBelsarioInitialized = true
            context = WeakReference(application.applicationContext)

            // A CastContext failure is logged and swallowed, so the Belsario setup below still runs
            // without Cast notifications.
            try {
                CastContext.getSharedInstance(application.applicationContext)
            } catch (ignored: Exception) {
                Log.e(
                    "BelsarioWrapper",
                    "Exception while initializing CastContext:\nCast notifications will not work. Check the availability of the right Google Play Services on this device"
                )
            }

            val appId = BelsarioAppIdProvider.getBelsarioAppId(application)
            Timber.d("appId = $appId")
            appAdapter = BelsarioAppAdapter()
            BelsarioContext.getInstance().init(application, appId, appAdapter)
            // The session manager is read only after `BelsarioContext` is initialised with the
            // adapter. Registering this object is what drives `onSessionStateChanged`.
            belsarioSessionManager = BelsarioContext.getInstance().sessionManager
            belsarioSessionManager?.addSessionStateListener(this)
            belsarioAnalyticsHandler = BelsarioAnalyticsHandler()
        }
    }

    private fun doSignIn() {
        // Each dependency is resolved through the weakly held application context; once that
        // reference is cleared, null is passed instead.
        val signinAdapter = BelsarioSigninAdapter(
            context?.get()?.getProfileComponent()?.profileAccountInteractor,
            context?.get()?.getAuthenticationComponent()?.authManager,
            context?.get()?.getCommonComponent()?.accessTokenInteractor
        )
        // Sign-in is requested only when a current session exists, and that session is handed to
        // `DoSignInListener`.
        belsarioSession?.let {
            signinAdapter.getSigninInfo(DoSignInListener(it))
        }
    }

    override fun onSessionStateChanged(state: Int) {
        // States 1 and 2 both count as disconnected, 3 is connecting and 4 is connected; any other
        // value is ignored.
        when (state) {
            1, 2 -> onDisconnected()
            3 -> belsarioAnalyticsHandler.onConnecting()
            4 -> onConnected()
        }
    }

    private fun onConnected() {
        // The status listener attaches to the current session's video client, so it depends on
        // that session already existing when state 4 arrives.
        addVideoStatusListener(this)
        isConnected = true
        belsarioAnalyticsHandler.onConnectedToScreen(belsarioSessionManager?.currentSession?.belsarioScreen)
        doSignIn()
    }

    private fun onDisconnected() {
        // This guard stops repeated disconnect analytics when both 1 and 2 arrive, or when no
        // connection was ever made.
        if (isConnected) {
            removeVideoStatusListener(this)
            isConnected = false
            belsarioAnalyticsHandler.onDisconnect()
        }
    }

    fun addSessionStateListener(listener: SessionStateListener) {
        belsarioSessionManager?.addSessionStateListener(listener)
    }

    fun removeSessionStateListener(listener: SessionStateListener) {
        belsarioSessionManager?.removeSessionStateListener(listener)
    }

    fun addVideoStatusListener(listener: VideoClient.VideoStatusListener) {
        // Silently does nothing when there is no session or video client.
        belsarioSessionManager?.currentSession?.videoClient?.addVideoStatusListener(listener)
    }

    fun removeVideoStatusListener(listener: VideoClient.VideoStatusListener) {
        belsarioSessionManager?.currentSession?.videoClient?.removeVideoStatusListener(listener)
    }

    override fun onVideoStatusUpdated(videoStatus: VideoStatus) {
        // Only player state 1 is reported as a video start, and every update carrying that state
        // triggers the call again.
        if (videoStatus.playerState == 1) {
            belsarioAnalyticsHandler.onVideoStart(videoStatus)
        }
    }

    internal fun showBelsarioPlayer(activity: Activity) {
        belsarioSessionManager?.onCastIconClicked(activity)
    }
}
