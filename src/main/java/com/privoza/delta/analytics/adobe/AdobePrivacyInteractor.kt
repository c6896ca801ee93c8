package com.privoza.delta.analytics.adobe

import com.privoza.delta.analytics.privacy.PrivacyStatusInteractor
import javax.inject.Inject

/** Holds the Adobe Analytics privacy status for the whole app. */
class AdobePrivacyInteractor @Inject constructor(initialState: PrivacyStatus) :
    PrivacyStatusInteractor<PrivacyStatus>(initialState, PrivacyStatus.OPT_OUT)
