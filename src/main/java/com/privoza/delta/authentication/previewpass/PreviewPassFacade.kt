package com.privoza.delta.authentication.previewpass

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.DateProvider
import com.privoza.delta.configuration.models.previewpass.PreviewPassState
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import io.reactivex.Single
import java.util.Calendar
import javax.inject.Inject
import okhttp3.OkHttpClient

/**
 * The preview pass: a short time of watching without a TV provider. Each device gets one
 * one-time pass, then one daily pass a day; which passes this device has used is kept here.
 */
class PreviewPassFacade @Inject constructor(
    private val deviceId: String,
    private val authManager: AuthManager,
    private val okHttpClient: OkHttpClient,
    private val dateProvider: DateProvider,
    private val sharedPreferences: SharedPreferences,
    private val featureFlagReader: FeatureFlagReader
) {
    private var listener: PreviewPassListener? = null

    fun setPreviewPassListener(listener: PreviewPassListener?) {
        this.listener = listener
    }

    val isPreviewPassEnabled: Boolean
        get() = featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_PREVIEW_PASS_ENABLED)

    /** Whether this device has used its one-time pass. */
    val isOneTimePassUsed: Boolean
        get() = sharedPreferences.contains(key(KEY_ONE_TIME_PASS_START))

    /** Whether this device has used a daily pass today. */
    val isDailyPassUsedToday: Boolean
        get() {
            val start = sharedPreferences.getLong(key(KEY_DAILY_PASS_START), -1L)
            if (start < 0) return false
            val started = Calendar.getInstance().apply { timeInMillis = start }
            val now = dateProvider.getCalendar()
            return started.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                started.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
        }

    val previewPassState: PreviewPassState
        get() = when {
            !isPreviewPassEnabled -> PreviewPassState.DisabledPreviewPass
            authManager.isLoggedInPreviewPass ->
                if (authManager.isAuthNTokenExpired) PreviewPassState.ExpiredPreviewPass else PreviewPassState.ActivePreviewPass
            !isOneTimePassUsed || !isDailyPassUsedToday -> PreviewPassState.AvailablePreviewPass
            else -> PreviewPassState.ExpiredPreviewPass
        }

    /**
     * Signs in with the next pass this device may use, the one-time pass first. Emits whether the
     * user is watching on a preview pass afterwards; false when no pass is available.
     */
    fun loginToPreviewPass(): Single<Boolean> {
        if (previewPassState != PreviewPassState.AvailablePreviewPass) {
            return Single.just(false)
        }
        val isOneTimePass = !isOneTimePassUsed
        return authManager.getPreviewPassTokenAsync(isOneTimePass)
            .andThen(Single.fromCallable { authManager.isLoggedInPreviewPass })
            .doOnSuccess { loggedIn ->
                if (loggedIn) {
                    sharedPreferences.edit()
                        .putLong(key(if (isOneTimePass) KEY_ONE_TIME_PASS_START else KEY_DAILY_PASS_START), dateProvider.getCurrentTimeMillis())
                        .putBoolean(key(KEY_CURRENT_PASS_ONE_TIME), isOneTimePass)
                        .apply()
                    listener?.onPreviewPassStarted(isOneTimePass)
                }
            }
    }

    /** Whether the pass being watched on is the one-time pass. */
    val isCurrentPassOneTime: Boolean
        get() = sharedPreferences.getBoolean(key(KEY_CURRENT_PASS_ONE_TIME), false)

    /**
     * Ends the preview pass the user watches on: the user is signed out of it.
     */
    fun onPreviewPassExpired() {
        if (authManager.isLoggedInPreviewPass) {
            val isOneTimePass = isCurrentPassOneTime
            authManager.logoutOfCurrentProvider()
            listener?.onPreviewPassExpired(isOneTimePass)
        }
    }

    /** Debug: lets this device use its one-time pass again. */
    fun resetOneTimePass(context: Context) {
        sharedPreferences.edit().remove(key(KEY_ONE_TIME_PASS_START)).apply()
        Toast.makeText(context, "One-time preview pass reset for $deviceId", Toast.LENGTH_SHORT).show()
    }

    /** Debug: lets this device use today's daily pass again. */
    fun resetDailyPass(context: Context) {
        sharedPreferences.edit().remove(key(KEY_DAILY_PASS_START)).apply()
        Toast.makeText(context, "Daily preview pass reset for $deviceId", Toast.LENGTH_SHORT).show()
    }

    /** Debug: ends the one-time pass now, when it is the pass being watched on. */
    fun expireOneTimePass() {
        if (isCurrentPassOneTime) onPreviewPassExpired()
    }

    /** Debug: ends the daily pass now, when it is the pass being watched on. */
    fun expireDailyPass() {
        if (!isCurrentPassOneTime) onPreviewPassExpired()
    }

    /** Passes are kept per device. */
    private fun key(name: String) = "$name.$deviceId"

    private companion object {
        const val KEY_ONE_TIME_PASS_START = "preview_pass_one_time_start"
        const val KEY_DAILY_PASS_START = "preview_pass_daily_start"
        const val KEY_CURRENT_PASS_ONE_TIME = "preview_pass_current_one_time"
    }
}
