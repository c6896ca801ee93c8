/*
 * Listens on the local Wi-Fi network for UDP discovery broadcasts, acknowledges well-formed ones
 * to the subnet broadcast address, and validates the regcode they carry through the profile
 * interactor. startIfEnabled subscribes to an endless Rx loop in which each pass computes the
 * broadcast address, binds a fresh socket on a fixed port, blocks on the io scheduler for one
 * datagram and emits a DiscoveryData on the ui scheduler. Each emission with a regcode and session
 * ID cancels any pending validation and starts a new one. Successes are recorded in seenSessions
 * and published on validRegcodes. stop disposes both subscriptions, which closes the blocked
 * socket, and releases the multicast lock.
 */
package com.privoza.delta.discovery.server

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.annotation.VisibleForTesting
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.status.RegcodeValidationStatus
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@ApplicationScope
class DiscoveryServer @Inject constructor(
    private val connectivityManager: ConnectivityManager,
    wifiManager: WifiManager,
    frontDoorPlugin: FrontDoorPlugin,
    private val featureFlagReader: FeatureFlagReader,
    private val profileInteractor: ProfileAccountInteractor,
    private val schedulerProvider: SchedulerProvider,
) {

    /**
     * Holds -1 until init sets it from the front door. The same port is used both for binding the
     * receiver and as the destination of the ack.
     */
    private var discoverPort = -1
    /**
     * Session IDs whose regcode validated successfully. The list only grows, so a session that is
     * broadcast again is never validated twice.
     */
    private val seenSessions = ArrayList<String>()
    /**
     * Replaced on every loop pass and kept in a field so that stopServer can close it from the
     * disposal path while receive is blocked.
     */
    private var recvSocket: DatagramSocket? = null
    private var domain: String
    /**
     * Matches the domain followed by four more colon-separated non-empty parts. Because .+ also
     * matches colons, messages with extra parts still match, and the getters pick parts by
     * position.
     */
    private var matchRegex: Regex

    /**
     * Both disposables start out disposed, so isDisposed reads as "not running" until a
     * subscription replaces them.
     */
    private var discoveryDisposable: Disposable = Disposables.disposed()
    private var verifyDisposable: Disposable = Disposables.disposed()

    /**
     * Receive buffer size. isValidMessage also caps message length below this value minus one.
     */
    private val maxMessageBytes = 400
    /**
     * Held only while discovery runs so that the Wi-Fi stack delivers broadcast packets to the
     * app.
     */
    private val multicastLock: WifiManager.MulticastLock = wifiManager.createMulticastLock("foxDiscoveryLock")

    /**
     * A relay never terminates, and it does not replay, so subscribers see only successes that
     * happen after they subscribe.
     */
    private val regcodeOutput = PublishRelay.create<RegcodeValidationStatus.Success>()

    val validRegcodes: Observable<RegcodeValidationStatus.Success> = regcodeOutput

    init {
        domain =
            if (frontDoorPlugin.frontDoor == FrontDoor.FOXNATION) {
                discoverPort = 19510
                "com.ixnera.nation"
            } else {
                discoverPort = 18350
                "com.valroto.now"
            }

        matchRegex = Regex(domain + ":.+:.+:.+:.+")
    }

    @SuppressLint("MissingPermission")
    fun startIfEnabled() {
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.MOBILE_SECOND_SCREEN_SIGN_IN_ENABLED)) {
            // A live subscription means the server is already listening, so a second call does
            // nothing.
            if (!discoveryDisposable.isDisposed) {
                return
            }

            // MulticastLock is reference-counted by default, and stop releases it once, so it must
            // not be acquired twice.
            if (!multicastLock.isHeld) multicastLock.acquire()

            // onError ends the repeat loop and leaves this disposable disposed, so a later
            // startIfEnabled call starts discovery afresh.
            discoveryDisposable = discoveryData().subscribeBy(
                onNext = { data ->
                    Timber.d("discovered message: $data")
                    if (data.regcode != null && data.sessionId != null) verifyDisposable.dispose()
                    verifyRegcode(data)
                },
                onError = { error -> Timber.e(error) }
            )

            Timber.d("Started discovery server.")
        } else {
            Timber.d("Discovery server is disabled, not starting.")
        }
    }

    @Suppress("ExplicitThis")
    private fun readMessage(discoverAddress: InetAddress): DiscoveryData {
        val recvBuf = ByteArray(this.maxMessageBytes)

        Timber.d("Attempting discovery")
        // The socket is created unbound because reuseAddress must be set before bind. Each pass
        // rebinds the same port. If bind fails, the socket is closed and the exception reaches
        // onError.
        this.recvSocket = DatagramSocket(null).apply {
            try {
                this.reuseAddress = true
                this.bind(InetSocketAddress(this@DiscoveryServer.discoverPort))
            } catch (e: Exception) {
                this.close()
                throw e
            }
        }

        val recvPacket = DatagramPacket(recvBuf, recvBuf.count())
        Timber.d("Waiting for UDP broadcast")

        // Blocks until a datagram arrives. When stopServer closes the socket, the resulting
        // SocketException becomes a "Cancelled." result instead of an error.
        try {
            this.recvSocket?.receive(recvPacket)
        } catch (e: SocketException) {
            Timber.d("Closed, awaiting socket.")
            return DiscoveryData("Cancelled.")
        }

        val receivedAddress = recvPacket.address.hostAddress
        // Also strips the NUL padding left in the unused part of the buffer
        val message = String(recvPacket.data).trim { it <= ' ' }

        Timber.d("Got UDP broadcast from $receivedAddress, message: $message")

        // The receive socket is closed before replying so the next pass can bind the port again.
        this.recvSocket?.close()

        if (isValidMessage(message)) {
            Timber.d("Received valid discovery message, sending response...")
            Timber.d("Received regcode: ${getRegcode(message)}")

            val socket = DatagramSocket().apply {
                this.broadcast = true
            }

            val sendData = "$message:ack\u0000".toByteArray()
            val sendPacket =
                DatagramPacket(sendData, sendData.size, discoverAddress, this.discoverPort)
            try {
                socket.send(sendPacket)
                Timber.d("Sent response.")
            } finally {
                socket.close()
            }

            return DiscoveryData(
                regcode = getRegcode(message),
                sessionId = getSessionId(message),
                deviceName = getDeviceName(message),
                serviceString = getServiceString(message)
            )
        } else {
            Timber.i("Received invalid discovery message: $message")
            return DiscoveryData("Received invalid discovery message: $message")
        }
    }

    @SuppressLint("MissingPermission")
    fun stop() {
        // With nothing subscribed and no lock held, stop has nothing to undo.
        if (discoveryDisposable.isDisposed && verifyDisposable.isDisposed && !multicastLock.isHeld) {
            return // not started, no need to stop.
        }

        // Disposal runs doOnDispose, and stopServer unblocks the pending receive.
        discoveryDisposable.dispose()
        verifyDisposable.dispose()
        if (multicastLock.isHeld) multicastLock.release()
        Timber.d("Stopped discovery server.")
    }

    private fun discoveryData(): Observable<DiscoveryData> {
        // defer recomputes the address and builds a new socket on every resubscription. repeat
        // resubscribes after each single-item completion, which makes the loop endless.
        return Observable.defer { fetchMessage() }
            .doOnDispose { stopServer() }
            .repeat()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    private fun fetchMessage(): Observable<DiscoveryData> {
        return try {
            val address = this.getBroadcastAddress()
            if (address != null) {
                Timber.d("Calculated broadcast address: $address")
                Observable.fromCallable { this.readMessage(address) }
            } else {
                Timber.i("Failed to calculate broadcast address- are you on Wi-Fi?")
                // The 5 s delay paces the repeat loop while no broadcast address is available.
                Observable.just(DiscoveryData("Unable to calculate broadcast address.")).delay(5, TimeUnit.SECONDS)
            }
        } catch (e: Exception) {
            Timber.i("Failed to calculate broadcast address- are you on Wi-Fi?\nTrace:\n$e")
            Observable.just(DiscoveryData("Unable to calculate broadcast address.")).delay(5, TimeUnit.SECONDS)
        }
    }

    private fun verifyRegcode(discoveryData: DiscoveryData) {
        if (discoveryData.regcode == null || discoveryData.sessionId == null) {
            Timber.w("Regcode validation failed - discovery packet passed validation but missing regcode or sessionId")
            return
        }

        if (this.seenSessions.contains(discoveryData.sessionId)) {
            Timber.d("Already saw this session - not attempting server regcode validation")
            return
        }

        Timber.d("Attempting regcode validation with fox...")
        // onNext has already disposed any earlier validation, so only the latest regcode's
        // validation delivers results.
        verifyDisposable = profileInteractor.validateRegcode(discoveryData.regcode, discoveryData.sessionId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onSuccess = { status ->
                    if (status is RegcodeValidationStatus.Success) {
                        Timber.d("Successfully validated regcode. IsRegistering: ${status.isRegistering}")

                        seenSessions.add(discoveryData.sessionId)
                        regcodeOutput.accept(status)
                    } else if (status is RegcodeValidationStatus.Error) {
                        // Errors are only logged. The session is not recorded, so a later
                        // broadcast of it is validated again.
                        Timber.i("Regcode validation error: ${status.error.message}")
                    }
                },
                onError = { error -> Timber.e(error) }
            )
    }

    private fun stopServer() {
        recvSocket?.close()
    }

    @VisibleForTesting
    internal fun getBroadcastAddress(): InetAddress? {
        // Takes the first IPv4 address on the active network's interface and returns its
        // broadcast. The result is null if there is no active network or no IPv4 address.
        // Exceptions are caught by fetchMessage.
        return connectivityManager.activeNetwork?.let { network ->
            val interfaceName = connectivityManager.getLinkProperties(network)?.interfaceName ?: ""
            NetworkInterface.getByName(interfaceName)?.interfaceAddresses?.firstOrNull { address ->
                address.address is Inet4Address
            }?.broadcast
        }
    }

    @VisibleForTesting
    internal fun isValidMessage(message: String): Boolean {
        // The length limit accepts at most 398 characters.
        return matchRegex.matches(message) && message.length < (maxMessageBytes - 1)
    }

    @VisibleForTesting
    internal fun getRegcode(message: String): String? {
        return try {
            message.split(":")[4]
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    @VisibleForTesting
    internal fun getSessionId(message: String): String? {
        return try {
            message.split(":")[2]
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    @VisibleForTesting
    internal fun getDeviceName(message: String): String? {
        return try {
            message.split(":")[3]
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    @VisibleForTesting
    internal fun getServiceString(message: String): String? {
        return try {
            message.split(":")[1]
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }
}
