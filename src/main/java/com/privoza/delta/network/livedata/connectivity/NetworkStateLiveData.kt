/*
 * Publishes whether the device has connectivity through a singleton Boolean LiveData. init must
 * run before observers attach, because the connectivity manager stays null until then and every
 * call through it is skipped. While observed, onActive registers a callback for all networks that
 * posts true whenever a network becomes available and rechecks when one is lost; onInactive
 * unregisters it.
 */
package com.privoza.delta.network.livedata.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import com.privoza.delta.common.util.SystemUtils

/**
 * LiveData object that contains the state of the overall network connectivity for the device.
 */
object NetworkStateLiveData : LiveData<Boolean>() {

    private var connectivityManager:  ConnectivityManager? = null

    @JvmStatic
    fun init(context: Context) {
        connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private val networkStateCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                postValue(true)
            }

            override fun onLost(network: Network) {
                // A lost network may not be the only one, so the device-wide check runs first,
                // then each internet-capable network is scanned for a connected one before false
                // is posted.
                val networkAvailable = SystemUtils.isNetworkAvailable(connectivityManager)
                if (!networkAvailable) {

                    connectivityManager?.allNetworks?.forEach { network ->
                        if(connectivityManager?.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
                            connectivityManager?.getNetworkInfo(network)?.apply {
                                if (isConnected) {
                                    postValue(true)
                                    // This return leaves onLost itself, so false is never posted
                                    // once a connected network is found.
                                    return
                                }
                            }
                    }
                    postValue(false)
                } else {
                    postValue(networkAvailable)
                }
            }
        }

    override fun onActive() {
        super.onActive()

        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            networkStateCallback
        )
        // Only false is posted here; true comes from the callback's onAvailable.
        if (!SystemUtils.isNetworkAvailable(connectivityManager)) {
            postValue(false)
        }
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager?.unregisterNetworkCallback(networkStateCallback)
    }
}
