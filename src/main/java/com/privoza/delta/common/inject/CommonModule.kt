/*
 * Provides the platform objects the common graph exposes: preference files, system services,
 * schedulers and dispatchers, work scheduling, a main-thread handler, install identifiers and app
 * version details. Most bindings wrap one platform call. The identifier bindings read their value
 * from the session-data preferences and create and save it only when it is absent, so later
 * launches get the same value. Bindings without @ApplicationScope run again on each request.
 */
package com.privoza.delta.common.inject

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.constants.AppInfo
import com.privoza.delta.common.persistence.KeyValueCache
import com.privoza.delta.common.persistence.PrefsCache
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager
import com.privoza.delta.common.scheduledjobs.ScheduledJobManagerImpl
import com.privoza.delta.common.scheduler.AppCoroutineDispatcherProvider
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.VersionUtil
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.ApplicationScope
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.UUID
import retrofit2.CallAdapter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

@Module
object CommonModule {

    /**
     * File names given to getSharedPreferences. Changing one leaves the data saved under the old
     * name behind.
     */
    const val EXTERNAL_STRINGS_PREFS = ".externalStrings"
    const val SECURE_PREFS = ".securePrefs"
    const val APP_SESSION_DATA_PREFS = ".appSessionData"
    /**
     * Keys inside the session-data file. Renaming one makes the next launch create and save a new
     * identifier.
     */
    const val KEY_DEVICE_ID = "device_id"
    const val KEY_DEVICE_ID_UUID = "device_id_uuid"

