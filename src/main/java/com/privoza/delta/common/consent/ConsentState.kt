package com.privoza.delta.common.consent

/**
 * Whether the user has agreed to the data use the consent prompt describes.
 */
data class ConsentState(val hasConsent: Boolean)
