package com.valroto.android.foxkit.common.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

@Suppress("unused")
object Network {

    /**
     *  isNetworkAvailable(context: Context): Boolean
     *
     * Checks whether a network connection is currently available.
     *
     * @params context the application context
     */
    @SuppressLint("MissingPermission")
    fun isNetworkAvailable(context: Context): Boolean {
        // Returns false when the service is missing or the cast fails, as well as when nothing is
        // active.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return connectivityManager?.activeNetworkInfo?.isConnected ?: false
    }

    /**
     * isConnected(context: Context): Boolean
     *
     * checks whether the device is connected (all types)
     *
     * @params context the application context
     */
    fun isConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false

        // From API 23 the check uses the active network's capabilities. Only Wi-Fi or cellular
        // transport counts, so a network with any other transport reports false. Both checks run
        // because `or` does not short-circuit.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // No capabilities for the active network, or no active network at all, means not
            // connected.
            val nwCaps = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
            (nwCaps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) or
                    (nwCaps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        } else {
            val nwInfo = connectivityManager.activeNetworkInfo
            nwInfo?.isConnected ?: false
        }
    }

    /**
     * isConnectedWifi(context: Context): Boolean
     *
     * checks whether the device is connected to a wifi network
     *
     * @params context the application context
     */
    fun isConnectedWifi(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false

        // From API 23 the result depends only on the transport. The connected state of the network
        // is not checked.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nwCaps = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
            nwCaps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        } else {
            val nwInfo = connectivityManager.activeNetworkInfo
            // On older platforms both the connected state and the legacy network type must match.
            nwInfo?.isConnected == true && nwInfo.type == ConnectivityManager.TYPE_WIFI
        }
    }

    /**
     * isConnectedMobile(context: Context): Boolean
     *
     * checks whether the device is connected to mobile (cellular) network
     *
     * @params context the application context
     */
    fun isConnectedMobile(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false

        // Same rule as isConnectedWifi, applied to cellular transport.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nwCaps = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
            nwCaps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } else {
            val nwInfo = connectivityManager.activeNetworkInfo
            nwInfo?.isConnected == true && nwInfo.type == ConnectivityManager.TYPE_MOBILE
        }
    }
}
