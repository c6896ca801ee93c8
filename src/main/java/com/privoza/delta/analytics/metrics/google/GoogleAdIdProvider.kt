package com.privoza.delta.analytics.metrics.google

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Reads the advertising id from Google Play services, off the main thread. The id is withheld when
 * the user has limited ad tracking, and when Play services can't answer.
 */
class GoogleAdIdProvider @Inject constructor(
    @ApplicationContext private val context: Context,
    private val featureFlagReader: FeatureFlagReader
) : AdIdProvider {

    override suspend fun getAdId(): String? = withContext(Dispatchers.IO) {
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(context)
                .takeUnless { it.isLimitAdTrackingEnabled }
                ?.id
        } catch (e: Exception) {
            Timber.w(e, "No advertising id (flags from %s)", featureFlagReader)
            null
        }
    }
}
