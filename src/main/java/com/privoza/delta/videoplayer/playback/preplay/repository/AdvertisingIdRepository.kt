package com.privoza.delta.videoplayer.playback.preplay.repository

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single
import timber.log.Timber

/**
 * The device's advertising id for the player's ad requests: empty when the viewer limits ad
 * tracking or the id can't be read (no Play services).
 */
class AdvertisingIdRepository(private val context: Context) {

    val advertisingId: Single<String>
        get() = Single.fromCallable {
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
                    .takeUnless { it.isLimitAdTrackingEnabled }
                    ?.id ?: ""
            } catch (e: Exception) {
                Timber.w(e, "No advertising id")
                ""
            }
        }
}
