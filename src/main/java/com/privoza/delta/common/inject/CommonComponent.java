/*
 * Declares what the app-wide graph exposes to feature graphs: platform services, preference files,
 * JSON and network stacks, identifiers, tokens and a set of app-wide interactors. Callers reach an
 * instance through Owner, which getCommonComponent expects the application context to implement.
 * The one built graph is therefore shared by everyone who asks. Each getter is a binding the
 * implementing component must supply, so adding a getter here adds a requirement to that graph.
 */
package com.privoza.delta.common.inject;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;

import androidx.core.app.NotificationManagerCompat;

import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.KeyRing;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.accessibility.AccessibilityHelper;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.common.appreviewprompt.ReviewPromptSharedPreferencesPolicy;
import com.privoza.delta.common.consent.ConsentInteractor;
import com.privoza.delta.common.consent.ConsentStoragePolicy;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.iap.interactors.IapReceiptInteractor;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.jwt.AccessTokenStoragePolicy;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.common.persistence.KeyValueCache;
import com.privoza.delta.common.releasetoggle.ReleaseToggleManager;
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.common.screenutils.DeviceDisplayProfileFactory;
import com.google.gson.Gson;
import com.squareup.moshi.Moshi;

import java.io.File;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The app-wide objects every feature graph builds on. Kotlin callers read it both as properties
 * and through getters, so it is a Java interface.
 */
public interface CommonComponent {

    FrontDoorPlugin getFrontDoorPlugin();

    Application getApplication();

    Context getApplicationContext();

    SharedPreferences getSharedPreferences();

    /**
     * The separate file holding strings downloaded with the config, not the default preferences
     * returned above.
     */
    SharedPreferences getExternalStringsSharedPreferences();

    StringProvider getStringProvider();

    /**
     * CommonModule hands out the single AppSchedulerProvider object here.
     */
    SchedulerProvider getSchedulerProvider();

    DateProvider getDateProvider();

    BuildConfigProvider getBuildConfigProvider();

    KeyRing getKeyRing();

    Gson getGson();

    Moshi getMoshi();

    JsonParser getJsonParser();

    Resources getAndroidResources();

    KeyValueCache getKeyValueCache();

    /**
     * Unlike getDeviceIdUUID, this prefers the platform's Android id. Both are saved on first use
     * and read back on later launches.
     */
    String getDeviceId();

    String getDeviceIdUUID();

    AccessTokenInteractor getAccessTokenInteractor();

    AccessTokenStoragePolicy getAccessTokenStoragePolicy();

    JwtAccessTokenKeyInterceptor getAccessTokenKeyInterceptor();

    ConnectivityManager getConnectivityManager();

    WifiManager getWifiManager();

    ScheduledJobManager getScheduledJobManager();

    /**
     * The app's cache directory. The system may delete files there when storage runs low.
     */
    File getAppCacheDir();

    OkHttpClient getOkHttpClient();

    CoroutineDispatcherProvider getCoroutineDispatcherProvider();

    NotificationManagerCompat getNotificationManager();

    Converter.Factory getRetrofitConverterFactory();

    /**
     * The RxJava 2 adapter from CommonModule, which lets Retrofit service methods return Rx types.
     */
    CallAdapter.Factory getRetrofitCallAdapterFactory();

    boolean isD2CApp();

    DeviceDisplayProfileFactory getDisplayProfileFactory();

    Retrofit getRetrofit();

    IapReceiptInteractor getIapReceiptInteractor();

    DiscoveryLoginStatusInteractor getDiscoveryLoginStatusInteractor();

    ConsentInteractor getConsentInteractor();

    DiscoveryFullscreenInteractor getDiscoveryFullscreenInteractor();

    ConsentStoragePolicy getConsentStoragePolicy();

    /**
     * Bound to the main looper, so anything posted through it runs on the main thread.
     */
    Handler getHandler();

    ReviewPromptInteractor getReviewPromptInteractor();

    ReviewPromptSharedPreferencesPolicy getReviewPromptSharedPreferencesPolicy();

    AppInfo getAppInfo();

    ReleaseToggleManager getReleaseToggleManager();

    AccessibilityHelper getAccessibilityHelper();

    /** Implemented by whatever holds the built component. */
    interface Owner {
        /**
         * getCommonComponent casts the application context to Owner, so an Application class that
         * does not implement it makes that call throw ClassCastException.
         */
        CommonComponent getCommonComponent();
    }
}
