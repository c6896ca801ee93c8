/*
 * Turns the connection state of the enabled cast SDK into a shared stream of CastData, and follows
 * the progress of video on the second-screen SDK. castData picks its source when it is first
 * subscribed. It wraps that source in a StateSource so that both SDKs' listeners are added and
 * removed the same way, and it maps every state number through connectedStateOf. Both streams add
 * and remove SDK listeners on the main thread.
 */
package com.privoza.delta.videoplayer.googlecast.model.gateway

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.model.CastData
import com.privoza.delta.videoplayer.googlecast.model.CastVideoProgress
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import tv.belsario.api.BelsarioContext
import tv.belsario.api.session.SessionStateListener
import tv.belsario.api.session.VideoClient

/**
 * One per process. Listeners on the cast SDKs are registered on the main thread while something
 * subscribes, and removed when the last subscriber leaves.
 */
class CastGateway private constructor(private val context: Context) : ICastGateway {

    /**
     * Read again at each use, so the flag is checked each time castData connects to its source.
     */
    override val isBelsarioEnabled: Boolean
        get() = BelsarioFeatureFlag.isBelsarioEnabled(context)

    /**
     * replay(1).refCount() shares one SDK listener among all subscribers and hands a late
     * subscriber the latest state. When the last subscriber leaves, the cancellable removes that
     * listener. LATEST keeps only the newest state for a slow subscriber.
     */
    override val castData: Flowable<CastData> =
        Flowable.create<CastData>({ emitter ->
            val source = if (isBelsarioEnabled) belsarioSessionStates() else googleCastStates()
            // With no SDK to ask, the stream emits NotInitialized once and then stays open without
            // completing, so subscribers keep that state.
            if (source == null) {
                emitter.onNext(CastData(CastConnectedState.NotInitialized))
                return@create
            }
            // The current state is emitted before the listener is added, so each new connection
            // starts with a value even if the state never changes.
            val listener: (Int) -> Unit = { emitter.onNext(CastData(connectedStateOf(it))) }
            listener(source.currentState)
            source.addListener(listener)
            emitter.setCancellable { source.removeListener(listener) }
        }, BackpressureStrategy.LATEST)
            .subscribeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .replay(1)
            .refCount()

    /**
     * Unlike castData, this is not shared: each subscriber adds its own listeners. It reads only
     * the second-screen SDK's session manager, whatever the flag says.
     */
    override fun observeVideoProgress(): Flowable<CastVideoProgress> =
        Flowable.create<CastVideoProgress>({ emitter ->
            val sessionManager = BelsarioContext.getInstance().sessionManager
            // With no session manager, the stream completes at once with no progress.
            if (sessionManager == null) {
                emitter.onComplete()
                return@create
            }
            var videoClient: VideoClient? = null
            // A null status is skipped. Positions and durations are passed on as the SDK gives
            // them, to CastVideoProgress.
            val statusListener = VideoClient.VideoStatusListener { status ->
                status?.let { emitter.onNext(CastVideoProgress(it.streamPosition, it.streamDuration)) }
            }
            val detach = {
                videoClient?.removeVideoStatusListener(statusListener)
                videoClient = null
            }
            // attach detaches first, so a repeated CONNECTED never leaves the listener on two
            // clients. If the current session has no video client, nothing is attached.
            val attach = {
                detach()
                videoClient = sessionManager.currentSession?.videoClient
                videoClient?.addVideoStatusListener(statusListener)
            }
            // Any state other than CONNECTED (for example 3, connecting) detaches, so progress
            // arrives only while a screen is connected.
            val sessionListener = SessionStateListener { state ->
                if (state == CastState.CONNECTED) attach() else detach()
            }
            // The session listener only hears changes, so a session that is already connected is
            // attached here.
            if (sessionManager.sessionState == CastState.CONNECTED) attach()
            sessionManager.addSessionStateListener(sessionListener)
            emitter.setCancellable {
                sessionManager.removeSessionStateListener(sessionListener)
                detach()
            }
        }, BackpressureStrategy.LATEST)
            .subscribeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())

    /**
     * Null when the cast framework can't be had (no Google Play services, or no options provider).
     */
    private fun googleCastStates(): StateSource<*>? {
        // getSharedInstance throws when the cast framework can't start. That error is logged and
        // turned into null, which castData reports as NotInitialized.
        val castContext = try {
            CastContext.getSharedInstance(context)
        } catch (e: Exception) {
            Timber.w(e, "Cast framework unavailable")
            return null
        }
        return StateSource(
            { castContext.castState },
            { listener -> CastStateListener { listener(it) } },
            castContext::addCastStateListener,
            castContext::removeCastStateListener
        )
    }

    /**
     * Null until the second-screen SDK has been initialised.
     */
    private fun belsarioSessionStates(): StateSource<*>? {
        val sessionManager = BelsarioContext.getInstance().sessionManager ?: return null
        return StateSource(
            { sessionManager.sessionState },
            { listener -> SessionStateListener { listener(it) } },
            sessionManager::addSessionStateListener,
            sessionManager::removeSessionStateListener
        )
    }

    /**
     * A cast SDK's connection state and its changes, numbered as both SDKs number them. [wrap]
     * turns a listener into the SDK's own listener type.
     */
    private class StateSource<L : Any>(
        private val state: () -> Int,
        private val wrap: ((Int) -> Unit) -> L,
        private val add: (L) -> Unit,
        private val remove: (L) -> Unit
    ) {
        /**
         * Each wrap call makes a new SDK listener, so the wrapper is kept under its lambda;
         * removeListener needs that same instance to unregister it.
         */
        private val listeners = mutableMapOf<(Int) -> Unit, L>()

        val currentState: Int
            get() = state()

        fun addListener(listener: (Int) -> Unit) {
            val sdkListener = wrap(listener)
            listeners[listener] = sdkListener
            add(sdkListener)
        }

        /**
         * Removing a listener that was never added does nothing.
         */
        fun removeListener(listener: (Int) -> Unit) {
            listeners.remove(listener)?.let(remove)
        }
    }

    companion object {
        @Volatile
        private var instance: CastGateway? = null

        /**
         * Double-checked locking on the volatile field builds the gateway once. Only the
         * application context is kept, so no activity is held.
         */
        @JvmStatic
        fun getInstance(context: Context): CastGateway =
            instance ?: synchronized(this) {
                instance ?: CastGateway(context.applicationContext).also { instance = it }
            }

        /**
         * Both SDKs number their states alike: 1 no devices, 2 not connected, 3 connecting,
         * 4 connected.
         */
        @JvmStatic
        fun connectedStateOf(state: Int): CastConnectedState = when (state) {
            // For example, 4 maps to Connected; 0 or any unknown number maps to NotInitialized.
            CastState.NO_DEVICES_AVAILABLE -> CastConnectedState.NoDevicesAvailable
            CastState.NOT_CONNECTED -> CastConnectedState.NotConnected
            CastState.CONNECTING -> CastConnectedState.Connecting
            CastState.CONNECTED -> CastConnectedState.Connected
            else -> CastConnectedState.NotInitialized
        }
    }
}
