package com.privoza.delta.analytics.localytics

import android.content.SharedPreferences
import com.privoza.delta.analytics.privacy.PrivacyStatusStorage
import javax.inject.Inject

/** Keeps the Localytics privacy status between launches. */
class LocalyticsPrivacyStorage @Inject constructor(preferences: SharedPreferences) :
    PrivacyStatusStorage<PrivacyStatus>(preferences, "localytics_privacy_status", PrivacyStatus.values(), PrivacyStatus.UNKNOWN)
