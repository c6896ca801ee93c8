package com.privoza.delta.analytics.appsflyer

import android.content.SharedPreferences
import com.privoza.delta.analytics.privacy.PrivacyStatusStorage
import javax.inject.Inject

/** Keeps the AppsFlyer privacy status between launches. */
class AppsFlyerPrivacyStorage @Inject constructor(preferences: SharedPreferences) :
    PrivacyStatusStorage<PrivacyStatus>(preferences, "appsflyer_privacy_status", PrivacyStatus.values(), PrivacyStatus.UNKNOWN)
