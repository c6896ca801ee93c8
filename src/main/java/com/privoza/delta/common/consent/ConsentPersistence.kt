package com.privoza.delta.common.consent

/**
 * Where the consent answer is kept between launches.
 */
interface ConsentPersistence {
    fun loadConsentState(): ConsentState
    fun saveConsentState(state: ConsentState)
}