    /**
     * The default preferences file. It is scoped, so every consumer shares one instance, including
     * the PrefsCache built below.
     */
    @JvmStatic
    @Provides
    @ApplicationScope
    fun provideSharedPrefs(app: Application): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)

    /** The strings downloaded with the config, keyed by resource entry name. */
    @JvmStatic
    @Provides
    fun provideExternalStringsPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(EXTERNAL_STRINGS_PREFS, Context.MODE_PRIVATE)

    /** Kept apart from the other preferences, and out of their clearing. */
    @JvmStatic
    @Provides
    fun provideSecureSharedPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(SECURE_PREFS, Context.MODE_PRIVATE)

    /**
     * A file of its own for the identifiers, so clearing the default preferences leaves them in
     * place.
     */
    @JvmStatic
    @Provides
    @ApplicationScope
    @JvmName("provideAppSessionDataPersistence\$com_privoza_delta_common")
    internal fun provideAppSessionDataPersistence(app: Application): SharedPreferences =
        app.getSharedPreferences(APP_SESSION_DATA_PREFS, Context.MODE_PRIVATE)

    /**
     * The id the backends know this install by: the platform's Android id, or a random UUID where
     * there is none. It is saved with the session data, so it stays the same from launch to launch.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    @Provides
    @ApplicationScope
    @JvmName("provideDeviceId\$com_privoza_delta_common")
    internal fun provideDeviceId(
        context: Application,
        featureFlagReader: FeatureFlagReader,
        sessionDataPersistence: SharedPreferences
    ): String = sessionDataPersistence.getOrSave(KEY_DEVICE_ID) {
        // The Android id can be null or blank. takeIf turns blank into null, so both cases fall
        // back to a random UUID. This only runs when no id is saved yet, so a later change of the
        // Android id does not change the stored value.
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?.takeIf { it.isNotBlank() }
            ?: UUID.randomUUID().toString()
    }

    /** A random UUID for this install, saved with the session data like the device id. */
    @JvmStatic
    @Provides
    @ApplicationScope
    @JvmName("provideDeviceIdUUID\$com_privoza_delta_common")
    internal fun provideDeviceIdUUID(
        context: Application,
        featureFlagReader: FeatureFlagReader,
        sessionDataPersistence: SharedPreferences
    ): String = sessionDataPersistence.getOrSave(KEY_DEVICE_ID_UUID) { UUID.randomUUID().toString() }

    /**
     * Read or create: a stored value always wins over create. apply() writes in the background, so
     * the new value is returned before it reaches disk.
     */
    private fun SharedPreferences.getOrSave(key: String, create: () -> String): String =
        getString(key, null) ?: create().also { edit().putString(key, it).apply() }

    @JvmStatic
    @Provides
    fun provideAndroidResource(app: Application): Resources = app.resources

    /**
     * An object, so every request gets the same scheduler provider even without scoping.
     */
    @JvmStatic
    @Provides
    fun provideSchedulerProvider(): SchedulerProvider = AppSchedulerProvider

    @JvmStatic
    @Provides
    fun provideDateProvider(): DateProvider = DateProvider.SYSTEM

    @JvmStatic
    @Provides
    fun provideCoroutineDispatchProvider(): CoroutineDispatcherProvider = AppCoroutineDispatcherProvider

    /**
     * Each request wraps the shared default preferences in a new PrefsCache.
     */
    @JvmStatic
    @Provides
    fun provideKeyValueCache(preferences: SharedPreferences): KeyValueCache = PrefsCache(preferences)

    @JvmStatic
    @Provides
    fun provideConnectivityManager(app: Application): ConnectivityManager =
        app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Read through applicationContext, the context the platform expects for WIFI_SERVICE.
     */
    @JvmStatic
    @Provides
    fun provideWifiManager(context: Application): WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * Each request wraps the process-wide WorkManager instance in a new ScheduledJobManagerImpl.
     */
    @JvmStatic
    @Provides
    fun provideScheduleJobManager(context: Application): ScheduledJobManager =
        ScheduledJobManagerImpl(WorkManager.getInstance(context))

    @JvmStatic
    @Provides
    fun provideAppCache(app: Application): File = app.cacheDir

    /**
     * create() gives the synchronous adapter, so a call runs on whatever thread subscribes to it
     * unless the caller picks a scheduler.
     */
    @JvmStatic
    @Provides
    fun provideCallAdapterFactory(): CallAdapter.Factory = RxJava2CallAdapterFactory.create()

    /**
     * The IsD2CApp qualifier keeps this Boolean apart from any other Boolean binding. Its value is
     * what the plugin bound in the component builder reports.
     */
    @JvmStatic
    @Provides
    @IsD2CApp
    fun providesIsD2C(frontDoorPlugin: FrontDoorPlugin): Boolean = frontDoorPlugin.isD2C

    /**
     * A new handler on each request; all of them post to the main thread.
     */
    @JvmStatic
    @Provides
    fun provideHandler(): Handler = Handler(Looper.getMainLooper())

    @JvmStatic
    @Provides
    fun provideNotificationManager(context: Context): NotificationManagerCompat = NotificationManagerCompat.from(context)

    @JvmStatic
    @Provides
    fun provideVersionUtil(): VersionUtil = VersionUtil

    /** Null when the package manager cannot read this app's own package. */
    @JvmStatic
    @Provides
    fun providesPackageInfo(context: Context): PackageInfo? = try {
        // Flags 0 asks only for the basic package fields, such as the version name and code.
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        // A null here flows into providesAppInfo, which falls back to empty values.
        null
    }

    /** Version "" and code 0 when the package info is missing. */
    @JvmStatic
    @Provides
    fun providesAppInfo(context: Context, packageInfo: PackageInfo?): AppInfo {
        // longVersionCode exists from Android P (API 28). Older devices have only the int
        // versionCode, which is widened to Long. For example, version code 42 on API 26 gives 42L.
        val versionCode = when {
            packageInfo == null -> 0L
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> packageInfo.longVersionCode
            else -> @Suppress("DEPRECATION") packageInfo.versionCode.toLong()
        }
        // A null versionName also becomes the empty string, so AppInfo never carries a null
        // version.
        return AppInfo(packageInfo?.versionName.orEmpty(), versionCode)
    }
}
