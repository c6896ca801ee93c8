package com.privoza.delta.network

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.inject.getCmsComponent
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Location gating: sends where the device is ("X-Latitude", "X-Longitude"), so the service can
 * hold back what may not be shown there. The location set on the debug screen wins; otherwise the
 * last known location, when the app may read it. Without either, nothing is added.
 */
class LocationInterceptor(context: Context) : Interceptor {

    private val appContext = context.applicationContext ?: context

    override fun intercept(chain: Interceptor.Chain): Response {
        val location = location()
        val request = chain.request()
        return chain.proceed(
            if (location == null) request
            else request.newBuilder().header(LATITUDE, location.first).header(LONGITUDE, location.second).build()
        )
    }

    private fun location(): Pair<String, String>? {
        val reader = appContext.getCmsComponent().featureFlagReader
        val latitude = reader.currentStringFeatureFlag(FeatureFlagKey.LATITUDE_DEBUG_VALUE)
        val longitude = reader.currentStringFeatureFlag(FeatureFlagKey.LONGITUDE_DEBUG_VALUE)
        if (latitude.isNotEmpty() && longitude.isNotEmpty()) return latitude to longitude
        if (appContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
            ?.let { it.latitude.toString() to it.longitude.toString() }
    }

    private companion object {
        const val LATITUDE = "X-Latitude"
        const val LONGITUDE = "X-Longitude"
    }
}
