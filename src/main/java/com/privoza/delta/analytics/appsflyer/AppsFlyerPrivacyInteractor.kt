package com.privoza.delta.analytics.appsflyer

import com.privoza.delta.analytics.privacy.PrivacyStatusInteractor
import javax.inject.Inject

/** Holds the AppsFlyer privacy status for the whole app. */
class AppsFlyerPrivacyInteractor @Inject constructor(initialState: PrivacyStatus) :
    PrivacyStatusInteractor<PrivacyStatus>(initialState, PrivacyStatus.OPT_OUT)
