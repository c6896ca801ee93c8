package com.privoza.delta.analytics.adobe

import android.content.SharedPreferences
import com.privoza.delta.analytics.privacy.PrivacyStatusStorage
import javax.inject.Inject

/** Keeps the Adobe Analytics privacy status between launches. */
class AdobePrivacyStorage @Inject constructor(preferences: SharedPreferences) :
    PrivacyStatusStorage<PrivacyStatus>(preferences, "adobe_privacy_status", PrivacyStatus.values(), PrivacyStatus.UNKNOWN)
