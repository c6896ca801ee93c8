/*
 * Reports whether ad tracking is allowed, and optionally the advertising id, as a Status inside an
 * RxJava Single. The amazon build flavor reads both from Settings.Secure and passes the tracking
 * value through amazonAdTracking. Every other flavor asks Google Play Services through
 * AdvertisingIdClient on the io scheduler and turns the caught exceptions into Status.Error.
 */
package com.privoza.delta.common.util

import android.content.ContentResolver
import android.content.Context
import android.provider.Settings
import com.privoza.delta.common.model.Status
import com.privoza.delta.flavor.BuildFlavor
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlin.Pair

fun getAdTrackingEnabledObs(context: Context, contentResolver: ContentResolver, buildFlavor: BuildFlavor): Single<Status<Boolean>> =
    if ("amazon" == buildFlavor.gradleName)
        /**
         * Settings.Secure.getInt runs at once on the calling thread, since
         * subscribeOn(Schedulers.io()) applies only to the else branch. A missing key yields
         * AMAZON_AD_TRACKING_NOT_SUPPORTED, so amazonAdTracking throws inside map and the Single
         * signals an error rather than emitting Status.Error.
         */
        Single.just(Settings.Secure.getInt(contentResolver, AMAZON_AD_TRACKING_KEY, AMAZON_AD_TRACKING_NOT_SUPPORTED))
            .map { adTrackingValue ->
                Status.Success(amazonAdTracking(adTrackingValue))
            }
    else Single.fromCallable<Status<Boolean>> {
        try {
            // The limit flag is inverted, so a limit of true gives false; a null info or flag
            // leaves null.
            val adTrackingEnabled = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)?.isLimitAdTrackingEnabled?.not()
            if (adTrackingEnabled == null) {
                Status.Error(NullPointerException("getAdvertisingIdInfo() or isLimitAdTrackingEnabled returned null"))
            } else {
                Status.Success(adTrackingEnabled)
            }
        } catch (ex: GooglePlayServicesNotAvailableException) {
            Status.Error(ex)
        } catch (ex: GooglePlayServicesRepairableException) {
            Status.Error(ex)
        } catch (ex: IOException) {
            Status.Error(ex)
        } catch (ex: IllegalStateException) {
            Status.Error(ex)
        }
    }.subscribeOn(Schedulers.io())

fun getAdvertisingInfo(context: Context,  contentResolver: ContentResolver, buildFlavor: BuildFlavor): Single<Status<Pair<Boolean, String?>>> =
    if ("amazon" == buildFlavor.gradleName)
        Single.just(Settings.Secure.getInt(contentResolver, AMAZON_AD_TRACKING_KEY, AMAZON_AD_TRACKING_NOT_SUPPORTED))
            .map { adTrackingValue ->
                val adTrackingEnabled = amazonAdTracking(adTrackingValue)
                // The ad id is read only when tracking is enabled, so a setting of 1 gives
                // Pair(false, null).
                val amazonAdId = if (adTrackingEnabled) Settings.Secure.getString(contentResolver, AMAZON_AD_ID_KEY) else null
                Status.Success(Pair(adTrackingEnabled, amazonAdId))
            }
    else Single.fromCallable {
        try {
            // Unlike getAdTrackingEnabledObs, a null info or flag counts as enabled here instead
            // of an error.
            val adTrackingEnabled = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)?.isLimitAdTrackingEnabled?.not() ?: true
            val adId = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext).id
            Status.Success(Pair(adTrackingEnabled, adId))
        } catch (ex: GooglePlayServicesNotAvailableException) {
            Status.Error(ex)
        } catch (ex: GooglePlayServicesRepairableException) {
            Status.Error(ex)
        } catch (ex: IOException) {
            Status.Error(ex)
        } catch (ex: IllegalStateException) {
            Status.Error(ex)
        }
    }.subscribeOn(Schedulers.io())

/**
 * Maps a setting of 0 to true and 1 to false; any other value, such as the default 2, throws
 * IllegalStateException.
 */
@Throws(IllegalStateException::class)
fun amazonAdTracking(adTrackingValue: Int) =
    when (adTrackingValue) {
        AMAZON_AD_TRACKING_ENABLED -> true
        AMAZON_AD_TRACKING_DISABLED -> false
        else -> throw IllegalStateException("Amazone Ad Tracking is not supported")
    }

private const val AMAZON_AD_TRACKING_KEY = "limit_ad_tracking"

private const val AMAZON_AD_ID_KEY = "advertising_id"

private const val AMAZON_AD_TRACKING_DISABLED = 1

private const val AMAZON_AD_TRACKING_ENABLED = 0

private const val AMAZON_AD_TRACKING_NOT_SUPPORTED = 2
