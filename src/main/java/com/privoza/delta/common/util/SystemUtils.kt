package com.privoza.delta.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * What the device offers the app: a network with internet access, Google Play services.
 */
object SystemUtils {

    /**
     * True when the active network can reach the internet; no manager or no active network is
     * offline.
     */
    @JvmStatic
    fun isNetworkAvailable(connectivityManager: ConnectivityManager?): Boolean {
        val network = connectivityManager?.activeNetwork ?: return false
        return connectivityManager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean =
        isNetworkAvailable(context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)

    /**
     * Emits once whether the device is online, checked on the io scheduler.
     */
    @JvmStatic
    fun hasInternetAccessObs(context: Context): Observable<Boolean> =
        Observable.fromCallable { isNetworkAvailable(context) }.subscribeOn(Schedulers.io())

    @JvmStatic
    fun isGooglePlayServicesAvailable(context: Context?): Boolean =
        context != null &&
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
