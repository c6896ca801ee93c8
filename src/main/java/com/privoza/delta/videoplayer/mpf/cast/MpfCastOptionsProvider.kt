/*
 * Builds the Cast framework options: the receiver app id, session resume and reconnection
 * behaviour, launch compatibility, and the media notification that opens the expanded controller.
 * getCastOptions puts the notification options inside the media options, then adds launch options
 * and the app id in one builder chain. No additional session providers are supplied.
 */
package com.privoza.delta.videoplayer.mpf.cast

import android.content.Context
import com.privoza.delta.videoplayer.R
import com.privoza.delta.videoplayer.googlecast.repository.CastOptionsIdProvider
import com.valroto.android.video.player.ext.cast.FoxNotificationActionsProvider
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import timber.log.Timber

class MpfCastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        // One class name serves as both the notification's tap target and the expanded controller
        // activity, so both open the same screen.
        val expandedControllerActivityClassName = CastOptionsActivityProvider.getExpandedControlsActivityClassName()

        val notificationOptions =
            getNotificationsOptions(context, expandedControllerActivityClassName)

        val mediaOptions = getCastMediaOptions(notificationOptions, expandedControllerActivityClassName)

        // Android receiver compatibility comes from AdvancedCastOptionsProvider rather than being
        // fixed here.
        val launchOptions = LaunchOptions.Builder()
            .setAndroidReceiverCompatible(AdvancedCastOptionsProvider.isAndroidReceiverCompatible())
            .build()

        // Saved sessions are resumed and the reconnection service is on, while ending a session
        // leaves the receiver application running on the device.
        return CastOptions.Builder()
            .setResumeSavedSession(true)
            .setEnableReconnectionService(true)
            .setStopReceiverApplicationWhenEndingSession(false)
            .setCastMediaOptions(mediaOptions)
            .setLaunchOptions(launchOptions).setReceiverApplicationId(getAppId()).build()
    }

    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        // Returns an empty list rather than null, so no extra session providers are registered.
        return mutableListOf()
    }

    private fun getAppId(): String {
        val testingId = CastOptionsIdProvider.getTestingAppId()
        // A non-null testing id always takes precedence over the regular cast app id; the regular
        // id is used only when the testing id is null.
        val id = testingId ?: CastOptionsIdProvider.getCastAppId()
        Timber.tag("cast").d("Cast app id = %s", id)
        return id
    }

    private fun getNotificationsOptions(context: Context, expandedControllerActivityClassName: String): NotificationOptions {
        // The rewind and forward buttons move 15000 ms, which is 15 seconds per press. Button
        // actions come from FoxNotificationActionsProvider, built with the given context.
        return NotificationOptions.Builder()
            .setNotificationActionsProvider(
                FoxNotificationActionsProvider(
                    context
                )
            )
            .setRewindDrawableResId(R.drawable.player_vector_ic_rewind15)
            .setForwardDrawableResId(R.drawable.player_vector_ic_fastforward15)
            .setPauseDrawableResId(R.drawable.player_vector_ic_pause)
            .setPlayDrawableResId(R.drawable.player_vector_ic_play)
            .setSmallIconDrawableResId(R.drawable.ic_stat_action_notification)
            .setSkipStepMs(15000L)
            .setTargetActivityClassName(expandedControllerActivityClassName).build()
    }

    private fun getCastMediaOptions(
        notificationOptions: NotificationOptions,
        expandedControllerActivityClassName: String
    ): CastMediaOptions {
        return CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(expandedControllerActivityClassName)
            .build()
    }
}
