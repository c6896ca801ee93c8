package com.privoza.delta.analytics.localytics

import com.privoza.delta.analytics.privacy.PrivacyStatusInteractor
import javax.inject.Inject

/** Holds the Localytics privacy status for the whole app. */
class LocalyticsPrivacyInteractor @Inject constructor(initialState: PrivacyStatus) :
    PrivacyStatusInteractor<PrivacyStatus>(initialState, PrivacyStatus.OPT_OUT)
